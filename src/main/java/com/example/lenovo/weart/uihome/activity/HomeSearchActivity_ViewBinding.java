/*
 * Binds the search screen's layout views into HomeSearchActivity's fields and routes clicks on the
 * cancel text and the clear icon to its onViewClicked. Both clickable views are kept in fields so
 * unbind can detach their listeners, after which the binding is spent.
 */
package com.example.lenovo.weart.uihome.activity;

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

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  /**
   * Kept only so unbind can remove the click listeners it attached.
   */
  private View tvCancelView;
  private View ivDelEtView;

  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing from the layout or has the wrong
    // view type.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_et, "field 'ivDelEt' and method 'onViewClicked'");
    target.ivDelEt = Utils.castView(view, R.id.iv_del_et, "field 'ivDelEt'", ImageView.class);
    ivDelEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.tvCancel = null;
    target.ivDelEt = null;
    target.tabLayout = null;
    target.viewPager = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivDelEtView.setOnClickListener(null);
    ivDelEtView = null;
  }
}
