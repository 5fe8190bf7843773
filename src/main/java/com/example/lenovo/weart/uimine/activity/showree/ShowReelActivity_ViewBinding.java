/*
 * Wires ShowReelActivity's annotated fields to the views in its layout and sends clicks on
 * iv_cancel, iv_del_et and iv_confirm to the activity's single onViewClicked(View). The
 * constructor fills the target's fields and also keeps the three clickable views itself, so that
 * unbind can null the activity's fields and detach those listeners; unbind may run only once.
 */
package com.example.lenovo.weart.uimine.activity.showree;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.lihang.ShadowLayout;

public class ShowReelActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as already cleared.
   */
  private ShowReelActivity target;

  /**
   * The clickable views are kept apart from the activity's fields because unbind nulls those
   * fields before it removes the listeners.
   */
  private View ivCancelView;

  private View ivDelEtView;

  private View ivConfirmView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  public ShowReelActivity_ViewBinding(ShowReelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowReelActivity_ViewBinding(final ShowReelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_et, "field 'ivDelEt' and method 'onViewClicked'");
    target.ivDelEt = Utils.castView(view, R.id.iv_del_et, "field 'ivDelEt'", ImageView.class);
    ivDelEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.mShadowLayout, "field 'mShadowLayout'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    ShowReelActivity target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.ivDelEt = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.etTitle = null;
    target.recycler = null;
    target.swipeLayout = null;
    target.mShadowLayout = null;

    // Clearing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivDelEtView.setOnClickListener(null);
    ivDelEtView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
  }
}
