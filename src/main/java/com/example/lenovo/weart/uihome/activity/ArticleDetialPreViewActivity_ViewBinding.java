/*
 * Binds the activity's view fields to views found by id in its layout. Clicks on the expand,
 * cancel and confirm images are routed to onViewClicked. Those three views are kept in fields so
 * unbind can detach their listeners. The one-argument constructor binds against the activity
 * window's decor view, so the layout must already be set. unbind nulls every bound field and may
 * run only once.
 */
package com.example.lenovo.weart.uihome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.HackyViewPager;

public class ArticleDetialPreViewActivity_ViewBinding implements Unbinder {
  private ArticleDetialPreViewActivity target;

  private View view7f090157;

  private View view7f09017d;

  private View view7f090166;

  /**
   * Uses the window's decor view as the root for lookups, so this must run after the activity's
   * content view has been set.
   */
  public ArticleDetialPreViewActivity_ViewBinding(ArticleDetialPreViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetialPreViewActivity_ViewBinding(final ArticleDetialPreViewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is absent or the
    // view is of another type.
    target.photoVp = Utils.findRequiredViewAsType(source, R.id.photo_vp, "field 'photoVp'", HackyViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_expand, "field 'ivExpand' and method 'onViewClicked'");
    target.ivExpand = Utils.castView(view, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    view7f09017d = view;
    // A DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvProSize = Utils.findRequiredViewAsType(source, R.id.tv_pro_size, "field 'tvProSize'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlYlExpand = Utils.findRequiredViewAsType(source, R.id.rl_yl_expand, "field 'rlYlExpand'", RelativeLayout.class);
    target.rlYl = Utils.findRequiredViewAsType(source, R.id.rl_yl, "field 'rlYl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleDetialPreViewActivity target = this.target;
    // A second unbind throws, because target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoVp = null;
    target.tvName = null;
    target.ivExpand = null;
    target.tvDesc = null;
    target.tvType = null;
    target.tvProSize = null;
    target.tvTime = null;
    target.rlYlExpand = null;
    target.rlYl = null;
    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;

    // Clearing the listeners stops these views from keeping a reference to the activity through
    // the anonymous click handlers.
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
  }
}
