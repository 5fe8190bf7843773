package com.example.lenovo.weart.tabfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * Binds MineFragment's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View ivMineHeadView;
  private View tvNameView;
  private View tvDescriptionView;
  private View rlAuthToView;
  private View llInfoView;
  private View llFansToView;
  private View llCollectToView;
  private View llHotView;
  private View llWorksView;
  private View llAutoOneThreeView;
  private View llFansView;
  private View llCollectView;
  private View llAuthAuthMoreView;
  private View llFeedbackView;
  private View llSystemSettingsView;
  private View ivMineAddFabuView;
  private View llMineFabuView;
  private View tvHomePageView;
  private View llRecommendView;
  private View llAuthRecordView;
  private View llAuthWorksView;
  private View llAuthExhibitionView;
  private View llCopyRightView;
  private View llProjectReportView;
  private View llInvitationView;
  private View llProjectView;
  private View llActivityView;
  private View llAutoOneOneView;
  private View llAutoOneTwoView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'ivMineHead' and method 'onViewClicked'");
    target.ivMineHead = Utils.castView(view, R.id.iv_mine_head, "field 'ivMineHead'", ImageView.class);
    ivMineHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'tvDescription' and method 'onViewClicked'");
    target.tvDescription = Utils.castView(view, R.id.tv_description, "field 'tvDescription'", TextView.class);
    tvDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auth_to, "field 'rlAuthTo' and method 'onViewClicked'");
    target.rlAuthTo = Utils.castView(view, R.id.rl_auth_to, "field 'rlAuthTo'", RelativeLayout.class);
    rlAuthToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onViewClicked'");
    target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans_to, "field 'llFansTo' and method 'onViewClicked'");
    target.llFansTo = Utils.castView(view, R.id.ll_fans_to, "field 'llFansTo'", LinearLayout.class);
    llFansToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect_to, "field 'llCollectTo' and method 'onViewClicked'");
    target.llCollectTo = Utils.castView(view, R.id.ll_collect_to, "field 'llCollectTo'", LinearLayout.class);
    llCollectToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHotNum = Utils.findRequiredViewAsType(source, R.id.tv_hot_num, "field 'tvHotNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hot, "field 'llHot' and method 'onViewClicked'");
    target.llHot = Utils.castView(view, R.id.ll_hot, "field 'llHot'", RelativeLayout.class);
    llHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNum = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rlNum'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvWorksNum = Utils.findRequiredViewAsType(source, R.id.tv_works_num, "field 'tvWorksNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_works, "field 'llWorks' and method 'onViewClicked'");
    target.llWorks = Utils.castView(view, R.id.ll_works, "field 'llWorks'", LinearLayout.class);
    llWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.rlAuth = Utils.findRequiredViewAsType(source, R.id.rl_auth, "field 'rlAuth'", RelativeLayout.class);
    target.tvAuthOne = Utils.findRequiredViewAsType(source, R.id.tv_auth_one, "field 'tvAuthOne'", TextView.class);
    target.tvAuthOneOne = Utils.findRequiredViewAsType(source, R.id.tv_auth_one_one, "field 'tvAuthOneOne'", TextView.class);
    target.tvAuthOneTwo = Utils.findRequiredViewAsType(source, R.id.tv_auth_one_two, "field 'tvAuthOneTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_auto_one_three, "field 'llAutoOneThree' and method 'onViewClicked'");
    target.llAutoOneThree = Utils.castView(view, R.id.ll_auto_one_three, "field 'llAutoOneThree'", LinearLayout.class);
    llAutoOneThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAuthOne = Utils.findRequiredViewAsType(source, R.id.rl_auth_one, "field 'rlAuthOne'", RelativeLayout.class);
    target.rlAuthTwo = Utils.findRequiredViewAsType(source, R.id.rl_auth_two, "field 'rlAuthTwo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth_more, "field 'llAuthAuthMore' and method 'onViewClicked'");
    target.llAuthAuthMore = Utils.castView(view, R.id.ll_auth_more, "field 'llAuthAuthMore'", LinearLayout.class);
    llAuthAuthMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAuthAuthor = Utils.findRequiredViewAsType(source, R.id.ll_auth_author, "field 'llAuthAuthor'", LinearLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvLinePr = Utils.findRequiredViewAsType(source, R.id.tv_line_pr, "field 'tvLinePr'", TextView.class);
    target.tvMoreFunction = Utils.findRequiredViewAsType(source, R.id.tv_more_function, "field 'tvMoreFunction'", TextView.class);
    target.llMoreFunction = Utils.findRequiredViewAsType(source, R.id.ll_more_function, "field 'llMoreFunction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAuthNu = Utils.findRequiredViewAsType(source, R.id.tv_auth_nu, "field 'tvAuthNu'", ImageView.class);
    target.tvAuthTwo = Utils.findRequiredViewAsType(source, R.id.tv_auth_two, "field 'tvAuthTwo'", ImageView.class);
    target.ivAuthOne = Utils.findRequiredViewAsType(source, R.id.iv_auth_one, "field 'ivAuthOne'", ImageView.class);
    target.ivAuthOneOne = Utils.findRequiredViewAsType(source, R.id.iv_auth_one_one, "field 'ivAuthOneOne'", ImageView.class);
    target.ivAuthOneTwo = Utils.findRequiredViewAsType(source, R.id.iv_auth_one_two, "field 'ivAuthOneTwo'", ImageView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_system_settings, "field 'llSystemSettings' and method 'onViewClicked'");
    target.llSystemSettings = Utils.castView(view, R.id.ll_system_settings, "field 'llSystemSettings'", LinearLayout.class);
    llSystemSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMoreFunctionAuth = Utils.findRequiredViewAsType(source, R.id.ll_more_function_auth, "field 'llMoreFunctionAuth'", LinearLayout.class);
    target.llVisible = Utils.findRequiredViewAsType(source, R.id.ll_visible, "field 'llVisible'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mine_add_fabu, "field 'ivMineAddFabu' and method 'onViewClicked'");
    target.ivMineAddFabu = Utils.castView(view, R.id.iv_mine_add_fabu, "field 'ivMineAddFabu'", ImageView.class);
    ivMineAddFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_fabu, "field 'llMineFabu' and method 'onViewClicked'");
    target.llMineFabu = Utils.castView(view, R.id.ll_mine_fabu, "field 'llMineFabu'", LinearLayout.class);
    llMineFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_page, "field 'tvHomePage' and method 'onViewClicked'");
    target.tvHomePage = Utils.castView(view, R.id.tv_home_page, "field 'tvHomePage'", TextView.class);
    tvHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHomePage = Utils.findRequiredViewAsType(source, R.id.iv_home_page, "field 'ivHomePage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend' and method 'onViewClicked'");
    target.llRecommend = Utils.castView(view, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    llRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_auth_record, "method 'onViewClicked'");
    llAuthRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth_works, "method 'onViewClicked'");
    llAuthWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth_exhibition, "method 'onViewClicked'");
    llAuthExhibitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy_right, "method 'onViewClicked'");
    llCopyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project_report, "method 'onViewClicked'");
    llProjectReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invitation, "method 'onViewClicked'");
    llInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project, "method 'onViewClicked'");
    llProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity, "method 'onViewClicked'");
    llActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_one_one, "method 'onViewClicked'");
    llAutoOneOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_one_two, "method 'onViewClicked'");
    llAutoOneTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineHead = null;
    target.tvName = null;
    target.tvDescription = null;
    target.rlAuthTo = null;
    target.llInfo = null;
    target.tvFansNum = null;
    target.llFansTo = null;
    target.tvCollectNum = null;
    target.llCollectTo = null;
    target.tvHotNum = null;
    target.llHot = null;
    target.rlNum = null;
    target.tv = null;
    target.tvWorksNum = null;
    target.llWorks = null;
    target.swipeLayout = null;
    target.ivAuth = null;
    target.rlAuth = null;
    target.tvAuthOne = null;
    target.tvAuthOneOne = null;
    target.tvAuthOneTwo = null;
    target.llAutoOneThree = null;
    target.rlAuthOne = null;
    target.rlAuthTwo = null;
    target.llFans = null;
    target.llCollect = null;
    target.llAuthAuthMore = null;
    target.llAuthAuthor = null;
    target.tvLine = null;
    target.tvLinePr = null;
    target.tvMoreFunction = null;
    target.llMoreFunction = null;
    target.llFeedback = null;
    target.tvAuthNu = null;
    target.tvAuthTwo = null;
    target.ivAuthOne = null;
    target.ivAuthOneOne = null;
    target.ivAuthOneTwo = null;
    target.tvSetting = null;
    target.llSystemSettings = null;
    target.llMoreFunctionAuth = null;
    target.llVisible = null;
    target.ivMineAddFabu = null;
    target.rlBg = null;
    target.llMineFabu = null;
    target.tvHomePage = null;
    target.ivHomePage = null;
    target.llRecommend = null;
    target.ivBg = null;

    // Detaching the listeners keeps the views from holding on to the fragment.
    ivMineHeadView.setOnClickListener(null);
    ivMineHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvDescriptionView.setOnClickListener(null);
    tvDescriptionView = null;
    rlAuthToView.setOnClickListener(null);
    rlAuthToView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    llFansToView.setOnClickListener(null);
    llFansToView = null;
    llCollectToView.setOnClickListener(null);
    llCollectToView = null;
    llHotView.setOnClickListener(null);
    llHotView = null;
    llWorksView.setOnClickListener(null);
    llWorksView = null;
    llAutoOneThreeView.setOnClickListener(null);
    llAutoOneThreeView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llAuthAuthMoreView.setOnClickListener(null);
    llAuthAuthMoreView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llSystemSettingsView.setOnClickListener(null);
    llSystemSettingsView = null;
    ivMineAddFabuView.setOnClickListener(null);
    ivMineAddFabuView = null;
    llMineFabuView.setOnClickListener(null);
    llMineFabuView = null;
    tvHomePageView.setOnClickListener(null);
    tvHomePageView = null;
    llRecommendView.setOnClickListener(null);
    llRecommendView = null;
    llAuthRecordView.setOnClickListener(null);
    llAuthRecordView = null;
    llAuthWorksView.setOnClickListener(null);
    llAuthWorksView = null;
    llAuthExhibitionView.setOnClickListener(null);
    llAuthExhibitionView = null;
    llCopyRightView.setOnClickListener(null);
    llCopyRightView = null;
    llProjectReportView.setOnClickListener(null);
    llProjectReportView = null;
    llInvitationView.setOnClickListener(null);
    llInvitationView = null;
    llProjectView.setOnClickListener(null);
    llProjectView = null;
    llActivityView.setOnClickListener(null);
    llActivityView = null;
    llAutoOneOneView.setOnClickListener(null);
    llAutoOneOneView = null;
    llAutoOneTwoView.setOnClickListener(null);
    llAutoOneTwoView = null;
  }
}
