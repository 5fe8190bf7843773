/*
 * Wires ActivityMoreActivity's annotated fields to views found by id in a source view, and routes
 * debounced clicks on the cancel icon to onViewClicked. unbind reverses this once: it nulls the
 * fields and detaches the click listener, and a second call throws IllegalStateException.
 */
package com.example.lenovo.weart.uifind.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class ActivityMoreActivity_ViewBinding implements Unbinder {
  private ActivityMoreActivity target;

  private View ivCancelView;

  @UiThread
  public ActivityMoreActivity_ViewBinding(ActivityMoreActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMoreActivity_ViewBinding(final ActivityMoreActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted description if the id is absent or the view has the
    // wrong type; the cancel view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
