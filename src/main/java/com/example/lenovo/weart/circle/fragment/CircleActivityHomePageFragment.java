/*
 * Shows one activity's feed of posts in a tab, loads it from the server page by page, and lets the
 * user like posts, follow authors, comment, reply, recommend, report, delete and share them as a
 * drawn long image. The tapped post is held in dataBean and its row in firClickPos, and most
 * network callbacks change that post and then refresh the adapter. commentBean and secondClickPos
 * track the comment picked inside the comment list dialog, and floor says whether a new comment
 * goes on the post or under that comment. Scroll and app bar offsets pick which row gets state 1,
 * and thisPosition remembers the last row picked. initView sets appLayout and the dialogs that
 * initData's handlers and first request use, so it has to run first.
 */
package com.example.lenovo.weart.circle.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseImmersionFragment;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.CircleCommentListModel;
import com.example.lenovo.weart.bean.CircleFabuAiteModel;
import com.example.lenovo.weart.bean.CircleHomePageListModel;
import com.example.lenovo.weart.bean.Recommend;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.activity.CircleAiteActivity;
import com.example.lenovo.weart.circle.adapter.CircleCommentDialogAdapter;
import com.example.lenovo.weart.circle.adapter.CircleCommentPicAdapter;
import com.example.lenovo.weart.circle.adapter.CircleHomeSearchContentListAdapter;
import com.example.lenovo.weart.eventbean.AiteFriendsBean;
import com.example.lenovo.weart.eventbean.CircleFragmentPicBean;
import com.example.lenovo.weart.eventbean.ClassRefresh;
import com.example.lenovo.weart.eventbean.EventNumModel;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.share.pic.DrawLongPictureUtil;
import com.example.lenovo.weart.share.pic.Info;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.example.lenovo.weart.views.MsgEditText;
import com.example.lenovo.weart.views.PhotoDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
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

import xyz.doikki.videoplayer.player.VideoView;

public class CircleActivityHomePageFragment extends BaseImmersionFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Preferences store named "userInfo", read once in initView for the signed-in user's token,
     * id, name, head picture and identity type.
     */
    private SPUtils spUtilsInfo;
    protected LinearLayoutManager mLinearLayoutManager;
    CircleHomeSearchContentListAdapter contentListAdapter;
    private String token;
    private String uid;
    private String nickName;
    private String headUrl;
    private String mTitle;
    private String actId;
    /**
     * Feed page to request, starting at 1; load-more raises it before request(), and a failed
     * load-more lowers it again so the same page is asked for next time.
     */
    private int pageIndex = 1;
    /**
     * Body of every feed request, kept between calls; actId, pageNum and pageSize are overwritten
     * on each call, and type is only ever set for the two titles request() knows.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    Gson gson = new Gson();
    /**
     * Post tapped most recently in the feed; the follow, share, recommend, delete and comment code
     * reads and changes this object, and notifyDataSetChanged then shows the change.
     */
    CircleHomePageListModel.DataBeanX.DataBean dataBean;
    private View shareView;
    private CustomDialog shareDialog;
    private AppBarLayout appLayout;
    private AppBarLayout.OnOffsetChangedListener offsetListener;
    private String cuId;
    private String circleName;
    /**
     * Copied from the tapped post when its menu opens; initClickShare uses them to show or hide
     * the delete and recommend entries.
     */
    private boolean authorFlag, leaderFlag;
    /**
     * 1 when the tapped post is recommended and 0 when it is not; any other value leaves both the
     * menu label and the recommend request's status unset.
     */
    private int recommendStatus;
    private String identityType;
    /**
     * Id of the post being acted on; the comment list, comment submit, recommend, report and
     * delete requests all send this value.
     */
    private String resourceId;
    /**
     * firClickPos is the feed row of dataBean and secondClickPos the comment-list row of
     * commentBean; removeAt uses them after a successful delete.
     */
    int firClickPos, secondClickPos;
    /**
     * One Intent reused for each screen launched here; setClass and putExtra overwrite the target
     * and the extras each time.
     */
    private Intent intent;
    private CustomDialog keyboardDialog;
    private View keyBoardView;
    private ImageView ivHead, ivAit, ivPic;
    private MsgEditText etContent;
    TextView tvSend;
    private RecyclerView recyclerDialogPic;
    CircleCommentPicAdapter picAdapter;
    /**
     * 1 means a comment on the post and 2 a reply under commentBean; it is sent to the server and
     * decides where the new comment is shown locally.
     */
    private int floor = 1;
    /**
     * Id of the comment being replied to, sent as commentId when floor is 2.
     */
    private String oneCommentId;
    /**
     * Request body for the comment being sent; it is rebuilt before each send, with picUrl added
     * only when pictures were uploaded.
     */
    private HashMap<String, String> hashMapComment;
    /**
     * Comma-joined URLs of the uploaded comment pictures, set by handlerUI just before
     * commitCommentData reads it for the local copy of the comment.
     */
    private String pic;
    private String headPic;
    private Platform wechat;
    private String resultPath;
    private DrawLongPictureUtil drawLongPictureUtil;
    private Platform.ShareParams shareParams;
    private int theme;
    /**
     * count, zDCount, midCount and midCountPlay are one-shot guards for the app bar listener, so
     * each offset zone changes the first row at most once until the guard is cleared.
     */
    private int count = 0;
    private int zDCount = 0;
    private int midCount = 0;
    private int midCountPlay = 0;
    /**
     * Adapter position that last received state 1 from the scroll, app bar or visibility logic; it
     * goes back to 0 whenever page 1 is reloaded.
     */
    private int thisPosition = 0;
    private View delCommentView;
    private CustomDialog delDialog;
    /**
     * Comment tapped in the comment list dialog; the reply, like and delete code act on it.
     */
    CircleCommentListModel.DataBeanX.DataBean commentBean;
    private CustomDialog commentDialog;
    private View commentView;
    TextView tvNum;
    private ImageView ivClose, ivHeadComment;
    private TextView tvContent;
    private RecyclerView recyclerComment;
    CircleCommentDialogAdapter circleCommentDialogAdapter;
    /**
     * Comment page to request, reset to 1 each time the list dialog is built and raised by its
     * load-more listener.
     */
    private int pageCommentIndex = 1;
    private String commentId;
    CancelDialog cancelDialog;
    /**
     * Set by onVisible and onInvisible; the click handlers and the picture event return at once
     * while it is false.
     */
    private boolean isVisAble;
    /**
     * Whether the user has joined the group, set from outside through setJoinFlag; likes, comments
     * and replies show a toast instead of acting while it is false.
     */
    private boolean joinFlag;

    /**
     * Stores the title and activity id on the new instance; the title decides the feed type in
     * request(), and an empty title makes request() do nothing.
     */
    public static Fragment getInstance(String title, String actId) {
        CircleActivityHomePageFragment sf = new CircleActivityHomePageFragment();
        sf.mTitle = title;
        sf.actId = actId;
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_home_page;
    }

    @Override
    protected void initView() {
        // Everything below that reads the intent or appLayout goes through getActivity(), so the
        // fragment must be attached, and the host layout must contain R.id.appLayout for initSlide
        // to use.
        spUtilsInfo = SPUtils.getInstance("userInfo");
        cancelDialog = new CancelDialog(getContext());
        // Registers the @Subscribe methods below; onDestroyView unregisters them.
        EventBus.getDefault().register(this);
        theme = R.style.picture_default_style;
        headUrl = spUtilsInfo.getString("headPic");
        nickName = spUtilsInfo.getString("nickName");
        token = spUtilsInfo.getString("token");
        headPic = spUtilsInfo.getString("headPic");
        uid = spUtilsInfo.getString("uid");
        // cuId and the circle name come from the host activity's intent; cuId is passed on to the
        // @-friend picker and the name is drawn into shared images.
        cuId = getActivity().getIntent().getStringExtra("cuId");
        circleName = getActivity().getIntent().getStringExtra("name");
        identityType = spUtilsInfo.getString("identityType");
        intent = new Intent();
        appLayout = getActivity().findViewById(R.id.appLayout);
        // The share, comment-input and delete-comment dialogs are built once here and reused; the
        // comment list dialog is built later, each time it is opened.
        initDialogShare();
        initDialogKeyBoard();
        initDelDialog();
    }

    /**
     * With pageIndex at 1 the success callback replaces the list and sets thisPosition back to 0
     * instead of appending.
     */
    public void onRefresh() {
        pageIndex = 1;
        request();
    }

    @Override
    protected void initData() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(mLinearLayoutManager);
        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        contentListAdapter = new CircleHomeSearchContentListAdapter();
        recycler.setAdapter(contentListAdapter);
        // Every child click first records the row's post in dataBean and its position in
        // firClickPos, and the cases below and their later callbacks use those two fields.
        contentListAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if(!isVisAble){
                return;
            }
            // getData() is the adapter's own list, so the post objects changed below are the ones
            // the adapter draws.
            List<CircleHomePageListModel.DataBeanX.DataBean> data = (List<CircleHomePageListModel.DataBeanX.DataBean>) baseQuickAdapter.getData();
            dataBean = data.get(position);
            firClickPos = position;
            switch (view.getId()) {
                case R.id.iv_auth:
                case R.id.iv_head:
                case R.id.tv_nickName:
                    if (TextUtils.isEmpty(token)) {
                        login();
                        break;
                    }
                    intent.setClass(getContext(), UserHomePageActivity.class);
                    intent.putExtra("userId", dataBean.getUserId());
                    startActivity(intent);

                    break;
                // Like toggle: an isAgree of 1 sends status "0" and 0 sends "1"; any other value
                // sends no status key. Login and group membership are checked first.
                case R.id.iv_like_status:
                    if (TextUtils.isEmpty(token)) {
                        login();
                        break;
                    }
                    if (!joinFlag) {
                        MyToastUtils.showCenter("您还未加入该小组，请先加入");
                        break;
                    }
                    resourceId = dataBean.getId();
                    int isAgree = dataBean.getIsAgree();
                    // The tapped post is kept in a local so the response changes the row that was
                    // tapped, even if dataBean points at another post by the time it arrives.
                    CircleHomePageListModel.DataBeanX.DataBean likedBean = dataBean;
                    Map map = new HashMap();
                    map.put("resourceId", resourceId);
                    if (isAgree == 1) {
                        map.put("status", "0");
                    } else if (isAgree == 0) {
                        map.put("status", "1");
                    }
                    map.put("type", "1");
                    OkGo.<String>post(HttpApi.contentAgree)
                            .upJson(gson.toJson(map))
                            .execute(new JsonCallback<String>() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                    // The local count changes only after the server reports status
                                    // 1; for example a liked post with 7 likes becomes unliked
                                    // with 6.
                                    if (baseModel.status == 1) {
                                        if (isAgree == 1) {
                                            likedBean.setIsAgree(0);
                                            likedBean.setLikeNum(likedBean.getLikeNum() - 1);
                                        } else if (isAgree == 0) {
                                            likedBean.setIsAgree(1);
                                            likedBean.setLikeNum(likedBean.getLikeNum() + 1);
                                        }
                                        contentListAdapter.notifyDataSetChanged();
                                    } else {
                                        MyToastUtils.showCenter(baseModel.msg);
                                    }
                                }
                            });
                    break;
                // relation 0 follows at once; relation 1 asks for confirmation before unfollowing;
                // other values do nothing.
                case R.id.tv_guanzhu:
                    if (TextUtils.isEmpty(token)) {
                        login();
                        break;
                    }
                    int relation = dataBean.getRelation();
                    String userId = dataBean.getUserId();
                    if (relation == 0) {
                        follow(userId, 1);
                    } else if (relation == 1) {
                        cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消").setTitle("确定不再关注" + dataBean.getNickName() + "吗？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                cancelDialog.dismiss();
                                follow(userId, 0);
                            }

                            @Override
                            public void onNegtiveClick() {
                                cancelDialog.dismiss();
                            }
                        }).show();
                    }
                    break;
                // A post with no comments opens the input dialog straight away as a top-level
                // comment (floor 1), which needs group membership; otherwise the comment list
                // dialog is built and shown.
                case R.id.iv_comment:
                case R.id.rl_comment:
                    resourceId = dataBean.getId();
                    if (dataBean.getCommentNum() == 0) {
                        if(joinFlag){
                            floor = 1;
                            keyboardDialog.show();
                            KeyboardUtils.showSoftInput(etContent);
                        }else {
                            MyToastUtils.showCenter("您还未加入该小组，请先加入");
                        }
                    } else {
                        initDialogList();
                        commentDialog.show();
                    }
                    break;
                // The menu is filled from this post's flags and recommend state before it is
                // shown, because initClickShare reads the fields set here.
                case R.id.tv_more:
                    authorFlag = dataBean.isAuthorFlag();
                    leaderFlag = dataBean.isLeaderFlag();
                    resourceId = data.get(position).getId();
                    recommendStatus = data.get(position).getIsRecommend();
                    initClickShare();
                    shareDialog.show();
                    break;
            }
        });
        // Raising the page before request() lets onError lower it again if that page fails.
        contentListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex++;
            request();
        });
        request();
    }

    /**
     * Posts the follow or unfollow and, on status 1, writes the new relation to whatever post
     * dataBean holds when the response arrives; status 1 means follow and 0 unfollow.
     */
    final void follow(String userId, int status) {
        HashMap map = new HashMap<>();
        map.put("userId", userId);
        map.put("status", status + "");
        OkGo.<BaseEntity<String>>post(HttpApi.concren)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<String>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<String>> response) {
                        // The typed response body is turned back into a string and parsed as
                        // BaseModel to read status and msg.
                        String s = response.body().toString();
                        BaseModel basemodel = gson.fromJson(s, BaseModel.class);
                        if (basemodel.status == 1) {
                            dataBean.setRelation(status);
                            contentListAdapter.notifyDataSetChanged();
                        } else {
                            MyToastUtils.showCenter(basemodel.msg);
                        }
                    }
                });
    }

    /**
     * Loads one page of the feed for actId; the request body's type is "1" for the title 最新 and
     * "2" for 精华, and nothing is sent when the title is empty.
     */
    private void request() {
        if (TextUtils.isEmpty(mTitle)) return;
        hashMap.put("actId", actId);
        hashMap.put("pageNum", pageIndex + "");
        hashMap.put("pageSize", ConstantsUtils.PAGESIZE);
        if (mTitle.equals("最新")) {
            hashMap.put("type", "1");
        } else if (mTitle.equals("精华")) {
            hashMap.put("type", "2");
        }
        OkGo.<BaseEntity<CircleHomePageListModel.DataBeanX>>post(HttpApi.circleList)
                .upJson(gson.toJson(hashMap))
                .execute(new JsonCallback<BaseEntity<CircleHomePageListModel.DataBeanX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<CircleHomePageListModel.DataBeanX>> response) {
                        // Only successful responses are handled here; onError below covers failed
                        // ones.
                        CircleHomePageListModel.DataBeanX body = response.body().data;
                        List<CircleHomePageListModel.DataBeanX.DataBean> listItemModels = body.getData();
                        boolean hasNextPage = body.isHasNextPage();
                        // Page 1 replaces the whole list, so the last played row is reset to the
                        // top; later pages are appended.
                        if (pageIndex == 1) {
                            thisPosition = 0;
                            contentListAdapter.setList(listItemModels);
                            // The empty view is set only when page 1 has no items and the fragment
                            // is attached, as getEmptyDataView returns null otherwise.
                            if (listItemModels.size() == 0 && getEmptyDataView() != null) {
                                contentListAdapter.setEmptyView(getEmptyDataView());
                            }
                        } else {
                            contentListAdapter.addData(listItemModels);
                        }
                        // With no next page, a first page of 5 items or fewer turns load-more off
                        // with no end footer, while a later last page shows the end state; for
                        // example 3 items on page 1 disable it, and page 4 with no next page ends
                        // it.
                        if (!hasNextPage) {
                            if (pageIndex == 1 && listItemModels.size() <= 5) {
                                contentListAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                contentListAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            contentListAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // This runs after every successful page load, including refreshes, but
                        // adds the listeners only once per view.
                        initSlide();
                    }

                    @Override
                    public void onError(Response<BaseEntity<CircleHomePageListModel.DataBeanX>> response) {
                        super.onError(response);
                        // A failed page 1 leaves the list as it was; a failed later page takes
                        // back the page increment and shows the load-more failure state.
                        if (pageIndex > 1) {
                            pageIndex--;
                            contentListAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Adds a scroll listener that moves state 1 to the best-placed row whenever scrolling stops,
     * and an app bar listener that sets or clears state on row 0 as the header opens and closes.
     * offsetListener doubles as the flag that both are attached.
     */
    private void initSlide() {
        if (offsetListener != null) return;
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is handled, so the row is chosen once the list has come to
                // rest, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int playPosition;
                        List<CircleHomePageListModel.DataBeanX.DataBean> data = contentListAdapter.getData();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        VideoView videoView;
                        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        //最后一条
                        if (lastCompletelyVisibleItemPosition == layoutManager.getItemCount() - 1) {
                            playPosition = lastVisibleItemPosition;
                            if (data.size() >= 3) {
                                playPosition = lastVisibleItemPosition - 1;
                            }
                        } else {
                            // pick the visible video with the largest visible height
                            int tempIndex = firstVisibleItemPosition;
                            int rectMax = 0;
                            // getChildAt takes an index among the laid-out children, so
                            // subtracting the first visible position maps an adapter position to
                            // its child; with rows 4 to 6 visible, row 5 is child 1.
                            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                                View viewByPosition = layoutManager.getChildAt(i - firstVisibleItemPosition);
                                videoView = viewByPosition.findViewById(R.id.videoView);
                                if (videoView != null) {
                                    int[] location = new int[2];
                                    videoView.getLocationOnScreen(location);
                                    Rect rect = new Rect();
                                    videoView.getLocalVisibleRect(rect);
                                    // getLocalVisibleRect fills rect with the part of the view on
                                    // screen and returns false when none of it is; only rows that
                                    // return true can win, and the tallest visible part wins, for
                                    // example 300 px over 120 px.
                                    boolean playLocalVisibleRect = videoView.getLocalVisibleRect(rect);
                                    int h = rect.bottom - rect.top;
                                    if (h > rectMax && playLocalVisibleRect) {
                                        rectMax = h;
                                        tempIndex = i;
                                    }
                                }
                            }

                            // firstVisibleItemPosition is -1 when no rows are laid out, and then
                            // row 0 is used.
                            if (tempIndex < 0) {
                                playPosition = 0;
                            } else {
                                playPosition = tempIndex;
                            }
                        }
                        // The previous row is set back to 0 and redrawn before the new one gets 1,
                        // so at most one row holds state 1 from this path; choosing the same row
                        // again changes nothing.
                        if (thisPosition != playPosition) {
                            data.get(thisPosition).setState(0);
                            contentListAdapter.notifyItemChanged(thisPosition);
                        }
                        if (thisPosition == playPosition) {
                            return;
                        }
                        data.get(playPosition).setState(1);
                        contentListAdapter.notifyItemChanged(playPosition);
                        thisPosition = playPosition;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Three zones: offset 0 is fully open, an offset at least the total scroll range is fully
        // closed, and anything between is split at 500 px. Only row 0 is touched, and only when
        // its type is 2.
        appLayout.addOnOffsetChangedListener(offsetListener = (AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Fully open clears a state of 1 on row 0, once per arrival, and re-arms the other
            // zones' guards.
            if (verticalOffset == 0) {
                if (count == 0) {
                    List<CircleHomePageListModel.DataBeanX.DataBean> data2 = contentListAdapter.getData();
                    if (data2.size() > 0) {
                        int state = data2.get(0).getState();
                        int type = data2.get(0).getType();
                        if (state == 1 && type == 2) {
                            data2.get(0).setState(0);
                            contentListAdapter.notifyItemChanged(0);
                        }
                    }
                    count++;
                }
                zDCount = 0;
                midCount = 0;
                midCountPlay = 0;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (zDCount == 0) {
                    List<CircleHomePageListModel.DataBeanX.DataBean> data2 = contentListAdapter.getData();
                    if (data2.size() > 0) {
                        int state = data2.get(0).getState();
                        int type = data2.get(0).getType();
                        if (state == 0 && type == 2) {
                            data2.get(0).setState(1);
                            contentListAdapter.notifyItemChanged(0);
                        }
                    }
                    zDCount++;
                }
                count = 0;
                midCount = 0;
                midCountPlay = 0;
            } else {
                zDCount = 0;
                count = 0;
                // In between, an offset up to 500 px clears row 0 and a larger one sets it; for
                // example with a 800 px range, -300 clears, -600 sets and -800 falls into the
                // fully closed branch. midCount and midCountPlay are cleared only at the two ends,
                // so within one pass through the middle each half acts at most once.
                int abs = Math.abs(verticalOffset);
                List<CircleHomePageListModel.DataBeanX.DataBean> data2 = contentListAdapter.getData();
                if (abs <= 500) {
                    if (data2.size() > 0) {
                        if (midCount == 0) {
                            int state = data2.get(0).getState();
                            int type = data2.get(0).getType();
                            if (state == 1 && type == 2) {
                                data2.get(0).setState(0);
                                contentListAdapter.notifyItemChanged(0);
                            }
                            midCount++;
                        }
                    }
                } else {
                    if (data2.size() > 0) {
                        if (midCountPlay == 0) {
                            int state = data2.get(0).getState();
                            int type = data2.get(0).getType();
                            if (state == 0 && type == 2) {
                                data2.get(0).setState(1);
                                contentListAdapter.notifyItemChanged(0);
                            }
                            midCountPlay++;
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns null while the fragment is detached, which makes request() skip the empty view.
     */
    private View getEmptyDataView() {
        if (getActivity() != null) {
            View noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_list_view, recycler, false);
            TextView tv_no_title = noDataView.findViewById(R.id.tv_no_title);
            tv_no_title.setText("没有符合条件的结果");
            return noDataView;
        }
        return null;
    }

    private void initDialogShare() {
        // Rebuilding is skipped while the dialog is on screen, so the view the listeners are bound
        // to is not swapped under it.
        if ((shareDialog != null && shareDialog.isShowing())) return;
        shareView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_circle_content_share, null);
        shareDialog = new CustomDialog(getContext(), shareView, Gravity.BOTTOM);
        shareDialog.setCancelable(true);
    }

    /**
     * Binds the post menu for the post just tapped; it runs each time the menu opens, and because
     * setOnClickListener replaces the earlier listener, each button holds one listener for the
     * current post.
     */
    private void initClickShare() {
        TextView tvShareWeixinFriend = shareView.findViewById(R.id.tv_share_weixin_friend);
        TextView tvShareWeixinComment = shareView.findViewById(R.id.tv_share_weixin_comment);
        LinearLayout llRecommend = shareView.findViewById(R.id.ll_recommend);
        ImageView ivRecommend = shareView.findViewById(R.id.iv_recommend);
        TextView tvRecommend = shareView.findViewById(R.id.tv_recommend);
        if (recommendStatus == 1) {
            ivRecommend.setImageResource(R.mipmap.iv_circle_un_recommend);
            tvRecommend.setText("取消推荐");
        } else if (recommendStatus == 0) {
            ivRecommend.setImageResource(R.mipmap.iv_circle_recommend);
            tvRecommend.setText("推荐");
        }
        TextView tvReport = shareView.findViewById(R.id.tv_report);
        TextView tvDelCircle = shareView.findViewById(R.id.tv_del_circle);
        TextView tvCancel = shareView.findViewById(R.id.tv_cancel);
        TextView tvEmpty = shareView.findViewById(R.id.tv_empty);
        // A leader sees delete and recommend, an author only delete, and anyone else neither;
        // tvEmpty is hidden with GONE or INVISIBLE to match.
        if (leaderFlag) {
            tvDelCircle.setVisibility(View.VISIBLE);
            llRecommend.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else if (authorFlag) {
            tvDelCircle.setVisibility(View.VISIBLE);
            llRecommend.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.INVISIBLE);
        } else {
            tvDelCircle.setVisibility(View.INVISIBLE);
            llRecommend.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.INVISIBLE);
        }
        tvShareWeixinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                share(Wechat.NAME);
            }
        });
        tvShareWeixinComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                share(WechatMoments.NAME);
            }
        });
        //推荐
        llRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends status "0" to withdraw a recommendation and "1" to give one, based on
                // recommendStatus as it was when the menu opened.
                Map map = new HashMap();
                map.put("topicId", resourceId);
                map.put("topicType", "1");
                if (recommendStatus == 1) {
                    map.put("status", "0");
                } else if (recommendStatus == 0) {
                    map.put("status", "1");
                }
                OkGo.<BaseModel>post(HttpApi.refine)
                        .upJson(gson.toJson(map))
                        .execute(new JsonCallback<BaseModel>(getContext()) {
                            @Override
                            public void onSuccess(Response<BaseModel> response) {
                                BaseModel baseModel = response.body();
                                if (baseModel.status == 1) {
                                    // After a withdrawal the post no longer belongs on the 精华 tab,
                                    // so it is removed there and only has its flag cleared on
                                    // other tabs; the Recommend event carries 2 for a withdrawal,
                                    // 1 for a recommendation and 3 for a deletion.
                                    if (recommendStatus == 1) {
                                        MyToastUtils.showCenter("取消推荐成功");
                                        EventBus.getDefault().post(new Recommend(2));
                                        if ("精华".equals(mTitle)) {
                                            contentListAdapter.removeAt(firClickPos);
                                        } else {
                                            dataBean.setIsRecommend(0);
                                            contentListAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        MyToastUtils.showCenter("推荐成功");
                                        EventBus.getDefault().post(new Recommend(1));
                                        dataBean.setIsRecommend(1);
                                        contentListAdapter.notifyDataSetChanged();
                                    }
                                } else if (baseModel.status == 0) {
                                    MyToastUtils.showCenter(baseModel.msg);
                                }
                            }
                        });
                // The menu closes right after the request is sent, without waiting for the answer.
                shareDialog.dismiss();
            }
        });
        //举报
        tvReport.setOnClickListener(v -> {
            Map map = new HashMap();
            // The post id is sent as both dependId and resourceId, with type "1".
            map.put("dependId", resourceId);
            map.put("resourceId", resourceId);
            map.put("type", "1");
            OkGo.<BaseModel>post(HttpApi.report)
                    .upJson(gson.toJson(map))
                    .execute(new JsonCallback<BaseModel>(getContext()) {
                        @Override
                        public void onSuccess(Response<BaseModel> response) {
                            BaseModel baseModel = response.body();
                            if (baseModel.status == 1) {
                                MyToastUtils.showCenter("举报成功");
                            } else if (baseModel.status == 0) {
                                MyToastUtils.showCenter(baseModel.msg);
                            }
                        }
                    });
            shareDialog.dismiss();
        });
        //删除动态
        tvDelCircle.setOnClickListener(v -> {
            shareDialog.dismiss();
            // Deleting a post goes through a confirmation dialog before any request is made.
            initDelCircleDialog();
        });
        tvCancel.setOnClickListener(v -> {
            shareDialog.dismiss();
        });
    }

    /**
     * Builds the delete-comment dialog once; its delete button acts on commentBean, which the
     * comment list sets before showing the dialog.
     */
    private void initDelDialog() {
        if ((delDialog != null && delDialog.isShowing())) return;
        delCommentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_del_comment, null);
        delDialog = new CustomDialog(getContext(), delCommentView, Gravity.CENTER);
        delDialog.setCancelable(true);
        initClickPopu(delCommentView);
    }

    private void initClickPopu(View popuitem) {
        TextView txtLikePupo = popuitem.findViewById(R.id.tv_del_comment);
        txtLikePupo.setOnClickListener(v -> {
            delDialog.dismiss();
            // The comment id is appended to the delete URL, and the list row is removed only after
            // the server reports status 1.
            OkGo.delete(HttpApi.delComment + commentBean.getCommentId()).execute(new JsonCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {
                    BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                    if (baseModel.status == 1) {
                        commentId = commentBean.getCommentId();
                        circleCommentDialogAdapter.removeAt(secondClickPos);
                        int commentNum = dataBean.getCommentNum();
                        int commentCount = commentBean.getCommentCount();
                        // A deleted comment takes its replies with it, so the post's count drops
                        // by the comment's reply count plus one; for example 12 comments minus a
                        // comment with 3 replies leaves 8.
                        int i = commentNum - (commentCount+1);
                        dataBean.setCommentNum(i);
                        tvNum.setText(i + " 条评论");
                        // The feed row keeps a short list of comments for display; entries with
                        // the deleted id are dropped from it so the row matches the dialog.
                        List<CircleHomePageListModel.DataBeanX.DataBean.CommentsBean> comments = contentListAdapter.getData().get(firClickPos).getComments();
                        if (comments != null) {
                            for (int j = 0; j < comments.size(); j++) {
                                if (commentId.equals(comments.get(j).getCommentId())) {
                                    comments.remove(j);
                                }
                            }
                        }
                        contentListAdapter.notifyDataSetChanged();
                    } else {
                        MyToastUtils.showCenter(baseModel.msg);
                    }
                }
            });
        });
    }

    /**
     * Draws the tapped post into one long image and shares it as a picture to the platform named,
     * either WeChat friends or Moments.
     */
    private void share(String platName) {
        wechat = ShareSDK.getPlatform(platName);
        shareParams = new Platform.ShareParams();
        // These locals hold the post author's details and hide the fields of the same names, which
        // belong to the signed-in user.
        String headUrl = dataBean.getHeadPic();
        String nickName = dataBean.getNickName();
        String complain = dataBean.getContent();
        int auth = dataBean.getAuth();
        String identityType = dataBean.getIdentityType();
        String cuActivityName = dataBean.getCuActivityName();
        String urlPic = dataBean.getMedia();
        // media is a comma-separated list of picture URLs; each piece becomes one entry of the
        // list drawn into the image.
        String[] split = urlPic.split(",");
        List<String> arrayList = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            arrayList.add(split[i]);
        }
        drawLongPictureUtil = new DrawLongPictureUtil(getContext(), arrayList, 2);
        // The listener is set before startDraw so the finished image path is caught; a failed draw
        // shares nothing and shows nothing.
        drawLongPictureUtil.setListener(new DrawLongPictureUtil.Listener() {
            @Override
            public void onSuccess(String path) {
                resultPath = path;
                shareParams.setImagePath(resultPath);
                shareParams.setShareType(Platform.SHARE_IMAGE);
                // Share results are reported only as toasts.
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        MyToastUtils.showCenter("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        MyToastUtils.showCenter("分享失败");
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
        Info info = new Info();
        info.setHeadPic(headUrl);
        info.setNickName(nickName);
        info.setAuth(auth);
        info.setContentTie(complain);
        info.setIdentityType(identityType);
        info.setCircleName(circleName);
        info.setCuActivityName(cuActivityName);
        drawLongPictureUtil.setData(info);
        drawLongPictureUtil.startDraw();
    }

    /**
     * Reuses the shared cancelDialog, replacing the title, button texts and listener set by the
     * unfollow confirmation.
     */
    private void initDelCircleDialog() {
        cancelDialog.setSingle(false).setPositive("删除").setNegtive("取消").setTitle("确定删除此帖子？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The request is sent first, then the dialog is closed; the row is removed only
                // after the server reports status 1.
                delCuCircle();
                cancelDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                cancelDialog.dismiss();
            }
        }).show();
    }

    private void delCuCircle() {
        // The post id is appended to the delete URL; success removes the row at firClickPos and
        // posts Recommend(3) on the default EventBus.
        OkGo.delete(HttpApi.circleDel + resourceId)
                .execute(new JsonCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        BaseModel baseModel = response.body();
                        if (baseModel.status == 1) {
                            contentListAdapter.removeAt(firClickPos);
                            EventBus.getDefault().post(new Recommend(3));
                        } else {
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }
                });
    }

    /**
     * Builds a fresh comment list dialog and adapter for the post in resourceId and loads its
     * first page; it returns early only while the dialog is already showing.
     */
    private void initDialogList() {
        if ((commentDialog != null && commentDialog.isShowing())) return;
        commentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_circle_comment_list, null);
        commentDialog = new CustomDialog(getContext(), commentView, Gravity.BOTTOM);
        commentDialog.setCancelable(true);
        tvNum = commentView.findViewById(R.id.tv_num);
        ivClose = commentView.findViewById(R.id.iv_close);
        recyclerComment = commentView.findViewById(R.id.recycler_comment);
        // The current user's head picture is loaded into the dialog's input row, cropped to a
        // circle.
        ivHeadComment = commentDialog.findViewById(R.id.iv_head);
        Glide.with(this).load(headUrl).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeadComment);
        tvContent = commentDialog.findViewById(R.id.tv_content);
        circleCommentDialogAdapter = new CircleCommentDialogAdapter();
        recyclerComment.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerComment.setAdapter(circleCommentDialogAdapter);
        // joinFlag is copied into the adapter now, so a later setJoinFlag call reaches the adapter
        // only when the dialog is built again.
        circleCommentDialogAdapter.setJoinFlag(joinFlag);
        // pageCommentIndex is reset here, so the first request loads page 1.
        pageCommentIndex = 1;
        requestCommentList();
        circleCommentDialogAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageCommentIndex++;
                requestCommentList();
            }
        });
        // Tapping a comment prepares a reply under it: floor becomes 2 and the comment's id is
        // kept for the request, and the input dialog opens if the user has joined.
        circleCommentDialogAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            floor = 2;
            if(!isVisAble){
                return;
            }
            if(!joinFlag){
                MyToastUtils.showCenter("您还未加入该小组，请先加入");
            }else {
                commentBean = (CircleCommentListModel.DataBeanX.DataBean) baseQuickAdapter.getData().get(position);
                secondClickPos = position;
                oneCommentId = commentBean.getCommentId();
                keyboardDialog.show();
                //显示软键盘
                KeyboardUtils.showSoftInput(etContent);
            }
        });
        ivClose.setOnClickListener(view -> {
            commentDialog.dismiss();
        });
        // Tapping the input row writes a top-level comment on the post, so floor goes back to 1.
        tvContent.setOnClickListener(view -> {
            if(!joinFlag){
                MyToastUtils.showCenter("您还未加入该小组，请先加入");
            }else {
                floor = 1;
                keyboardDialog.show();
                //显示软键盘
                KeyboardUtils.showSoftInput(etContent);
            }
        });
        // Child clicks first store the comment and its row, which the delete dialog opened from
        // iv_more then uses.
        circleCommentDialogAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if(!isVisAble){
                return;
            }
            commentBean = (CircleCommentListModel.DataBeanX.DataBean) baseQuickAdapter.getData().get(position);
            secondClickPos = position;
            switch (view.getId()) {
                case R.id.iv_more:
                    if (TextUtils.isEmpty(token)) {
                        login();
                        break;
                    }
                    delDialog.show();
                    break;
                case R.id.iv_head:
                case R.id.tv_content:
                case R.id.iv_auth:
                    if (TextUtils.isEmpty(token)) {
                        login();
                        break;
                    }
                    intent.setClass(getContext(), UserHomePageActivity.class);
                    intent.putExtra("userId", commentBean.getUserId());
                    startActivity(intent);
                    break;
                case R.id.iv_like_status:
                    if (TextUtils.isEmpty(token)) {
                        login();
                        break;
                    }
                    if(!joinFlag){
                        MyToastUtils.showCenter("您还未加入该小组，请先加入");
                    }else {
                        // Like toggle for a comment, mirroring the post like: an isAgree of 1
                        // sends "0" and 0 sends "1", and agreeCount changes by one only after
                        // status 1 comes back.
                        String commentId = commentBean.getCommentId();
                        int isAgree = commentBean.getIsAgree();
                        Map map = new HashMap();
                        map.put("commentId", commentId);
                        if (isAgree == 1) {
                            map.put("status", "0");
                        } else if (isAgree == 0) {
                            map.put("status", "1");
                        }
                        OkGo.<String>post(HttpApi.commentAgree)
                                .upJson(gson.toJson(map))
                                .execute(new JsonCallback<String>() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                        if (baseModel.status == 1) {
                                            if (isAgree == 1) {
                                                commentBean.setIsAgree(0);
                                                commentBean.setAgreeCount(commentBean.getAgreeCount() - 1);
                                            } else if (isAgree == 0) {
                                                commentBean.setIsAgree(1);
                                                commentBean.setAgreeCount(commentBean.getAgreeCount() + 1);
                                            }
                                            circleCommentDialogAdapter.notifyDataSetChanged();
                                        } else {
                                            MyToastUtils.showCenter(baseModel.msg);
                                        }
                                    }
                                });
                    }
                    break;
            }
        });
    }

    /**
     * Sends the user to the login screen and passes this class's simple name as the "tag" extra.
     */
    private void login() {
        intent.setClass(getContext(), LoginActivity.class);
        intent.putExtra("tag", getClass().getSimpleName());
        startActivity(intent);
    }

    /**
     * Loads one page of comments for the post in resourceId, with type "4"; only success is
     * handled, so a failed page sets nothing and leaves pageCommentIndex raised.
     */
    private void requestCommentList() {
        Map map = new HashMap();
        map.put("resourceId", resourceId);
        map.put("pageNum", "" + pageCommentIndex);
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("type", "4");
        OkGo.<BaseEntity<CircleCommentListModel.DataBeanX>>post(HttpApi.getComment)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<CircleCommentListModel.DataBeanX>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<CircleCommentListModel.DataBeanX>> response) {
                        List<CircleCommentListModel.DataBeanX.DataBean> data = response.body().data.getData();
                        // The header count comes from the post's commentNum, not from the loaded
                        // page.
                        tvNum.setText(dataBean.getCommentNum() + " 条评论");
                        if (pageCommentIndex == 1) {
                            circleCommentDialogAdapter.setList(data);
                        } else {
                            circleCommentDialogAdapter.addData(data);
                        }
                        boolean hasNextPage = response.body().data.isHasNextPage();
                        // Same paging rule as the feed: a first page of 5 or fewer with no next
                        // page turns load-more off, any other last page shows the end state.
                        if (!hasNextPage) {
                            if (pageCommentIndex == 1 && data.size() <= 5) {
                                circleCommentDialogAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                circleCommentDialogAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            circleCommentDialogAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Builds the comment input dialog once: avatar, @-friend button, picture picker with preview
     * strip, text field and send button. Its send button either uploads pictures first or submits
     * at once.
     */
    private void initDialogKeyBoard() {
        if ((keyboardDialog != null && keyboardDialog.isShowing())) return;
        keyBoardView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_circle_comment, null);
        keyboardDialog = new CustomDialog(getContext(), keyBoardView, Gravity.BOTTOM);
        keyboardDialog.setCancelable(true);
        ivHead = keyBoardView.findViewById(R.id.iv_head);
        Glide.with(getContext()).load(headUrl).placeholder(R.mipmap.iv_head_defult).
                apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        ivAit = keyBoardView.findViewById(R.id.iv_ait);
        // The picker screen gets this circle's id; the chosen friend comes back through getAite,
        // which adds it to etContent and mapAite.
        ivAit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(etContent);
                intent.setClass(getContext(), CircleAiteActivity.class);
                intent.putExtra("cuId", cuId);
                startActivity(intent);
            }
        });
        ivPic = keyBoardView.findViewById(R.id.iv_pic);
        etContent = keyBoardView.findViewById(R.id.et_content);
        tvSend = keyBoardView.findViewById(R.id.tv_send);
        recyclerDialogPic = keyBoardView.findViewById(R.id.recycler_pic);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerDialogPic.setNestedScrollingEnabled(false);
        recyclerDialogPic.setLayoutManager(gridLayoutManager);
        picAdapter = new CircleCommentPicAdapter();
        recyclerDialogPic.setAdapter(picAdapter);
        ivPic.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(etContent);
            PictureSelector.create(getActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .theme(theme)
                    .maxSelectNum(3 - picAdapter.getData().size())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isCompress(true)
                    .compressQuality(100)
                    .synOrAsy(true)
                    .isEnableCrop(false)
                    .minimumCompressSize(ConstantsUtils.PICSIZE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            picAdapter.addData(result);
                            // Picked pictures turn the send button to its active colour even when
                            // the text is empty.
                            tvSend.setTextColor(getResources().getColor(R.color.color_7b7eb2));

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        });
        picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    // Removing the last picture turns the send button back to its inactive colour;
                    // iv_pic opens a full-screen preview at the tapped picture instead.
                    case R.id.iv_del:
                        picAdapter.removeAt(i);
                        if (picAdapter.getData().size() == 0) {
                            tvSend.setTextColor(getResources().getColor(R.color.color_B8C1C9));
                        } else {
                            tvSend.setTextColor(getResources().getColor(R.color.color_7b7eb2));
                        }
                        break;
                    case R.id.iv_pic:
                        PictureSelector.create(CircleActivityHomePageFragment.this.getActivity())
                                .themeStyle(theme)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(i, baseQuickAdapter.getData());
                        break;
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send colour follows the text length after every edit.
                if (editable.length() > 0) {
                    tvSend.setTextColor(getResources().getColor(R.color.color_7b7eb2));
                } else {
                    tvSend.setTextColor(getResources().getColor(R.color.color_B8C1C9));
                }
            }
        });
        // With pictures, they are uploaded first and the comment is sent from handlerUI once all
        // have succeeded; without pictures it is sent at once.
        tvSend.setOnClickListener(view -> {
            List<LocalMedia> data = picAdapter.getData();
            if (data.size() > 0) {
                ArrayList<String> listUrl = new ArrayList<>();
                Map<Integer, String> map = new HashMap<>();
                for (int i = 0; i < data.size(); i++) {
                    listUrl.add(data.get(i).getCompressPath());
                }
                if (listUrl.size() == data.size()) {
                    // Each upload that succeeds stores its URL under its task key, and once the
                    // number of successes equals the number of pictures the whole map is handed to
                    // handlerUI in message 1; a failure sends message 2.
                    OssManager.getInstance().uploadMulti(getContext(), listUrl, new OssManager.OnUploadListener() {
                        int tmp;

                        @Override
                        public void onSuccess(int taskKey, String objectKey, String url) {
                            tmp++;
                            map.put(taskKey, url);
                            if (tmp == listUrl.size()) {
                                Message message = Message.obtain();
                                message.obj = map;
                                message.what = 1;
                                handlerUI.sendMessage(message);
                            }
                        }

                        @Override
                        public void onFailure(int taskKey) {
                            handlerUI.sendEmptyMessage(2);
                        }

                        @Override
                        public void onProgress(int taskKey, long currentSize, long totalSize) {
                        }
                    });
                }
            } else {
                hashMapComment = new HashMap<>();
                commitCommentData();
            }
        });
    }

    /**
     * Created with the no-argument constructor on the thread that builds the fragment, so
     * commitCommentData runs there rather than in the upload callbacks; only message 1 is acted
     * on.
     */
    public Handler handlerUI = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Map<Integer, String> picMap = (Map<Integer, String>) msg.obj;
                StringBuilder stringBuilder = new StringBuilder();
                // URLs are read by keys 0 up to size minus 1, so the joined order follows the task
                // keys; for example {0: a, 1: b} gives "a,b".
                for (int i = 0; i < picMap.size(); i++) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(picMap.get(i));
                }
                pic = stringBuilder.toString();
                hashMapComment = new HashMap<>();
                hashMapComment.put("picUrl", pic);
                commitCommentData();
            }
        }
    };

    /**
     * Sends the comment and, on success, shows it locally without reloading: as a new top comment
     * or a reply in the open list dialog, or as a preview on the feed row when the dialog is
     * closed. Nothing is sent when both the text and the picture list are empty.
     */
    private void commitCommentData() {
        String userIdString = etContent.getUserIdString();
        String content = etContent.getText().toString();
        if (!TextUtils.isEmpty(content) || picAdapter.getData().size() > 0) {
            // getUserIdString holds the @-mentioned user ids joined by commas; each name is looked
            // up in mapAite, the "@" is removed, and the list is sent as a JSON string under
            // atInfo.
            if (!TextUtils.isEmpty(userIdString)) {
                List<CircleFabuAiteModel> list = new ArrayList<>();
                String[] split = userIdString.split(",");
                for (int i = 0; i < split.length; i++) {
                    String key = split[i];
                    String s = mapAite.get(key);
                    String replace = s.replace("@", "");
                    list.add(new CircleFabuAiteModel(key, replace));
                }
                hashMapComment.put("atInfo", gson.toJson(list));
            }
            hashMapComment.put("content", content);
            hashMapComment.put("floor", floor + "");
            hashMapComment.put("resourceId", resourceId);
            hashMapComment.put("type", "4");
            // A reply names the comment it answers; a top-level comment sends "0".
            if (floor == 2) {
                hashMapComment.put("commentId", oneCommentId);
            } else {
                hashMapComment.put("commentId", "0");
            }
            final String json = gson.toJson(hashMapComment);
            // The keyboard and input dialog close before the request is sent, so they close even
            // if it then fails.
            KeyboardUtils.hideSoftInput(etContent);
            keyboardDialog.dismiss();
            OkGo.<BaseModel>post(HttpApi.comment)
                    .upJson(json)
                    .execute(new JsonCallback<BaseModel>(getContext()) {
                        @Override
                        public void onSuccess(Response<BaseModel> response) {
                            BaseModel baseModel = response.body();
                            if (baseModel.status == 1) {
                                if (commentDialog != null && commentDialog.isShowing()) {
                                    // The string data in the response is passed into the local
                                    // copy of the new comment, and its time is the current time in
                                    // seconds.
                                    String data = baseModel.data;
                                    if (floor == 1) {
                                        // A new top-level comment is put at the top of the list,
                                        // and the list is scrolled there so it can be seen.
                                        List<CircleCommentListModel.DataBeanX.DataBean> listComment = new ArrayList<>();CircleCommentListModel.DataBeanX.DataBean e;
                                       if(picAdapter.getData().size()>0){
                                            e = new CircleCommentListModel.DataBeanX.DataBean(uid, nickName, headPic, identityType, data, "", pic, resourceId, content, 0, System.currentTimeMillis() / 1000L, 0, 0, null);
                                        }else {
                                           e = new CircleCommentListModel.DataBeanX.DataBean(uid, nickName, headPic, identityType, data, "", "", resourceId, content, 0, System.currentTimeMillis() / 1000L, 0, 0, null);
                                        }
                                        listComment.add(e);
                                        recyclerComment.scrollToPosition(0);
                                        circleCommentDialogAdapter.addData(0, listComment);
                                    } else if (floor == 2) {
                                        List<CircleCommentListModel.DataBeanX.DataBean> listSecond = new ArrayList<>();CircleCommentListModel.DataBeanX.DataBean e;
                                        if(picAdapter.getData().size()>0){
                                            e = new CircleCommentListModel.DataBeanX.DataBean(uid, nickName, headPic, identityType, data, commentBean.getCommentId(), pic, resourceId, content, 0, System.currentTimeMillis() / 1000L, 0, 0, null);
                                        }else {
                                            e = new CircleCommentListModel.DataBeanX.DataBean(uid, nickName, headPic, identityType, data, commentBean.getCommentId(), "", resourceId, content, 0, System.currentTimeMillis() / 1000L, 0, 0, null);
                                        }
                                        listSecond.add(e);
                                        // A reply goes to the front of the parent's second-level
                                        // list, which is created if the parent had none, and
                                        // raises the parent's reply count by one.
                                        List<CircleCommentListModel.DataBeanX.DataBean> articleCommentTwo = commentBean.getArticleCommentTwo();
                                        if (articleCommentTwo == null) {
                                            articleCommentTwo = new ArrayList<>();
                                        }
                                        articleCommentTwo.addAll(0, listSecond);
                                        commentBean.setArticleCommentTwo(articleCommentTwo);
                                        commentBean.setCommentCount(commentBean.getCommentCount() + 1);
                                        circleCommentDialogAdapter.notifyDataSetChanged();
                                    }
                                    // Shows the count plus one here because commentNum itself is
                                    // raised only below.
                                    tvNum.setText((dataBean.getCommentNum() + 1) + " 条评论");
                                } else {
                                    List<CircleHomePageListModel.DataBeanX.DataBean.CommentsBean> commentsList= dataBean.getComments();
                                    // With the list dialog closed, the feed row's short comment
                                    // list gets the new comment at its front, carrying the picture
                                    // URLs only when pictures were sent.
                                    commentsList.add(0, new CircleHomePageListModel.DataBeanX.DataBean.CommentsBean(nickName, content, picAdapter.getData().size() > 0 ? pic : null));
                                    dataBean.setComments(commentsList);
                                }
                                int commentNum = dataBean.getCommentNum();
                                dataBean.setCommentNum(commentNum + 1);
                                contentListAdapter.notifyDataSetChanged();
                                // Text and pictures are cleared only after a successful send, so a
                                // failed one keeps what the user wrote.
                                etContent.setText("");
                                picAdapter.setList(new ArrayList<>());
                            } else {
                                MyToastUtils.showCenter(baseModel.msg);
                            }
                        }
                    });
        }
    }

    /**
     * Maps each @-mentioned user id to the name shown for it; filled by getAite and read by
     * commitCommentData.
     */
    HashMap<String, String> mapAite = new HashMap<>();

    /**
     * Each EventNumModel lowers the current post's comment count by exactly one, once a post has
     * been tapped and its comment list built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNum(EventNumModel eventNumModel) {
        // Returns at once until a post has been tapped and its comment list dialog built, because
        // both the post and the count label are needed.
        if (dataBean == null || tvNum == null) return;
        int commentNum = dataBean.getCommentNum();
        int i = commentNum - 1;
        dataBean.setCommentNum(i);
        tvNum.setText(i + " 条评论");
        contentListAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a full-screen picture viewer at the given position; EventBus delivers the event to
     * every registered instance, and only the one on screen shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(CircleFragmentPicBean pic) {
        if (isVisAble) {
            ArrayList<String> listPics = pic.listPics;
            Bundle args = new Bundle();
            args.putInt("currentPostion", pic.postion);
            args.putStringArrayList("imageData", listPics);
            PhotoDialog photoDialog = new PhotoDialog();
            photoDialog.setArguments(args);
            photoDialog.show(getChildFragmentManager(), "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAite(AiteFriendsBean aiteFriendsBean) {
        String name = aiteFriendsBean.getName();
        String userId = aiteFriendsBean.getUserId();
        int flag = aiteFriendsBean.getFlag();
        // Only flag 0 adds the friend; the id is kept in mapAite and an @-span is inserted into
        // the text field.
        if (flag == 0) {
            mapAite.put(userId, name);
            etContent.addAtSpan(name, "", userId);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefresh(ClassRefresh classRefresh) {
        // A refresh reloads from page 1.
        onRefresh();
    }
    /**
     * Coming on screen sets the last chosen row back to state 1 if it is of type 2 and was set to
     * 0, the reverse of onInvisible.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        isVisAble = true;
        List<CircleHomePageListModel.DataBeanX.DataBean> data = contentListAdapter.getData();
        if (data.size() > 0) {
            int state = data.get(thisPosition).getState();
            int type2 = data.get(thisPosition).getType();
            if (state == 0 && type2 == 2) {
                data.get(thisPosition).setState(1);
                contentListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Going off screen sets the last chosen row to state 0 if it is of type 2, and blocks clicks
     * through isVisAble.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        isVisAble = false;
        List<CircleHomePageListModel.DataBeanX.DataBean> data = contentListAdapter.getData();
        if (data.size() > 0) {
            int state = data.get(thisPosition).getState();
            int type2 = data.get(thisPosition).getType();
            if (state == 1 && type2 == 2) {
                data.get(thisPosition).setState(0);
                contentListAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // appLayout belongs to the activity and outlives this view, so the listener is removed
        // here, and clearing the field lets initSlide attach new listeners to the next view.
        if (offsetListener != null) {
            appLayout.removeOnOffsetChangedListener(offsetListener);
            offsetListener = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from outside this fragment; it gates likes, comments and replies, and the comment
     * list adapter gets the value when that dialog is next built.
     */
    public void setJoinFlag(boolean flag){
        this.joinFlag = flag;
    }
}
