/*
 * Looks up every view the resume screen's activity uses under one root view, casts each to its
 * expected widget type and stores it in the activity's fields. It also sends taps from twelve
 * views to the activity's single onViewClicked(View) handler. Every lookup is required, so the
 * layout must already contain all these ids when the constructor runs. unbind works only once: it
 * nulls the activity's view fields, detaches every click listener and marks the binding cleared,
 * and a second call throws.
 */
package com.example.lenovo.weart.uimine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class MineResumeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and then treats null as "already cleared".
   */
  private MineResumeActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's own
   * fields are nulled; rlContnetView has no activity field, so this is its only reference.
   */
  private View ivMineHeadView;
  private View ivPhotoView;
  private View ivExpanView;
  private View ivJiaoyuAddView;
  private View ivNoSeeView;
  private View ivZhanlanAddView;
  private View ivExpanZhanlanView;
  private View tvExpanZhanlanView;
  private View ivbgView;
  private View ivBackView;
  private View ivMoreView;
  private View rlContnetView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * constructor runs, or the first required lookup fails.
   */
  public MineResumeActivity_ViewBinding(MineResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound one after another; if an id is missing or has the wrong widget type, binding
   * stops with an exception and the fields assigned before it stay set.
   */
  public MineResumeActivity_ViewBinding(final MineResumeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is absent or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'ivMineHead' and method 'onViewClicked'");
    target.ivMineHead = Utils.castView(view, R.id.iv_mine_head, "field 'ivMineHead'", ImageView.class);
    ivMineHeadView = view;
    // The debounce flag is shared by all these listeners, so a tap on any bound view briefly
    // ignores further taps on all of them until the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, so onViewClicked must tell the twelve sources apart
        // by their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display are found and cast in a single call, with no listener and no extra
    // view field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_expan, "field 'ivExpan' and method 'onViewClicked'");
    target.ivExpan = Utils.castView(view, R.id.iv_expan, "field 'ivExpan'", ImageView.class);
    ivExpanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJiaoyu = Utils.findRequiredViewAsType(source, R.id.iv_jiaoyu, "field 'ivJiaoyu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_jiaoyu_add, "field 'ivJiaoyuAdd' and method 'onViewClicked'");
    target.ivJiaoyuAdd = Utils.castView(view, R.id.iv_jiaoyu_add, "field 'ivJiaoyuAdd'", ImageView.class);
    ivJiaoyuAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no_see, "field 'ivNoSee' and method 'onViewClicked'");
    target.ivNoSee = Utils.castView(view, R.id.iv_no_see, "field 'ivNoSee'", ImageView.class);
    ivNoSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only ivNoSee takes clicks; ivNoSee2 and ivNoSee3 are bound for display only.
    target.ivNoSee2 = Utils.findRequiredViewAsType(source, R.id.iv_no_see2, "field 'ivNoSee2'", ImageView.class);
    target.ivNoSee3 = Utils.findRequiredViewAsType(source, R.id.iv_no_see3, "field 'ivNoSee3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_zhanlan_add, "field 'ivZhanlanAdd' and method 'onViewClicked'");
    target.ivZhanlanAdd = Utils.castView(view, R.id.iv_zhanlan_add, "field 'ivZhanlanAdd'", ImageView.class);
    ivZhanlanAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerJiaoyu = Utils.findRequiredViewAsType(source, R.id.recycler_jiaoyu, "field 'recyclerJiaoyu'", RecyclerView.class);
    target.recyclerZhanlan = Utils.findRequiredViewAsType(source, R.id.recycler_zhanlan, "field 'recyclerZhanlan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_expan_zhanlan, "field 'ivExpanZhanlan' and method 'onViewClicked'");
    target.ivExpanZhanlan = Utils.castView(view, R.id.iv_expan_zhanlan, "field 'ivExpanZhanlan'", ImageView.class);
    ivExpanZhanlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expan_zhanlan, "field 'tvExpanZhanlan' and method 'onViewClicked'");
    target.tvExpanZhanlan = Utils.castView(view, R.id.tv_expan_zhanlan, "field 'tvExpanZhanlan'", TextView.class);
    tvExpanZhanlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'recyclerPic'", RecyclerView.class);
    // The activity field is ivbg while the id is iv_bg; the error text uses the field name.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivbg' and method 'onViewClicked'");
    target.ivbg = Utils.castView(view, R.id.iv_bg, "field 'ivbg'", ImageView.class);
    ivbgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rl_contnet takes clicks but has no field in the activity, so it is looked up without a cast
    // and the message names only the method.
    view = Utils.findRequiredView(source, R.id.rl_contnet, "method 'onViewClicked'");
    rlContnetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineResumeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so any later call hits the check above.
    this.target = null;

    // After this point the activity's view fields read null, so activity code that runs later must
    // not touch them.
    target.ivMineHead = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvContent = null;
    target.ivExpan = null;
    target.ivJiaoyu = null;
    target.ivJiaoyuAdd = null;
    target.ivNoSee = null;
    target.ivNoSee2 = null;
    target.ivNoSee3 = null;
    target.ivZhanlanAdd = null;
    target.recyclerJiaoyu = null;
    target.recyclerZhanlan = null;
    target.ivExpanZhanlan = null;
    target.tvExpanZhanlan = null;
    target.recyclerPic = null;
    target.ivbg = null;
    target.rlBg = null;
    target.scroll = null;
    target.swipeLayout = null;
    target.ivBack = null;
    target.ivMore = null;
    target.tvTitle = null;

    // Removing each listener drops its reference to the activity, so the view tree no longer keeps
    // the activity alive through these clicks.
    ivMineHeadView.setOnClickListener(null);
    ivMineHeadView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivExpanView.setOnClickListener(null);
    ivExpanView = null;
    ivJiaoyuAddView.setOnClickListener(null);
    ivJiaoyuAddView = null;
    ivNoSeeView.setOnClickListener(null);
    ivNoSeeView = null;
    ivZhanlanAddView.setOnClickListener(null);
    ivZhanlanAddView = null;
    ivExpanZhanlanView.setOnClickListener(null);
    ivExpanZhanlanView = null;
    tvExpanZhanlanView.setOnClickListener(null);
    tvExpanZhanlanView = null;
    ivbgView.setOnClickListener(null);
    ivbgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    rlContnetView.setOnClickListener(null);
    rlContnetView = null;
  }
}
