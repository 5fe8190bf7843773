/*
 * Drives the "mine" tab: it shows the signed-in user's avatar, name, a description line, follower,
 * following and works counts, and a set of shortcut panels, and routes taps to other screens. Each
 * time the tab becomes visible, and on each pull-to-refresh, initSP first paints the screen from
 * the cached "userInfo" preferences. Then, if a token is cached, requestData fetches fresh profile
 * data, updates the counts and re-lays out the panels through idType. identityType is held in a
 * field and mirrored in preferences, and it decides which panels appear, how tall the header is,
 * which options the publish dialog offers and where several buttons lead. An EventBus subscription
 * registered in initView and released in onDestroy shows a re-login dialog when a login-expiry
 * event arrives while the tab is visible.
 */
package com.example.lenovo.weart.tabfragments;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.AuthInfoModel;
import com.example.lenovo.weart.bean.UserInfoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.LoginBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uifabu.collect.activity.CollectArtActivity;
import com.example.lenovo.weart.uifabu.origina.OriginArtActivity;
import com.example.lenovo.weart.uifabu.shareart.activitys.ShareArtActivity;
import com.example.lenovo.weart.uimine.MineAuthCopyRightListActivity;
import com.example.lenovo.weart.uimine.activity.AttentionFansActivity;
import com.example.lenovo.weart.uimine.activity.BasicInfoActivity;
import com.example.lenovo.weart.uimine.activity.FeedbackActivity;
import com.example.lenovo.weart.uimine.activity.MineActivity;
import com.example.lenovo.weart.uimine.activity.MineCopyRightActivity;
import com.example.lenovo.weart.uimine.activity.MineFabuActivity;
import com.example.lenovo.weart.uimine.activity.MineFavoriteActivity;
import com.example.lenovo.weart.uimine.activity.MineRecommendActivity;
import com.example.lenovo.weart.uimine.activity.MineResumeActivity;
import com.example.lenovo.weart.uimine.activity.MinesystemActivity;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowreelCloudActivity;
import com.example.lenovo.weart.uimine.activity.zhanlan.MineZhanLanActivity;
import com.example.lenovo.weart.uimine.project.MyProjcetCenterActivity;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;
import com.example.lenovo.weart.uimine.project.add.ProjectReportFirstActivity;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseImmersionFragment {
    /**
     * Fields marked BindView are filled by ButterKnife from the layout named in getLayoutId, so
     * every method below that touches them assumes that binding has already happened.
     */
    @BindView(R.id.iv_mine_head)
    ImageView ivMineHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.rl_auth_to)
    RelativeLayout rlAuthTo;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.ll_fans_to)
    LinearLayout llFansTo;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.ll_collect_to)
    LinearLayout llCollectTo;
    @BindView(R.id.tv_hot_num)
    TextView tvHotNum;
    @BindView(R.id.ll_hot)
    RelativeLayout llHot;
    @BindView(R.id.rl_num)
    LinearLayout rlNum;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_works_num)
    TextView tvWorksNum;
    @BindView(R.id.ll_works)
    LinearLayout llWorks;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;
    @BindView(R.id.tv_auth_one)
    TextView tvAuthOne;
    @BindView(R.id.tv_auth_one_one)
    TextView tvAuthOneOne;
    @BindView(R.id.tv_auth_one_two)
    TextView tvAuthOneTwo;
    /**
     * Third slot of the single-identity panel; idType makes it INVISIBLE rather than GONE for
     * identity "2", so the other two slots keep their positions.
     */
    @BindView(R.id.ll_auto_one_three)
    LinearLayout llAutoOneThree;
    @BindView(R.id.rl_auth_one)
    RelativeLayout rlAuthOne;
    @BindView(R.id.rl_auth_two)
    RelativeLayout rlAuthTwo;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    /**
     * Bound to ll_auth_more despite the field name; idType hides it when both identities are
     * present and shows it for exactly one.
     */
    @BindView(R.id.ll_auth_more)
    LinearLayout llAuthAuthMore;
    @BindView(R.id.ll_auth_author)
    LinearLayout llAuthAuthor;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_line_pr)
    TextView tvLinePr;
    @BindView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @BindView(R.id.ll_more_function)
    LinearLayout llMoreFunction;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.tv_auth_nu)
    ImageView tvAuthNu;
    @BindView(R.id.tv_auth_two)
    ImageView tvAuthTwo;
    @BindView(R.id.iv_auth_one)
    ImageView ivAuthOne;
    @BindView(R.id.iv_auth_one_one)
    ImageView ivAuthOneOne;
    @BindView(R.id.iv_auth_one_two)
    ImageView ivAuthOneTwo;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.ll_system_settings)
    LinearLayout llSystemSettings;
    @BindView(R.id.ll_more_function_auth)
    LinearLayout llMoreFunctionAuth;
    @BindView(R.id.ll_visible)
    LinearLayout llVisible;
    @BindView(R.id.iv_mine_add_fabu)
    ImageView ivMineAddFabu;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ll_mine_fabu)
    LinearLayout llMineFabu;
    @BindView(R.id.tv_home_page)
    TextView tvHomePage;
    @BindView(R.id.iv_home_page)
    ImageView ivHomePage;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Starts true, is cleared by onInvisible and by login(), and is set again by onVisible;
     * getLoginToken reads it to decide whether the re-login dialog may appear.
     */
    private boolean isVisibleToUser = true;
    /**
     * Set true at the end of onVisible and cleared in onInvisible; nothing else in this class
     * reads it.
     */
    private boolean isContact;
    /**
     * Avatar URL read from the cache in initSP and later passed to BasicInfoActivity.
     */
    private String headUrl;
    private String nickName;
    private String realName;
    private boolean artist;
    private String token;
    private String phone;
    /**
     * The "userInfo" store is where the token, profile fields and identityType are read from;
     * requestData writes identityType back into it.
     */
    private SPUtils spUtilsInfo;
    /**
     * The "mine_user_info" store receives the three header counts, saved as strings after each
     * successful profile request.
     */
    private SPUtils spUtils;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String countyCode;
    private String countyName;
    private String jobCode;
    private String jobName;
    private String location;
    /**
     * Empty or "0" means no identity; otherwise the code looks for the digits "1" and "2", either
     * alone or both together.
     */
    private String identityType;
    private String userId;
    /**
     * Filled from the profile response; no other code in this class reads it.
     */
    private int applyStatus;
    /**
     * A single Intent reused by most navigations: setClass changes only the target, so extras put
     * by an earlier tap stay in its bundle alongside the new ones.
     */
    private Intent intent;
    /**
     * The most recent profile payload, replaced on each successful request.
     */
    private UserInfoModel.DataBean dataBean;
    private int collectVideoNum;//收藏视频数量
    private int videoNum;//发布的视频数量
    private int artLevyNum;
    /**
     * Holds the last login event received, replaced on each event whether or not a dialog is
     * shown.
     */
    private LoginBean bean = new LoginBean();
    private String sexN;
    private int sex;
    private CancelDialog cancelDialog;
    /**
     * Publish-options view inflated once in initDialog and reused by every showing of
     * customDialog, so a visibility or listener set in one showing stays until another branch
     * overwrites it.
     */
    private View viewPublish;
    private CustomDialog customDialog;//dialog
    private Gson gson;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    /**
     * Runs once the layout is bound; it sets up shared objects, the EventBus registration and the
     * refresh listener before any visibility or click callback needs them.
     */
    @Override
    protected void initView() {
        // Created once here and shared by every click handler and by login().
        intent = new Intent();
        gson = new Gson();
        //设定下拉圆圈的颜色
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        spUtilsInfo = SPUtils.getInstance("userInfo");
        spUtils = SPUtils.getInstance("mine_user_info");
        // Must stay paired with the unregister call in onDestroy; events posted before this line
        // are not delivered to getLoginToken.
        EventBus.getDefault().register(this);
        //下拉刷新
        swipeLayout.setOnRefreshListener(() -> {
            // The token is read again on each pull, so a token stored since the last visit is used
            // without recreating the fragment.
            token = spUtilsInfo.getString("token");
            initSP();
            // With no token the cached values from initSP stay on screen and no network request is
            // made.
            if (!TextUtils.isEmpty(token)) {
                requestData();
            }
        });
        // Has to run here, because click handlers and the login-expiry subscriber both use
        // cancelDialog and customDialog.
        initDialog();
        //暗黑模式
        if (isDarkMode()) {
            // Only the background colour of rl_bg changes in dark mode; everything else keeps its
            // layout colours.
            rlBg.setBackgroundResource(R.color.color_121212);
        }
    }

    private void initDialog() {
        // One CancelDialog serves both the re-login prompt and the ID-card prompt; each use
        // reconfigures its title, buttons and listener before show().
        cancelDialog = new CancelDialog(getContext());
        //发布更多显示dialog
        viewPublish = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fabu_more, null);
        // The publish view is anchored at the bottom of the screen; initClickDialog fills its
        // contents each time it is shown.
        customDialog = new CustomDialog(getContext(), viewPublish, Gravity.BOTTOM);
    }


    /**
     * Repeats the same cache-then-network sequence as pull-to-refresh, so the header updates every
     * time the tab comes back into view.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        isVisibleToUser = true;
        token = spUtilsInfo.getString("token");
        // initSP runs before the request so cached values appear at once; requestData later
        // overwrites the counts and the identity layout.
        initSP();
        if (!TextUtils.isEmpty(token)) {
            requestData();
        }
        isContact = true;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        isVisibleToUser = false;
        // Returns early when onVisible has not run since the last time the tab became invisible.
        if (!isContact) return;
        isContact = false;
    }

    /**
     * 登录失效时提示重新登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginToken(LoginBean bean) {
        this.bean = bean;
        // Three conditions must all hold: the tab is visible, the event's isLogon is "2", and a
        // token is still stored; for example, an event with isLogon "2" while another tab is
        // showing is kept in bean but opens no dialog.
        if (isVisibleToUser && "2".equals(bean.isLogon) && !TextUtils.isEmpty(spUtilsInfo.getString("token"))) {
            initDialogClick();
        }
    }

    /**
     * Copies the cached profile into fields and paints the header from them; the fields it sets
     * are later used as extras by the click handlers.
     */
    private void initSP() {
        phone = spUtilsInfo.getString("phone");
        headUrl = spUtilsInfo.getString("headPic");
        // The placeholder shows until the image loads, and CircleCrop crops the result to a
        // circle.
        Glide.with(getContext()).load(headUrl).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivMineHead);
        identityType = spUtilsInfo.getString("identityType");
        // identityType has to be read from the cache before idType runs, because idType reads only
        // the field.
        idType();
        nickName = spUtilsInfo.getString("nickName");
        realName = spUtilsInfo.getString("realName");
        // A missing "sex" entry defaults to 0, which maps to the "secret" label below.
        sex = spUtilsInfo.getInt("sex", 0);
        userId = spUtilsInfo.getString("uid");
        provinceCode = spUtilsInfo.getString("provinceCode");
        provinceName = spUtilsInfo.getString("provinceName");
        cityCode = spUtilsInfo.getString("cityCode");
        cityName = spUtilsInfo.getString("cityName");
        countyCode = spUtilsInfo.getString("countyCode");
        countyName = spUtilsInfo.getString("countyName");
        jobCode = spUtilsInfo.getString("jobCode");
        jobName = spUtilsInfo.getString("jobName");
        location = spUtilsInfo.getString("location");
        tvName.setText(nickName);
        // Only 0, 1 and 2 are mapped; any other value leaves sexN as an earlier call set it.
        if (sex == 0) {
            sexN = "保密";
        } else if (sex == 1) {
            sexN = "男";
        } else if (sex == 2) {
            sexN = "女";
        }
        // This overwrites the cityName field itself, so the province name is also what
        // BasicInfoActivity later receives as cityName.
        if (TextUtils.isEmpty(cityName)) {
            cityName = provinceName;
        }
        // Fields are joined with two spaces; for example, jobName "Painter", sex 1 and an empty
        // cityName with provinceName "Hebei" give "Painter  男  Hebei".
        tvDescription.setText(jobName + "  " + sexN + "  " + cityName);
    }

    /**
     * Sets the header height and panel visibility from identityType; it is called from initSP with
     * the cached value and from requestData with the server value.
     */
    private void idType() {
        // The LayoutParams object is changed in place and then set back on the view, which is what
        // makes the new height take effect.
        ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
        // No identity gives a 216dp header, the verification entry shown, the badge hidden and
        // both identity panels hidden.
        if (TextUtils.isEmpty(identityType) || identityType.equals("0")) {
            layoutParams.height = SizeUtils.dp2px(216);
            ivBg.setLayoutParams(layoutParams);
            rlAuthTo.setVisibility(View.VISIBLE);
            ivMineHead.setBackgroundResource(R.drawable.shape_ffffff_oval);
            ivAuth.setVisibility(View.GONE);
            rlAuthOne.setVisibility(View.GONE);
            rlAuthTwo.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(identityType)) {
            rlAuthTo.setVisibility(View.GONE);
            ivMineHead.setBackgroundResource(R.drawable.shape_fdd6b3_oval);
            ivAuth.setVisibility(View.VISIBLE);
            // Both digits are tested first because a value such as "1,2" would otherwise match the
            // single "1" branch; it gives a 260dp header and the two-identity panel with llVisible
            // shown.
            if (identityType.contains("1") && identityType.contains("2")) {
                layoutParams.height = SizeUtils.dp2px(260);
                ivBg.setLayoutParams(layoutParams);
                llAuthAuthMore.setVisibility(View.GONE);
                rlAuthTwo.setVisibility(View.VISIBLE);
                rlAuthOne.setVisibility(View.GONE);
                llVisible.setVisibility(View.VISIBLE);
            } else if (identityType.contains("1")) {
                layoutParams.height = SizeUtils.dp2px(230);
                ivBg.setLayoutParams(layoutParams);
                llAuthAuthMore.setVisibility(View.VISIBLE);
                rlAuthTwo.setVisibility(View.GONE);
                rlAuthOne.setVisibility(View.VISIBLE);
                llAutoOneThree.setVisibility(View.VISIBLE);
                llVisible.setVisibility(View.GONE);
            } else if (identityType.contains("2")) {
                layoutParams.height = SizeUtils.dp2px(230);
                ivBg.setLayoutParams(layoutParams);
                llAuthAuthMore.setVisibility(View.VISIBLE);
                rlAuthOne.setVisibility(View.VISIBLE);
                rlAuthTwo.setVisibility(View.GONE);
                ivAuthOne.setImageResource(R.mipmap.iv_auth_record);
                tvAuthOne.setText("认证项目人");
                ivAuthOneOne.setImageResource(R.mipmap.iv_auth_project);
                tvAuthOneOne.setText("我的项目");
                ivAuthOneTwo.setImageResource(R.mipmap.iv_auth_project_report);
                tvAuthOneTwo.setText("项目报备");
                llAutoOneThree.setVisibility(View.INVISIBLE);
                llVisible.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Single-button dialog: the positive button dismisses it and opens the login screen, and the
     * negative callback does nothing.
     */
    private void initDialogClick() {
        //dialog点击事件
        cancelDialog.setSingle(true).setPositive("去登录").setTitle("登录失效,请重新登录").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                cancelDialog.dismiss();
                login();
            }

            @Override
            public void onNegtiveClick() {
            }
        }).show();
    }

    /**
     * GET request to the profile endpoint; JsonCallback receives the context and parses the body
     * into BaseEntity of UserInfoModel.DataBean.
     */
    private void requestData() {
        OkGo.<BaseEntity<UserInfoModel.DataBean>>get(HttpApi.mineInfo).execute(new JsonCallback<BaseEntity<UserInfoModel.DataBean>>(getContext()) {
            @Override
            public void onSuccess(Response<BaseEntity<UserInfoModel.DataBean>> response) {
                // The spinner is stopped before the data check, so it also stops when the body or
                // data is null.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // With no payload, the fields and views keep the values initSP set.
                if (response.body() == null || response.body().data == null) return;
                dataBean = response.body().data;
                userId = dataBean.getUserId();
                artist = dataBean.isArtist();
                identityType = dataBean.getIdentityType();
                // Written back to preferences because initClickDialog reads identityType from
                // there, not from the field.
                spUtilsInfo.put("identityType", identityType);
                idType();
                applyStatus = dataBean.getApplyStatus();
                realName = dataBean.getRealName();
                videoNum = dataBean.getPushVideoNum();
                collectVideoNum = dataBean.getCollectVideoNum();
                // Counts are turned into text by appending an empty string, so an int such as 12
                // is shown as "12".
                tvFansNum.setText(dataBean.getFansNum() + "");
                tvCollectNum.setText(dataBean.getConcernNum() + "");
                // The works count is the sum of two server counts; for example, moodNum 3 and
                // originalNum 4 show as "7".
                tvWorksNum.setText((dataBean.getMoodNum() + dataBean.getOriginalNum()) + "");
                // The same three strings are cached in the "mine_user_info" store under fansNum,
                // collectNum and workNum.
                spUtils.put("fansNum", dataBean.getFansNum() + "");
                spUtils.put("collectNum", dataBean.getConcernNum() + "");
                spUtils.put("workNum", (dataBean.getMoodNum() + dataBean.getOriginalNum()) + "");
                artLevyNum = dataBean.getArtLevyNum();
            }

            @Override
            public void onError(Response<BaseEntity<UserInfoModel.DataBean>> response) {
                // The super call keeps JsonCallback's own error handling before the spinner is
                // stopped here.
                super.onError(response);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the destroyed fragment no longer receives
        // login events.
        EventBus.getDefault().unregister(this);
    }

    private void login() {
        // Cleared so that further expiry events while the login screen is open do not open the
        // dialog again; onVisible sets it back.
        isVisibleToUser = false;
        intent.setClass(getContext(), LoginActivity.class);
        // mTag, a field of the base fragment, is passed under "tag" to the login screen.
        intent.putExtra("tag", mTag);
        startActivity(intent);
    }

    @OnClick({R.id.ll_hot, R.id.iv_mine_head, R.id.ll_info, R.id.rl_auth_to, R.id.ll_fans_to, R.id.ll_collect_to, R.id.tv_home_page,
            R.id.ll_works, R.id.ll_recommend, R.id.ll_auth_record, R.id.ll_auth_works, R.id.ll_auth_exhibition, R.id.ll_copy_right, R.id.iv_mine_add_fabu,
            R.id.ll_project_report, R.id.ll_invitation, R.id.ll_feedback, R.id.ll_project, R.id.ll_activity, R.id.ll_system_settings,
            R.id.ll_fans, R.id.ll_collect, R.id.ll_mine_fabu, R.id.ll_auth_more, R.id.ll_auto_one_one, R.id.ll_auto_one_two, R.id.ll_auto_one_three,
            R.id.tv_name, R.id.tv_description})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_system_settings://设置
                intent.setClass(getContext(), MinesystemActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.iv_mine_head://个人管理
            case R.id.ll_info:
            case R.id.tv_name:
            case R.id.tv_description:
                // Four tappable views share this case and open the profile editor with the current
                // cached profile values.
                intent.setClass(getContext(), BasicInfoActivity.class);
                intent.putExtra("headUrl", headUrl);
                intent.putExtra("nickName", nickName);
                intent.putExtra("artist", artist);
                intent.putExtra("realName", realName);
                intent.putExtra("sex", sex);
                // Empty names are sent as "" and empty codes as "0", and the normalised values are
                // written back to the fields too.
                provinceName = TextUtils.isEmpty(provinceName) ? "" : provinceName;
                intent.putExtra("provinceName", provinceName);
                cityName = TextUtils.isEmpty(cityName) ? "" : cityName;
                intent.putExtra("cityName", cityName);
                countyName = TextUtils.isEmpty(countyName) ? "" : countyName;
                intent.putExtra("countyName", countyName);
                provinceCode = TextUtils.isEmpty(provinceCode) ? "0" : provinceCode;
                intent.putExtra("provinceCode", provinceCode);
                cityCode = TextUtils.isEmpty(cityCode) ? "0" : cityCode;
                intent.putExtra("cityCode", cityCode);
                countyCode = TextUtils.isEmpty(countyCode) ? "0" : countyCode;
                intent.putExtra("countyCode", countyCode);
                intent.putExtra("jobName", jobName);
                intent.putExtra("jobCode", jobCode);
                intent.putExtra("artist", artist);
                startActivity(intent);
                break;
            case R.id.ll_collect:
                intent.setClass(getContext(), AttentionFansActivity.class);//关注
                intent.putExtra("seleType", 1);
                startActivity(intent);
                break;
            case R.id.ll_fans:
                intent.setClass(getContext(), AttentionFansActivity.class);//粉丝
                intent.putExtra("seleType", 2);
                startActivity(intent);
                break;
            case R.id.ll_fans_to:
                intent.setClass(getContext(), AttentionFansActivity.class);//互相关注
                intent.putExtra("seleType", 0);
                startActivity(intent);
                break;
            case R.id.ll_collect_to://收藏
                intent.setClass(getContext(), MineFavoriteActivity.class);
                // The favourites screen receives the collected-video count from the latest profile
                // response, or 0 before any response.
                intent.putExtra("collectVideoNum", collectVideoNum);
                startActivity(intent);
                break;
            case R.id.ll_auth_record:
                intent.setClass(getContext(), MineResumeActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("userId", userId);
                intent.putExtra("artist", artist);
                startActivity(intent);
                break;
            case R.id.ll_auto_one_one:
                // Only an exact "1" or "2" acts here; a combined value such as "1,2" matches
                // neither branch, so the tap does nothing.
                if (identityType.equals("1")) {
                    intent.setClass(getContext(), MineResumeActivity.class);
                    intent.putExtra("nickName", nickName);
                    intent.putExtra("userId", userId);
                    intent.putExtra("artist", artist);
                    startActivity(intent);
                } else if (identityType.equals("2")) {
                    intent.setClass(getContext(), MyProjcetCenterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_works:
                intent.setClass(getContext(), MineFabuActivity.class);
                // The flag goes out under the key "art", not "artist" as in the other handlers.
                intent.putExtra("art", artist);
                intent.putExtra("videoNum", videoNum);
                intent.putExtra("artLevyNum", artLevyNum);
                startActivity(intent);
                break;
            case R.id.ll_recommend://推荐艺人
                intent.setClass(getContext(), MineRecommendActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_auth_more://认证更多
                intent.setClass(getContext(), ProjectAuthPeopleActivity.class);
                intent.putExtra("identityType", identityType);
                startActivity(intent);
                break;
            // Uses a fresh Intent, so none of the extras gathered in the shared intent are passed.
            case R.id.rl_auth_to:
                startActivity(new Intent(getContext(), ProjectAuthPeopleActivity.class));
                break;
            case R.id.tv_home_page://个人主页
                intent.setClass(getContext(), UserHomePageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_auth_works://作品库
                intent.setClass(getContext(), ShowreelCloudActivity.class);
                intent.putExtra("addPro", false);
                startActivity(intent);
                break;
            case R.id.ll_auto_one_two:
                // Same exact-match rule as ll_auto_one_one: "1" opens the showreel library and "2"
                // opens project reporting.
                if (identityType.equals("1")) {
                    intent.setClass(getContext(), ShowreelCloudActivity.class);
                    intent.putExtra("addPro", false);
                    startActivity(intent);
                } else if (identityType.equals("2")) {
                    intent.setClass(getContext(), ProjectReportFirstActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_auth_exhibition://作品展览
                intent.setClass(getContext(), MineZhanLanActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_auto_one_three:
                // Only identity "1" acts; for "2" this slot is invisible.
                if (identityType.equals("1")) {
                    intent.setClass(getContext(), MineZhanLanActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_copy_right://版权
                if (TextUtils.isEmpty(identityType) || !identityType.contains("1")) {
                    intent.setClass(getContext(), MineCopyRightActivity.class);
                    intent.putExtra("identityType", identityType);
                    startActivity(intent);
                } else {
                    toCopyRight();
                }
                break;
            case R.id.ll_project_report://项目报备
                intent.setClass(getContext(), ProjectReportFirstActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_mine_add_fabu://发布更多
                // Always passes the single inflated publish view, so the dialog contents are
                // rebuilt on that same view each time.
                initClickDialog(viewPublish);
                break;
            case R.id.ll_invitation://邀请管理
                // Shows a centred toast and navigates nowhere.
                MyToastUtils.showCenter("敬请期待");
                break;
            case R.id.ll_feedback://反馈
                intent.setClass(getContext(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_project://我的项目
                intent.setClass(getContext(), MyProjcetCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_activity://个人活动
                intent.setClass(getContext(), MineActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.ll_mine_fabu://我的发布
                intent.setClass(getContext(), MineFabuActivity.class);
                // Same screen and extras as the ll_works case.
                intent.putExtra("art", artist);
                intent.putExtra("videoNum", videoNum);
                intent.putExtra("artLevyNum", artLevyNum);
                startActivity(intent);
                break;
        }
    }

    /**
     * Configures the reused publish view from the cached identityType, attaches click targets to
     * its slots and shows the bottom dialog.
     */
    private void initClickDialog(View view) {
        // Read from preferences rather than the field; requestData keeps the two in step after
        // each successful request.
        String identity = spUtilsInfo.getString("identityType");
        ImageView ivFirst = view.findViewById(R.id.iv_first);
        ImageView ivSecond = view.findViewById(R.id.iv_two);
        ImageView ivThird = view.findViewById(R.id.iv_three);
        ImageView ivCancel = view.findViewById(R.id.iv_publish_cancel);
        TextView tvFirst = view.findViewById(R.id.tv_first);
        TextView tvSecond = view.findViewById(R.id.tv_two);
        TextView tvThird = view.findViewById(R.id.tv_three);
        LinearLayout llFirst = view.findViewById(R.id.ll_first);
        LinearLayout llSecondItem = view.findViewById(R.id.ll_two);
        LinearLayout llThird = view.findViewById(R.id.ll_three);
        LinearLayout llSecond = view.findViewById(R.id.ll_second);
        LinearLayout llFive = view.findViewById(R.id.ll_five);
        LinearLayout llFour = view.findViewById(R.id.ll_four);
        // No identity hides the second row, keeps the third slot's space while hiding it, and
        // offers only share and collect.
        if (TextUtils.isEmpty(identity) || identity.equals("0")) {
            llSecond.setVisibility(View.GONE);
            llThird.setVisibility(View.INVISIBLE);
            ivFirst.setImageResource(R.mipmap.iv_art_share);
            tvFirst.setText("艺术分享");
            ivSecond.setImageResource(R.mipmap.iv_collect_art);
            tvSecond.setText("征集艺术品");
            llFirst.setOnClickListener(v -> toShare());
            llSecondItem.setOnClickListener(v -> toCollect());
        } else {
            // Exact matches are tested before the combined case, so only values that are neither
            // exactly "1" nor exactly "2" reach the last branch.
            if (identity.equals("1")) {
                llSecond.setVisibility(View.VISIBLE);
                llThird.setVisibility(View.VISIBLE);
                llFive.setVisibility(View.INVISIBLE);
                llFirst.setOnClickListener(v -> toArticle());
                llSecondItem.setOnClickListener(v -> toShare());
                llThird.setOnClickListener(v -> toCopyRight());
                llFour.setOnClickListener(v -> toCollect());
            } else if (identity.equals("2")) {
                llSecond.setVisibility(View.GONE);
                llThird.setVisibility(View.VISIBLE);
                ivFirst.setImageResource(R.mipmap.iv_art_share);
                tvFirst.setText("艺术分享");
                ivSecond.setImageResource(R.mipmap.iv_collect_art);
                tvSecond.setText("征集艺术品");
                ivThird.setImageResource(R.mipmap.iv_project_report);
                tvThird.setText("项目报备");
                llFirst.setOnClickListener(v -> toShare());
                llSecondItem.setOnClickListener(v -> toCollect());
                llThird.setOnClickListener(v -> toReport());
            } else if (identity.contains("1") && identity.contains("2")) {
                llSecond.setVisibility(View.VISIBLE);
                llThird.setVisibility(View.VISIBLE);
                llFive.setVisibility(View.VISIBLE);
                llFirst.setOnClickListener(v -> toArticle());
                llSecondItem.setOnClickListener(v -> toShare());
                llThird.setOnClickListener(v -> toCopyRight());
                llFour.setOnClickListener(v -> toCollect());
                llFive.setOnClickListener(v -> toReport());
            }

        }
        // The cancel icon only dismisses; it is rebound on every showing, like the other
        // listeners.
        ivCancel.setOnClickListener(v -> customDialog.dismiss());
        //显示dialog
        customDialog.show();
    }

    private void toCopyRight() {
        customDialog.dismiss();
        OkGo.<BaseEntity<AuthInfoModel.DataBean>>get(HttpApi.authInfo).execute(new JsonCallback<BaseEntity<AuthInfoModel.DataBean>>(getContext()) {
            @Override
            public void onSuccess(Response<BaseEntity<AuthInfoModel.DataBean>> response) {
                AuthInfoModel.DataBean data = response.body().data;
                if (data.isIdCardNumberFlag()) {
                    intent.setClass(MineFragment.this.getContext(), MineAuthCopyRightListActivity.class);
                    startActivity(intent);
                } else {
                    // Two-button prompt: "稍后去" only dismisses, while "去完善" opens the verification
                    // screen.
                    cancelDialog.setSingle(false).setPositive("去完善").setNegtive("稍后去").setTitle("因用户协议调整，需上传身份证号才可申请版权认证").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            cancelDialog.dismiss();
                            intent.setClass(MineFragment.this.getContext(), ProjectAuthPeopleActivity.class);
                            // The ID-card images and real name from the verification response go
                            // along as extras, so the verification screen opens with them.
                            String idCardBack = data.getIdCardBack();
                            String idCardFront = data.getIdCardFront();
                            String realName = data.getRealName();
                            intent.putExtra("idCardFront", idCardFront);
                            intent.putExtra("idCardBack", idCardBack);
                            intent.putExtra("realName", realName);
                            startActivity(intent);
                        }

                        @Override
                        public void onNegtiveClick() {
                            cancelDialog.dismiss();
                        }
                    }).show();
                }

            }
        });

    }

    /**
     * Dismisses the publish dialog before opening the first project-report step.
     */
    private void toReport() {
        customDialog.dismiss();
        intent.setClass(getContext(), ProjectReportFirstActivity.class);
        startActivity(intent);
    }


    private void toArticle() {
        customDialog.dismiss();
        OkGo.<BaseEntity<AuthInfoModel.DataBean>>get(HttpApi.authInfo).execute(new JsonCallback<BaseEntity<AuthInfoModel.DataBean>>(getContext()) {
            @Override
            public void onSuccess(Response<BaseEntity<AuthInfoModel.DataBean>> response) {
                AuthInfoModel.DataBean data = response.body().data;
                if (data.isIdCardNumberFlag()) {
                    intent.setClass(MineFragment.this.getContext(), OriginArtActivity.class);
                    startActivity(intent);
                } else {
                    cancelDialog.setSingle(false).setPositive("去完善").setNegtive("稍后去").setTitle("因用户协议调整，需上传身份证号才可申请版权认证").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            cancelDialog.dismiss();
                            // The prompt's positive button opens the same verification screen with
                            // the same three extras as in toCopyRight.
                            intent.setClass(MineFragment.this.getContext(), ProjectAuthPeopleActivity.class);
                            String idCardBack = data.getIdCardBack();
                            String idCardFront = data.getIdCardFront();
                            String realName = data.getRealName();
                            intent.putExtra("idCardFront", idCardFront);
                            intent.putExtra("idCardBack", idCardBack);
                            intent.putExtra("realName", realName);
                            startActivity(intent);
                        }

                        @Override
                        public void onNegtiveClick() {
                            cancelDialog.dismiss();
                        }
                    }).show();
                }

            }
        });
    }

    /**
     * Dismisses the publish dialog, then opens the artwork-collection screen through the shared
     * intent.
     */
    private void toCollect() {
        customDialog.dismiss();
        intent.setClass(getContext(), CollectArtActivity.class);
        startActivity(intent);
    }

    /**
     * Dismisses the publish dialog, then opens the art-sharing screen through the shared intent.
     */
    private void toShare() {
        customDialog.dismiss();
        intent.setClass(getContext(), ShareArtActivity.class);
        startActivity(intent);
    }

}
