/*
 * Connects CircleHomeSearchActivity to its layout. The constructor looks up five views by id,
 * stores each in the activity's field of the same role, and sends clicks on the delete icon and
 * the cancel text to the activity's onViewClicked. unbind undoes both steps, so the activity's
 * view fields are valid only between construction and unbind.
 */
package com.example.lenovo.weart.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds CircleHomeSearchActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class CircleHomeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects that it has
   * already run.
   */
  private CircleHomeSearchActivity target;

  /**
   * The clickable views are kept here as well as in the activity, because unbind clears the
   * activity's fields before it detaches these listeners.
   */
  private View ivDelEtView;
  private View tvCancelView;

  /**
   * With only an activity, the lookup starts from the window's decor view, so every view in the
   * content layout can be found.
   */
  public CircleHomeSearchActivity_ViewBinding(CircleHomeSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleHomeSearchActivity_ViewBinding(final CircleHomeSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // One lookup serves both the field and the listener; the description string is what the error
    // message names if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_del_et, "field 'ivDelEt' and method 'onViewClicked'");
    target.ivDelEt = Utils.castView(view, R.id.iv_del_et, "field 'ivDelEt'", ImageView.class);
    ivDelEtView = view;
    // Both clickable views share one handler, so onViewClicked must tell them apart by the view it
    // receives. The debouncing base class drops a repeat click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views only get a field and no listener, so they need no saved reference for
    // unbind.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    CircleHomeSearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after its layout is gone; code that
    // uses them after unbind gets a null.
    target.etTitle = null;
    target.ivDelEt = null;
    target.tvCancel = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    ivDelEtView.setOnClickListener(null);
    // Dropping the saved view lets the binding object itself release the layout.
    ivDelEtView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
