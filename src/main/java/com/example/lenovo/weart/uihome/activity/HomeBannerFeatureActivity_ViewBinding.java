/*
 * Binds six views under a root view into HomeBannerFeatureActivity's fields and attaches debounced
 * click listeners to two of them, both calling the activity's onViewClicked(View). The constructor
 * throws if any id is missing or has the wrong class. unbind nulls the fields and detaches both
 * listeners, and a second call throws.
 */
package com.example.lenovo.weart.uihome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class HomeBannerFeatureActivity_ViewBinding implements Unbinder {
  private HomeBannerFeatureActivity target;

  /**
   * Stored only so unbind can detach the two listeners after the activity's fields are cleared.
   */
  private View cancelClickView;
  private View addVideoClickView;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public HomeBannerFeatureActivity_ViewBinding(HomeBannerFeatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeBannerFeatureActivity_ViewBinding(final HomeBannerFeatureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivConfirm is bound but gets no listener here, so any click handling for it has to be set up
    // elsewhere.
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo' and method 'onViewClicked'");
    target.ivAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    addVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeBannerFeatureActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here before touching the
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.recycler = null;
    target.ivAddVideo = null;
    target.swipeLayout = null;

    // Removing the listeners drops their captured reference to the activity before the views are
    // released.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    addVideoClickView.setOnClickListener(null);
    addVideoClickView = null;
  }
}
