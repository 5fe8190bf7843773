/*
 * Copies the views of HomeSearchAllFragment's layout into that fragment's fields and connects the
 * history-delete icon to its onViewClicked method. unbind undoes both steps. The constructor must
 * run only after the layout is in place under source, because each lookup is required and throws
 * on a missing id.
 */
package com.example.lenovo.weart.uihome.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeSearchAllFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind can be detected.
   */
  private HomeSearchAllFragment target;

  /**
   * Kept apart from the fragment's own field so that unbind can still detach the listener after
   * that field has been nulled.
   */
  private View ivDelHisView;

  public HomeSearchAllFragment_ViewBinding(final HomeSearchAllFragment target, View source) {
    this.target = target;

    View view;
    target.tvHis = Utils.findRequiredViewAsType(source, R.id.tv_his, "field 'tvHis'", TextView.class);
    // Fetched as a plain View first because the same view serves both as the ivDelHis field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.iv_del_his, "field 'ivDelHis' and method 'onViewClicked'");
    target.ivDelHis = Utils.castView(view, R.id.iv_del_his, "field 'ivDelHis'", ImageView.class);
    ivDelHisView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.recyclerHot = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'recyclerHot'", RecyclerView.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rlRecycler = Utils.findRequiredViewAsType(source, R.id.rl_recycler, "field 'rlRecycler'", RelativeLayout.class);
    target.rlHis = Utils.findRequiredViewAsType(source, R.id.rl_his, "field 'rlHis'", RelativeLayout.class);
    target.rlHot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rlHot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeSearchAllFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHis = null;
    target.ivDelHis = null;
    target.flowLayout = null;
    target.tvHot = null;
    target.recyclerHot = null;
    target.rlEdit = null;
    target.recycler = null;
    target.swipeLayout = null;
    target.rlRecycler = null;
    target.rlHis = null;
    target.rlHot = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    ivDelHisView.setOnClickListener(null);
    ivDelHisView = null;
  }
}
