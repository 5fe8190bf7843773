/*
 * Binds RecommendedActivity's four view fields and the back-icon click. Each view is found by id
 * in the source view and cast to the field's type, and a required view that is missing makes the
 * lookup throw. The one-argument constructor uses the window's decor view as the source. unbind
 * nulls the fields and detaches the click listener; it may run only once.
 */
package com.example.lenovo.weart.uimes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class RecommendedActivity_ViewBinding implements Unbinder {
  private RecommendedActivity target;

  /**
   * Keeps the iv_cancel view so that unbind can remove its click listener.
   */
  private View view7f090157;

  public RecommendedActivity_ViewBinding(RecommendedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendedActivity_ViewBinding(final RecommendedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view7f090157 = view;
    // The debouncing listener forwards taps to onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendedActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of acting on stale state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.recycler = null;
    target.swipeLayout = null;

    view7f090157.setOnClickListener(null);
    view7f090157 = null;
  }
}
