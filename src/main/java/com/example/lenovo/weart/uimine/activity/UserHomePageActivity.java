/*
 * Shows one user's profile page. The target id comes from the launching intent's "userId" extra,
 * or falls back to the stored "uid" of the signed-in user. requestData fetches the profile over
 * HTTP and fills the header views, follow state, share title and preview image list. The same
 * shared `data` object then drives follow and unfollow clicks, which update it in place. The page
 * also sets up a four-tab pager, a bottom share sheet, and background-image replacement.
 * Replacement runs picker → OSS upload → handlerUI → upBg, and upBg posts the new URL and reloads
 * the cover. EventBus is registered in initView and unregistered in onDestroy.
 */
package com.example.lenovo.weart.uimine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.OtherUserInfoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.UserHomePageBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uimes.activity.MessageChatActivity;
import com.example.lenovo.weart.uimine.activity.showree.ShowreelCloudActivity;
import com.example.lenovo.weart.uimine.activity.user.UserActivityFragment;
import com.example.lenovo.weart.uimine.activity.user.UserFabuFragment;
import com.example.lenovo.weart.uimine.activity.user.UserRecommendFragment;
import com.example.lenovo.weart.uimine.activity.user.UserShowReelFragment;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.GlideLoadUtils;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.example.lenovo.weart.views.PhotoDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页
 */
public class UserHomePageActivity extends BaseActivity {
    /**
     * Spacer shown only when the certified user's resume card is hidden; requestData toggles it
     * opposite to shadJianli.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_coverPic)
    ImageView ivCoverPic;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_mine_head)
    ImageView ivMineHead;
    @BindView(R.id.iv_renzheng)
    ImageView ivRenzheng;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_id_type)
    TextView tvIdType;
    @BindView(R.id.iv_user_lvli)
    ImageView ivUserLvli;
    @BindView(R.id.tv_user_lvli)
    TextView tvUserLvli;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_fensi_num)
    TextView tvFensiNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_leave_message)
    TextView tvLeaveMessage;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    /**
     * Resume card container, made visible only for identity type "1" with showCheckResume equal to
     * 1.
     */
    @BindView(R.id.shad_jianli)
    ShadowLayout shadJianli;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Null until the first successful profile response; the follow click returns early while it is
     * null, and follow() writes relation and fan count back into it.
     */
    private OtherUserInfoModel.DataBean data;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private SPUtils spUtils;
    private String token;
    private Intent intent;
    private CancelDialog cancelDialog;
    private CustomDialog shareDialog;
    private String uid;
    private String userId;
    private Intent intentGt;
    private GlideLoadUtils glideLoadUtils;
    private CancelDialog dialog;
    /**
     * Starts at -1 so no branch in requestData or the follow click matches before the profile
     * loads.
     */
    private int relation = -1;
    /**
     * Fan count captured at the moment of a follow click; follow() adds or subtracts one from this
     * snapshot rather than re-reading the server.
     */
    private int fansNum = 0;
    private Gson gson;
    private View shareView;
    private String sharethumbnail;
    private String sharetitle;
    /**
     * Share text stays empty; only the title and thumbnail are filled from the profile.
     */
    private String sharehdes = "";
    private String identityType;
    private ActionSheetDialog sheetDialog;
    /**
     * "1" by default, switched to "2" by any UserHomePageBean event; together with a stored token,
     * "2" makes the leave-message button show the login-expired dialog instead of opening chat.
     */
    private String isLogon = "1";
    /**
     * Image list given to the preview dialog in initPhoto; each successful profile load appends
     * the head picture URL to it.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private PhotoDialog photoDialog;
    /**
     * The signed-in user's own id from preferences; comparing it with uid decides whether the
     * cover picture may be changed.
     */
    private String userIdSame;
    /**
     * Picker style passed to every PictureSelector call in showDialog.
     */
    private int themeId = R.style.picture_default_style;

    @Override
    protected int initLayout() {
        return R.layout.mine_user_activity_homepage;
    }


    /**
     * Builds the shared helpers and dialogs and resolves uid; initData depends on these fields, so
     * initView must have run first. Example: extra "userId" = "42" gives uid "42", while a missing
     * or empty extra gives the stored "uid".
     */
    @Override
    protected void initView() {
        gson = new Gson();
        //注册EventBus
        EventBus.getDefault().register(this);
        glideLoadUtils = GlideLoadUtils.getInstance();
        cancelDialog = new CancelDialog(this);
        dialog = new CancelDialog(this);
        spUtils = SPUtils.getInstance("userInfo");
        token = spUtils.getString("token");
        identityType = spUtils.getString("identityType");
        intent = new Intent();
        intentGt = getIntent();
        userId = intentGt.getStringExtra("userId");
        userIdSame = spUtils.getString("uid");
        if (!TextUtils.isEmpty(userId)) {
            uid = userId;
        } else {
            uid = userIdSame;
        }
        // Forwards every toolbar touch to the iv_click view, so taps landing on the toolbar reach
        // the handler that opens the avatar preview; the listener returns whatever that view's
        // dispatch returns.
        toolbar.setOnTouchListener((v, event) -> findViewById(R.id.iv_click).dispatchTouchEvent(event));
    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the tabs, share sheet, preview dialog and login dialog
        // below are all built before any profile data arrives.
        requestData();
        initCoord();
        initTabLayout();
        initPopuShare();
        initPhoto();
        initDialog();
    }

    /**
     * Only sets texts and single-button mode on the login-expired dialog; its click listener is
     * attached later, each time initDialogClick shows it.
     */
    private void initDialog() {
        dialog.setSingle(true)
                .setPositive("去登录")
                .setNegtive("退出")
                .setTitle("登录失效,请重新登录");
    }

    /**
     * Preview dialog opens at index 0 of dataList with the "isEp" flag false; it is shown from the
     * iv_click case in onViewClicked.
     */
    private void initPhoto() {
        Bundle bundle = new Bundle();
        bundle.putInt("currentPostion", 0);
        bundle.putStringArrayList("imageData", dataList);
        bundle.putBoolean("isEp", false);
        photoDialog = new PhotoDialog();
        photoDialog.setArguments(bundle);
    }

    /**
     * Runs on the main thread for each UserHomePageBean posted on EventBus. isLogon becomes "2"
     * whatever the payload holds, but the dialog is shown only when the payload's own flag is "2"
     * and a token is still stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginToken(UserHomePageBean userHomePageBean) {
        isLogon = "2";
        if (userHomePageBean.isLogon.equals("2")&&!TextUtils.isEmpty(spUtils.getString("token"))) {
            initDialogClick();
        }
    }

    /**
     * Positive button opens the login screen; negative closes this page. Both dismiss the dialog
     * first.
     */
    private void initDialogClick() {
        dialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                login();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    /**
     * Reuses the shared intent object and passes this activity's TAG as "tag" to the login screen.
     */
    private void login() {
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("tag", TAG);
        startActivity(intent);
    }

    /**
     * GET on the user-info endpoint with userId = uid. Nothing changes unless both the body and
     * its data are non-null, so a failed or empty response leaves the header at its layout
     * defaults.
     */
    private void requestData() {
        OkGo.<BaseEntity<OtherUserInfoModel.DataBean>>get(HttpApi.userInfo)
                .params("userId", uid)
                .execute(new JsonCallback<BaseEntity<OtherUserInfoModel.DataBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<OtherUserInfoModel.DataBean>> response) {
                        if (response.body() != null) {
                            if (response.body().data != null) {
                                data = response.body().data;
                                // Cover falls back to the placeholder image when the background
                                // URL is absent or fails to load; the head image uses its own
                                // default.
                                glideLoadUtils.glideLoad(UserHomePageActivity.this, data.getBackPic(), ivCoverPic, R.mipmap.iv_user_home_lvli);
                                String headPic = data.getHeadPic();
                                glideLoadUtils.glideLoadCircle(UserHomePageActivity.this, headPic, ivMineHead, R.mipmap.iv_head_defult);
                                dataList.add(headPic);
                                String nickName = data.getNickName();
                                sharethumbnail = headPic;
                                // Example: nick name "Ann" gives the share title "快来看看Ann的主页".
                                sharetitle = "快来看看" + nickName + "的主页";
                                tvNickName.setText(nickName);
                                fansNum = data.getFansNum();
                                tvContent.setText(data.getResume());
                                int originalNum = data.getOriginalNum();
                                int collectNum = data.getMoodNum();
                                tvFensiNum.setText(fansNum + "粉丝" + "    ");
                                // Example: originalNum 3 and moodNum 5 render as "3原创    5艺术分享";
                                // trailing spaces pad both count labels.
                                tvNum.setText(originalNum + "原创" + "    " + collectNum + "艺术分享");
                                // Relation 1 shows the followed label and 0 the follow label. 2
                                // hides both the follow and the leave-message buttons, using
                                // INVISIBLE so the layout keeps their space.
                                relation = data.getRelation();
                                if (1 == relation) {
                                    tvFollow.setText("已关注");
                                } else if (relation == 0) {
                                    tvFollow.setText("关注");
                                } else if (2 == relation) {
                                    tvFollow.setVisibility(View.INVISIBLE);
                                    tvLeaveMessage.setVisibility(View.INVISIBLE);
                                }
                                // Prepares the unfollow confirmation text once the name is known;
                                // the follow click attaches the listener later.
                                cancelDialog.setSingle(false)
                                        .setPositive("确定")
                                        .setNegtive("取消")
                                        .setTitle("确定不再关注" + nickName + "吗？");
                                // This local identityType is the viewed user's type and shadows
                                // the field, which holds the signed-in user's type from
                                // preferences and is what showDialog receives.
                                String identityType = data.getIdentityType();
                                String identityName = data.getIdentityName();
                                int showCheckResume = data.getShowCheckResume();
                                tvIdType.setText(identityName);
                                // A type string containing "1" gets the certified avatar ring and
                                // badge. The resume card then depends on showCheckResume equal to
                                // 1; other types get the plain ring and no badge, and their resume
                                // views keep their layout visibility.
                                if (identityType.contains("1")) {
                                    ivMineHead.setBackgroundResource(R.drawable.shape_fdd6b3_oval);
                                    ivRenzheng.setVisibility(View.VISIBLE);
                                    if (1 == showCheckResume) {
                                        ivUserLvli.setVisibility(View.VISIBLE);
                                        tvUserLvli.setVisibility(View.VISIBLE);
                                        shadJianli.setVisibility(View.VISIBLE);
                                        view.setVisibility(View.GONE);
                                    } else {
                                        ivUserLvli.setVisibility(View.GONE);
                                        tvUserLvli.setVisibility(View.GONE);
                                        shadJianli.setVisibility(View.GONE);
                                        view.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ivMineHead.setBackgroundResource(R.drawable.shape_ffffff_oval);
                                    ivRenzheng.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fragments and titles are added in matching order, and MyPagerAdapter receives both lists, so
     * index i of each must describe the same tab.
     */
    private void initTabLayout() {
        mFragments.add(UserShowReelFragment.getInstance("集册"));
        mFragments.add(UserFabuFragment.getInstance("作品"));
        mFragments.add(UserRecommendFragment.getInstance("推荐"));
        mFragments.add(UserActivityFragment.getInstance("活动"));
        mTitles.add("集册");
        mTitles.add("作品");
        mTitles.add("推荐");
        mTitles.add("活动");
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(myPagerAdapter);
        tabLayout.setViewPager(viewpager);
    }

    /**
     * Turns AppBarLayout vertical offsets into three states and calls onStateChanged only when the
     * state changes, not on every scroll frame. Example with a total scroll range of 300: offset 0
     * is EXPANDED, -150 is IDLE, and -300 or beyond is COLLAPSED.
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,//展开状态
            COLLAPSED,//折叠状态
            IDLE//中间状态
        }

        /**
         * Starts at IDLE, so a first offset in the middle range triggers no callback, while a
         * first offset of 0 reports EXPANDED.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // Zero is checked before the range test, so an app bar with a scroll range of 0
            // reports EXPANDED rather than COLLAPSED.
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        /**
         * 主要方法  在此方法中可以对CollapsingToolbarLayout以及Toolbar进行一些上拉下拉的特殊处理
         *
         * @param appBarLayout
         * @param state
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    }

    /**
     * Pads the toolbar for the status bar, then restyles the system bars on each app-bar state
     * change.
     */
    private void initCoord() {
        ImmersionBar.setTitleBar(this, findViewById(R.id.toolbar));
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        // EXPANDED and IDLE both reset ImmersionBar before applying identical
                        // settings: light status-bar text over the cover image and the themed
                        // navigation-bar color.
                        ImmersionBar.with(UserHomePageActivity.this).reset().init();
                        ImmersionBar.with(UserHomePageActivity.this)
                                .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                                .navigationBarDarkIcon(true)
                                .statusBarDarkFont(false)
                                .init();
                        break;
                    case IDLE:
                        ImmersionBar.with(UserHomePageActivity.this).reset().init();
                        ImmersionBar.with(UserHomePageActivity.this)
                                .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                                .navigationBarDarkIcon(true)
                                .statusBarDarkFont(false)
                                .init();
                        break;
                    case COLLAPSED:
                        // Collapsed state gives the status bar a solid color and uses dark text
                        // only outside dark mode.
                        ImmersionBar.with(UserHomePageActivity.this)
                                .fitsSystemWindows(true)
                                .statusBarColor(R.color.statusBar_color_121212)
                                .statusBarDarkFont(!isDarkMode())
                                .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                                .navigationBarDarkIcon(true)
                                .init();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns early while an existing share sheet is visible, so a second call never replaces the
     * dialog currently on screen; otherwise it inflates a fresh sheet and wires its buttons.
     */
    private void initPopuShare() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                return;
            }
        }
        shareView = LayoutInflater.from(this).inflate(R.layout.dialog_mine_more, null);
        shareDialog = new CustomDialog(this, shareView, Gravity.BOTTOM);
        shareDialog.setCancelable(true);
        initClickPopuMore(shareView);
    }

    /**
     * The sheet layout is shared with other screens, so the permission, preview and delete entries
     * are hidden here, leaving copy link, the two WeChat targets and cancel.
     */
    private void initClickPopuMore(View shareView) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        TextView tvQuanxian = shareView.findViewById(R.id.tv_quanxian);
        TextView tv_yulan = shareView.findViewById(R.id.tv_yulan);
        tvQuanxian.setVisibility(View.INVISIBLE);
        TextView tv_cancel = shareView.findViewById(R.id.tv_cancel);
        TextView tv_del_wenzhang = shareView.findViewById(R.id.tv_del_wenzhang);
        tv_del_wenzhang.setVisibility(View.GONE);
        tv_yulan.setVisibility(View.INVISIBLE);
        TextView tv_share_weixin_friend = shareView.findViewById(R.id.tv_share_weixin_friend);
        TextView tv_share_weixin_comment = shareView.findViewById(R.id.tv_share_weixin_comment);
        TextView tv_share_paste = shareView.findViewById(R.id.tv_share_paste);
        // Copies the profile web link to the clipboard. Example: uid "42" gives SHARE_URL +
        // "#/userHomeShare?userId=42", with "&black=1" appended in dark mode so the web page
        // matches the theme.
        tv_share_paste.setOnClickListener(v -> {
            ClipData mClipData;
            if (isDarkMode()) {
                mClipData = ClipData.newPlainText("labelUserHome", HttpApi.SHARE_URL + "#/userHomeShare?userId=" + uid + "&black=1");
            } else {
                mClipData = ClipData.newPlainText("labelUserHome", HttpApi.SHARE_URL + "#/userHomeShare?userId=" + uid);
            }
            cmb.setPrimaryClip(mClipData);
            shareDialog.dismiss();
            MyToastUtils.showCenter("复制成功");
        });
        tv_share_weixin_friend.setOnClickListener(v -> {
            shareDialog.dismiss();
            share(Wechat.NAME);
        });
        tv_share_weixin_comment.setOnClickListener(v -> {
            shareDialog.dismiss();
            share(WechatMoments.NAME);
        });
        tv_cancel.setOnClickListener(v -> shareDialog.dismiss());
    }

    /**
     * Shares the profile as a web page through ShareSDK to the named platform. The thumbnail and
     * title come from requestData, so they are still unset if the user shares before the profile
     * loads.
     */
    private void share(String platName) {
        Platform qzone = ShareSDK.getPlatform(platName);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        sp.setImageUrl(sharethumbnail);
        sp.setTitle(sharetitle);  //分享标题
        sp.setText(sharehdes);   //分享文本
        // Same link format as the copy-link action, including the dark-mode suffix.
        if (isDarkMode()) {
            sp.setUrl(HttpApi.SHARE_URL + "#/userHomeShare?userId=" + uid + "&black=1");//网友点进链接后，可以看到分享的详情
        } else {
            sp.setUrl(HttpApi.SHARE_URL + "#/userHomeShare?userId=" + uid);//网友点进链接后，可以看到分享的详情
        }

        qzone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MyToastUtils.showCenter("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Share errors are only logged; the user sees a toast only on completion or
                // cancel.
                LogUtils.e(">>" + throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                MyToastUtils.showCenter("取消分享");
            }
        });
        qzone.share(sp);
    }

    /**
     * Single click handler for every view bound in the annotation; each case is keyed by view id.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_share, R.id.tv_follow, R.id.tv_leave_message, R.id.iv_coverPic, R.id.iv_user_lvli, R.id.iv_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_click:
                // Avatar preview; the empty tag lets the fragment manager show the dialog without
                // a lookup name.
                photoDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.iv_share:
                shareDialog.show();
                break;
            case R.id.tv_follow:
                if (data == null) {
                    return;
                }
                // Re-reads relation and fan count from data so they include changes made by
                // earlier follow() calls. Relation 1 asks for confirmation before unfollowing; 0
                // follows at once; 2 or any other value does nothing.
                relation = data.getRelation();
                fansNum = data.getFansNum();
                if (relation == 1) {
                    cancelDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            cancelDialog.dismiss();
                            follow(0);
                        }

                        @Override
                        public void onNegtiveClick() {
                            cancelDialog.dismiss();
                        }
                    }).show();
                } else if (relation == 0) {
                    follow(1);
                }
                break;
            case R.id.tv_leave_message:
                // The login-expired state set by the EventBus handler takes priority; otherwise
                // chat opens only when uid is non-empty.
                if (isLogon.equals("2")&&!TextUtils.isEmpty(spUtils.getString("token"))) {
                    initDialogClick();
                }else {
                    intent.setClass(this, MessageChatActivity.class);
                    if (!TextUtils.isEmpty(uid)) {
                        intent.putExtra("targetUserId", uid);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_coverPic:
                // Only the owner may change the cover, so clicks on another user's page return
                // without a sheet. A new ActionSheetDialog is built for each click so items are
                // not added twice.
                if (!uid.equals(userIdSame)) {
                    return;
                }
                sheetDialog = new ActionSheetDialog(this);
                showDialog(identityType);
                sheetDialog.show();
                break;
            case R.id.iv_user_lvli:
                // Opens the resume page in the in-app web view; the URL carries uid, flag=1, the
                // stored token and visFlg=true, plus "&black=1" in dark mode.
                intent.setClass(this, HomeToH5EverActivity.class);
                String recommend;
                if (isDarkMode()){
                    recommend = HttpApi.recommenddetail + uid + "&flag=1" + "&token=" + token + "&visFlg=true"+"&black=1";
                }else {
                    recommend = HttpApi.recommenddetail + uid + "&flag=1" + "&token=" + token + "&visFlg=true";
                }
                intent.putExtra("url", recommend);
                startActivity(intent);
                break;
        }
    }

    /**
     * Both branches offer camera and gallery. Each picks a single compressed image and passes its
     * compressed path to upLoadBgPic, and each rebuilds the sheet with cancel-on-touch-outside.
     * The portfolio-cloud entry is added only when the signed-in user's type contains "1" or "2".
     */
    private void showDialog(String identityType) {
        if (identityType.contains("1") || identityType.contains("2")) {
            sheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                    item -> PictureSelector.create(UserHomePageActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .theme(themeId)
                            .isCompress(true)
                            .compressQuality(100)
                            .selectionMode(PictureConfig.SINGLE)
                            .minimumCompressSize(ConstantsUtils.PICSIZE)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    LocalMedia localMedia = result.get(0);
                                    String photoPath = localMedia.getCompressPath();
                                    upLoadBgPic(photoPath);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }))
                    .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                            item -> PictureSelector.create(UserHomePageActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .theme(themeId)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isPreviewImage(true)
                                    .isCamera(false)
                                    .isCompress(true)
                                    .compressQuality(100)
                                    .synOrAsy(true)
                                    .isEnableCrop(false)
                                    .minimumCompressSize(ConstantsUtils.PICSIZE)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            LocalMedia localMedia = result.get(0);
                                            String photoPath = localMedia.getCompressPath();
                                            upLoadBgPic(photoPath);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    })
                    )
                    .addSheetItem("从作品集云盘选择", ActionSheetDialog.SheetItemColor.Blue,
                            item -> {
                                // Opens the cloud picker with "addPro" true and "isType" 5 rather
                                // than returning a picture here; the new cover is not uploaded by
                                // this branch.
                                intent.setClass(UserHomePageActivity.this, ShowreelCloudActivity.class);
                                intent.putExtra("addPro", true);
                                intent.putExtra("isType", 5);
                                startActivity(intent);
                            })
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
        } else {

            sheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                    item -> PictureSelector.create(UserHomePageActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .theme(themeId)
                            .isCompress(true)
                            .compressQuality(100)
                            .selectionMode(PictureConfig.SINGLE)
                            .minimumCompressSize(ConstantsUtils.PICSIZE)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    LocalMedia localMedia = result.get(0);
                                    String photoPath = localMedia.getCompressPath();
                                    upLoadBgPic(photoPath);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }))
                    .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                            item -> PictureSelector
                                    .create(UserHomePageActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .theme(themeId)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .isPreviewImage(true)
                                    .isCamera(false)
                                    .isCompress(true)
                                    .compressQuality(100)
                                    .synOrAsy(true)
                                    .isEnableCrop(false)
                                    .minimumCompressSize(ConstantsUtils.PICSIZE)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            LocalMedia localMedia = result.get(0);
                                            String photoPath = localMedia.getCompressPath();
                                            upLoadBgPic(photoPath);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    })
                    )
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
        }
    }

    /*
     * 关注、取消关注
     * */
    private void follow(int status) {
        // Posts a JSON body such as {"userId":"42","status":"1"}; status 1 follows and 0
        // unfollows.
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);
        map.put("status", "" + status);
        OkGo.<BaseEntity<String>>post(HttpApi.concren)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<String>> response) {
                        // The body is re-serialized and parsed as a BaseModel to read the server's
                        // status and message; the server's msg is toasted whether or not the call
                        // succeeded.
                        BaseModel baseModel = gson.fromJson(response.body().toString(), BaseModel.class);
                        if (baseModel.status == 1) {
                            // On success, relation and fan count in data change in step with the
                            // label. Example: fansNum 10 at click time gives 11 after following,
                            // or 9 after unfollowing.
                            if (status == 1) {
                                data.setRelation(1);
                                tvFollow.setText("已关注");
                                data.setFansNum(fansNum + 1);
                                tvFensiNum.setText(data.getFansNum() + "粉丝" + "    ");
                            } else if (status == 0) {
                                data.setRelation(0);
                                tvFollow.setText("关注");
                                data.setFansNum(fansNum - 1);
                                tvFensiNum.setText(data.getFansNum() + "粉丝" + "    ");
                            }
                        }
                        MyToastUtils.showCenter(baseModel.msg);
                    }
                });
    }

    /*
     * 上传完成后提交个人主页背景图
     * */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String bgHttp = (String) msg.obj;
                upBg(bgHttp);
            }
        }
    };

    /**
     * Posts the new URL under key "backpic". On status 1 it reloads the cover from that URL with
     * its placeholder; otherwise it shows the server message and leaves the old cover.
     */
    private void upBg(String bgHttp) {
        Map<String, String> map = new HashMap<>();
        map.put("backpic", bgHttp);
        OkGo.<String>post(HttpApi.backpic)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                        if (baseModel.status == 1) {
                            MyToastUtils.showCenter("修改背景图成功");
                            Glide.with(UserHomePageActivity.this)
                                    .load(bgHttp)
                                    .placeholder(R.mipmap.iv_my_head_bg)
                                    .into(ivCoverPic);
                        } else {
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }
                });
    }

    /*
     *阿里云上传方法
     * */
    final void upLoadBgPic(String imgPath) {
        OssManager.OnUploadListener listener = new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int code, String name, String url) {
                //成功后的操作
                Message message = Message.obtain();
                message.obj = url;
                message.what = 1;
                handlerUI.sendMessage(message);
            }

            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onProgress(int code, long percent, long total) {

            }
        };
        OssManager.getInstance().upload(this, 0, imgPath, listener);
    }

    /**
     * Accessors for the preferences store, the resolved uid of the viewed profile and the
     * login-expired dialog.
     */
    public SPUtils getSpUtils() {
        return spUtils;
    }

    public String getUid() {
        return uid;
    }

    public CancelDialog dialog() {
        return dialog;
    }

    /**
     * Unregisters from EventBus to match the registration in initView, so events are no longer
     * delivered to this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁EventBus
        EventBus.getDefault().unregister(this);
    }
}
