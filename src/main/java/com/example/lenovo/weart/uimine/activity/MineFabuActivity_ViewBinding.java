/*
 * Wires MineFabuActivity's fields to views found by id under a root view, and routes clicks on
 * three views to the activity's onViewClicked through ButterKnife's debouncing listener. The
 * constructor must run after the layout is set, since each lookup is required to find its view.
 * unbind() reverses this: it nulls every bound field, detaches the three click listeners and
 * rejects a second call.
 */
package com.example.lenovo.weart.uimine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class MineFabuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this null marks the bindings as already cleared.
   */
  private MineFabuActivity target;

  /**
   * Kept only so unbind can detach the listeners it set.
   */
  private View ivCancelView;
  private View ivConfirmView;
  private View tvSelectTypeView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public MineFabuActivity_ViewBinding(MineFabuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineFabuActivity_ViewBinding(final MineFabuActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field and method for the error ButterKnife raises when a
    // required view is missing.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier bound click is still
    // being handled.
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
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tablayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.rlHave = Utils.findRequiredViewAsType(source, R.id.rl_have, "field 'rlHave'", RelativeLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType' and method 'onViewClicked'");
    target.tvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    tvSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rlNoHave = Utils.findRequiredViewAsType(source, R.id.rl_no_have, "field 'rlNoHave'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFabuActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.tablayout = null;
    target.viewPager = null;
    target.rlHave = null;
    target.etTitle = null;
    target.tvSelectType = null;
    target.recycler = null;
    target.swipeLayout = null;
    target.rlNoHave = null;

    // Detaching the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    tvSelectTypeView.setOnClickListener(null);
    tvSelectTypeView = null;
  }
}
