/*
 * Connects MineAuthCopyRightListActivity to its layout. The constructor looks up each annotated
 * view by id under a source view, casts it into the activity's field, and gives five clickable
 * views debouncing listeners that all forward to the activity's onClick. unbind undoes this once,
 * clearing the fields and listeners so the activity no longer holds its views.
 */
package com.example.lenovo.weart.uimine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MineAuthCopyRightListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private MineAuthCopyRightListActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners.
   */
  private View ivDelEtView;
  private View ivCancelView;
  private View rlRightView;
  private View tvAddNumView;
  private View ivAddView;

  @UiThread
  public MineAuthCopyRightListActivity_ViewBinding(MineAuthCopyRightListActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAuthCopyRightListActivity_ViewBinding(final MineAuthCopyRightListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is not in the layout, so a
    // missing view fails at binding time rather than as a later null.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del_et, "field 'ivDelEt' and method 'onClick'");
    target.ivDelEt = Utils.castView(view, R.id.iv_del_et, "field 'ivDelEt'", ImageView.class);
    ivDelEtView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    target.tvContentName = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onClick'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCopyRightNumFirst = Utils.findRequiredViewAsType(source, R.id.iv_copy_right_num_first, "field 'ivCopyRightNumFirst'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_num, "field 'tvAddNum' and method 'onClick'");
    target.tvAddNum = Utils.castView(view, R.id.tv_add_num, "field 'tvAddNum'", TextView.class);
    tvAddNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNum = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rlNum'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.layoutChartNum = Utils.findRequiredViewAsType(source, R.id.layout_chart_num, "field 'layoutChartNum'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // iv_add has no field in the activity; only its listener is bound, and the view is kept in
    // ivAddView so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAuthCopyRightListActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.ivDelEt = null;
    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.tvContentName = null;
    target.rlRight = null;
    target.ivCopyRightNumFirst = null;
    target.tvAddNum = null;
    target.rlNum = null;
    target.recycler = null;
    target.layoutChartNum = null;
    target.swipeLayout = null;

    // Listeners are removed before the view references are dropped, so the views stop calling back
    // into the activity.
    ivDelEtView.setOnClickListener(null);
    ivDelEtView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    tvAddNumView.setOnClickListener(null);
    tvAddNumView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
