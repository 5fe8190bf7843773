/*
 * Connects CardMannerActivity's annotated fields, including the swipe-refresh layout, to views in
 * its layout and routes clicks on the cancel and confirm images to onViewClicked. The constructor
 * looks each view up by id and fails with the quoted description if a view is missing or has the
 * wrong type. unbind nulls every bound field and detaches both listeners, and it can run only
 * once.
 */
package com.example.lenovo.weart.uifabu.collect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class CardMannerActivity_ViewBinding implements Unbinder {
  private CardMannerActivity target;

  /**
   * Kept only so that unbind can detach the click listener of the cancel image.
   */
  private View view7f090157;

  private View view7f090166;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public CardMannerActivity_ViewBinding(CardMannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardMannerActivity_ViewBinding(final CardMannerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view7f090157 = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The swipe layout is bound as a field only; its refresh listener is set by the activity
    // itself.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CardMannerActivity target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.recycler = null;
    // After this the activity's swipeLayout is null, which is the case its network callbacks check
    // for.
    target.swipeLayout = null;

    view7f090157.setOnClickListener(null);
    view7f090157 = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
  }
}
