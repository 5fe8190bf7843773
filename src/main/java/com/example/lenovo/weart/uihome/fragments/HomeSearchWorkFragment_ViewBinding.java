/*
 * Connects HomeSearchWorkFragment's annotated fields to the views in its layout, and connects the
 * delete-history icon to onViewClicked. The constructor fills every field from the source view,
 * and unbind clears them again. Each lookup is required, so a layout missing any of these ids
 * fails at bind time instead of leaving a null field.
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

public class HomeSearchWorkFragment_ViewBinding implements Unbinder {
  private HomeSearchWorkFragment target;

  /**
   * Keeps the delete-history icon so that unbind can detach its click listener.
   */
  private View view7f090172;

  public HomeSearchWorkFragment_ViewBinding(final HomeSearchWorkFragment target, View source) {
    this.target = target;

    View view;
    target.tvHis = Utils.findRequiredViewAsType(source, R.id.tv_his, "field 'tvHis'", TextView.class);
    // The description names both the field and the method because this single view serves both. It
    // is looked up once and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_del_his, "field 'ivDelHis' and method 'onViewClicked'");
    target.ivDelHis = Utils.castView(view, R.id.iv_del_his, "field 'ivDelHis'", ImageView.class);
    view7f090172 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps clears the
    // history once.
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
    HomeSearchWorkFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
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

    // Detaching the listener drops the anonymous listener's reference to the fragment, along with
    // the fields cleared above.
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
  }
}
