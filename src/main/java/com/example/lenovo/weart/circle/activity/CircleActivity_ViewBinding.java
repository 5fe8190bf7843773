/*
 * Connects CircleActivity to its layout. The constructor finds seven views under source and stores
 * them in the activity's fields. The two clickable ones, iv_cancel and rl_right, also get
 * listeners that call the activity's onViewClicked. unbind clears those fields and listeners and
 * may run only once.
 */
package com.example.lenovo.weart.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * Binds CircleActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class CircleActivity_ViewBinding implements Unbinder {
  private CircleActivity target;

  /**
   * Held here so unbind can remove the listeners even after the activity's fields are nulled.
   */
  private View ivCancelView;
  private View rlRightView;

  public CircleActivity_ViewBinding(CircleActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleActivity_ViewBinding(final CircleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    // The field type is LinearLayout, so the cast throws if the layout's rl_right is any other
    // class.
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners reach the same method, which has to branch on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tvContentName = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not touch these fields, since each one is null.
    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.rlRight = null;
    target.recycler = null;
    target.swipeLayout = null;
    target.tvContentName = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
  }
}
