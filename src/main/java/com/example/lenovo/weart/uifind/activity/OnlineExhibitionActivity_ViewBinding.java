/*
 * Connects OnlineExhibitionActivity's five annotated fields to views found by id in a source view,
 * and sends debounced clicks on the cancel icon to onViewClicked. unbind may run once: it clears
 * the target reference and every field, then removes the cancel listener; calling it again throws
 * IllegalStateException.
 */
package com.example.lenovo.weart.uifind.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class OnlineExhibitionActivity_ViewBinding implements Unbinder {
  private OnlineExhibitionActivity target;

  private View ivCancelView;

  @UiThread
  public OnlineExhibitionActivity_ViewBinding(OnlineExhibitionActivity target) {
    // Without an explicit source the activity's decor view is searched, so this needs the content
    // view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineExhibitionActivity_ViewBinding(final OnlineExhibitionActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes these lookups throw with the quoted field
    // description.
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
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OnlineExhibitionActivity target = this.target;
    // Clearing swipeLayout here is what the activity's response callbacks check for before
    // touching the refresh spinner.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.recycler = null;
    target.swipeLayout = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
