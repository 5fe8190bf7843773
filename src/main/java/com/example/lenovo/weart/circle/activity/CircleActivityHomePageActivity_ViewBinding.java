/*
 * Connects CircleActivityHomePageActivity to its layout. The constructor looks up fifteen views
 * under source and stores them in the activity's fields. For four of them it also keeps the View
 * here and sets a click listener that forwards to the activity's single onViewClicked. unbind
 * reverses this by clearing the activity's fields and those listeners, so it must come after
 * construction and run only once.
 */
package com.example.lenovo.weart.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CircleActivityHomePageActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class CircleActivityHomePageActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the binding as spent.
   */
  private CircleActivityHomePageActivity target;

  /**
   * These are kept apart from the activity's fields so that unbind can still detach the listeners
   * after those fields are cleared.
   */
  private View ivBackView;
  private View tvFromView;
  private View ivAddCircleView;
  private View rlRulerView;

  public CircleActivityHomePageActivity_ViewBinding(CircleActivityHomePageActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CircleActivityHomePageActivity_ViewBinding(final CircleActivityHomePageActivity target, View source) {
    this.target = target;

    View view;
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found as a plain View first because the same object is both cast into the field and given
    // the listener; the description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops further clicks on any bound view until the main thread has run
    // its posted re-enable, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click views share this method, so the activity must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_from, "field 'tvFrom' and method 'onViewClicked'");
    target.tvFrom = Utils.castView(view, R.id.tv_from, "field 'tvFrom'", TextView.class);
    tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views need no listener, so findRequiredViewAsType finds and casts each one in a single
    // call.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
    target.tvCirclePicture = Utils.findRequiredViewAsType(source, R.id.tv_circle_picture, "field 'tvCirclePicture'", TextView.class);
    target.tvCircleVideo = Utils.findRequiredViewAsType(source, R.id.tv_circle_video, "field 'tvCircleVideo'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_circle, "field 'ivAddCircle' and method 'onViewClicked'");
    target.ivAddCircle = Utils.castView(view, R.id.iv_add_circle, "field 'ivAddCircle'", ImageView.class);
    ivAddCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.appLayout, "field 'appLayout'", AppBarLayout.class);
    target.tvReGu = Utils.findRequiredViewAsType(source, R.id.tv_reGu, "field 'tvReGu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ruler, "field 'rlRuler' and method 'onViewClicked'");
    target.rlRuler = Utils.castView(view, R.id.rl_ruler, "field 'rlRuler'", RelativeLayout.class);
    rlRulerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleActivityHomePageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop the views; any use of them after unbind gives a
    // NullPointerException.
    target.ivPic = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvFrom = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.rlClick = null;
    target.tvCirclePicture = null;
    target.tvCircleVideo = null;
    target.swipeLayout = null;
    target.ivAddCircle = null;
    target.tvTime = null;
    target.appLayout = null;
    target.tvReGu = null;
    target.rlRuler = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFromView.setOnClickListener(null);
    tvFromView = null;
    ivAddCircleView.setOnClickListener(null);
    ivAddCircleView = null;
    rlRulerView.setOnClickListener(null);
    rlRulerView = null;
  }
}
