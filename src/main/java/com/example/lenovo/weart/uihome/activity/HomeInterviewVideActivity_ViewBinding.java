/*
 * Links HomeInterviewVideActivity's annotated fields and its back-button handler to the views in
 * its layout. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each id and passes the clicked view to onViewClicked through a
 * debouncing listener. unbind clears every bound field and the listener, and only one call is
 * allowed.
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

public class HomeInterviewVideActivity_ViewBinding implements Unbinder {
  private HomeInterviewVideActivity target;

  private View ivCancelView;

  public HomeInterviewVideActivity_ViewBinding(HomeInterviewVideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeInterviewVideActivity_ViewBinding(final HomeInterviewVideActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeInterviewVideActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.recycler = null;
    target.swipeLayout = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
