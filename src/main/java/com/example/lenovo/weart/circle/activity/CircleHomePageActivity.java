/*
 * Shows one circle's home page: a collapsing header with cover, notice, member grid and activity
 * strip, above two tabbed post lists. The list fragments get the circle id from this activity.
 * initView builds the tabs, lists and dialogs, and request() later fills them from the circle
 * detail response. That response is kept in data, and the counters, join state and leader flag are
 * read back from it by the click handlers, joinView and the EventBus subscribers. Joining or
 * quitting edits data locally and then redraws through joinView instead of fetching again. Sharing
 * fetches separate share data and draws a long picture first, then hands it to the chosen WeChat
 * platform.
 */
package com.example.lenovo.weart.circle.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.CircleHomePageModel;
import com.example.lenovo.weart.bean.Recommend;
import com.example.lenovo.weart.bean.ShareHomeIndexModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.adapter.CircleHomePageActivityAdapter;
import com.example.lenovo.weart.circle.adapter.CircleHomePagePeopleAdapter;
import com.example.lenovo.weart.circle.fragment.CircleHomePageFragment;
import com.example.lenovo.weart.eventbean.ClassRefresh;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.share.pic.DrawLongPictureUtil;
import com.example.lenovo.weart.share.pic.Info;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.uimine.activity.editor.PersonJianliActivity;
import com.example.lenovo.weart.uimine.activity.fragment.TabEntity;
import com.example.lenovo.weart.utils.GlideLoadUtils;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.example.lenovo.weart.views.CustomViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleHomePageActivity extends BaseActivity {

    @BindView(R.id.appLayout)
    AppBarLayout appLayout;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_circle)
    RecyclerView recyclerCircle;
    @BindView(R.id.recycler_activity)
    RecyclerView recyclerActivity;
    @BindView(R.id.tv_circle_notice)
    TextView tvCircleNotice;
    @BindView(R.id.tv_content_num)
    TextView tvContentNum;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.rl_click)
    RelativeLayout rlClick;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more_orShare)
    ImageView ivMoreOrShare;
    @BindView(R.id.iv_add_circle)
    ImageView ivAddCircle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_head)
    TextView tvTitleHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_all_content)
    TextView tvAllContent;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv_circle_picture)
    TextView tvCirclePicture;
    @BindView(R.id.tv_circle_video)
    TextView tvCircleVideo;

    /**
     * One Intent reused for every navigation here; setClass only swaps the target, so extras put
     * on it by earlier navigations stay attached to later ones.
     */
    private Intent intent;
    private SPUtils spUtilsInfo;
    private String token;
    private CircleHomePageActivityAdapter activityAdapter;
    private String name;
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private Intent intentGet;
    private int personNum;
    private int postNum;
    private String cover;
    String cuId;
    /**
     * Last circle detail from request(); it stays null until the first successful response, and
     * the join, count and menu logic all read from it.
     */
    private CircleHomePageModel.DataBean data;
    private String announce;
    private CircleHomePagePeopleAdapter circleHomePagePeopleAdapter;
    private CustomDialog shareDialog;
    /**
     * Whether the publish menu opened by addDialog is showing; each addDialog call flips it.
     */
    private boolean clicked = false;
    private GlideLoadUtils instance = GlideLoadUtils.getInstance();
    /**
     * Last header state worked out from the AppBarLayout offset; it is null before the first
     * offset callback.
     */
    private CollapsingToolbarLayoutState state;
    private View shareView;
    private CancelDialog cancelDialog;
    private int leaderId;
    /**
     * Last code received by getRecommend; the next tab switch refreshes its fragment for codes 1
     * to 3 and then resets this to 0.
     */
    private int recommend;
    /**
     * Whether the current user leads this circle, as reported by the last detail response; it
     * gates the notice editing, the update button and the leader menu entries.
     */
    private boolean leaderFlag;
    private String applyId;
    private View updateView;
    private CustomDialog updateDialog;
    private TextView tvContent, tvUpdate;
    private Gson gson = new Gson();
    /**
     * Cached copy of data.isJoinFlag(), re-read before each use so that it follows local edits
     * made in joinOrQuitCircle.
     */
    private boolean joinFlag;

    @Override
    protected void initView() {
        // The circle id and name come from the launching Intent; every request and every child
        // screen is keyed on cuId.
        intent = new Intent();
        intentGet = getIntent();
        // An empty token stands for a logged-out user; the add and more buttons send such users to
        // the login screen.
        spUtilsInfo = SPUtils.getInstance("userInfo");
        token = spUtilsInfo.getString("token");
        name = intentGet.getStringExtra("name");
        cuId = intentGet.getStringExtra("cuId");
        tvTitle.setText(name);
        tvTitleHead.setText(name);
        cancelDialog = new CancelDialog(this);
        // Registered here and unregistered in onDestroy, so the ClassRefresh and Recommend events
        // only arrive while this screen exists.
        EventBus.getDefault().register(this);
        initScroll();
        // Tabs are built before the first request, because joinView, called from request, walks
        // mFragments to pass the join state on.
        initTabLayout();
        initRecycle();
        initDialogShare();
        initDialogUpdate();

        // Pull-to-refresh reloads the header through request() and refreshes only the fragment on
        // the visible page; the other tab keeps its list.
        swipeLayout.setOnRefreshListener(refreshLayout -> {
            //执行刷新
            request();
            CircleHomePageFragment fragment = (CircleHomePageFragment) mFragments.get(viewpager.getCurrentItem());
            fragment.onRefresh();
        });

    }

    /**
     * Inflated once; the click listeners are bound later in initClickShare, each time the menu
     * opens, so the items match the current leader and join state.
     */
    private void initDialogShare() {
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        shareView = LayoutInflater.from(this).inflate(R.layout.dialog_circle_home_page_share, null);
        shareDialog = new CustomDialog(this, shareView, Gravity.BOTTOM);
        shareDialog.setCancelable(true);
    }

    /**
     * The notice dialog shows the full notice text, which request() fills in; tvUpdate is shown
     * only to leaders once a response has arrived.
     */
    private void initDialogUpdate() {
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        updateView = LayoutInflater.from(this).inflate(R.layout.dialog_circle_home_page_ruler, null);
        updateDialog = new CustomDialog(this, updateView, Gravity.BOTTOM);
        updateDialog.setCancelable(true);
        ImageView ivCancel = updateView.findViewById(R.id.iv_cancel);
        tvUpdate = updateView.findViewById(R.id.tv_update);
        tvContent = updateView.findViewById(R.id.tv_content);
        // Lets a long notice scroll inside the fixed-size dialog.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        ivCancel.setOnClickListener(
                v -> updateDialog.dismiss()
        );
        // Opens the editor in notice mode (flag 1) with the current text, so the leader edits the
        // existing notice.
        tvUpdate.setOnClickListener(v -> {
            updateDialog.dismiss();
            intent.setClass(CircleHomePageActivity.this, PersonJianliActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("cuId", cuId);
            intent.putExtra("content", announce);
            startActivity(intent);
        });
    }

    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefresh(ClassRefresh classRefresh) {
        request();
    }

    /**
     * 推荐
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRecommend(Recommend recommend) {
        this.recommend = recommend.getRecommend();
        if (this.recommend == 3) {
            int drSize = data.getPostNum() - 1;
            data.setPostNum(drSize);
            tvContentNum.setText(data.getPostNum() + " 份作品    " + data.getPersonNum() + " 人已加入");
        }
    }

    /**
     * Titles and fragments share indices, so tab i, page i and mFragments.get(i) all name the same
     * list: 0 is latest, 1 is highlights.
     */
    private void initTabLayout() {
        mTitles.add("最新");
        mTitles.add("精华");
        mFragments.add(CircleHomePageFragment.getInstance("最新", cuId));
        mFragments.add(CircleHomePageFragment.getInstance("精华", cuId));
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i)));
        }
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
                CircleHomePageFragment fragment = (CircleHomePageFragment) mFragments.get(position);
                if (recommend == 1 || recommend == 2 || recommend == 3) {
                    fragment.onRefresh();
                }
                recommend = 0;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Members are laid out in four columns; nested scrolling is off on both lists so they scroll
     * with the header, not on their own.
     */
    private void initRecycle() {
        recyclerCircle.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerCircle.setNestedScrollingEnabled(false);
        circleHomePagePeopleAdapter = new CircleHomePagePeopleAdapter();
        recyclerCircle.setAdapter(circleHomePagePeopleAdapter);
        // The item is cast to PersonsBean, which holds because the adapter is filled only with
        // data.getPersons().
        circleHomePagePeopleAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> data = adapter.getData();
            intent.setClass(CircleHomePageActivity.this, UserHomePageActivity.class);
            intent.putExtra("userId", ((CircleHomePageModel.DataBean.PersonsBean) data.get(position)).getUserId());
            startActivity(intent);
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerActivity.setNestedScrollingEnabled(false);
        recyclerActivity.setLayoutManager(linearLayoutManager);


    }

    /**
     * The title bar is padded below the status bar, and the header styling follows how far the
     * AppBarLayout has collapsed.
     */
    private void initScroll() {
        ImmersionBar.setTitleBar(this, findViewById(R.id.toolbar));
        appLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANED) {
                        state = CollapsingToolbarLayoutState.EXPANED;//修改状态标记为展开
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
                // Expanded shows white icons over the cover with no title; collapsed and
                // in-between states share one opaque bar with dark icons and the title shown.
                switch (state) {
                    case EXPANED:
                        ivBack.setImageResource(R.mipmap.iv_back_white);
                        ivMoreOrShare.setImageResource(R.mipmap.iv_more);
                        rlBg.setBackgroundResource(R.color.transparent);
                        tvTitleHead.setVisibility(View.GONE);
                        // reset() clears the status bar colour set by the collapsed branch, so the
                        // bar goes back to being drawn over the cover.
                        ImmersionBar.with(CircleHomePageActivity.this)
                                .reset()
                                .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                                .navigationBarDarkIcon(true)
                                .statusBarDarkFont(false)
                                .init();

                        break;
                    //折叠状态
                    case COLLAPSED:
                    case INTERNEDIATE:
                        rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_1E1E1E);
                        ivBack.setImageResource(R.mipmap.iv_black_back);
                        ivMoreOrShare.setImageResource(R.mipmap.iv_black_more);
                        tvTitleHead.setVisibility(View.VISIBLE);
                        ImmersionBar.with(CircleHomePageActivity.this)
                                .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                                .navigationBarDarkIcon(true)
                                .statusBarColor(R.color.color_FFFFFF_change_color_1E1E1E)
                                .statusBarDarkFont(!isDarkMode())
                                .init();

                        break;
                }
            }
        });
    }


    /**
     * 设置小组公告
     */
    private void initSetTv(String content) {
        // Bold and colour cover characters 0 to 4 exclusive; at the only call site these are the
        // four-character label before the full-width colon, and that prefix keeps the text long
        // enough for the span.
        SpannableString spannableString = new SpannableString(content);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
        // 开始位置,结束位置
        spannableString.setSpan(styleSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCircleNotice.setText(spannableString);
    }

    @Override
    protected void initData() {
        request();

    }

    /**
     * 小组主页
     */
    private void request() {
        // GETs the circle detail by appending cuId to the endpoint, then rebuilds the whole header
        // from the body.
        OkGo.<BaseEntity<CircleHomePageModel.DataBean>>get(HttpApi.cuDetail + cuId)
                .execute(new JsonCallback<BaseEntity<CircleHomePageModel.DataBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<CircleHomePageModel.DataBean>> response) {
                        // Success and error both end the pull-to-refresh spinner; the null check
                        // covers callbacks that run after the views were unbound.
                        if (swipeLayout != null) {
                            swipeLayout.finishRefresh();
                        }
                        data = response.body().data;
                        announce = data.getAnnounce();
                        cover = data.getCover();
                        joinFlag = data.isJoinFlag();
                        //初始化加入状态
                        joinView();
                        ivAddCircle.setVisibility(View.VISIBLE);
                        leaderId = data.getLeaderId();
                        applyId = data.getApplyId();
                        String name = data.getName();
                        personNum = data.getPersonNum();
                        postNum = data.getPostNum();
                        leaderFlag = data.isLeaderFlag();
                        tvUpdate.setVisibility(leaderFlag ? View.VISIBLE : View.GONE);
                        List<CircleHomePageModel.DataBean.PersonsBean> persons = data.getPersons();
                        List<CircleHomePageModel.DataBean.ActsBean> acts = data.getActs();
                        circleHomePagePeopleAdapter.setList(persons);

                        // An empty activity list hides the strip entirely; acts must be non-null
                        // here.
                        if (acts.size() == 0) {
                            recyclerActivity.setVisibility(View.GONE);
                        } else {
                            recyclerActivity.setVisibility(View.VISIBLE);
                        }

                        // A new adapter is made on every response because the leader flag is
                        // passed in the constructor and may have changed.
                        activityAdapter = new CircleHomePageActivityAdapter(leaderFlag);
                        recyclerActivity.setAdapter(activityAdapter);
                        activityAdapter.setList(acts);
                        // The iv_add_activity child opens the create-activity screen for this
                        // circle.
                        activityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            if (view.getId() == R.id.iv_add_activity) {
                                intent.setClass(CircleHomePageActivity.this, NewActivity.class);
                                intent.putExtra("cuId", cuId);
                                startActivity(intent);
                            }
                        });

                        // The item's id and title are handed on, with flag 0, to open that
                        // activity's own page.
                        activityAdapter.setOnItemClickListener((adapter, view, position) -> {
                            List<?> data1 = adapter.getData();
                            intent.setClass(CircleHomePageActivity.this, CircleActivityHomePageActivity.class);
                            intent.putExtra("actId", ((CircleHomePageModel.DataBean.ActsBean) data1.get(position)).getId());
                            intent.putExtra("formName", ((CircleHomePageModel.DataBean.ActsBean) data1.get(position)).getTitle());
                            intent.putExtra("flag", 0);
                            intent.putExtra("cuId", cuId);
                            startActivity(intent);
                        });

                        instance.glideLoad(CircleHomePageActivity.this, cover, ivBg);
                        initSetTv("小组公告：" + announce);
                        tvContent.setText(announce);
                        // Shows the counts from this response, e.g. "12 份作品    31 人已加入".
                        tvContentNum.setText(postNum + " 份作品    " + personNum + " 人已加入");
                        tvTitle.setText(name);
                        tvTitleHead.setText(name);
                        tvPeopleNum.setText(personNum + "人");
                    }

                    @Override
                    public void onError(Response<BaseEntity<CircleHomePageModel.DataBean>> response) {
                        super.onError(response);
                        if (swipeLayout != null) {
                            swipeLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * The add and more buttons need a login; the notice, member and all-content views do not.
     */
    @OnClick({R.id.rl_notice, R.id.tv_people_num, R.id.tv_join, R.id.iv_back, R.id.iv_add_circle, R.id.iv_more_orShare, R.id.tv_all_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_circle:
                if (TextUtils.isEmpty(token)) {
                    login();
                    return;
                }
                // The join state is re-read from data before the publish menu opens; a user who
                // has not joined only gets a toast.
                joinFlag = data.isJoinFlag();
                if (joinFlag) {
                    //弹出发布新帖子
                    addDialog();
                } else {
                    MyToastUtils.showCenter("请先加入小组");
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more_orShare:
                if (TextUtils.isEmpty(token)) {
                    login();
                    return;
                }
                //弹出更多或者分享
                initClickShare();
                shareDialog.show();
                break;
            case R.id.rl_notice:
                // An empty notice opens the editor straight away, but only for leaders; other
                // users get no response. A non-empty notice opens the read dialog.
                if (TextUtils.isEmpty(announce)) {
                    if (leaderFlag) {
                        intent.setClass(CircleHomePageActivity.this, PersonJianliActivity.class);
                        intent.putExtra("flag", 1);
                        intent.putExtra("cuId", cuId);
                        intent.putExtra("content", announce);
                        startActivity(intent);
                    }
                } else {
                    updateDialog.show();
                }
                break;
            case R.id.tv_all_content:
                intent.setClass(this, CircleActivity.class);
                intent.putExtra("cuId", cuId);
                intent.putExtra("leaderFlag", leaderFlag);
                startActivity(intent);
                break;
            case R.id.tv_people_num:
                intent.setClass(this, CircleFriendActivity.class);
                intent.putExtra("cuId", cuId);
                startActivity(intent);
                break;
            // This button only joins (type "1"); quitting goes through the menu and a confirm
            // dialog.
            case R.id.tv_join:
                //加入小组
                joinOrQuitCircle("1");
                break;
        }
    }

    /**
     * type "1" joins and "2" quits, going by the call sites; status 1 means success, and any other
     * status shows the server's msg.
     */
    private void joinOrQuitCircle(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("cuId", cuId);
        map.put("type", type);
        OkGo.<BaseModel>post(HttpApi.join)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseModel>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        if (response.body().status == 1) {
                            if (type.equals("2")) {
                                MyToastUtils.showCenter("退出成功");
                                // The member count and join flag are changed in the local data,
                                // not re-fetched, so the header updates at once, e.g. 31 members
                                // becomes 30 on quit.
                                data.setPersonNum(data.getPersonNum() - 1);
                                data.setJoinFlag(false);
                            } else {
                                MyToastUtils.showCenter("加入成功");
                                data.setPersonNum(data.getPersonNum() + 1);
                                data.setJoinFlag(true);
                                for (int i = 0; i < mFragments.size(); i++) {
                                    CircleHomePageFragment fragment = (CircleHomePageFragment) mFragments.get(i);
                                    fragment.setJoinFlag(joinFlag);
                                }
                                ivAddCircle.setVisibility(View.VISIBLE);
                            }
                            // Runs on both join and quit success to redraw the button, cover
                            // height and counters from the edited data.
                            joinView();
                        } else {
                            MyToastUtils.showCenter(response.body().msg);
                        }
                    }
                });

    }

    /**
     * Copies the join flag from data into each list fragment and adjusts the header to match; data
     * must be non-null.
     */
    private void joinView() {
        joinFlag = data.isJoinFlag();
        for (int i = 0; i < mFragments.size(); i++) {
            CircleHomePageFragment fragment = (CircleHomePageFragment) mFragments.get(i);
            fragment.setJoinFlag(joinFlag);
        }
        ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
        // -1 is MATCH_PARENT; the cover is 200dp tall for members and 220dp for non-members, whose
        // header also shows the join button.
        layoutParams.width = -1;
        if (joinFlag) {
            layoutParams.height = SizeUtils.dp2px(200);
        } else {
            layoutParams.height = SizeUtils.dp2px(220);
        }
        ivBg.setLayoutParams(layoutParams);

        // The join button is shown only to users who have not joined.
        tvJoin.setVisibility(joinFlag ? View.GONE : View.VISIBLE);


        // Uses the current counts held in data, e.g. "12 份作品    31 人已加入".
        tvContentNum.setText(data.getPostNum() + " 份作品    " + data.getPersonNum() + " 人已加入");
        tvPeopleNum.setText(data.getPersonNum() + "人");
    }

    /**
     * Opens the publish menu when closed and closes it when open; each option also calls this
     * again after starting its screen, so the menu is closed on return.
     */
    private void addDialog() {
        clicked = !clicked;
        // 0 removes the background resource, clearing the overlay when the menu closes.
        rlClick.setBackgroundResource(clicked ? R.color.color_ccFFFFFF_change_CC121212 : 0);
        ivAddCircle.setImageResource(clicked ? R.mipmap.iv_circle_fabu : R.mipmap.iv_title_zhuanlan_add);
        tvCirclePicture.setVisibility(clicked ? View.VISIBLE : View.GONE);
        tvCircleVideo.setVisibility(clicked ? View.VISIBLE : View.GONE);
        rlClick.setClickable(clicked);
        if (clicked) {
            // While the menu is open, a tap on the overlay closes it; setClickable(false) above
            // stops that tap when it is closed.
            rlClick.setOnClickListener(view -> addDialog());
        }

        tvCirclePicture.setOnClickListener(view -> {
            intent.setClass(this, CircleFabuActivity.class);
            // Empty activity id and name mean the post belongs to the circle itself, not to one of
            // its activities.
            intent.putExtra("cuActivityId", "");
            intent.putExtra("cuActivityName", "");
            intent.putExtra("cuId", cuId);
            startActivity(intent);
            addDialog();
        });

        tvCircleVideo.setOnClickListener(view -> {
            // Single-video picker capped at 60 seconds for both recording and gallery picks; the
            // first result's path and duration go to the video post screen.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 屏幕方向
                    .theme(R.style.picture_default_style)// 主题样式
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .recordVideoSecond(60)// 录制视频秒数
                    .videoMaxSecond(60)// 显示多少秒以内的视频
                    .isPreviewVideo(true)// 是否可预览视频
                    .isCamera(true)// 是否显示拍照按钮
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            String videoPath = result.get(0).getPath();
                            // An empty path starts nothing, so the video screen always gets a real
                            // file path.
                            if (!TextUtils.isEmpty(videoPath)) {
                                Intent intent = new Intent(CircleHomePageActivity.this, CircleVideoActivity.class);
                                intent.putExtra("videoPath", videoPath);
                                intent.putExtra("duration", result.get(0).getDuration());
                                intent.putExtra("cuActivityId", "");
                                intent.putExtra("cuActivityName", "");
                                intent.putExtra("cuId", cuId);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancel() {
                            LogUtils.e("取消");
                        }
                    });
            // Closes the menu as soon as the picker is launched, not after it returns.
            addDialog();
        });
    }


    private void initClickShare() {
        TextView tvShareWeixinFriend = shareView.findViewById(R.id.tv_share_weixin_friend);
        TextView tvShareWeixinComment = shareView.findViewById(R.id.tv_share_weixin_comment);
        TextView tvEditorPic = shareView.findViewById(R.id.tv_editor_pic);
        TextView tvCreatedActivity = shareView.findViewById(R.id.tv_created_activity);
        TextView tvQuitCircle = shareView.findViewById(R.id.tv_quit_circle);
        TextView tvQuitCircleTwo = shareView.findViewById(R.id.tv_quit_circle_two);
        TextView tvCancel = shareView.findViewById(R.id.tv_cancel);

        tvShareWeixinFriend.setOnClickListener(view -> {
            shareDialog.dismiss();
            share(Wechat.NAME);
        });
        tvShareWeixinComment.setOnClickListener(view -> {
            shareDialog.dismiss();
            share(WechatMoments.NAME);
        });

        tvEditorPic.setOnClickListener(view -> {
            //排版设计
            intent.setClass(this, CreatedCircleActivity.class);
            intent.putExtra("applyId", applyId);
            intent.putExtra("cuId", cuId);
            startActivity(intent);
            shareDialog.dismiss();
        });

        tvCreatedActivity.setOnClickListener(view -> {
            intent.setClass(this, NewActivity.class);
            intent.putExtra("cuId", cuId);
            startActivity(intent);
            shareDialog.dismiss();
        });

        // Leaders never see a quit entry. Non-members keep an invisible placeholder, so the menu
        // layout does not shift.
        if (leaderFlag) {
            tvQuitCircleTwo.setVisibility(View.GONE);
            tvQuitCircle.setVisibility(View.INVISIBLE);
        } else {
            if (joinFlag) {
                //不是群主显示退出
                tvQuitCircleTwo.setVisibility(View.VISIBLE);
            } else {
                tvQuitCircleTwo.setVisibility(View.INVISIBLE);
            }
            tvQuitCircle.setVisibility(View.GONE);
        }
        //只有群主可见
        tvEditorPic.setVisibility(leaderFlag ? View.VISIBLE : View.INVISIBLE);
        tvCreatedActivity.setVisibility(leaderFlag ? View.VISIBLE : View.INVISIBLE);
        // Both quit entries lead to the same confirmation dialog.
        tvQuitCircle.setOnClickListener(view -> {
            shareDialog.dismiss();
            initDelCircleDialog();
        });
        tvQuitCircleTwo.setOnClickListener(view -> {
            shareDialog.dismiss();
            initDelCircleDialog();
        });
        tvCancel.setOnClickListener(view -> shareDialog.dismiss());

    }

    /**
     * Only the positive button sends the quit request (type "2"); either button dismisses the
     * dialog.
     */
    private void initDelCircleDialog() {
        cancelDialog.setSingle(false).setPositive("退出")
                .setNegtive("取消")
                .setTitle("确定退出此小组？")
                .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        //确定
                        joinOrQuitCircle("2");
                        cancelDialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Share state kept between share() and the async callbacks, since the platform and params are
     * used only after the picture is drawn.
     */
    private DrawLongPictureUtil drawLongPictureUtil;
    private String resultPath;
    private Platform wechat;
    private Platform.ShareParams shareParams;

    /**
     * Picks the WeChat target (friends or moments) and starts from fresh params, then fetches the
     * content before anything is sent.
     */
    private void share(String name) {
        //调起微信
        wechat = ShareSDK.getPlatform(name);
        shareParams = new Platform.ShareParams();
        initShareData();
    }

    private void initShareData() {
        // The share card uses its own endpoint, whose counts may differ from the page header, e.g.
        // "8 篇内容    40 人已加入".
        OkGo.<BaseEntity<ShareHomeIndexModel.DataBean>>get(HttpApi.circleShareCu + cuId)
                .execute(new JsonCallback<BaseEntity<ShareHomeIndexModel.DataBean>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<ShareHomeIndexModel.DataBean>> response) {
                        ShareHomeIndexModel.DataBean data = response.body().data;
                        String title = data.getName();
                        String content = data.getContentNum() + " 篇内容    " + data.getPersonNum() + " 人已加入";
                        String cover = data.getCover();
                        List<String> picList = data.getPicList();
                        // The picture list from the response is passed straight to
                        // DrawLongPictureUtil as the images to draw.
                        drawLongPictureUtil = new DrawLongPictureUtil(CircleHomePageActivity.this, picList, 1);
                        drawLongPictureUtil.setListener(new DrawLongPictureUtil.Listener() {
                            @Override
                            public void onSuccess(String resultPath) {
                                CircleHomePageActivity.this.resultPath = resultPath;
                                shareParams.setImagePath(CircleHomePageActivity.this.resultPath);
                                shareParams.setShareType(Platform.SHARE_IMAGE);
                                wechat.setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        // Share callbacks are posted to the UI thread before the
                                        // toast is shown.
                                        runOnUiThread(() -> MyToastUtils.showCenter("分享成功"));
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        runOnUiThread(() -> MyToastUtils.showCenter("分享失败"));
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        MyToastUtils.showCenter("取消分享");
                                    }
                                });
                                wechat.share(shareParams);
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                        // The title, counts and cover go into Info, and drawing begins only after
                        // the listener is set, so its result cannot be missed.
                        Info info = new Info();
                        info.setTitle(title);
                        info.setContent(content);
                        info.setCover(cover);
                        drawLongPictureUtil.setData(info);
                        drawLongPictureUtil.startDraw();
                    }
                });
    }

    /**
     * The tag holds this class's simple name and goes to the login screen.
     */
    private void login() {
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("tag", getClass().getSimpleName());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so events stop once the activity is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int initLayout() {
        // The layout must contain every id bound above, or the bound fields stay unset.
        return R.layout.activity_circle_home_page;
    }

    /**
     * Three header positions worked out in initScroll; the collapsed and in-between states get the
     * same styling.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANED,//展开的状态
        COLLAPSED,//折叠的状态
        INTERNEDIATE//中间的状态
    }
}
