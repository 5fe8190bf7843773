/*
 * Builds a home recommendation feed made of a RecyclerView and a header view. The header holds a
 * cover video or image, four entry tiles, up to two banners, a horizontal row of recommended
 * artists and at most one featured article. A refresh sets the page back to 1 and requests the top
 * info. Its success handler fills the header, stores the ids of the header's articles in artList
 * and then calls request(). request() sends those ids as exclusions and loads the paged article
 * list, and further pages come from the adapter's load-more callback. The scroll distance,
 * EventBus events and the fragment's visibility callbacks decide when the cover video pauses or
 * resumes, and one shared Intent is reused for every navigation.
 */
package com.example.lenovo.weart.uihome.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.HomeChildrenRecommendModel;
import com.example.lenovo.weart.bean.HomeTopInfoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.CoverEvent;
import com.example.lenovo.weart.eventbean.CoverUrlEvent;
import com.example.lenovo.weart.eventbean.HomeRefreshEvent;
import com.example.lenovo.weart.eventbean.ListArtiCleDelEvent;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.eventbean.PicListBean;
import com.example.lenovo.weart.eventbean.RecommendDistanceEvent;
import com.example.lenovo.weart.eventbean.VideoDistanceEvent;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uifind.activity.ActivityMoreActivity;
import com.example.lenovo.weart.uifind.activity.OnlineExhibitionActivity;
import com.example.lenovo.weart.uifind.activity.RecommendMoreActivity;
import com.example.lenovo.weart.uifind.adapter.provideradapter.RecommendProviderAdapter;
import com.example.lenovo.weart.uihome.activity.ArtProjectActivity;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uihome.activity.CoverPersonDetailsActivity;
import com.example.lenovo.weart.uihome.activity.HomeBannerFeatureActivity;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uihome.activity.WorkShowActivity;
import com.example.lenovo.weart.uihome.adapter.HomeChildrenRecommendAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.PointsUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.MarginView;
import com.example.lenovo.weart.views.PhotoDialog;
import com.example.lenovo.weart.views.refresh.ClassicsHeader;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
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

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The base class's getLayoutId, initView, initData, onVisible and onInvisible hooks are overridden
 * here to set up the page and drive the cover video.
 */
public class HomeChildrenRecommendFragment extends BaseImmersionFragment {
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.iv_style_one)
    ImageView ivStyleOne;
    @BindView(R.id.iv_style_two)
    ImageView ivStyleTwo;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    /**
     * Built once in initView and reused each time the user confirms an unfollow in the
     * recommended-artist row.
     */
    CancelDialog cancelDialog;
    /**
     * The 1-based page number sent to the list endpoint. refresh sets it to 1, loadMore increments
     * it, and a failed later page decrements it again.
     */
    private int pageIndex = 1;

    private HomeChildrenRecommendAdapter homeChildrenRecommendAdapter;
    /**
     * Holds only the page most recently received, replaced on each successful response; the
     * adapter keeps the full list.
     */
    private List<HomeChildrenRecommendModel.DataBeanX.DataBean> dataBeanList = new ArrayList<>();
    private SPUtils spUtils;
    /**
     * Read again from the "userInfo" preferences just before each use, so a login made after
     * startup is picked up.
     */
    private String token;
    /**
     * Inflated once in addHeadView; request detaches it and adds it back to the adapter each time
     * page 1 arrives.
     */
    private View headView;
    private ImageView ivCoverPic;
    private VideoView videoView;
    private TextView tvTitleMain;
    private TextView tvChakan;
    private TextView tvTitleName;
    private ImageView imageViewStyle;
    private ImageView imageViewStylePic;

    private ImageView ivTypeOne;
    private ImageView ivTypeTwo;
    private ImageView ivTypeThree;
    private ImageView ivTypeFour;
    /**
     * Copied from the cover data. When it is 0, a tap on the cover opens linkUser's home page; any
     * other value opens CoverPersonDetailsActivity with artId.
     */
    private int articleHasContent;
    private int artId;
    private String linkUser;
    private RelativeLayout rlRecommend;
    private RecommendProviderAdapter recommendProviderAdapter;
    /**
     * Set by CoverEvent, while isVisible follows onVisible/onInvisible; the cover video resumes
     * only when both are true and the list is scrolled less than 500 px.
     */
    private boolean homeVisible = true;
    private boolean isVisible = true;
    private RelativeLayout rlOne;
    private ImageView ivOnein;
    private TextView tvTitleOne;
    private TextView tvNickNameOne;
    private ImageView ivAuthOne;
    private TextView tvAuthJobOne;
    private TextView tvCommentNum;
    private TextView tvSeeNum;
    /**
     * Running sum of every dy the list reports, so it tracks the total vertical offset. For
     * example, scrolls of 200, 200 and 200 give 600, which is past the 500 threshold and pauses
     * the video.
     */
    private int mmRvScrollY;
    /**
     * Article ids shown in the header, sent as excludeArtIds so the paged list does not repeat
     * them.
     */
    private List<Integer> artList = new ArrayList<>();
    /**
     * One request body shared by all list requests; its three keys are overwritten before every
     * post.
     */
    private Map<String, Object> map = new HashMap<>();
    private Gson gson = new Gson();
    /**
     * One Intent shared by every navigation in this fragment, so extras from an earlier navigation
     * stay on it unless they are removed or overwritten.
     */
    private Intent intent = new Intent();

    private RelativeLayout rlSpecial;
    private RelativeLayout rlSpecialTwo;
    private ImageView ivSpecial;
    private ImageView ivSpecialTwo;
    private TextView tvFormContentFirst;
    private TextView tvFormContentTwo;
    /**
     * Value of the "styleTheme" preference. "1" turns on the styled variant: the people GIF, the
     * two one-shot overlay GIFs, the cover overlays and a different background colour.
     */
    private String theme;
    /**
     * URL of the cover video from the top info. When it is empty, the scroll listener skips
     * pausing and resuming and reports a video height of 0.
     */
    private String coverVideo;
    /**
     * Counts consecutive CoverEvents whose isVisible is false and goes back to 0 on a true one;
     * getHomeVisible touches the player only while the count is at most 1.
     */
    private int anInt = 0;

    public static HomeChildrenRecommendFragment getInstance(String title) {
        HomeChildrenRecommendFragment homeChildrenRecommendFragment = new HomeChildrenRecommendFragment();
        return homeChildrenRecommendFragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_children_recommend;
    }

    @Override
    protected void initView() {
        // Two preference files are in use: "userInfo" holds the token and the isFresh flag, and
        // "styleTheme" holds the theme.
        spUtils = SPUtils.getInstance("userInfo");
        theme = SPUtils.getInstance("styleTheme").getString("styleTheme");
        // Setting isFresh to true on each view setup means the first successful top-info load
        // under theme 1 shows the overlay GIFs. requestTopInfo then writes false, so later
        // refreshes skip them.
        spUtils.remove("isFresh");
        spUtils.put("isFresh", true);
        // When online, the empty layout is hidden and the loading GIF plays until the top info
        // arrives; when offline, the empty layout shows and the loader is hidden.
        if (NetworkUtils.isConnected()) {
            rlEmpty.setVisibility(View.GONE);

            Glide.with(this)
                    .load(R.drawable.iv_loading)
                    .into((ivLoading));
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            ivLoading.setVisibility(View.GONE);
        }
        cancelDialog = new CancelDialog(getContext());

        // The adapter must exist before initData runs, because addHeadView, refresh and the
        // listeners there all use homeChildrenRecommendAdapter.
        initRecyclerView();
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The header has to be inflated before refresh, because the request callbacks write into
        // its views and attach headView to the adapter.
        addHeadView();
        refresh();
        homeChildrenRecommendAdapter.setAnimationEnable(true);
        swipeLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        swipeLayout.setEnableHeaderTranslationContent(false);
        swipeLayout.setHeaderHeight(60);
        // A pull-down refresh runs the same path as the first load: top info first, then page 1 of
        // the list.
        swipeLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        homeChildrenRecommendAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();
        });
    }

    private void addHeadView() {
        // The recycler's parent only supplies layout parameters here; attachToRoot is false, so
        // the adapter attaches the view later as its header.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.home_header, (ViewGroup) (recycler.getParent()), false);
        ivCoverPic = headView.findViewById(R.id.iv_coverPic);
        videoView = headView.findViewById(R.id.player);
        tvTitleMain = headView.findViewById(R.id.tv_title_main1);
        tvChakan = headView.findViewById(R.id.tv_chakan);
        tvTitleName = headView.findViewById(R.id.tv_title_name);
        imageViewStyle = headView.findViewById(R.id.iv_coverPic_style);

        imageViewStylePic = headView.findViewById(R.id.iv_coverPic_style_pic);

        // The cover image and the video player share one tap target; which screen opens depends on
        // articleHasContent, which is set by the top info.
        ivCoverPic.setOnClickListener(v -> {
            startToOther();
        });
        videoView.setOnClickListener(v -> {
            startToOther();
        });
        ivTypeOne = headView.findViewById(R.id.iv_type_one);
        ivTypeTwo = headView.findViewById(R.id.iv_type_two);
        ivTypeThree = headView.findViewById(R.id.iv_type_three);
        ivTypeFour = headView.findViewById(R.id.iv_type_four);
        rlRecommend = headView.findViewById(R.id.rl_recommend);
        rlSpecial = headView.findViewById(R.id.rl_special);
        rlSpecialTwo = headView.findViewById(R.id.rl_special_two);


        RecyclerView recyclerView = headView.findViewById(R.id.recycler_commend);
        // Nested scrolling is turned off so the horizontal artist row does not join in the outer
        // list's vertical nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recommendProviderAdapter = new RecommendProviderAdapter();
        recyclerView.setAdapter(recommendProviderAdapter);

        recommendProviderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<HomeTopInfoModel.DataBean.RecommendArtistListBean> data = (List<HomeTopInfoModel.DataBean.RecommendArtistListBean>) adapter.getData();
            // The token is read at tap time. Without one, any child click in the row opens the
            // login screen.
            token = spUtils.getString("token");
            if (!TextUtils.isEmpty(token)) {
                switch (view.getId()) {
                    case R.id.rl_to:
                        String uId = data.get(position).getUserId();
                        if (!TextUtils.isEmpty(uId)) {
                            intent.setClass(getContext(), UserHomePageActivity.class);
                            intent.putExtra("userId", uId);
                            ActivityUtils.startActivity(intent);
                        }

                        break;
                    case R.id.tv_guanzhu:
                        // A relation of 0 means the user is not following, so the follow request
                        // (status 1) is sent at once. Any other value asks for confirmation before
                        // sending status 0.
                        int isRelation = data.get(position).getRelation();
                        int fansNum = data.get(position).getFansNum();
                        if (isRelation == 0) {
                            // fansNum is read before the request, and follow adds or subtracts 1
                            // from this value when the server reports success.
                            follow(data.get(position).getUserId(), 1, position, fansNum, data, adapter);

                        } else {
                            cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消").setTitle("确定不再关注" + data.get(position).getNickName() + "吗？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    cancelDialog.dismiss();
                                    follow(data.get(position).getUserId(), 0, position, fansNum, data, adapter);
                                }

                                @Override
                                public void onNegtiveClick() {
                                    cancelDialog.dismiss();
                                }
                            }).show();
                        }
                        // This runs as soon as the tap is handled, before any reply or dialog
                        // choice; follow calls notifyDataSetChanged again once the server answers.
                        adapter.notifyDataSetChanged();
                        break;
                }
            } else {
                login();
            }
        });

        TextView tvMore = headView.findViewById(R.id.tv_recommend_more);
        tvMore.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), RecommendMoreActivity.class));
        });

        rlOne = headView.findViewById(R.id.rl_one);
        ivOnein = headView.findViewById(R.id.iv_one_in);
        tvTitleOne = headView.findViewById(R.id.tv_title_one);
        tvNickNameOne = headView.findViewById(R.id.tv_nickName_one);
        ivAuthOne = headView.findViewById(R.id.iv_auth_one);
        tvAuthJobOne = headView.findViewById(R.id.tv_auth_job_one);
        tvCommentNum = headView.findViewById(R.id.tv_comment_num);
        tvSeeNum = headView.findViewById(R.id.tv_see_num);

        ivSpecial = headView.findViewById(R.id.iv_special);
        tvFormContentFirst = headView.findViewById(R.id.tv_form_content_first);
        ivSpecialTwo = headView.findViewById(R.id.iv_special_two);
        tvFormContentTwo = headView.findViewById(R.id.tv_form_content_two);
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        homeChildrenRecommendAdapter = new HomeChildrenRecommendAdapter();
        recycler.setAdapter(homeChildrenRecommendAdapter);
        homeChildrenRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<HomeChildrenRecommendModel.DataBeanX.DataBean> data = (List<HomeChildrenRecommendModel.DataBeanX.DataBean>) adapter.getData();
            // This is a local variable, so the artId field that startToOther reads stays
            // unchanged.
            int artId = data.get(position).getArtId();
            intent.setClass(getContext(), ArticleDetailsActivity.class);
            // The header's featured article puts "Flag" = 1 on the shared intent. Removing it here
            // keeps list items from inheriting it.
            intent.removeExtra("Flag");
            intent.putExtra("artId", artId);
            // position is the index into the adapter's data, not counting the header view.
            intent.putExtra("position", position);
            startActivity(intent);
            // One second after opening, the local view count goes up by one so the list shows the
            // visit without a reload. For example, 41 becomes 42.
            new Handler().postDelayed(() -> {
                int viewNum = data.get(position).getViewNum();
                data.get(position).setViewNum(viewNum + 1);
                homeChildrenRecommendAdapter.notifyDataSetChanged();
            }, 1000);


        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mmRvScrollY += dy;
                // The running offset is posted on every scroll callback, whether or not there is a
                // cover video.
                EventBus.getDefault().post(new RecommendDistanceEvent(mmRvScrollY));
                if (!TextUtils.isEmpty(coverVideo)) {
                    // When a video exists, its current height is posted with each scroll; without
                    // a video, 0 is posted instead.
                    int height = videoView.getHeight();
                    EventBus.getDefault().post(new VideoDistanceEvent(height));
                    // The video pauses once the list is more than 500 px down and resumes at 500
                    // or less, so scrolling back to the top restarts playback.
                    if (mmRvScrollY > 500) {
                        if (videoView != null) {
                            videoView.pause();
                        }
                    } else {
                        if (videoView != null) {
                            videoView.resume();
                        }
                    }
                } else {
                    EventBus.getDefault().post(new VideoDistanceEvent(0));
                }

            }
        });
        // Under theme 1, the people image hides while dragging and slides in again when the list
        // stops. The settling state between the two leaves it as it is.
        if (theme.equals("1")) {
            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 停止滑动
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
                        ivPeople.startAnimation(animation);
                        ivPeople.setVisibility(View.VISIBLE);
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {// 拖动中
                        ivPeople.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void login() {
        // The tag extra carries this fragment's simple class name to LoginActivity.
        intent.setClass(getContext(), LoginActivity.class);
        intent.putExtra("tag", getClass().getSimpleName());
        startActivity(intent);
    }

    /**
     * Sends status 1 to follow or 0 to unfollow. When the server's status is 1, it sets relation
     * and adjusts the fansNum snapshot, so 10 becomes 11 on follow and 9 on unfollow. The server's
     * msg is shown as a toast whether or not the call succeeded.
     */
    final void follow(String focusId, int status, int position, int fansNum, List<HomeTopInfoModel.DataBean.RecommendArtistListBean> data, BaseQuickAdapter adapter) {
        HashMap hashMap = new HashMap();
        hashMap.put("userId", focusId);
        hashMap.put("status", status + "");
        // The body is JSON with userId and status, and status is sent as a string such as "1".
        OkGo.<String>post(HttpApi.concren).upJson(gson.toJson(hashMap)).execute(new JsonCallback<String>(getContext()) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                if (baseModel.status == 1) {
                    if (status == 1) {
                        data.get(position).setRelation(1);
                        data.get(position).setFansNum(fansNum + 1);
                    } else {
                        data.get(position).setRelation(0);
                        data.get(position).setFansNum(fansNum - 1);
                    }
                    adapter.notifyDataSetChanged();
                }
                MyToastUtils.showCenter(baseModel.msg);
            }
        });
    }

    /**
     * Uses articleHasContent, linkUser and artId as the last top-info load left them. With
     * articleHasContent 0 and an empty linkUser, a tap does nothing.
     */
    private void startToOther() {
        if (articleHasContent == 0) {
            if (!TextUtils.isEmpty(linkUser)) {
                intent.setClass(getContext(), UserHomePageActivity.class);
                intent.putExtra("userId", linkUser);
                startActivity(intent);
            }
        } else {
            intent.setClass(getContext(), CoverPersonDetailsActivity.class);
            intent.putExtra("artId", artId);
            startActivity(intent);
        }
    }

    private void refresh() {
        // Load more is switched off while page 1 is reloading, so a scroll to the bottom cannot
        // start another page request at the same time.
        homeChildrenRecommendAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        // The list request is not sent from here; requestTopInfo's success handler calls request()
        // once artList is filled.
        requestTopInfo();
    }

    private void requestTopInfo() {
        OkGo.<BaseEntity<HomeTopInfoModel.DataBean>>get(HttpApi.topInfo).execute(new JsonCallback<BaseEntity<HomeTopInfoModel.DataBean>>(getContext()) {
            @Override
            public void onSuccess(Response<BaseEntity<HomeTopInfoModel.DataBean>> response) {
                // A null body leaves the header, the refresh indicator and the list as they were.
                if (response.body() != null) {
                    if (swipeLayout != null) {
                        swipeLayout.finishRefresh();
                    }
                    if (rlEmpty != null) {
                        rlEmpty.setVisibility(View.GONE);
                        ivLoading.setVisibility(View.GONE);
                    }
                    HomeTopInfoModel.DataBean data = response.body().data;
                    List<HomeTopInfoModel.DataBean.ArticleListBean> articleList = data.getArticleList();
                    List<HomeTopInfoModel.DataBean.RecommendArtistListBean> recommendArtistList = data.getRecommendArtistList();
                    HomeTopInfoModel.DataBean.CoverPeopleBean coverPeople = data.getCoverPeople();
                    List<HomeTopInfoModel.DataBean.BannerListBean> bannerList = data.getBannerList();

                    int artProNum = data.getArtProNum();


                    // The tile listeners are bound again on every success, so tile three carries
                    // the latest artProNum. Each tile first calls pointsUtils.points with its own
                    // number, 1 to 4.
                    PointsUtils pointsUtils = new PointsUtils();
                    ivTypeOne.setOnClickListener(v -> {
                        pointsUtils.points(1);
                        token = spUtils.getString("token");
                        intent.setClass(getContext(), OnlineExhibitionActivity.class);
                        // Only the first tile passes the token along, read at tap time.
                        intent.putExtra("token", token);
                        startActivity(intent);
                    });
                    ivTypeTwo.setOnClickListener(v -> {
                        pointsUtils.points(2);
                        intent.setClass(getContext(), ActivityMoreActivity.class);
                        startActivity(intent);
                    });
                    ivTypeThree.setOnClickListener(v -> {
                        pointsUtils.points(3);
                        intent.setClass(getContext(), ArtProjectActivity.class);
                        intent.putExtra("artNum", artProNum);
                        startActivity(intent);
                    });
                    ivTypeFour.setOnClickListener(v -> {
                        pointsUtils.points(4);
                        intent.setClass(getContext(), WorkShowActivity.class);
                        startActivity(intent);
                    });
                    // Without cover data, the video is hidden, an empty CoverUrlEvent is posted
                    // and swipeLayout gets the 100dp margin in place of the recycler.
                    if (coverPeople != null) {
                        coverVideo = coverPeople.getCoverVideo();

                        // With no cover video, the player and both theme overlays are hidden and
                        // the recycler gets a 100dp margin; with a video, that margin is set back
                        // to 0.
                        if (TextUtils.isEmpty(coverVideo)) {
                            videoView.setVisibility(View.GONE);
                            imageViewStyle.setVisibility(View.GONE);

                            imageViewStylePic.setVisibility(View.GONE);
                            MarginView.setViewMargin(recycler, 0, 0, SizeUtils.dp2px(100), 0);
                        } else {
                            MarginView.setViewMargin(recycler, 0, 0, 0, 0);

                            // Off mobile data, the video plays inline. On mobile data, the same
                            // URL goes to Glide, which loads a still into the cover image, so the
                            // video is not streamed.
                            if (!NetworkUtils.isMobileData()) {
                                ivCoverPic.setVisibility(View.GONE);
                                videoView.setVisibility(View.VISIBLE);
                                if (theme.equals("1")) {
                                    imageViewStyle.setVisibility(View.VISIBLE);
                                } else {
                                    imageViewStyle.setVisibility(View.GONE);
                                }
                                imageViewStylePic.setVisibility(View.GONE);
                                // The player is released before the new URL is set, so every
                                // refresh restarts playback from the current cover video.
                                videoView.release();
                                videoView.setUrl(coverVideo);
                                videoView.start();
                            } else {
                                ivCoverPic.setVisibility(View.VISIBLE);
                                videoView.setVisibility(View.GONE);
                                if (theme.equals("1")) {
                                    imageViewStylePic.setVisibility(View.VISIBLE);
                                } else {
                                    imageViewStylePic.setVisibility(View.GONE);
                                }
                                imageViewStyle.setVisibility(View.GONE);
                                Glide.with(getContext()).load(coverVideo).into(ivCoverPic);
                            }
                        }


                        articleHasContent = coverPeople.getArticleHasContent();
                        if (theme.equals("1")) {
                            // isFresh is true only on the first load after initView, so the
                            // overlay GIFs appear once per view setup under theme 1.
                            if (spUtils.getBoolean("isFresh")) {
                                ivStyleOne.setVisibility(View.VISIBLE);
                                ivStyleTwo.setVisibility(View.VISIBLE);
                            }
                            ivPeople.setVisibility(View.VISIBLE);
                            rlBg.setBackgroundResource(R.color.fragment_background_color_two_first);
                        } else {
                            ivPeople.setVisibility(View.GONE);
                            ivStyleOne.setVisibility(View.GONE);
                            ivStyleTwo.setVisibility(View.GONE);
                            rlBg.setBackgroundResource(R.color.fragment_background_color_two);
                        }

                        // Written on every non-null cover, including under other themes, so later
                        // refreshes never show the overlays again until initView sets the flag
                        // back to true.
                        spUtils.put("isFresh", false);
                        Glide.with(getContext()).asGif()
                                .load(R.mipmap.iv_bottom_people)
                                .into(ivPeople);


                        Glide.with(getContext()).asGif()
                                .load(R.mipmap.iv_bottom_style_one).centerCrop().listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The loop count of 1 makes the GIF play once. The callback
                                // removes itself at the end so the drawable keeps no callback, and
                                // returning false lets Glide still place the drawable into the
                                // view.
                                resource.setLoopCount(1);
                                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                    @Override
                                    public void onAnimationStart(Drawable drawable) {
                                        super.onAnimationStart(drawable);
                                    }

                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        super.onAnimationEnd(drawable);
                                        resource.unregisterAnimationCallback(this);
                                    }
                                });
                                return false;
                            }
                        }).into(ivStyleOne);


                        Glide.with(getContext()).asGif()
                                .load(R.mipmap.iv_bottom_style_two).centerCrop().listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                resource.setLoopCount(1);
                                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                    @Override
                                    public void onAnimationStart(Drawable drawable) {
                                        super.onAnimationStart(drawable);
                                    }

                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        super.onAnimationEnd(drawable);
                                        // When the second GIF finishes its single play, both
                                        // overlays are hidden together, which ends the intro.
                                        ivStyleTwo.setVisibility(View.GONE);
                                        ivStyleOne.setVisibility(View.GONE);
                                        resource.unregisterAnimationCallback(this);
                                    }
                                });
                                return false;
                            }
                        }).into(ivStyleTwo);
                        // A tap on either overlay dismisses both of them right away, without
                        // waiting for the animation.
                        ivStyleOne.setOnClickListener(v -> {
                            ivStyleOne.setVisibility(View.GONE);
                            ivStyleTwo.setVisibility(View.GONE);
                        });
                        ivStyleTwo.setOnClickListener(v -> {
                            ivStyleOne.setVisibility(View.GONE);
                            ivStyleTwo.setVisibility(View.GONE);
                        });

                        // Saved for startToOther, which reads these values when the cover is
                        // tapped.
                        artId = coverPeople.getArtId();
                        linkUser = coverPeople.getLinkUser();
                        String title = coverPeople.getTitle();
                        tvTitleMain.setText(title);
                        String subtitle = coverPeople.getSubtitle();
                        tvChakan.setText(subtitle);

                        // The extra title line is shown only when the server sends a non-empty
                        // value.
                        if (!TextUtils.isEmpty(coverPeople.getElsetitle())) {
                            tvTitleName.setText(coverPeople.getElsetitle());
                            tvTitleName.setVisibility(View.VISIBLE);
                        } else {
                            tvTitleName.setVisibility(View.GONE);
                        }

                        // The cover URL is broadcast, and an empty value when there is no cover,
                        // so subscribers can tell whether a cover video exists.
                        EventBus.getDefault().post(new CoverUrlEvent(coverVideo));

                    } else {
                        videoView.setVisibility(View.GONE);
                        EventBus.getDefault().post(new CoverUrlEvent(""));
                        MarginView.setViewMargin(swipeLayout, 0, 0, SizeUtils.dp2px(100), 0);
                    }
                    // Center-crop with 4dp rounded corners is used for three tiles and the
                    // banners; the fourth tile loads without it.
                    RequestOptions options2 = new RequestOptions()
                            .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))));
                    Glide.with(getContext()).load(R.mipmap.iv_type_one).apply(options2).into(ivTypeOne);
                    Glide.with(getContext()).load(R.mipmap.iv_type_two).apply(options2).into(ivTypeTwo);
                    Glide.with(getContext()).load(R.mipmap.iv_four_type).apply(options2).into(ivTypeThree);
                    Glide.with(getContext()).load(R.mipmap.iv_type_three).into(ivTypeFour);
                    // Only the first two banners are used. Their id, type and title go into fields
                    // that the click listeners read at tap time, and with a single banner the
                    // second slot stays hidden.
                    if (bannerList.size() == 0) {
                        rlSpecial.setVisibility(View.GONE);
                        rlSpecialTwo.setVisibility(View.GONE);
                    } else if (bannerList.size() == 1) {
                        rlSpecial.setVisibility(View.VISIBLE);
                        rlSpecialTwo.setVisibility(View.GONE);
                        titleOne = bannerList.get(0).getTitle();
                        resourceOneId = bannerList.get(0).getResourceId();
                        oneType = bannerList.get(0).getType();
                        tvFormContentFirst.setText(titleOne);
                        Glide.with(getContext()).load(bannerList.get(0).getCover()).apply(options2).into(ivSpecial);
                    } else {
                        rlSpecial.setVisibility(View.VISIBLE);
                        rlSpecialTwo.setVisibility(View.VISIBLE);
                        titleOne = bannerList.get(0).getTitle();
                        tvFormContentFirst.setText(titleOne);
                        titleTwo = bannerList.get(1).getTitle();
                        tvFormContentTwo.setText(titleTwo);
                        resourceOneId = bannerList.get(0).getResourceId();
                        oneType = bannerList.get(0).getType();
                        resourceTwoId = bannerList.get(1).getResourceId();
                        twoType = bannerList.get(1).getType();
                        Glide.with(getContext()).load(bannerList.get(0).getCover()).apply(options2).into(ivSpecial);
                        Glide.with(getContext()).load(bannerList.get(1).getCover()).apply(options2).into(ivSpecialTwo);
                    }
                    // openResource receives the field values as they are at the moment of the tap,
                    // not when the listener was bound.
                    ivSpecial.setOnClickListener(v -> {
                        openResource(resourceOneId, oneType, titleOne);
                    });
                    ivSpecialTwo.setOnClickListener(v -> {
                        openResource(resourceTwoId, twoType, titleTwo);
                    });

                    if (recommendArtistList.size() == 0) {
                        rlRecommend.setVisibility(View.GONE);
                    } else {
                        rlRecommend.setVisibility(View.VISIBLE);
                    }
                    // setList replaces the artist row with the new list; the section is hidden
                    // when the list is empty.
                    recommendProviderAdapter.setList(recommendArtistList);
                    // Rebuilt from this response before request() runs. For example, header
                    // articles with ids 12 and 30 give excludeArtIds [12, 30].
                    artList.clear();
                    for (int i = 0; i < articleList.size(); i++) {
                        artList.add(articleList.get(i).getArtId());
                    }
                    // Reached only from refresh, so pageIndex is 1 here and the list reply
                    // replaces the adapter's data.
                    request();
                    // Center-crop with 8dp corners, plus a placeholder that follows dark mode, for
                    // the featured article's cover.
                    RequestOptions options = new RequestOptions()
                            .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(8))));
                    if (isDarkMode()) {
                        options.placeholder(R.mipmap.iv_home_defult_dark);
                    } else {
                        options.placeholder(R.mipmap.iv_home_defult);
                    }

                    // Whether the list holds one or two articles, only the first one fills the
                    // featured slot; any other size hides it.
                    if (articleList.size() == 2) {
                        rlOne.setVisibility(View.VISIBLE);
                        Glide.with(getContext()).load(articleList.get(0).getCoverPic()).centerCrop().apply(options).into(ivOnein);
                        tvTitleOne.setText(articleList.get(0).getTitle());
                        tvNickNameOne.setText(articleList.get(0).getNickName());
                        // The badge shows when identityType contains the character "1" anywhere in
                        // its text.
                        ivAuthOne.setVisibility(articleList.get(0).getIdentityType().contains("1") ? View.VISIBLE : View.GONE);
                        tvAuthJobOne.setText(articleList.get(0).getJobName());
                        tvCommentNum.setText(articleList.get(0).getCommentNum() + "");
                        tvSeeNum.setText(articleList.get(0).getViewNum() + "");
                        rlOne.setOnClickListener(v -> {
                            int artId = articleList.get(0).getArtId();
                            intent.setClass(getContext(), ArticleDetailsActivity.class);
                            intent.putExtra("artId", artId);
                            // "Flag" = 1 marks the header article. A later ListArtiCleDelEvent
                            // with Flag 1 hides this slot instead of removing a list row.
                            intent.putExtra("Flag", 1);
                            startActivity(intent);
                            // The view count shown on the header goes up by one a second after
                            // opening; this changes the local model only.
                            new Handler().postDelayed(() -> {
                                int viewNum = articleList.get(0).getViewNum();
                                articleList.get(0).setViewNum(viewNum + 1);
                                tvSeeNum.setText(articleList.get(0).getViewNum() + "");
                            }, 1000);
                        });
                    } else if (articleList.size() == 1) {
                        rlOne.setVisibility(View.VISIBLE);
                        Glide.with(getContext()).load(articleList.get(0).getCoverPic()).centerCrop().apply(options).into(ivOnein);
                        tvTitleOne.setText(articleList.get(0).getTitle());
                        tvNickNameOne.setText(articleList.get(0).getNickName());
                        ivAuthOne.setVisibility(articleList.get(0).getIdentityType().contains("1") ? View.VISIBLE : View.GONE);
                        tvAuthJobOne.setText(articleList.get(0).getJobName());
                        tvCommentNum.setText(articleList.get(0).getCommentNum() + "");
                        tvSeeNum.setText(articleList.get(0).getViewNum() + "");
                        rlOne.setOnClickListener(v -> {
                            int artId = articleList.get(0).getArtId();
                            intent.setClass(getContext(), ArticleDetailsActivity.class);
                            intent.putExtra("artId", artId);
                            intent.putExtra("Flag", 1);
                            startActivity(intent);
                            new Handler().postDelayed(() -> {
                                int viewNum = articleList.get(0).getViewNum();
                                articleList.get(0).setViewNum(viewNum + 1);
                                tvSeeNum.setText(articleList.get(0).getViewNum() + "");
                            }, 1000);
                        });
                    } else {
                        rlOne.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void onError(Response<BaseEntity<HomeTopInfoModel.DataBean>> response) {
                // On failure only the refresh indicator stops; the header keeps its old content
                // and request() is not called, so the list is not reloaded.
                super.onError(response);
                if (swipeLayout != null) {
                    swipeLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Filled by requestTopInfo from the first two banners and read by the banner click listeners.
     */
    String resourceOneId;
    String titleOne;
    String resourceTwoId;
    String titleTwo;
    int oneType;
    int twoType;

    /**
     * Types 1 to 3 open HomeToH5EverActivity with a URL built from an HttpApi base plus "&"-joined
     * parameters, and type 2 also adds the title, encoded with Uri.encode. Type 4 opens
     * HomeBannerFeatureActivity with the raw id.
     */
    private void openResource(String resourceId, int type, String title) {
        token = spUtils.getString("token");
        String url;
        if (type == 1) {
            intent.setClass(getContext(), HomeToH5EverActivity.class);
            // The token is read again just above, so the link carries whatever login is current at
            // tap time.
            url = HttpApi.activity + "&id=" + resourceId + "&token=" + token;
            intent.putExtra("url", url);
        } else if (type == 2) {
            intent.setClass(getContext(), HomeToH5EverActivity.class);
            url = HttpApi.sprdListDetial + "&id=" + resourceId + "&token=" + token + "&name=" + Uri.encode(title);
            intent.putExtra("url", url);
        } else if (type == 3) {
            intent.setClass(getContext(), HomeToH5EverActivity.class);
            url = HttpApi.introduction + "&exhId=" + resourceId + "&token=" + token;
            intent.putExtra("url", url);
        } else if (type == 4) {
            intent.setClass(getContext(), HomeBannerFeatureActivity.class);
            intent.putExtra("id", resourceId);
        }
        startActivity(intent);
    }

    private void loadMore() {
        // The counter goes up before the request, and request's onError rolls it back if that page
        // fails.
        pageIndex++;
        request();
    }


    private void request() {
        // The same exclusion list goes with every page, so articles in the header stay out of all
        // pages; pageNum is sent as a string.
        map.put("excludeArtIds", artList);
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        OkGo.<BaseEntity<HomeChildrenRecommendModel.DataBeanX>>post(HttpApi.reArtList).upJson(gson.toJson(map)).execute(new JsonCallback<BaseEntity<HomeChildrenRecommendModel.DataBeanX>>(getContext()) {
            @Override
            public void onSuccess(Response<BaseEntity<HomeChildrenRecommendModel.DataBeanX>> response) {
                if (response.body() != null) {
                    dataBeanList = (List<HomeChildrenRecommendModel.DataBeanX.DataBean>) response.body().data.getData();
                    // For page 1 the header is removed and then added again, which leaves exactly
                    // one copy, and then the data is replaced; later pages are appended.
                    if (pageIndex == 1) {
                        homeChildrenRecommendAdapter.removeHeaderView(headView);
                        homeChildrenRecommendAdapter.addHeaderView(headView);
                        homeChildrenRecommendAdapter.setList(dataBeanList);
                    } else {
                        homeChildrenRecommendAdapter.addData(dataBeanList);
                    }
                    // The theme is passed to the adapter again on every successful page.
                    homeChildrenRecommendAdapter.setIsStyle(theme);
                    if (!response.body().data.isHasNextPage()) {
                        // On the last page, a first page with exactly one item turns load more off
                        // with no end footer; otherwise loadMoreEnd marks the list finished. Pages
                        // with more data call loadMoreComplete.
                        if (pageIndex == 1 && dataBeanList.size() == 1) {
                            homeChildrenRecommendAdapter.getLoadMoreModule().setEnableLoadMore(false);
                        } else {
                            homeChildrenRecommendAdapter.getLoadMoreModule().loadMoreEnd();
                        }

                    } else {
                        homeChildrenRecommendAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }


            }

            @Override
            public void onError(Response<BaseEntity<HomeChildrenRecommendModel.DataBeanX>> response) {
                super.onError(response);
                // A failed later page sets the counter back so the next attempt asks for the same
                // page. For example, loadMore moves 3 to 4, the error returns it to 3, and
                // loadMoreFail lets the user retry.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (swipeLayout != null) {
                    swipeLayout.finishRefresh();
                }
                homeChildrenRecommendAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(PicListBean picListBean) {
        ArrayList<String> imageUrls = picListBean.listPics;
        List<LocalMedia> selectList = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            selectList.add(LocalMedia.parseLocalMedia(imageUrls.get(i), 0, 0));
        }
        Bundle args = new Bundle();
        args.putInt("currentPostion", picListBean.postion);
        args.putStringArrayList("imageData", imageUrls);
        PhotoDialog photoDialog = new PhotoDialog();
        photoDialog.setArguments(args);
        photoDialog.show(getChildFragmentManager(), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginH5(LoginH5 loginH5) {
        // Only isLogon values 2 and 3 reload the page. If autoRefresh does not start, refresh()
        // runs directly; if it does start, the refresh listener calls refresh() instead.
        if (loginH5.isLogon == 2||loginH5.isLogon ==3) {
            if (!swipeLayout.autoRefresh()) {
                refresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefresh(HomeRefreshEvent homeRefreshEvent) {
        // Same fallback as getLoginH5: the animated refresh when it starts, otherwise a direct
        // reload.
        if (!swipeLayout.autoRefresh()) {
            refresh();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDel(ListArtiCleDelEvent listArtiCleUnlikeEvent) {
        // A Flag of 0 or less removes the list item at isPos; a Flag of 1 hides the header's
        // featured article; other values change nothing.
        int flag = listArtiCleUnlikeEvent.Flag;
        if (flag <= 0) {
            int s = listArtiCleUnlikeEvent.isPos;
            homeChildrenRecommendAdapter.removeAt(s);
        } else {
            if (flag == 1) {
                rlOne.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHomeVisible(CoverEvent coverEvent) {
        homeVisible = coverEvent.isVisible;
        if (!homeVisible) {
            // When the home cover is reported hidden, the theme 1 overlays are hidden straight
            // away.
            if (theme.equals("1")) {
                ivStyleOne.setVisibility(View.GONE);
                ivStyleTwo.setVisibility(View.GONE);
            }
        }
        // Example: true sets anInt to 0 and may resume, the first false makes it 1 and pauses, and
        // a second false makes it 2 and leaves the player alone.
        if (homeVisible) {
            anInt = 0;
        } else {
            anInt++;
        }
        if (anInt <= 1) {
            // Resuming needs the home cover visible, this fragment visible and the list scrolled
            // less than 500 px; otherwise the player pauses.
            if (homeVisible && isVisible && mmRvScrollY < 500) {
                videoView.resume();
            } else {
                videoView.pause();
            }
        }

    }

    @Override
    public void onVisible() {
        super.onVisible();
        isVisible = true;
        // Resumes only under the same cover-visibility and scroll conditions that getHomeVisible
        // checks.
        if (homeVisible && mmRvScrollY < 500) {
            videoView.resume();
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // isVisible is cleared so a later CoverEvent cannot resume the video while this fragment
        // is hidden.
        isVisible = false;
        if (theme.equals("1")) {
            ivStyleOne.setVisibility(View.GONE);
            ivStyleTwo.setVisibility(View.GONE);
        }
        videoView.pause();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in initView, so no events reach the fragment after
        // destruction; the player is then released.
        EventBus.getDefault().unregister(this);
        if (videoView != null) {
            videoView.release();
        }
    }
}
