/*
 * Shows the detail page of a single activity. The header holds the cover, title, rules, content
 * count and time left, all loaded by a GET to circleActDet with actId appended. Below it are two
 * tabs, "最新" and "精华", each a CircleActivityHomePageFragment built with the same actId. request()
 * runs on start, on pull-to-refresh (which also refreshes the visible tab) and on each
 * ClassRefresh event, and every success passes joinFlag to every fragment. A bottom dialog shows
 * the rules and offers editing only to activity leaders. The add button opens and closes a publish
 * menu for picture or video posts, which needs a login token and group membership. Recommend
 * events leave a marker that the next tab switch uses and then clears.
 */
package com.example.lenovo.weart.circle.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.lenovo.weart.MyPagerAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.CircleActivityIndexModel;
import com.example.lenovo.weart.bean.Recommend;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.fragment.CircleActivityHomePageFragment;
import com.example.lenovo.weart.eventbean.ClassRefresh;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uimine.activity.editor.PersonJianliActivity;
import com.example.lenovo.weart.uimine.activity.fragment.TabEntity;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CustomDialog;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 小组内的活动的首页
 */
public class CircleActivityHomePageActivity extends BaseActivity {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.rl_click)
    RelativeLayout rlClick;
    @BindView(R.id.tv_circle_picture)
    TextView tvCirclePicture;
    @BindView(R.id.tv_circle_video)
    TextView tvCircleVideo;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.iv_add_circle)
    ImageView ivAddCircle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.appLayout)
    AppBarLayout appLayout;
    @BindView(R.id.tv_reGu)
    TextView tvReGu;
    @BindView(R.id.rl_ruler)
    RelativeLayout rlRuler;

    @Override
    protected void initView() {
        // This one Intent is reused for every navigation on the page. The video path later
        // replaces it with a new Intent object.
        intent = new Intent();
        intentGet = getIntent();
        EventBus.getDefault().register(this);
        formName = intentGet.getStringExtra("formName");
        actId = intentGet.getStringExtra("actId");
        // The list screen passes no cuId, so it is null until the first successful request
        // overwrites it with the server value.
        cuId = intentGet.getStringExtra("cuId");
        //用户信息
        spUtilsInfo = SPUtils.getInstance("userInfo");
        //登录标识
        token = spUtilsInfo.getString("token");
        flag = intentGet.getIntExtra("flag", 0);
        // Flag 0, as the list screen passes it, hides the source-group label.
        if (flag == 0) {
            tvFrom.setVisibility(View.GONE);
        } else {
            tvFrom.setText("来自小组·" + formName);
        }
        // The dialog must exist before request() succeeds, because onSuccess writes into its
        // tvContent and tvUpdate views.
        initDialogUpdate();
        swipeLayout.setOnRefreshListener(refreshLayout -> {
            request();
            // The cast holds because initTabLayout adds only CircleActivityHomePageFragment
            // instances. A pull reloads the header and only the tab on screen.
            CircleActivityHomePageFragment currentFragment = (CircleActivityHomePageFragment) mFragments.get(viewpager.getCurrentItem());
            currentFragment.onRefresh();
        });

        initTabLayout();
    }

    /**
     * 修改规则的dialog
     */
    private CustomDialog updateDialog;
    private View updateView;
    private TextView tvUpdate;
    private TextView tvContent;

    private void initDialogUpdate() {
        // The dialog is built only when none is showing, and it is built once from initView.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        updateView = LayoutInflater.from(this).inflate(R.layout.dialog_circle_home_page_ruler, null); //自定义的布局文件
        updateDialog = new CustomDialog(this, updateView, Gravity.BOTTOM); //创建自定义样式dialog
        updateDialog.setCancelable(true); //可以用“返回键”取消,可以屏蔽掉
        TextView tvRuler = (TextView) updateView.findViewById(R.id.tv_ruler);
        tvRuler.setText("活动规则");
        ImageView ivUpdateCancel = (ImageView) updateView.findViewById(R.id.iv_cancel);
        tvUpdate = (TextView) updateView.findViewById(R.id.tv_update);
        tvUpdate.setText("修改活动规则");
        tvContent = (TextView) updateView.findViewById(R.id.tv_content);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        ivUpdateCancel.setOnClickListener(view -> updateDialog.dismiss()); //点击事件
        // Editing closes the dialog and opens PersonJianliActivity with flag 2, the actId and the
        // current rules text. The button is hidden unless the last response set actLeaderFlag.
        tvUpdate.setOnClickListener(view -> {
            updateDialog.dismiss();
            intent.setClass(this, PersonJianliActivity.class);
            intent.putExtra("flag", 2);
            intent.putExtra("actId", actId);
            intent.putExtra("content", regulation);
            startActivity(intent);
        });
    }

    /**
     * 刷新活动详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefresh(ClassRefresh classRefresh) {
        // This reloads only the header data. The tab fragments are not refreshed here.
        request();
    }

    /**
     * 记录刷新类型，切换tab时据此决定是否刷新当前fragment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRecommend(Recommend recommend) {
        // The value is only stored. onTabSelect refreshes the next selected tab if it is 1, 2 or
        // 3, then resets it to 0.
        this.recommend = recommend.getRecommend();
    }

    @Override
    protected void initData() {
        request();

    }

    private boolean joinFlag;//加入小组的标识
    private boolean actLeaderFlag; //修改圈成标识
    private String regulation; //活动规则

    private void request() {
        // The detail URL is circleActDet with actId appended directly to it.
        OkGo.<BaseEntity<CircleActivityIndexModel.DataBean>>get(HttpApi.circleActDet + actId).execute(new JsonCallback<BaseEntity<CircleActivityIndexModel.DataBean>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<CircleActivityIndexModel.DataBean>> response) {
                if (swipeLayout != null) {
                    swipeLayout.finishRefresh();
                }
                // The response is kept so the add-button click can read joinFlag again later.
                data = response.body().data;
                regulation = data.getRegulation();
                // The server's cuId replaces the intent value and is later used by the
                // source-group link and the publish intents.
                cuId = data.getCuId(); //圈子id
                tvReGu.setText(regulation);
                tvContent.setText(regulation);
                tvTitle.setText(data.getTitle());
                int effect = data.getEffect();
                joinFlag = data.isJoinFlag();
                ivAddCircle.setVisibility(View.VISIBLE);
                actLeaderFlag = data.isActLeaderFlag(); //是否有圈成资格
                tvUpdate.setVisibility(actLeaderFlag ? View.VISIBLE : View.GONE);
                // Each fragment gets the current membership flag, which decides whether it can
                // open the topic screen.
                for (int i = 0; i < mFragments.size(); i++) { //判断是否加入活动是否能进入话题界面
                    ((CircleActivityHomePageFragment) mFragments.get(i)).setJoinFlag(joinFlag);
                }
                // Effect 0 is time-limited and effect 1 is long-term. Any other value leaves
                // tvTime and rlClick as they were.
                if (effect == 0) { //活动下有效期
                    // The end time arrives in seconds and is turned into milliseconds so it can be
                    // compared with currentTimeMillis.
                    long endTime = data.getEndTime() * 1000L;
                    long s = endTime - System.currentTimeMillis(); //间隔
                    // Days default to 1 and use integer division. For example, 5 hours left shows
                    // 1 day, 2.5 days left shows 2 days, and s at or below 0 shows "已结束" and hides
                    // the publish area.
                    long days = 1;
                    if (s > 60 * 60 * 1000 * 24) { //大于1天
                        days = s / (60 * 60 * 1000 * 24);
                    }
                    if (s > 0) { //如果>0说明没过期，按天数计算，
                        rlClick.setVisibility(View.VISIBLE);
                        tvTime.setText(data.getContentNum() + "篇内容  ·  " + days + "天后结束");
                    } else {
                        tvTime.setText(data.getContentNum() + "篇内容·  已结束");
                        rlClick.setVisibility(View.GONE);
                    }
                } else if (effect == 1) { //长期有效
                    tvTime.setText(data.getContentNum() + "篇内容  ·  长期有效");
                    rlClick.setVisibility(View.VISIBLE);
                }
                // CenterCrop runs first and CircleCrop second, so the cover is filled and then cut
                // into a circle, with a placeholder shown until it loads.
                RequestOptions apply = new RequestOptions()
                        .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new CircleCrop()));
                Glide.with(CircleActivityHomePageActivity.this).asBitmap().load(data.getCover()).placeholder(R.mipmap.iv_circle_head_defult).apply(apply).into(ivPic);
            }

            @Override
            public void onError(Response<BaseEntity<CircleActivityIndexModel.DataBean>> response) {
                super.onError(response);
                if (swipeLayout != null) {
                    swipeLayout.finishRefresh();
                }
            }
        });
    }

    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    /**
     * Titles, tab entities and fragments are added in the same order, so index i means the same
     * tab in all three lists. Calling this more than once would add duplicate tabs.
     */
    private void initTabLayout() {
        mTitles.add("最新");
        mTitles.add("精华");
        mFragments.add(CircleActivityHomePageFragment.getInstance("最新", actId));
        mFragments.add(CircleActivityHomePageFragment.getInstance("精华", actId));
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i)));
        }
        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles)); //viewPager和fragment做关联
        tabLayout.setTabData(mTabEntities);  //tabLayout和viewpager做关联
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
                //实现进来刷新数据，因为点赞和收藏刷新的是当前fragment的数据
                CircleActivityHomePageFragment currentFragment = (CircleActivityHomePageFragment) mFragments.get(position);
                // For example, after a Recommend event with value 2, switching to "精华" refreshes
                // that tab once. The following switch does nothing, because the marker has been
                // reset to 0.
                if (recommend == 1 || recommend == 2 || recommend == 3) {
                    currentFragment.onRefresh();
                }
                recommend = 0;

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private Intent intent;
    private int flag; //0 不显示来源小组，其他显示
    private String actId;
    private String cuId;
    private SPUtils spUtilsInfo;
    private String token;
    private String formName; //话题，所属的小组
    private Intent intentGet;
    private CircleActivityIndexModel.DataBean data;
    private int recommend;//发布或者刷新的标识;

    @OnClick({R.id.iv_back, R.id.iv_add_circle, R.id.tv_from, R.id.rl_ruler})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ruler:
                // With empty rules, leaders go straight to the editor and other users get no
                // response. With rules present, the dialog shows them.
                if (TextUtils.isEmpty(regulation)) {
                    //规则为空时直接进入编辑
                    if (actLeaderFlag) {
                        intent.setClass(this, PersonJianliActivity.class);
                        intent.putExtra("flag", 2);
                        intent.putExtra("actId", actId);
                        intent.putExtra("content", regulation);
                        startActivity(intent);
                    }
                } else {
                    updateDialog.show();
                }
                break;
            case R.id.iv_back: //回退返回
                finish();
                break;
            case R.id.iv_add_circle: //圈子的点击和取消
                if (TextUtils.isEmpty(token)) {
                    login();
                } else {
                    //已加入小组才能发布
                    joinFlag = data.isJoinFlag();
                    // joinFlag is read again from the last response just before this check.
                    if (joinFlag) {
                        addDialog();
                    } else {
                        MyToastUtils.showCenter("请先加入小组");
                    }
                }
                break;
            case R.id.tv_from: //前往所属小组
                // This uses the cuId taken from the latest response.
                intent.setClass(this, CircleHomePageActivity.class);
                intent.putExtra("cuId", cuId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 点击加号的时候，显示或者隐藏的弹框
     */
    private boolean clicked; //初始化是没有点击的状态

    private void addDialog() {
        // Each call flips the menu between open and closed. The first call opens it, and the next
        // call closes it.
        clicked = !clicked;
        // Passing 0 removes the overlay background when the menu closes.
        rlClick.setBackgroundResource(clicked ? R.color.color_ccFFFFFF_change_CC121212 : 0);
        ivAddCircle.setImageResource(clicked ? R.mipmap.iv_circle_fabu : R.mipmap.iv_title_zhuanlan_add);
        tvCirclePicture.setVisibility(clicked ? View.VISIBLE : View.GONE);
        tvCircleVideo.setVisibility(clicked ? View.VISIBLE : View.GONE);
        // The overlay is clickable only while the menu is open, and tapping it closes the menu.
        // Closing only turns clickable off, so the old listener stays attached but does nothing.
        rlClick.setClickable(clicked);
        if (clicked) {
            rlClick.setOnClickListener(view -> {
                addDialog();
            });
        }
        // Both publish listeners are attached again on every toggle. Each one starts its screen
        // and then calls addDialog to close the menu.
        tvCirclePicture.setOnClickListener(view -> {
            intent.setClass(this, CircleFabuActivity.class);
            intent.putExtra("cuActivityId", actId);
            intent.putExtra("cuActivityName", formName);
            intent.putExtra("cuId", cuId);
            startActivity(intent);
            addDialog();
        });
        // The picker allows a single video, either chosen or recorded, of at most 60 seconds.
        tvCircleVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureSelector.create(CircleActivityHomePageActivity.this)
                        .openGallery(PictureMimeType.ofVideo())//显示视频
                        .imageEngine(GlideEngine.createGlideEngine())// Glide加载
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置屏幕方向
                        .theme(R.style.picture_default_style)
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .recordVideoSecond(60)//录制视频秒数
                        .videoMaxSecond(60)// 选择视频最大时长
                        .isPreviewVideo(true)
                        .isCamera(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // With single selection only the first item is used, and an empty
                                // path means no post screen is opened.
                                String path = result.get(0).getPath();
                                if (!TextUtils.isEmpty(path)) {
                                    // The shared intent field is replaced here, so later
                                    // navigations reuse this new Intent together with its video
                                    // extras.
                                    intent = new Intent(CircleActivityHomePageActivity.this, CircleVideoActivity.class);
                                    intent.putExtra("videoPath", path);
                                    long duration = result.get(0).getDuration();
                                    intent.putExtra("duration", duration);
                                    intent.putExtra("cuActivityId", actId);
                                    intent.putExtra("cuActivityName", formName);
                                    intent.putExtra("cuId", cuId);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onCancel() {
                                LogUtils.e("取消");
                            }
                        });
                // The menu closes right after the picker opens, without waiting for a result.
                addDialog();
            }
        });
    }

    /**
     * 弹框一般的跳转到登录界面
     */
    private void login() {
        intent.setClass(this, LoginActivity.class);
        // The tag passes this class's simple name to LoginActivity.
        intent.putExtra("tag", getClass().getSimpleName());
        startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_activity_home_page;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the subscriber registered in initView, so refresh and Recommend events stop
        // after the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
