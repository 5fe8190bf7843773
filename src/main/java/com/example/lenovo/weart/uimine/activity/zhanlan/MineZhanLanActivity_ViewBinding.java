/*
 * Connects MineZhanLanActivity's fields to the views in its layout and sends taps on the cancel
 * icon, the add icon and the type label to its onViewClicked. The constructor finds each required
 * view by id and casts it to the field's type. unbind, allowed once, nulls those fields and strips
 * the three click listeners through the view references kept here.
 */
package com.example.lenovo.weart.uimine.activity.zhanlan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.lihang.ShadowLayout;

public class MineZhanLanActivity_ViewBinding implements Unbinder {
  private MineZhanLanActivity target;

  /**
   * Only the three clickable views are kept; the other bound views get no listener, so unbind has
   * nothing to remove from them.
   */
  private View ivCancelView;
  private View ivConfirmView;
  private View tvSelectTypeView;

  @UiThread
  public MineZhanLanActivity_ViewBinding(MineZhanLanActivity target) {
    // Searches from the decor view, so the content layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineZhanLanActivity_ViewBinding(final MineZhanLanActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If the view's real class differs from the field type, the cast fails here with the field
    // name in the error.
    target.ShadowLayoutHead = Utils.findRequiredViewAsType(source, R.id.ShadowLayoutHead, "field 'ShadowLayoutHead'", ShadowLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType' and method 'onViewClicked'");
    target.tvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    tvSelectTypeView = view;
    // onViewClicked tells this source apart from the other two by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineZhanLanActivity target = this.target;
    // Throws on a second call; because target is cleared right after, this check is what guards
    // repeated unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.ShadowLayoutHead = null;
    target.etTitle = null;
    target.rl = null;
    target.tvSelectType = null;
    target.recycler = null;
    target.swipeLayout = null;

    // Detaching the listeners drops the hold that each anonymous listener has on the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    tvSelectTypeView.setOnClickListener(null);
    tvSelectTypeView = null;
  }
}
