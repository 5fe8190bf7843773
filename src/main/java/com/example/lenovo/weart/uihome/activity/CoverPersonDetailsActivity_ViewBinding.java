/*
 * Binds forty-two views under a root view into fields of CoverPersonDetailsActivity, including a
 * video player, two WebViews, three RecyclerViews and several ShadowLayouts. Ten of these views
 * also get a debounced click listener, and every listener forwards to the activity's single
 * onViewClicked(View). The constructor does every lookup in one pass, and a missing or mistyped
 * view stops binding with an exception. The ten clickable views are kept in this object so unbind
 * can remove their listeners after it has cleared the activity's fields, and unbind may be called
 * only once.
 */
package com.example.lenovo.weart.uihome.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.lihang.ShadowLayout;

import xyz.doikki.videoplayer.player.VideoView;

public class CoverPersonDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here tells unbind it has already run.
   */
  private CoverPersonDetailsActivity target;

  /**
   * These ten references exist only for unbind, which needs them to detach listeners after the
   * activity's own fields are nulled.
   */
  private View headClickView;
  private View nickNameClickView;
  private View renzhengClickView;
  private View jobNameClickView;
  private View guanzhuClickView;
  private View goLoginClickView;
  private View sendClickView;
  private View backClickView;
  private View collectClickView;
  private View hotClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs or the required lookups throw.
   */
  public CoverPersonDetailsActivity_ViewBinding(CoverPersonDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The local view variable is reused for each clickable id: it is looked up once, cast into the
   * field, stored for unbind and given a listener.
   */
  public CoverPersonDetailsActivity_ViewBinding(final CoverPersonDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The player view is bound like any other field, so the layout must declare this exact
    // VideoView class or castView throws.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    // Profile elements such as the head image, nickname, badge, job name and follow text each get
    // their own listener, but all of them reach the same handler method.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    headClickView = view;
    // Clicks that arrive before the main thread re-enables the debouncing listener are ignored, so
    // a quick second tap on any of these views does not run the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The activity has to branch on the clicked view's id, because every listener passes its
        // view to this one method.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName' and method 'onViewClicked'");
    target.tvNickName = Utils.castView(view, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    nickNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_renzheng, "field 'ivRenzheng' and method 'onViewClicked'");
    target.ivRenzheng = Utils.castView(view, R.id.iv_renzheng, "field 'ivRenzheng'", ImageView.class);
    renzhengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_job_name, "field 'tvJobName' and method 'onViewClicked'");
    target.tvJobName = Utils.castView(view, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    jobNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    guanzhuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The following views are only looked up and cast, because no listener is attached and unbind
    // needs no extra reference to them.
    target.ivOval = Utils.findRequiredViewAsType(source, R.id.iv_oval, "field 'ivOval'", ImageView.class);
    target.tvDetailMes = Utils.findRequiredViewAsType(source, R.id.tv_detail_mes, "field 'tvDetailMes'", TextView.class);
    target.tvDetailColl = Utils.findRequiredViewAsType(source, R.id.tv_detail_coll, "field 'tvDetailColl'", TextView.class);
    target.tvDetailHot = Utils.findRequiredViewAsType(source, R.id.tv_detail_hot, "field 'tvDetailHot'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // Clicking this text view runs the same handler as the other views, so the activity has to
    // check the clicked view's id to tell it apart.
    view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'tvGoLogin' and method 'onViewClicked'");
    target.tvGoLogin = Utils.castView(view, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
    goLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    target.ivHeadComment = Utils.findRequiredViewAsType(source, R.id.iv_head_comment, "field 'ivHeadComment'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The send image is clickable, while the comment EditText bound just before it has no listener
    // here.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.mShadowLayout, "field 'mShadowLayout'", ShadowLayout.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    // The back image's listener also calls onViewClicked, so it is debounced like every other
    // clickable view in this screen.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hot, "field 'ivHot' and method 'onViewClicked'");
    target.ivHot = Utils.castView(view, R.id.iv_hot, "field 'ivHot'", ImageView.class);
    hotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Two separate WebViews are bound from the ids cover_wv and cover_wv2, and each must exist in
    // the layout for binding to succeed.
    target.coverWv = Utils.findRequiredViewAsType(source, R.id.cover_wv, "field 'coverWv'", WebView.class);
    target.ivWvCover = Utils.findRequiredViewAsType(source, R.id.iv_wv_cover, "field 'ivWvCover'", ImageView.class);
    target.ivCardHead = Utils.findRequiredViewAsType(source, R.id.iv_card_head, "field 'ivCardHead'", ImageView.class);
    target.tvCardNickName = Utils.findRequiredViewAsType(source, R.id.tv_card_nickName, "field 'tvCardNickName'", TextView.class);
    target.tvCardPerson = Utils.findRequiredViewAsType(source, R.id.tv_card_person, "field 'tvCardPerson'", TextView.class);
    target.ivCardRenzheng = Utils.findRequiredViewAsType(source, R.id.iv_card_renzheng, "field 'ivCardRenzheng'", ImageView.class);
    target.tvCardjobNameNum = Utils.findRequiredViewAsType(source, R.id.tv_card_job_name_num, "field 'tvCardjobNameNum'", TextView.class);
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
    // The field cardView is typed as ShadowLayout, so the view with this id must be that class
    // even though the id suggests otherwise.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", ShadowLayout.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    target.coverWv2 = Utils.findRequiredViewAsType(source, R.id.cover_wv2, "field 'coverWv2'", WebView.class);
    // Here the field name does not follow the id: tvCommentNumWB is read from tv_comment_num and
    // recyclerWB from recycler. Renaming an id means editing these lines, not the field names.
    target.tvCommentNumWB = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNumWB'", TextView.class);
    target.recyclerWB = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerWB'", RecyclerView.class);
    // The last lookup; if any earlier one had thrown, the fields after it would stay unset.
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'layoutComment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is taken into a local and the field cleared at once, so a repeated unbind
    // throws instead of calling setOnClickListener on null views.
    CoverPersonDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field the constructor set stops the activity from holding views after its
    // layout is gone.
    target.video = null;
    target.tvDetailTitle = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.ivRenzheng = null;
    target.tvJobName = null;
    target.tvGuanzhu = null;
    target.ivOval = null;
    target.tvDetailMes = null;
    target.tvDetailColl = null;
    target.tvDetailHot = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.recyclerType = null;
    target.scroll = null;
    target.ivLogo = null;
    target.tvGoLogin = null;
    target.rlLogin = null;
    target.ivHeadComment = null;
    target.etContent = null;
    target.ivSend = null;
    target.rlComment = null;
    target.mShadowLayout = null;
    target.tvHeadTitle = null;
    target.ivBack = null;
    target.rlBg = null;
    target.ivCollect = null;
    target.ivHot = null;
    target.coverWv = null;
    target.ivWvCover = null;
    target.ivCardHead = null;
    target.tvCardNickName = null;
    target.tvCardPerson = null;
    target.ivCardRenzheng = null;
    target.tvCardjobNameNum = null;
    target.recyclerPhoto = null;
    target.cardView = null;
    target.rlCover = null;
    target.coverWv2 = null;
    target.tvCommentNumWB = null;
    target.recyclerWB = null;
    target.layoutComment = null;

    // Each listener captures the activity, so it is detached before the stored view is dropped;
    // otherwise the view would keep the activity alive.
    headClickView.setOnClickListener(null);
    headClickView = null;
    nickNameClickView.setOnClickListener(null);
    nickNameClickView = null;
    renzhengClickView.setOnClickListener(null);
    renzhengClickView = null;
    jobNameClickView.setOnClickListener(null);
    jobNameClickView = null;
    guanzhuClickView.setOnClickListener(null);
    guanzhuClickView = null;
    goLoginClickView.setOnClickListener(null);
    goLoginClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    hotClickView.setOnClickListener(null);
    hotClickView = null;
  }
}
