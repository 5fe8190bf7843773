/*
 * Binds a MessFragment's views from an inflated layout. It looks up each required view by id,
 * casts it, stores it in the fragment's fields, and routes clicks on four image views to the
 * fragment's onViewClicked. The constructor must run on the inflated root before the fragment
 * reads those fields. unbind nulls the fields and detaches the click listeners, and it can succeed
 * only once.
 */
package com.example.lenovo.weart.tabfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class MessFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null value means the bindings are still live.
   */
  private MessFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View ivFensiView;

  private View ivTuijianView;

  private View ivCommentView;

  private View ivTongzhiView;

  public MessFragment_ViewBinding(final MessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from the layout or the
    // view has a different type.
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    View view;
    // The local view is reused for each clickable view, so storing it in a field is what lets
    // unbind reach it later.
    view = Utils.findRequiredView(source, R.id.iv_fensi, "field 'ivFensi' and method 'onViewClicked'");
    target.ivFensi = Utils.castView(view, R.id.iv_fensi, "field 'ivFensi'", ImageView.class);
    ivFensiView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed along so that one handler can serve all four image views.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tuijian, "field 'ivTuijian' and method 'onViewClicked'");
    target.ivTuijian = Utils.castView(view, R.id.iv_tuijian, "field 'ivTuijian'", ImageView.class);
    ivTuijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tongzhi, "field 'ivTongzhi' and method 'onViewClicked'");
    target.ivTongzhi = Utils.castView(view, R.id.iv_tongzhi, "field 'ivTongzhi'", ImageView.class);
    ivTongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessFragment target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHead = null;
    target.ivFensi = null;
    target.ivTuijian = null;
    target.ivComment = null;
    target.ivTongzhi = null;
    target.recycler = null;
    target.swipeLayout = null;

    // Clearing each listener drops the anonymous listener's reference to the fragment, so the view
    // no longer holds it.
    ivFensiView.setOnClickListener(null);
    ivFensiView = null;
    ivTuijianView.setOnClickListener(null);
    ivTuijianView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    ivTongzhiView.setOnClickListener(null);
    ivTongzhiView = null;
  }
}
