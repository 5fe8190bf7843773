/*
 * Shows one banner theme: a header with the theme title, an optional linked cover, an optional
 * featured person and a horizontal row of recommended artists, above a two-column paged grid of
 * the theme's videos. initData loads the theme detail and fills the header. It also starts the
 * first video page, so both requests run side by side. The video grid is driven by refresh,
 * loadMore and request, which share the pageIndex counter and the reused videoMap body. Most
 * clicks reuse the activity's own launch Intent to open the next screen. EventBus events can
 * replace the grid or open a photo viewer while the activity is registered.
 */
package com.example.lenovo.weart.uihome.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.BannerFeatureModel;
import com.example.lenovo.weart.bean.BannerVideoModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.HomeVideoPalyBean;
import com.example.lenovo.weart.eventbean.PicListBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uihome.adapter.HomeBannerFeatureAdapter;
import com.example.lenovo.weart.uihome.adapter.HomeBannerRecommendAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.video.activity.HomeBannerVideoTiktokActivity;
import com.example.lenovo.weart.video.activity.VideoEditorMessageActivity;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.PhotoDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBannerFeatureActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    /**
     * Header inflated in addView and attached to featureAdapter, so it scrolls with the video
     * grid.
     */
    private View headView;
    private HomeBannerFeatureAdapter featureAdapter;
    /**
     * The Intent that launched this screen, reused for every navigation. Extras put on it earlier,
     * such as id, data or url, stay on it and travel to later targets too.
     */
    private Intent intent;
    /**
     * Theme id from the launch extras. It is appended to the detail URL and sent as themeId in
     * every video page request.
     */
    private String id;
    private String identityType;
    private SPUtils spUtilsToken;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private Gson gson;
    private Map<String, String> videoMap;
    /**
     * One-based page of the video list last requested. refresh resets it to 1, loadMore raises it,
     * and a failed later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Last page received, or the list from a HomeVideoPalyBean event, not the whole grid. Grid
     * contents live in featureAdapter.
     */
    private List<BannerVideoModel.DataBeanX.DataBean> dataBeanList = new ArrayList<>();
    @BindView(R.id.iv_add_video)
    ImageView ivAddVideo;
    private CancelDialog cancelDialog;
    private String userId;
    private TextView tvVideoTitle, tvExhibitionTitle, tvPeopleTitle, tvPeopleMore, tvTuijianTitle, tvtuijianMore;
    private ImageView ivExhibitionPic, ivPeoplePic;
    private RecyclerView recyclerTuijian;
    private RelativeLayout rlMid, rlMid1, rlMid2;
    private String token;
    /**
     * Topic id and name from the theme detail, passed on when a new video is picked. They stay 0
     * and null until the detail request succeeds.
     */
    private int topicId;
    private String topicName;

    @Override
    protected int initLayout() {
        return R.layout.home_banner_feature_activity;
    }

    @Override
    protected void initView() {
        // Field lookups come first because addView and initAdapter use the intent, and the item
        // click listeners later reuse the same object.
        intent = getIntent();
        id = intent.getStringExtra("id");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        videoMap = new HashMap<>();
        gson = new Gson();
        // addView must run before initAdapter, because initAdapter attaches headView as the
        // adapter header.
        addView();
        initAdapter();
        spUtilsToken = SPUtils.getInstance("userInfo");
        identityType = spUtilsToken.getString("identityType");
        // The add-video button shows only when the stored identity string contains the character
        // 1, such as "1" or "13". Any other value hides it.
        if (identityType.contains("1")) {
            ivAddVideo.setVisibility(View.VISIBLE);
        } else {
            ivAddVideo.setVisibility(View.GONE);
        }
        cancelDialog = new CancelDialog(this);
        // Registered here and unregistered in onDestroy. Between those points, getPicPath and
        // getVideoPaly receive events on the main thread.
        EventBus.getDefault().register(this);
        userId = spUtilsToken.getString("uid");
    }

    private void addView() {
        // Inflated against the grid's parent without attaching, so its layout params fit there
        // while the adapter owns the view.
        headView = getLayoutInflater().inflate(R.layout.banner_header_feauter, (ViewGroup) recycler.getParent(), false);
        tvVideoTitle = headView.findViewById(R.id.tv_video_title);
        tvExhibitionTitle = headView.findViewById(R.id.tv_exhibition_title);
        tvPeopleTitle = headView.findViewById(R.id.tv_people_title);
        tvTuijianTitle = headView.findViewById(R.id.tv_tuijian_title);
        tvtuijianMore = headView.findViewById(R.id.tv_tuijian_more);
        tvPeopleMore = headView.findViewById(R.id.tv_people_more);
        ivExhibitionPic = headView.findViewById(R.id.iv_exhibition_coverPic);
        ivPeoplePic = headView.findViewById(R.id.iv_people_coverPic);
        rlMid = headView.findViewById(R.id.rl_middle);
        rlMid1 = headView.findViewById(R.id.rl_middle1);
        rlMid2 = headView.findViewById(R.id.rl_middle2);
        // This looks up R.id.recycler inside the header, so it is a separate horizontal list for
        // recommended artists, not the main grid.
        recyclerTuijian = headView.findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerTuijian.setLayoutManager(manager);
        swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
        // Pull-to-refresh reloads only the video grid from page 1. The theme header is not
        // requested again.
        swipeLayout.setOnRefreshListener(() -> {
            refresh();
        });
        tvtuijianMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The theme id is put again so the target always gets it, even though the reused
                // intent may already carry other extras.
                intent.setClass(HomeBannerFeatureActivity.this, HomeBannerRecommendMoreActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        tvPeopleMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.setClass(HomeBannerFeatureActivity.this, HomeInterviewVideActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        // Two columns, while the header added below spans the full width as the adapter header.
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        featureAdapter = new HomeBannerFeatureAdapter();
        recycler.setAdapter(featureAdapter);
        featureAdapter.addHeaderView(headView);
        featureAdapter.setAnimationEnable(true);
        // Scrolling to the end calls loadMore. refresh turns this off until a page reports more
        // data.
        featureAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        featureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The whole adapter list is passed, plus the tapped index and current page. The
                // player screen can then start at that item and know how far paging got.
                List<BannerVideoModel.DataBeanX.DataBean> data = (List<BannerVideoModel.DataBeanX.DataBean>) adapter.getData();
                intent.putExtra("data", (Serializable) data);
                intent.putExtra("index", position);
                intent.putExtra("pageIndex", pageIndex);
                // The key is themeId, but the value is the clicked video's own id, prefixed with
                // an empty string to make it text.
                intent.putExtra("themeId", "" + data.get(position).getId());
                intent.setClass(HomeBannerFeatureActivity.this, HomeBannerVideoTiktokActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Theme detail is fetched by appending id to the URL. On success the header is filled.
        // refresh at the end starts the grid in parallel without waiting for this reply.
        OkGo.<BaseEntity<BannerFeatureModel.DataBean>>get(HttpApi.themeDetail + id).execute(new JsonCallback<BaseEntity<BannerFeatureModel.DataBean>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<BannerFeatureModel.DataBean>> response) {
                BannerFeatureModel.DataBean data = response.body().data;
                String title = data.getTitle();
                // The same detail object also supplies the video section heading and the topic
                // fields used when adding a video.
                tvTitle.setText(title);
                tvVideoTitle.setText(data.getContentTitle());
                topicId = data.getTopicId();
                topicName = data.getTopicName();
                // The cover block shows only when headNeed is exactly 1. Any other value hides
                // both its title and image.
                if (data.getHeadNeed() == 1) {
                    tvExhibitionTitle.setVisibility(View.VISIBLE);
                    ivExhibitionPic.setVisibility(View.VISIBLE);
                    String headCover = data.getHeadCover();
                    // The image is center-cropped, then corners are rounded with an 8 dp radius
                    // and no margin on all four corners.
                    Glide.with(HomeBannerFeatureActivity.this).load(headCover)
                            .centerCrop()
                            .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL))).into(ivExhibitionPic);
                    tvExhibitionTitle.setText(data.getHeadTitle());
                    ivExhibitionPic.setOnClickListener(view -> {
                        int headType = data.getHeadType();
                        int headLinkId = data.getHeadLinkId();
                        String url = null;
                        // The token is read at click time, not load time, so a login after the
                        // page opened is still used.
                        token = spUtilsToken.getString("token");
                        // headType picks the page. 1 is an art detail, 2 an activity, 3 a list
                        // detail carrying the encoded link title, 4 an exhibition introduction.
                        // Any other value leaves url null, and the H5 screen still opens with it.
                        if (headType == 1) {
                            url = HttpApi.detail + token + "&artId=" + headLinkId;
                        } else if (headType == 2) {
                            url = HttpApi.activity + "&id=" + headLinkId + "&token=" + token;
                        } else if (headType == 3) {
                            String headTitle = data.getHeadLinkTitle();
                            // Uri.encode escapes the title so spaces or ampersands in it cannot
                            // break the query string.
                            url = HttpApi.sprdListDetial + "&id=" + headLinkId + "&token=" + token + "&name=" + Uri.encode(headTitle);
                        } else if (headType == 4) {
                            url = HttpApi.introduction + "&exhId=" + headLinkId + "&token=" + token;
                        }
                        intent.setClass(HomeBannerFeatureActivity.this, HomeToH5EverActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    });
                } else {
                    tvExhibitionTitle.setVisibility(View.GONE);
                    ivExhibitionPic.setVisibility(View.GONE);
                }
                int middNeed = data.getMiddNeed();
                String middType = data.getMiddType();
                // The middle block needs middNeed exactly 1. Inside it, middType works like a set
                // of digits. "12" shows both sub-blocks, "1" only the person and "2" only the
                // artists. A value with neither digit leaves both as the layout defines them.
                if (middNeed == 1) {
                    rlMid.setVisibility(View.VISIBLE);
                    if (middType.contains("1") && middType.contains("2")) {
                        rlMid1.setVisibility(View.VISIBLE);
                        rlMid2.setVisibility(View.VISIBLE);
                    } else if (middType.contains("1")) {
                        rlMid1.setVisibility(View.VISIBLE);
                        rlMid2.setVisibility(View.GONE);
                    } else if (middType.contains("2")) {
                        rlMid1.setVisibility(View.GONE);
                        rlMid2.setVisibility(View.VISIBLE);
                    }
                    tvPeopleTitle.setText(data.getMiddCoverPeopleTitle());
                    // The cover person fields are read once here and captured by the click
                    // listener below.
                    BannerFeatureModel.DataBean.CoverPeopleInfoBean coverPeopleInfoBean = data.getCoverPeopleInfo();
                    String cover = coverPeopleInfoBean.getCover();
                    int artId = coverPeopleInfoBean.getArtId();
                    int hasContent = coverPeopleInfoBean.getHasContent();
                    // Only the placeholder image changes between dark and light mode. The crop and
                    // rounding are the same.
                    if (isDarkMode()) {
                        Glide.with(HomeBannerFeatureActivity.this).load(cover)
                                .centerCrop()
                                .placeholder(R.mipmap.iv_find_defult_dark)
                                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL))).into(ivPeoplePic);

                    } else {
                        Glide.with(HomeBannerFeatureActivity.this).load(cover)
                                .centerCrop()
                                .placeholder(R.mipmap.iv_find_defult)
                                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL))).into(ivPeoplePic);

                    }
                    ivPeoplePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url;
                            // Example: hasContent 0 with artId 42 opens the user page for "42".
                            // Any other value opens the H5 detail for art 42 with the current
                            // token.
                            if (hasContent == 0) { //无内容时跳转个人主页
                                intent.setClass(HomeBannerFeatureActivity.this, UserHomePageActivity.class);
                                intent.putExtra("userId", artId + "");
                            } else { //有内容时跳转H5详情页
                                token = spUtilsToken.getString("token");
                                url = HttpApi.detail + token + "&artId=" + artId;
                                intent.setClass(HomeBannerFeatureActivity.this, HomeToH5EverActivity.class);
                                intent.putExtra("url", url);
                            }
                            startActivity(intent);
                        }
                    });
                    tvTuijianTitle.setText(data.getMiddRecoArtiestTitle());
                    List<BannerFeatureModel.DataBean.ReArtistsBean> reArtists = data.getReArtists();
                    // The list is given both to the constructor and to setList. The adapter is
                    // created anew on every detail load.
                    HomeBannerRecommendAdapter recommendAdapter = new HomeBannerRecommendAdapter(R.layout.feature_item_children_item_top, reArtists);
                    HomeBannerFeatureActivity.this.recyclerTuijian.setAdapter(recommendAdapter);
                    recommendAdapter.setList(reArtists);
                    recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            List<BannerFeatureModel.DataBean.ReArtistsBean> data = adapter.getData();
                            token = spUtilsToken.getString("token");
                            // Both child actions need a stored token. Without one, the user is
                            // sent to login and nothing else happens.
                            if (!TextUtils.isEmpty(token)) {
                                switch (view.getId()) {
                                    case R.id.rl_to:
                                        String userId = data.get(position).getUserId();
                                        if (!TextUtils.isEmpty(userId)) {
                                            intent.setClass(HomeBannerFeatureActivity.this, UserHomePageActivity.class);
                                            intent.putExtra("userId", userId);
                                            startActivity(intent);
                                        }
                                        break;
                                    case R.id.tv_guanzhu:
                                        // relation 0 means not followed, so a tap follows at once.
                                        // Any other value asks for confirmation before
                                        // unfollowing. The fan count is captured now and used when
                                        // the reply arrives.
                                        int status = data.get(position).getRelation();
                                        int fansNum = data.get(position).getFansNum();
                                        if (status == 0) {
                                            follow(data.get(position).getUserId(), 1, position, fansNum, data, adapter);
                                        } else {
                                            // The one shared dialog gets new texts and a new
                                            // listener each time, so only the latest row's
                                            // callbacks are active.
                                            cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消")
                                                    .setTitle("确定不再关注" + data.get(position).getNickName() + "吗？")
                                                    .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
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
                                        // This redraws right away, before any follow reply. The
                                        // changed relation and count appear only through the
                                        // redraw in follow after success.
                                        adapter.notifyDataSetChanged();
                                        break;
                                }
                            } else {
                                login();
                            }
                        }
                    });
                } else {
                    rlMid.setVisibility(View.GONE);
                }
            }
        });
        refresh();
    }

    /**
     * Sends a follow (status 1) or unfollow (status 0) request for userIdF. Only when the reply
     * has status 1 is the row at position updated from the captured count. For example, fansNum 10
     * becomes 11 on follow or 9 on unfollow. The reply message is shown in every case.
     */
    private void follow(String userIdF, int status, int position, int fansNum, List<BannerFeatureModel.DataBean.ReArtistsBean> data, BaseQuickAdapter adapter) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userIdF);
        map.put("status", "" + status);
        OkGo.<String>post(HttpApi.concren).upJson(gson.toJson(map))
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is read as a raw string and parsed here, because the callback
                        // type is String rather than a typed entity.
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

    @OnClick({R.id.iv_cancel, R.id.iv_add_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_add_video:
                // Opens the gallery for videos only, one selection at a time. The in-app camera is
                // allowed, and both recording and picking are capped at 60 seconds.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .setRequestedOrientation(-1)
                        .theme(R.style.picture_default_style)
                        .selectionMode(PictureConfig.SINGLE)
                        .recordVideoSecond(60)
                        .videoMaxSecond(60)
                        .isPreviewVideo(true)
                        .isCamera(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Single mode, so only the first result is used. An empty path
                                // stops here without opening the editor.
                                String path = result.get(0).getPath();
                                if (!TextUtils.isEmpty(path)) {
                                    // A new local Intent is used here, so none of the shared
                                    // intent's old extras reach the editor.
                                    Intent intent = new Intent(HomeBannerFeatureActivity.this, VideoEditorMessageActivity.class);
                                    intent.putExtra("videoPath", path);
                                    intent.putExtra("duration", result.get(0).getDuration());
                                    // topicId and topicName tie the new video to this theme's
                                    // topic. They are still 0 and null if the detail request has
                                    // not succeeded yet.
                                    intent.putExtra("topicId", topicId);
                                    intent.putExtra("topicName", topicName);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onCancel() {
                                LogUtils.e("取消");
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(PicListBean picListBean) {
        ArrayList<String> listPics = picListBean.listPics;
        Bundle bundle = new Bundle();
        // The viewer opens at the position from the event, over the event's image list. An empty
        // tag is used for the fragment.
        bundle.putInt("currentPostion", picListBean.postion);
        bundle.putStringArrayList("imageData", listPics);
        PhotoDialog photoDialog = new PhotoDialog();
        photoDialog.setArguments(bundle);
        photoDialog.show(getSupportFragmentManager(), "");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoPaly(HomeVideoPalyBean videoPalyBean) {
        // The adapter content is replaced by the event's list. pageIndex is not changed, so the
        // next loadMore continues from the last requested page.
        dataBeanList = videoPalyBean.dataBeans;
        featureAdapter.setList(dataBeanList);

    }

    private void refresh() {
        // Load-more stays off while page 1 loads. This stops a scroll-to-end from firing loadMore
        // during the refresh. A successful page with more data turns it back on through
        // loadMoreComplete.
        featureAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        request();
    }

    private void loadMore() {
        // The counter goes up before the request. If that page fails, onError undoes this step.
        pageIndex++;
        request();
    }

    private void request() {
        // videoMap is reused, so each call overwrites the same three keys rather than building a
        // new body.
        videoMap.put("pageNum", "" + pageIndex);
        videoMap.put("pageSize", ConstantsUtils.PAGESIZE);
        videoMap.put("themeId", id);
        OkGo.<BaseEntity<BannerVideoModel.DataBeanX>>post(HttpApi.themeVideoList).upJson(gson.toJson(videoMap)).execute(new JsonCallback<BaseEntity<BannerVideoModel.DataBeanX>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<BannerVideoModel.DataBeanX>> response) {
                // The null check covers a reply that comes back when the bound layout is no longer
                // there.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                BannerVideoModel.DataBeanX dataBeanX = response.body().data;
                dataBeanList = dataBeanX.getData();
                // Page 1 replaces the grid, so a refresh drops old items. Later pages are
                // appended.
                if (pageIndex == 1) {
                    featureAdapter.setList(dataBeanList);
                } else {
                    featureAdapter.addData(dataBeanList);
                }
                if (dataBeanX.isHasNextPage()) {
                    featureAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    // With no next page, a first page of exactly one item turns load-more off
                    // completely. Every other case shows the load-more end state.
                    if (pageIndex == 1 && dataBeanList.size() == 1) {
                        featureAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    } else {
                        featureAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Response<BaseEntity<BannerVideoModel.DataBeanX>> response) {
                super.onError(response);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // Example: loading page 3 fails, pageIndex goes back to 2 and load-more shows
                // failure. A retry then asks for page 3 again. A failed page 1 only stops the
                // spinner.
                if (pageIndex > 1) {
                    pageIndex--;
                    featureAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void login() {
        // The login screen gets this class's simple name under tag. It reuses the shared intent,
        // so earlier extras go along as well.
        intent.setClass(HomeBannerFeatureActivity.this, LoginActivity.class);
        intent.putExtra("tag", getClass().getSimpleName());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in initView, so the activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
