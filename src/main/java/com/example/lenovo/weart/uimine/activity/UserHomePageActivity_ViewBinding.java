/*
 * Looks up each of the activity's views under the given root, casts it to its field type and
 * stores it in the activity's field, then gives the clickable ones a listener that forwards every
 * click to the single onViewClicked(View). The views that received listeners are also kept here,
 * so unbind can first clear every field on the activity and then detach those listeners. The
 * binding is single-use: one constructor call, then at most one unbind.
 */
package com.example.lenovo.weart.uimine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.lihang.ShadowLayout;

/**
 * Binds UserHomePageActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class UserHomePageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is what marks the
   * binding as released.
   */
  private UserHomePageActivity target;

  /**
   * The seven views that got a click listener, held so unbind can remove it; iv_click has no
   * matching activity field, so this is its only reference.
   */
  private View ivCancelView;
  private View ivCoverPicView;
  private View ivShareView;
  private View ivUserLvliView;
  private View tvFollowView;
  private View tvLeaveMessageView;
  private View ivClickView;

  /**
   * Uses the window's decor view as the lookup root, so it can find any view in the activity's
   * content; the content view must be set before this is called.
   */
  public UserHomePageActivity_ViewBinding(UserHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserHomePageActivity_ViewBinding(final UserHomePageActivity target, View source) {
    this.target = target;

    View view;
    // No type is given, so the field receives the plain View without a cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // Lookup and cast are separate steps so the same View object serves both the typed field and
    // the listener below.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // Every listener here calls the same handler with the clicked view, so onViewClicked must tell
    // the views apart by id; the debouncing base class ignores a click that follows another one
    // too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_coverPic, "field 'ivCoverPic' and method 'onViewClicked'");
    target.ivCoverPic = Utils.castView(view, R.id.iv_coverPic, "field 'ivCoverPic'", ImageView.class);
    ivCoverPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are looked up and cast in a single call.
    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", ImageView.class);
    target.ivRenzheng = Utils.findRequiredViewAsType(source, R.id.iv_renzheng, "field 'ivRenzheng'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tvIdType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_lvli, "field 'ivUserLvli' and method 'onViewClicked'");
    target.ivUserLvli = Utils.castView(view, R.id.iv_user_lvli, "field 'ivUserLvli'", ImageView.class);
    ivUserLvliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserLvli = Utils.findRequiredViewAsType(source, R.id.tv_user_lvli, "field 'tvUserLvli'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvFensiNum = Utils.findRequiredViewAsType(source, R.id.tv_fensi_num, "field 'tvFensiNum'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Library view types such as SlidingTabLayout, NoScrollViewPager and ShadowLayout are cast
    // like platform ones, so the layout must declare these classes or subclasses of them.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_message, "field 'tvLeaveMessage' and method 'onViewClicked'");
    target.tvLeaveMessage = Utils.castView(view, R.id.tv_leave_message, "field 'tvLeaveMessage'", TextView.class);
    tvLeaveMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.shadJianli = Utils.findRequiredViewAsType(source, R.id.shad_jianli, "field 'shadJianli'", ShadowLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Bound for its click only: the message names no field, so the activity gets no reference to
    // this view.
    view = Utils.findRequiredView(source, R.id.iv_click, "method 'onViewClicked'");
    ivClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    UserHomePageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set, so the activity keeps no views after unbind;
    // reading any of them afterwards gives null.
    target.view = null;
    target.ivCancel = null;
    target.ivCoverPic = null;
    target.ivShare = null;
    target.ivMineHead = null;
    target.ivRenzheng = null;
    target.tvNickName = null;
    target.tvIdType = null;
    target.ivUserLvli = null;
    target.tvUserLvli = null;
    target.tvContent = null;
    target.tvFensiNum = null;
    target.tvNum = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.tvFollow = null;
    target.tvLeaveMessage = null;
    target.coordinator = null;
    target.shadJianli = null;
    target.toolbar = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    ivCancelView.setOnClickListener(null);
    // Each stored view is dropped right after its listener is removed, so the binding holds
    // nothing once unbind returns.
    ivCancelView = null;
    ivCoverPicView.setOnClickListener(null);
    ivCoverPicView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivUserLvliView.setOnClickListener(null);
    ivUserLvliView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvLeaveMessageView.setOnClickListener(null);
    tvLeaveMessageView = null;
    ivClickView.setOnClickListener(null);
    ivClickView = null;
  }
}
