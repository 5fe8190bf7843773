/*
 * Connects RecommendMoreActivity's annotated view fields to views found under the given root, and
 * routes back-button clicks to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the window's decor view as root. A missing or wrongly typed view fails during
 * binding. unbind nulls the fields and detaches the click listener.
 */
package com.example.lenovo.weart.uifind.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class RecommendMoreActivity_ViewBinding implements Unbinder {
  private RecommendMoreActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View ivCancelView;

  public RecommendMoreActivity_ViewBinding(RecommendMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendMoreActivity_ViewBinding(final RecommendMoreActivity target, View source) {
    this.target = target;

    View view;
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
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendMoreActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.recycler = null;
    target.swipeLayout = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
