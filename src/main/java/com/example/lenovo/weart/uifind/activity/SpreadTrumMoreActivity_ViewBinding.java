/*
 * Binds SpreadTrumMoreActivity's annotated fields to views found by id under a source view, and
 * wires the back icon's click to onViewClicked. unbind reverses both and clears the field
 * references. Each lookup is a required one, so a layout without one of these ids makes binding
 * fail.
 */
package com.example.lenovo.weart.uifind.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class SpreadTrumMoreActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes a second unbind call detectable.
   */
  private SpreadTrumMoreActivity target;

  /**
   * Held so unbind can remove the click listener from this view.
   */
  private View view7f090157;

  public SpreadTrumMoreActivity_ViewBinding(SpreadTrumMoreActivity target) {
    // Binds against the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SpreadTrumMoreActivity_ViewBinding(final SpreadTrumMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view7f090157 = view;
    // A debouncing listener ignores rapid repeat taps on the back icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.rlHave = Utils.findRequiredViewAsType(source, R.id.rl_have, "field 'rlHave'", RelativeLayout.class);
    target.recyclerPast = Utils.findRequiredViewAsType(source, R.id.recycler_past, "field 'recyclerPast'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rlNoHave = Utils.findRequiredViewAsType(source, R.id.rl_no_have, "field 'rlNoHave'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SpreadTrumMoreActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlHave = null;
    target.recyclerPast = null;
    target.swipeLayout = null;
    target.rlNoHave = null;

    // Removing the listener drops the view's reference to the activity held through the anonymous
    // listener.
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
  }
}
