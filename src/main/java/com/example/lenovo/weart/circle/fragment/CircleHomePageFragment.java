/*
 * Shows one paged list of circle posts, with the list type chosen by the tab title, and handles
 * every action on a post: opening the author's page, liking, following, recommending, reporting,
 * deleting, sharing as a drawn long picture, and commenting. request fills contentListAdapter one
 * page at a time, and the first successful load installs initSlide, which marks one video row as
 * playing based on scroll position and app bar offset. A tap stores the chosen post in dataBean,
 * firClickPos and resourceId, and the later dialogs, network callbacks and comment send path read
 * those shared fields, so a tap must come before them. Comments go through commentDialog (the
 * comment list and replies) and keyboardDialog (text input plus up to three pictures); pictures
 * are uploaded first and reach commitCommentData through handlerUI. EventBus events bring in
 * @-mentions, picture previews, refreshes and comment count changes.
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
import androidx.fragment.app.FragmentActivity;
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
import com.example.lenovo.weart.eventbean.HeightBean;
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
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * State passes between taps, dialogs and callbacks through fields rather than parameters, so each
 * dialog action works on whichever post or comment was tapped most recently.
 */
public class CircleHomePageFragment extends BaseImmersionFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Kept as a field and set on recycler in initData; initSlide reads the manager back from the
     * RecyclerView instead of using this field.
     */
    protected LinearLayoutManager mLinearLayoutManager;

    /**
     * 1-based page number of the post list. It is set back to 1 for a full reload and incremented
     * by load-more, and request steps it back when a later page fails, so a retry asks for the
     * same page again.
     */
    private int pageIndex = 1;
    /**
     * Request body reused by every request call. Each call overwrites cuId, pageNum and pageSize,
     * and sets type only for the two known titles, so a key once stored stays in the map for later
     * calls.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Circle id sent with list requests and with the @-friend picker. initView replaces the value
     * given to getInstance with the host activity's cuId extra.
     */
    private String cuId;

    /**
     * One Gson used both to turn parameter maps into JSON bodies and to parse String responses
     * into BaseModel.
     */
    Gson gson = new Gson();
    CircleHomeSearchContentListAdapter contentListAdapter;
    /**
     * Tab title. request sends type 1 for 最新, type 2 for 精华, no type for any other title, and no
     * request at all when the title is empty.
     */
    String mTitle;
    /**
     * One Intent reused for every navigation. setClass and putExtra overwrite earlier values, but
     * extras from an earlier launch that are not overwritten stay on it, for example tag from
     * login or cuId from the friend picker.
     */
    private Intent intent;
    private SPUtils spUtilsInfo;
    private String headUrl;
    private String nickName;
    private String token;
    private String headPic;
    private String uid;
    private String identityType;
    /**
     * Whether the current user is a member of this circle. It changes only through setJoinFlag,
     * and liking posts, opening the comment input and liking comments all require it.
     */
    private boolean joinFlag;
    /**
     * Copied from the tapped post before the more menu opens. initClickShare uses this and
     * authorFlag to decide which of the delete and recommend entries are shown.
     */
    private boolean leaderFlag;

    private CustomDialog shareDialog;
    private CustomDialog commentDialog;
    /**
     * Post last tapped in the main list. follow, share, the comment counts and the comment success
     * path all write to this object, and the list shows those changes once the adapter is
     * notified.
     */
    CircleHomePageListModel.DataBeanX.DataBean dataBean;

    private boolean authorFlag;
    String commentId;
    //触发position
    int firClickPos;
    /**
     * Adapter position of the last tapped comment row in the dialog. It is used to remove that row
     * after a delete and to rebind it after a reply.
     */
    int secondClickPos;
    //分享的View
    private View shareView;
    /**
     * Confirmation dialog shared by unfollow and post delete. Each use sets new texts and a new
     * listener before show, so the last caller's setup is the one that counts.
     */
    CancelDialog cancelDialog;
    //评论dialog
    private View commentView;
    private RecyclerView recyclerComment;
    CircleCommentDialogAdapter circleCommentDialogAdapter;
    /**
     * Comment last tapped in the comment dialog. It is the target of replies (floor 2), comment
     * likes and comment delete.
     */
    CircleCommentListModel.DataBeanX.DataBean commentBean;
    /**
     * Set to 1 when the input is opened from a post or from the dialog header, and to 2 when a
     * comment row is tapped. commitCommentData sends floor and uses it to choose between commentId
     * 0 and oneCommentId.
     */
    private int floor = 1;  //1:一级评论   2：二级评论
    //是否是官方标记推荐  0：未设置推荐标   1：已设置推荐标
    int recommendStatus;
    /**
     * Request body for posting a comment. It is created fresh before each send, holds picUrl only
     * when pictures were uploaded, and commitCommentData fills in the rest.
     */
    private HashMap<String, String> hashMapComment;
    /**
     * Id of the post being acted on. Comment, like and more taps set it, and the comment list,
     * comment send, recommend, report and delete requests read it later.
     */
    private String resourceId;
    /**
     * File path of the drawn long picture that is handed to the share params.
     */
    private String resultPath;
    private Platform.ShareParams shareParams;
    private Platform wechat;
    private CustomDialog keyboardDialog;
    /**
     * One-shot guards for the app bar listener. count covers fully expanded, zDCount fully
     * collapsed, midCount partly open within an offset of 500, and midCountPlay partly open beyond
     * 500. Reaching either end resets the other three; the partial branch resets only count and
     * zDCount, so each mid action runs at most once until the bar reaches an end.
     */
    private int count = 0;
    private int zDCount = 0;
    private int midCount = 0;
    private int midCountPlay = 0;
    /**
     * Adapter position currently marked as playing (state 1). It starts at 0 and is moved by the
     * scroll listener, and onVisible and onInvisible switch that row on and off.
     */
    private int thisPosition = 0;
    /**
     * Makes sure initSlide's listeners are added only once per view. onDestroyView clears it, so a
     * recreated view adds them again after its first load.
     */
    private boolean slideAdded;
    private View keyBoardView;
    private ImageView ivHead;
    private ImageView ivAit;
    private ImageView ivPic;
    private MsgEditText etContent;
    TextView tvSend;
    private RecyclerView recyclerDialogPic;
    /**
     * Holds the pictures picked for the comment being written, at most three through maxSelectNum.
     * Whether it is empty decides whether sending uploads pictures first.
     */
    CircleCommentPicAdapter picAdapter;
    /**
     * 1-based page number of the comment dialog list. It goes back to 1 each time initDialogList
     * rebuilds the dialog.
     */
    private int pageCommentIndex = 1;
    private CustomDialog delDialog;
    /**
     * Receives upload results on the main thread. For what 1, obj is a map from upload index to
     * uploaded URL.
     */
    public Handler handlerUI = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what 1 is acted on; it is sent after every file has uploaded.
            if (msg.what==1){
                Map<Integer,String> map = (Map<Integer, String>) msg.obj;
                StringBuilder sbFile = new StringBuilder();
                // Reads keys 0 to size-1 in order, so the URLs keep the order the pictures were
                // picked in whatever order the uploads finished. For example, {1:b, 0:a} becomes
                // "a,b".
                for (int i = 0;i<map.size();i++){
                    if(sbFile.length()>0){
                        sbFile.append(",");
                    }
                    sbFile.append(map.get(i));
                }
                // Also kept in the field so the success callback in commitCommentData can attach
                // these URLs to the locally inserted comment.
                pic = sbFile.toString();
                //进行图片和文字发布活动的接口调用
                hashMapComment = new HashMap<>();
                // Starts a fresh body that holds only picUrl; commitCommentData adds everything
                // else.
                hashMapComment.put("picUrl",pic);

                commitCommentData();
            }
        }
    };
    private ImageView ivClose;
    /**
     * Id of the comment being replied to. It is sent as commentId when floor is 2.
     */
    private String oneCommentId;
    /**
     * Count label in the comment dialog. It stays null until initDialogList first runs, which is
     * why getNum checks it.
     */
    TextView tvNum;
    /**
     * Circle name from the host activity's extras. It is drawn into the shared long picture.
     */
    private String circleName;
    private DrawLongPictureUtil drawLongPictureUtil;
    //是否显示在界面上 true：显示  false：不显示
    private boolean isVisAble;
    private String pic;
    private TextView tvContent;
    private ImageView ivHeadComment;
    private AppBarLayout appLayout;
    /**
     * Maps a mentioned user id to the display name, filled by getAite. commitCommentData looks up
     * each id found in the edit text to build atInfo.
     */
    HashMap<String,String> mapAite = new HashMap<>();
    /**
     * PictureSelector style used both for picking comment pictures and for previewing them.
     */
    private int theme;

    /**
     * Creates a tab instance whose title selects the list type in request. The cuId set here is
     * replaced in initView by the activity's extra.
     */
    public static Fragment getInstance(String title,String cuId){
        CircleHomePageFragment sf = new CircleHomePageFragment();
        sf.mTitle = title;
        sf.cuId = cuId;
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_home_page;
    }

    /**
     * Loads the stored user info, registers for EventBus and builds the share, input and
     * delete-comment dialogs once. The comment list dialog is built later, only when it is needed.
     */
    @Override
    protected void initView() {
        // The head picture is read into both headUrl and headPic: headUrl is used for the avatars
        // in the dialogs, headPic for locally inserted comments.
        spUtilsInfo = SPUtils.getInstance("userInfo");
        cancelDialog = new CancelDialog(getContext());
        //注册事件
        EventBus.getDefault().register(this);
        theme = R.style.picture_default_style;
        headUrl = spUtilsInfo.getString("headPic");
        nickName = spUtilsInfo.getString("nickName");
        token = spUtilsInfo.getString("token");
        headPic = spUtilsInfo.getString("headPic");
        uid = spUtilsInfo.getString("uid");
        identityType = spUtilsInfo.getString("identityType");
        intent = new Intent();

        FragmentActivity fragmentActivity = getActivity();
        // The app bar belongs to the host activity. initSlide listens to its offset to control the
        // first row.
        appLayout = fragmentActivity.findViewById(R.id.appLayout);

        Intent intentCircle = fragmentActivity.getIntent();
        // This runs after getInstance has constructed the fragment, so the activity's extra
        // replaces the argument passed there.
        cuId = intentCircle.getStringExtra("cuId");
        circleName = intentCircle.getStringExtra("name");

        initDialogShare();

        initDialogKeyBoard();
        initDelDialog();
    }

    /**
     * Reloads from page 1; request's success handler then replaces the list instead of appending
     * to it.
     */
    public void onRefresh() {
        pageIndex = 1;
        request();
    }

    /**
     * Sets up the post list, routes taps on its children, wires load-more, and then requests page
     * 1.
     */
    @Override
    protected void initData() {
        mLinearLayoutManager= new LinearLayoutManager(getContext());
        recycler.setLayoutManager(mLinearLayoutManager);
        //取消移动时的动画
        RecyclerView.ItemAnimator itemAnimator = recycler.getItemAnimator();
        SimpleItemAnimator itemAnimatorDefault = (SimpleItemAnimator) itemAnimator;
        // With change animations off, a row does not flash when notifyItemChanged flips its play
        // state.
        itemAnimatorDefault.setSupportsChangeAnimations(false);

        contentListAdapter = new CircleHomeSearchContentListAdapter();
        recycler.setAdapter(contentListAdapter);
        //接口绑定
        contentListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //不可见时，不能进行点击事件
            if (!isVisAble){
                return;
            }
            // Every branch below starts from the post and position recorded here in dataBean and
            // firClickPos, and later callbacks and dialogs depend on them.
            List<CircleHomePageListModel.DataBeanX.DataBean> datas = (List<CircleHomePageListModel.DataBeanX.DataBean>) adapter.getData();
            dataBean = datas.get(position);
            firClickPos = position;
            switch (view.getId()){
                case R.id.iv_head:
                case R.id.tv_nickName:
                case R.id.iv_auth:
                    // Without a stored token the user is sent to the login screen instead.
                    if (TextUtils.isEmpty(token)){
                        login();
                    }else {
                        //跳转用户主页
                        intent.setClass(getContext(), UserHomePageActivity.class);
                        intent.putExtra("userId",dataBean.getUserId());
                        startActivity(intent);
                    }
                    break;
                case R.id.rl_comment: //评论
                case R.id.iv_comment:
                    //评论
                    resourceId = dataBean.getId();
                    // A post with no comments opens the input directly. Otherwise the comment list
                    // dialog is built and loaded first.
                    if (dataBean.getCommentNum() == 0){
                        if (joinFlag){
                            //评论
                            floor = 1;
                            //清空原先的图片数据
                            picAdapter.setList(new ArrayList<>());
                            keyboardDialog.show();
                            KeyboardUtils.showSoftInput(etContent);
                        }else {
                            MyToastUtils.showCenter("您还未加入该小组，请先加入");
                        }
                    }else {
                        // initDialogList returns early if the dialog is already showing. Otherwise
                        // it rebuilds the dialog for the current resourceId and requests page 1.
                        initDialogList();
                        commentDialog.show();
                    }
                    break;
                case R.id.iv_like_status: //点赞
                    if (TextUtils.isEmpty(token)){
                        login();
                    }else {
                        if (joinFlag){
                            resourceId = dataBean.getId();
                            // isAgree is captured before the request, so the callback flips the
                            // state that was sent. For example, 1 sends status 0, and on success
                            // sets isAgree to 0 and lowers likeNum by one.
                            int isAgree = dataBean.getIsAgree();
                            // Keeps a reference to the tapped post itself, so the reply updates
                            // that post even if dataBean has moved to another post by the time it
                            // arrives.
                            CircleHomePageListModel.DataBeanX.DataBean agreeBean = dataBean;
                            Map<String, String> map = new HashMap<>();
                            map.put("resourceId",resourceId);
                            // Any value other than 0 or 1 sends no status.
                            if (isAgree == 1){
                                map.put("status","0");
                            }else if (isAgree == 0){
                                map.put("status","1");
                            }
                            map.put("type","1");
                            OkGo.<String>post(HttpApi.contentAgree)
                                    .upJson(gson.toJson(map))
                                    .execute(new JsonCallback<String>() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            BaseModel model = gson.fromJson(response.body(), BaseModel.class);
                                            if(model.status == 1){
                                                //点赞成功
                                                if (isAgree == 1){
                                                    agreeBean.setIsAgree(0);
                                                    agreeBean.setLikeNum(agreeBean.getLikeNum() - 1);
                                                }else if (isAgree == 0){
                                                    agreeBean.setIsAgree(1);
                                                    agreeBean.setLikeNum(agreeBean.getLikeNum()+1);
                                                }
                                                contentListAdapter.notifyDataSetChanged();
                                            }else {
                                                MyToastUtils.showCenter(model.msg);
                                            }
                                        }
                                    });
                        }else {
                            MyToastUtils.showCenter("您还未加入该小组，请先加入");
                        }
                    }
                    break;
                case R.id.tv_guanzhu:
                    if(TextUtils.isEmpty(token)){
                        login();
                    }else {
                        int relation = dataBean.getRelation();
                        String userId = dataBean.getUserId();
                        // A relation of 0 follows at once, a relation of 1 asks for confirmation
                        // before unfollowing, and any other value does nothing.
                        if (relation == 0){
                            //点击就为关注
                            follow(userId,1);
                        }else if (relation == 1){
                            //点击就为取关
                            cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消").setTitle("确定不再关注"+dataBean.getNickName()+"吗？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    cancelDialog.dismiss();
                                    follow(userId,0);
                                }

                                @Override
                                public void onNegtiveClick() {
                                    cancelDialog.dismiss();
                                }
                            }).show();

                        }
                    }
                    break;
                case R.id.tv_more:
                    //更多  分享等
                    authorFlag = dataBean.isAuthorFlag();
                    // The menu's contents depend on these flags and on recommendStatus, so they
                    // are set before initClickShare rebuilds the menu.
                    leaderFlag = dataBean.isLeaderFlag();
                    resourceId = datas.get(position).getId();
                    recommendStatus = datas.get(position).getIsRecommend();
                    initClickShare();
                    shareDialog.show();
                    break;
            }
        });
        // Each load-more asks for the next page; if that request fails, request steps pageIndex
        // back.
        contentListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex++;
            request();
        });
        //请求数据
        request();
    }

    /**
     * Chooses which row is marked as playing (state 1) and sets the previous one back to 0. When
     * list scrolling stops, the row with the most visible height is chosen; the app bar offset
     * controls only the first row. This is set up after the first successful list load.
     */
    private void initSlide(){

        // onScrolled does nothing beyond the base call; all the work happens in
        // onScrollStateChanged.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    // Acts only when scrolling stops, so the playing row changes once per fling
                    // and not on every frame.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The null check covers a RecyclerView with no layout manager attached.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null){
                            List<CircleHomePageListModel.DataBeanX.DataBean> data = contentListAdapter.getData();

                            //显示出来的第一个
                            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                            //显示出来的最后一个
                            int lastAbsolutelyvisibleItem = layoutManager.findLastVisibleItemPosition();
                            int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                            // Default choice: the last visible row, kept as is when the end is
                            // reached with fewer than 3 items.
                            int mostPosition = lastAbsolutelyvisibleItem;
                            //全部都显示完了
                            if (lastCompletelyVisibleItemPosition == layoutManager.getItemCount() - 1) {
                                if (data.size() >= 3) {
                                    //最后一个
                                    mostPosition = lastAbsolutelyvisibleItem - 1;
                                }
                            } else {
                                // Otherwise the row with the tallest visible part wins.
                                // getLocalVisibleRect returns false for a row that is entirely off
                                // screen, so that row is skipped, and ties keep the earlier row
                                // because the test is strictly greater.
                                int max = 0;
                                int p = firstVisibleItem;
                                int i = firstVisibleItem;
                                for (; i <= lastAbsolutelyvisibleItem; i++) {
                                    // Child views are indexed from the first visible position, so
                                    // position i maps to child i minus firstVisibleItem.
                                    View view = layoutManager.getChildAt(i - firstVisibleItem);
                                    if (view != null) {
                                        view.getLocationOnScreen(new int[2]);
                                        Rect rect = new Rect();
                                        view.getLocalVisibleRect(rect);
                                        boolean localVisibleRect = view.getLocalVisibleRect(rect);
                                        // Visible height of the row. For example, a visible rect
                                        // from 100 to 400 gives 300.
                                        int top = rect.bottom - rect.top;
                                        if (top > max && localVisibleRect) {
                                            max = top;
                                            p = i;
                                        }
                                    }
                                }
                                mostPosition = p;
                                // Clamps the result, because findFirstVisibleItemPosition returns
                                // -1 when no row is laid out.
                                if (mostPosition < 0) {
                                    mostPosition = 0;
                                }
                            }
                            // Clears the previous playing row. The size check guards against a
                            // list that has shrunk since that row was chosen.
                            if (thisPosition != mostPosition && thisPosition < data.size()){
                                data.get(thisPosition).setState(0);
                                contentListAdapter.notifyItemChanged(thisPosition);
                            }
                            if (thisPosition == mostPosition) {
                                //当前位置的Item依然处于播放状态
                                return;
                            }

                            // Marks and remembers the new row. Only these two rows are rebound,
                            // not the whole list.
                            data.get(mostPosition).setState(1);
                            contentListAdapter.notifyItemChanged(mostPosition);
                            thisPosition = mostPosition;
                        }
                        break;
                }
            }
        });
        // An offset of 0 means fully expanded, and an offset equal in size to the total scroll
        // range means fully collapsed. Only row 0 is affected here, and only when it is a video
        // (type 2).
        appLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Fully expanded: stops the first video if it is playing, once each time this state is
            // entered.
            if (verticalOffset == 0){
                if (count == 0){
                    List<CircleHomePageListModel.DataBeanX.DataBean> data = contentListAdapter.getData();
                    if (data.size() > 0){
                        int state = data.get(0).getState();
                        int type = data.get(0).getType();
                        if(state == 1 && type == 2){
                            data.get(0).setState(0);
                            contentListAdapter.notifyItemChanged(0);
                        }
                    }
                    count++;
                }
                zDCount = 0;
                midCount = 0;
                midCountPlay = 0;
            }else if(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
                // Fully collapsed: starts the first video if it is stopped, once each time this
                // state is entered.
                if (zDCount == 0){
                    //完全折叠时，第一条视频置为播放
                    List<CircleHomePageListModel.DataBeanX.DataBean> data = contentListAdapter.getData();
                    if (data.size() > 0){
                        int state = data.get(0).getState();
                        int type = data.get(0).getType();
                        if(state == 0 && type == 2){
                            data.get(0).setState(1);
                            contentListAdapter.notifyItemChanged(0);
                        }
                    }
                    zDCount++;
                }
                count = 0;
                midCount = 0;
                midCountPlay = 0;
            }else {
                // Partly open: within an offset of 500 from expanded the first video stops, and
                // beyond that it plays. For example, -300 stops it and -700 plays it, each at most
                // once until the bar reaches an end.
                zDCount = 0;
                count = 0;
                int abs = Math.abs(verticalOffset);
                List<CircleHomePageListModel.DataBeanX.DataBean> data = contentListAdapter.getData();
                if (abs <= 500){
                    if(data.size()>0 && midCount == 0){
                        int state = data.get(0).getState();
                        int type = data.get(0).getType();
                        if(state == 1 && type == 2){
                            data.get(0).setState(0);
                            contentListAdapter.notifyItemChanged(0);
                        }
                        midCount++;
                    }
                }else {
                    if (data.size()>0 && midCountPlay == 0){
                        int state = data.get(0).getState();
                        int type = data.get(0).getType();
                        if(state == 0 && type == 2){
                            data.get(0).setState(1);
                            contentListAdapter.notifyItemChanged(0);
                        }
                        midCountPlay++;
                    }
                }
            }
        });
    }

    //关注
    final void follow(String userId,int status){
        // Sends status 1 to follow userId or 0 to unfollow. On success it writes that status into
        // dataBean's relation and redraws the list.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("status", status+"");
        OkGo.<BaseEntity<String>>post(HttpApi.concren)
                .upJson(gson.toJson(params))
                .execute(new JsonCallback<BaseEntity<String>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<String>> response) {
                        // The body is converted to text and parsed again as BaseModel to read
                        // status and msg.
                        String body = response.body().toString();
                        BaseModel model = gson.fromJson(body, BaseModel.class);
                        // A failure status shows the server's message and leaves the relation
                        // unchanged.
                        if (model.status == 1){
                            //请求成功
                            //1:关注  0:取关
                            dataBean.setRelation(status);
                            contentListAdapter.notifyDataSetChanged();
                        }else {
                            MyToastUtils.showCenter(model.msg);
                        }
                    }
                });
    }

    /**
     * Posts hashMap to the circle list. Page 1 replaces the list and shows the empty view when
     * nothing comes back; later pages are appended.
     */
    private void request() {
        hashMap.put("cuId",cuId);
        hashMap.put("pageNum",pageIndex+"");
        hashMap.put("pageSize",ConstantsUtils.PAGESIZE);
        // An empty title sends nothing, although cuId and the page keys have already been stored
        // in hashMap.
        if (TextUtils.isEmpty(mTitle)){
            return;
        }
        if (mTitle.equals("最新")){
            //最新
            hashMap.put("type","1");
        }else if (mTitle.equals("精华")){
            //精华
            hashMap.put("type","2");
        }
        OkGo.<BaseEntity<CircleHomePageListModel.DataBeanX>>post(HttpApi.circleList)
                .upJson(gson.toJson(hashMap))
                .execute(new JsonCallback<BaseEntity<CircleHomePageListModel.DataBeanX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<CircleHomePageListModel.DataBeanX>> response) {
                        CircleHomePageListModel.DataBeanX datas = response.body().data;
                        List<CircleHomePageListModel.DataBeanX.DataBean> listContent = datas.getData();
                        boolean hasNext = datas.isHasNextPage();
                        // Page 1 replaces the adapter data, so a refresh drops pages that were
                        // loaded earlier.
                        if (pageIndex == 1){
                            contentListAdapter.setList(listContent);
                            if (listContent.size() == 0){
                                contentListAdapter.setEmptyView(getEmptyDataView());
                            }
                        }else {
                            contentListAdapter.addData(listContent);
                        }

                        // When hasNext is true, load-more continues. Otherwise a first page with
                        // fewer than 3 posts turns load-more off entirely, and any other last page
                        // shows the end footer.
                        if (hasNext){
                            //还有数据 loadMore
                            contentListAdapter.getLoadMoreModule().loadMoreComplete();
                        }else {
                            if (pageIndex == 1 && listContent.size() < 3){
                                contentListAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            }else {
                                //没有更多数据 loadMoreEnd
                                contentListAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                        // The first successful load installs the scroll and app bar listeners, so
                        // they start only once rows exist.
                        if (!slideAdded){
                            slideAdded = true;
                            initSlide();
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity<CircleHomePageListModel.DataBeanX>> response) {
                        super.onError(response);
                        // Only later pages roll back. A failed page 1 leaves the list and the
                        // load-more state as they were.
                        if (pageIndex > 1){
                            pageIndex--;
                            contentListAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Set as the adapter's empty view when page 1 returns no posts.
     */
    private View getEmptyDataView() {
        View empty = getLayoutInflater().inflate(R.layout.empty_list_view, recycler, false);
        TextView tvNo = empty.findViewById(R.id.tv_no_title);
        tvNo.setText("没有符合条件的结果");
        return empty;
    }

    //分享的Dialog
    private void initDialogShare() {
        // Inflates the more menu only once and skips rebuilding while it is on screen;
        // initClickShare wires its contents for the tapped post.
        if (shareDialog != null && shareDialog.isShowing()){
            return;
        }
        shareView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_circle_content_share, null);
        shareDialog = new CustomDialog(getContext(), shareView, Gravity.BOTTOM);
        shareDialog.setCancelable(true);
    }

    //点击分享获取的数据
    private void initClickShare() {
        // Runs on every more tap before show. It looks up the views again and replaces their
        // listeners, so they act on the current resourceId, recommendStatus and flags.
        TextView tvWeixinFriend = shareView.findViewById(R.id.tv_share_weixin_friend);
        TextView tvWeixinComment = shareView.findViewById(R.id.tv_share_weixin_comment);
        LinearLayout llRecommend = (LinearLayout) shareView.findViewById(R.id.ll_recommend);
        ImageView ivRecommend = (ImageView) shareView.findViewById(R.id.iv_recommend);
        TextView tvRecommend = (TextView) shareView.findViewById(R.id.tv_recommend);
        if (recommendStatus == 1){
            //显示取消推荐
            ivRecommend.setImageResource(R.mipmap.iv_circle_un_recommend);
            tvRecommend.setText("取消推荐");
        }else if(recommendStatus == 0){
            //显示推荐
            ivRecommend.setImageResource(R.mipmap.iv_circle_recommend);
            tvRecommend.setText("推荐");
        }
        TextView tvReport = shareView.findViewById(R.id.tv_report);
        TextView tvDelCircle = shareView.findViewById(R.id.tv_del_circle);
        TextView tvCancel = shareView.findViewById(R.id.tv_cancel);
        TextView tvEmpty = (TextView) shareView.findViewById(R.id.tv_empty);

        // The leader sees both delete and recommend, the author sees only delete, and everyone
        // else sees neither. INVISIBLE keeps the entry's layout space, while GONE removes it.
        if (leaderFlag){
            //是圈主  推荐和删除按钮都显示
            tvDelCircle.setVisibility(View.VISIBLE);
            llRecommend.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }else if(authorFlag){
            //是作者  只有删除显示
            tvDelCircle.setVisibility(View.VISIBLE);
            llRecommend.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.INVISIBLE);
        }else {
            //作者不是自己  占位显示
            tvDelCircle.setVisibility(View.INVISIBLE);
            llRecommend.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.INVISIBLE);
        }
        tvWeixinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到微信好友
                shareDialog.dismiss();
                share(Wechat.NAME);
            }
        });
        tvWeixinComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到微信朋友圈
                shareDialog.dismiss();
                share(WechatMoments.NAME);
            }
        });
        // Sends the opposite of recommendStatus for this post. A success posts a Recommend event:
        // 2 when the mark is removed, 1 when it is added.
        llRecommend.setOnClickListener(v -> {
            //推荐点击
            HashMap<String, String> params = new HashMap<>();
            params.put("topicId",resourceId);
            params.put("topicType","1");
            if (recommendStatus == 1){
                params.put("status","0");
            }else if(recommendStatus == 0){
                params.put("status","1");
            }
            OkGo.<BaseModel>post(HttpApi.refine)
                    .upJson(gson.toJson(params))
                    .execute(new JsonCallback<BaseModel>(getContext()) {
                        @Override
                        public void onSuccess(Response<BaseModel> response) {
                            BaseModel model = response.body();
                            if (model.status == 1){
                                if (recommendStatus == 1){
                                    MyToastUtils.showCenter("取消推荐成功");
                                    //通知主栏目取消推荐执行刷新
                                    EventBus.getDefault().post(new Recommend(2));
                                    // In the 精华 tab an un-recommended post no longer belongs, so
                                    // it is removed at firClickPos; other tabs only clear its
                                    // mark.
                                    if ("精华".equals(mTitle)){
                                        //删除数据
                                        contentListAdapter.removeAt(firClickPos);
                                    }else {
                                        //非精华直接刷新
                                        dataBean.setIsRecommend(0);
                                        contentListAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    MyToastUtils.showCenter("推荐成功");
                                    EventBus.getDefault().post(new Recommend(1));
                                    //修改这个帖子的推荐状态
                                    dataBean.setIsRecommend(1);
                                    contentListAdapter.notifyDataSetChanged();
                                }
                            }else if(model.status == 0){
                                MyToastUtils.showCenter(model.msg);
                            }
                        }
                    });
            // The menu closes right away while the request finishes in the background.
            shareDialog.dismiss();
        });
        tvReport.setOnClickListener(v -> {
            //点击举报
            HashMap<String, String> params = new HashMap<>();
            // The post id is sent as both dependId and resourceId, with type 1.
            params.put("dependId",resourceId);
            params.put("resourceId",resourceId);
            params.put("type","1");
            OkGo.<BaseModel>post(HttpApi.report)
                    .upJson(gson.toJson(params))
                    .execute(new JsonCallback<BaseModel>(getContext()) {
                        @Override
                        public void onSuccess(Response<BaseModel> response) {
                            BaseModel model = response.body();
                            if (model.status == 1){
                                MyToastUtils.showCenter("举报成功");
                            }else if(model.status == 0){
                                MyToastUtils.showCenter(model.msg);
                            }
                        }
                    });
            shareDialog.dismiss();
        });
        tvDelCircle.setOnClickListener(v -> {
            //点击删除帖子
            shareDialog.dismiss();
            //选择是否确定删除
            initDelCircleDialog();
        });
        tvCancel.setOnClickListener(v -> shareDialog.dismiss());
    }

    //删除评论的Dialog
    private void initDelDialog() {
        // Builds the centred delete-comment dialog once and wires its button through
        // initClickPopu.
        if (delDialog != null && delDialog.isShowing()){
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_del_comment, null);
        delDialog = new CustomDialog(getContext(), view, Gravity.CENTER);
        delDialog.setCancelable(true);
        initClickPopu(view);
    }

    //点击评论的删除
    private void initClickPopu(View view) {
        // Deleting removes commentBean on the server, then removes it from the dialog list and
        // from the post's preview comments, and lowers the post's comment count.
        TextView tvDel = (TextView) view.findViewById(R.id.tv_del_comment);
        tvDel.setOnClickListener(view1 -> {
            delDialog.dismiss();
            //点击删除评论
            String url = HttpApi.delComment + commentBean.getCommentId();
            // The comment id is appended to the delete URL, so commentBean must already be set by
            // a tap on the row's more button.
            OkGo.<String>delete(url).execute(new JsonCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {
                    BaseModel model = gson.fromJson(response.body(), BaseModel.class);
                    if (model.status == 1){
                        commentId = commentBean.getCommentId();
                        //删除这一条数据后刷新
                        circleCommentDialogAdapter.removeAt(secondClickPos);
                        //刷新详细的整体评论文字显示
                        int counts = commentBean.getCommentCount();
                        // Subtracts the comment and all its replies. For example, a comment with 2
                        // replies takes a count of 10 down to 7.
                        int num = dataBean.getCommentNum() - (counts + 1);
                        dataBean.setCommentNum(num);
                        tvNum.setText(num+" 条评论");
                        List<CircleHomePageListModel.DataBeanX.DataBean> datas = contentListAdapter.getData();
                        List<CircleHomePageListModel.DataBeanX.DataBean.CommentsBean> comments = datas.get(firClickPos).getComments();
                        if (comments != null){
                            // Removes the preview comment whose id matches the deleted one.
                            for (int i = 0;i < comments.size();i++){
                                String commIdOnBook = comments.get(i).getCommentId();
                                if (commentId.equals(commIdOnBook)){
                                    comments.remove(i);
                                }
                            }
                        }
                        contentListAdapter.notifyDataSetChanged();
                    }else {
                        MyToastUtils.showCenter(model.msg);
                    }
                }
            });
        });
    }

    /**
     * Draws a long picture from dataBean (the cover for a video, or every comma-separated media
     * URL for pictures) together with author and circle info, then shares the picture file to the
     * chosen platform from the draw callback.
     */
    private void share(String tag) {
        wechat = ShareSDK.getPlatform(tag);
        shareParams = new Platform.ShareParams();
        //头像
        String headPic = dataBean.getHeadPic();
        //昵称
        String nickName = dataBean.getNickName();
        //标题
        String contentTie = dataBean.getContent();
        //是否认证
        int auth = dataBean.getAuth();
        String identityType = dataBean.getIdentityType();
        //参与的活动名称
        String cuActivityName = dataBean.getCuActivityName();
        //活动图片，多张以逗号分隔
        String media = dataBean.getMedia();
        //类型：（1：图片，2：视频）
        int type = dataBean.getType();
        // Splits the media string on commas. It is split for videos too, but then only the cover
        // is used.
        String[] split = media.split(",");
        List<String> listPic = new ArrayList<>();
        //视频封面
        String cover = dataBean.getCover();
        if (type == 2){
            //视频
            listPic.add(cover);
        }else {
            //图片
            for (int i = 0; i < split.length; i++) {
                listPic.add(split[i]);
            }
        }
        // The result comes through the listener: sharing happens only in onSuccess, and nothing is
        // shared when onFail is called.
        drawLongPictureUtil = new DrawLongPictureUtil(getContext(),listPic,2);
        drawLongPictureUtil.setListener(new DrawLongPictureUtil.Listener() {
            @Override
            public void onSuccess(String picPath) {
                resultPath = picPath;
                shareParams.setImagePath(resultPath);
                shareParams.setShareType(Platform.SHARE_IMAGE);
                //回调信息，可以在这里获取详细的分享信息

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
                // Shares as an image using the path of the drawn picture; the listener set just
                // above shows a toast for success, error or cancel.
                wechat.share(shareParams);
            }

            @Override
            public void onFail() {

            }
        });
        Info info = new Info();
        //头像地址
        info.setHeadPic(headPic);
        //昵称
        info.setNickName(nickName);
        //是否认证
        info.setAuth(auth);
        //帖子内容
        info.setContentTie(contentTie);
        //角色
        info.setIdentityType(identityType);
        //小组名称
        info.setCircleName(circleName);
        //参与活动的名称
        info.setCuActivityName(cuActivityName);
        drawLongPictureUtil.setData(info);
        drawLongPictureUtil.startDraw();
    }

    //选择删除帖子
    private void initDelCircleDialog() {

        // Asks for confirmation before deleting the post identified by resourceId.
        cancelDialog.setSingle(false).setPositive("删除").setNegtive("取消").setTitle("确定删除此帖子？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                //确定删除动态
                delCuCircle();
                cancelDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                cancelDialog.dismiss();
            }
        }).show();
    }

    /**
     * On success, removes the post at firClickPos and posts Recommend(3) so the other lists
     * refresh.
     */
    private void delCuCircle() {
        OkGo.<BaseModel>delete(HttpApi.circleDel+resourceId).execute(new JsonCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel model = response.body();
                if (model.status == 1){
                    //删除数据
                    contentListAdapter.removeAt(firClickPos);
                    //通知主栏目执行刷新
                    EventBus.getDefault().post(new Recommend(3));
                }else {
                    MyToastUtils.showCenter(model.msg);
                }
            }
        });
    }

    //评论Dialog
    private void initDialogList() {
        // Builds the comment dialog anew for the current post and loads comment page 1. Tapping a
        // comment row sets floor to 2 and opens the input to write a reply.
        if (commentDialog != null && commentDialog.isShowing()){
            return;
        }
        commentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_circle_comment_list, null);
        commentDialog = new CustomDialog(getContext(), commentView, Gravity.BOTTOM);
        commentDialog.setCancelable(true);
        tvNum = (TextView) commentView.findViewById(R.id.tv_num);
        ivClose = (ImageView) commentView.findViewById(R.id.iv_close);
        recyclerComment = commentView.findViewById(R.id.recycler_comment);
        //取消移动时的动画
        RecyclerView.ItemAnimator itemAnimator = recyclerComment.getItemAnimator();
        SimpleItemAnimator itemAnimatorDefault = (SimpleItemAnimator) itemAnimator;
        itemAnimatorDefault.setSupportsChangeAnimations(false);
        // The head and content views are looked up on the dialog, not on commentView.
        ivHeadComment = (ImageView) commentDialog.findViewById(R.id.iv_head);
        // Uses a different placeholder image in dark mode.
        if (isDarkMode()){
            Glide.with(this).load(headUrl).placeholder(R.mipmap.iv_circle_head_defult_dark).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeadComment);
        }else {
            Glide.with(this).load(headUrl).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeadComment);
        }
        tvContent = (TextView) commentDialog.findViewById(R.id.tv_content);
        circleCommentDialogAdapter = new CircleCommentDialogAdapter();
        recyclerComment.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerComment.setAdapter(circleCommentDialogAdapter);
        // The adapter gets joinFlag only when the dialog is built; a later setJoinFlag call
        // reaches it only when the dialog is rebuilt.
        circleCommentDialogAdapter.setJoinFlag(joinFlag);
        pageCommentIndex = 1;
        requestCommentList();
        circleCommentDialogAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageCommentIndex++;
                requestCommentList();
            }
        });
        // floor is set to 2 before the visibility and membership checks, so it stays 2 even if the
        // input does not open.
        circleCommentDialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            floor = 2;

            //不可见时，不能进行点击事件
            if (!isVisAble){
                return;
            }
            if (joinFlag){
                List<CircleCommentListModel.DataBeanX.DataBean> data = (List<CircleCommentListModel.DataBeanX.DataBean>) adapter.getData();
                commentBean = data.get(position);
                secondClickPos = position;
                oneCommentId = commentBean.getCommentId();
                //清空图片
                picAdapter.setList(new ArrayList<>());
                //键盘显示
                keyboardDialog.show();
                KeyboardUtils.showSoftInput(etContent);
            }else {
                MyToastUtils.showCenter("您还未加入该小组，请先加入");
            }
        });
        ivClose.setOnClickListener(view -> {
            commentDialog.dismiss();
        });
        // Tapping the header writes a top-level comment on the post.
        tvContent.setOnClickListener(view -> {
            if (joinFlag){
                //评论
                floor = 1;
                //清空原先的图片数据
                picAdapter.setList(new ArrayList<>());
                keyboardDialog.show();
                KeyboardUtils.showSoftInput(etContent);
            }else {
                MyToastUtils.showCenter("您还未加入该小组，请先加入");
            }
        });
        // Every child tap first records the comment and its position, which the delete dialog and
        // the like callback depend on.
        circleCommentDialogAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //不可见时，不能进行点击事件
            if (!isVisAble){
                return;
            }
            List<CircleCommentListModel.DataBeanX.DataBean> data = (List<CircleCommentListModel.DataBeanX.DataBean>) adapter.getData();
            commentBean = data.get(position);
            secondClickPos = position;
            switch (view.getId()){
                case R.id.iv_head:
                case R.id.tv_content:
                case R.id.iv_auth:
                    if (TextUtils.isEmpty(token)){
                        login();
                    }else {
                        //跳转用户主页
                        intent.setClass(getContext(), UserHomePageActivity.class);
                        intent.putExtra("userId",commentBean.getUserId());
                        startActivity(intent);
                    }
                    break;
                // Opens the delete dialog for commentBean.
                case R.id.iv_more:
                    if (TextUtils.isEmpty(token)){
                        login();
                    }else {
                        delDialog.show();
                    }
                    break;
                case R.id.iv_like_status: //点赞
                    if (TextUtils.isEmpty(token)){
                        login();
                    }else {
                        if (joinFlag){
                            String commentId = commentBean.getCommentId();
                            // Captures isAgree so the callback flips the state that was sent, and
                            // rebinds only the tapped row.
                            int isAgree = commentBean.getIsAgree();
                            Map<String, String> map = new HashMap<>();
                            map.put("commentId",commentId);
                            if (isAgree == 1){
                                map.put("status","0");
                            }else if (isAgree == 0){
                                map.put("status","1");
                            }
                            OkGo.<String>post(HttpApi.commentAgree)
                                    .upJson(gson.toJson(map))
                                    .execute(new JsonCallback<String>() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            BaseModel model = gson.fromJson(response.body(), BaseModel.class);
                                            if(model.status == 1){
                                                //点赞成功
                                                if (isAgree == 1){
                                                    commentBean.setIsAgree(0);
                                                    commentBean.setAgreeCount(commentBean.getAgreeCount() - 1);
                                                }else if (isAgree == 0){
                                                    commentBean.setIsAgree(1);
                                                    commentBean.setAgreeCount(commentBean.getAgreeCount()+1);
                                                }
                                                circleCommentDialogAdapter.notifyItemChanged(position);
                                            }else {
                                                MyToastUtils.showCenter(model.msg);
                                            }
                                        }
                                    });
                        }else {
                            MyToastUtils.showCenter("您还未加入该小组，请先加入");
                        }
                    }
                    break;
            }
        });
    }

    //登录的方法
    private void login() {
        // Passes this class's simple name as tag to LoginActivity.
        intent.setClass(getContext(), LoginActivity.class);
        //跳转的地址
        intent.putExtra("tag",getClass().getSimpleName());
        startActivity(intent);
    }

    //评论接口
    private void requestCommentList() {
        // Loads one page of comments (type 4) for resourceId. Page 1 replaces the list and later
        // pages are appended.
        Map<String, String> map = new HashMap<>();
        map.put("resourceId",resourceId);
        map.put("pageNum",pageCommentIndex+"");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("type","4");
        OkGo.<BaseEntity<CircleCommentListModel.DataBeanX>>post(HttpApi.getComment)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<CircleCommentListModel.DataBeanX>>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseEntity<CircleCommentListModel.DataBeanX>> response) {
                        List<CircleCommentListModel.DataBeanX.DataBean> list = response.body().data.getData();
                        // The count shown comes from the post, not from this response.
                        tvNum.setText(dataBean.getCommentNum()+" 条评论");
                        if (pageCommentIndex == 1){
                            circleCommentDialogAdapter.setList(list);
                        }else {
                            circleCommentDialogAdapter.addData(list);
                        }
                        boolean hasNextPage = response.body().data.isHasNextPage();
                        if (hasNextPage){
                            //显示加载完成
                            circleCommentDialogAdapter.getLoadMoreModule().loadMoreComplete();
                        }else {
                            // When there is no next page, a first page of 5 or fewer comments
                            // turns load-more off; any other last page shows the end footer.
                            if (pageCommentIndex == 1 && list.size() <=5){
                                circleCommentDialogAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            }else {
                                //显示没有更多数据
                                circleCommentDialogAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the input dialog once. The @ button opens the friend picker, the picture button opens
     * the gallery, and send uploads any pictures first and then calls commitCommentData.
     */
    private void initDialogKeyBoard() {
        if (keyboardDialog != null && keyboardDialog.isShowing()){
            return;
        }
        keyBoardView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_circle_comment, null);
        keyboardDialog = new CustomDialog(getContext(), keyBoardView, Gravity.BOTTOM);
        keyboardDialog.setCancelable(true);
        ivHead = (ImageView) keyBoardView.findViewById(R.id.iv_head);

        // Shows the user's own avatar as a circle.
        Glide.with(getContext()).load(headUrl).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        //Aite按钮
        ivAit = (ImageView) keyBoardView.findViewById(R.id.iv_ait);
        // Hides the keyboard and opens the friend picker for this circle; the chosen friend comes
        // back through getAite as an AiteFriendsBean event.
        ivAit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(etContent);
                intent.setClass(getContext(), CircleAiteActivity.class);
                intent.putExtra("cuId",cuId);
                startActivity(intent);
            }
        });
        ivPic = (ImageView) keyBoardView.findViewById(R.id.iv_pic);
        etContent = (MsgEditText) keyBoardView.findViewById(R.id.et_content);
        tvSend = (TextView) keyBoardView.findViewById(R.id.tv_send);
        recyclerDialogPic = (RecyclerView) keyBoardView.findViewById(R.id.recycler_pic);

        //适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerDialogPic.setNestedScrollingEnabled(false);
        recyclerDialogPic.setLayoutManager(linearLayoutManager);
        picAdapter = new CircleCommentPicAdapter();
        recyclerDialogPic.setAdapter(picAdapter);
        // Allows three pictures in total, because maxSelectNum is 3 minus the pictures already
        // picked; for example, with 1 picked, 2 more can be chosen. Compression is on because send
        // uploads getCompressPath.
        ivPic.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(etContent);
            //打开相册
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
                        public void onResult(List<LocalMedia> list) {
                            picAdapter.addData(list);
                            //获取成功后，改变颜色
                            tvSend.setTextColor(CircleHomePageFragment.this.getResources().getColor(R.color.color_7b7eb2));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        });
        // iv_del removes a picture and updates the send colour; iv_pic previews all picked
        // pictures starting at that position.
        picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.iv_del:
                        //删除图片
                        picAdapter.removeAt(position);
                        // Grey when no pictures remain and highlighted otherwise; the text is not
                        // checked here.
                        if (picAdapter.getData().size() == 0){
                            //没有图片
                            tvSend.setTextColor(CircleHomePageFragment.this.getResources().getColor(R.color.color_B8C1C9));
                        }else {
                            tvSend.setTextColor(CircleHomePageFragment.this.getResources().getColor(R.color.color_7b7eb2));
                        }
                        break;
                    case R.id.iv_pic:
                        //点击预览图片
                        PictureSelector.create(getActivity())
                                .themeStyle(theme)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, adapter.getData());
                        break;
                }
            }
        });

        // The send colour follows the text: highlighted when there is any text and grey when it is
        // empty, whatever pictures are picked.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length()>0){
                    //有字时高亮
                    tvSend.setTextColor(CircleHomePageFragment.this.getResources().getColor(R.color.color_7b7eb2));
                }else {
                    //没有字只显示灰色
                    tvSend.setTextColor(CircleHomePageFragment.this.getResources().getColor(R.color.color_B8C1C9));
                }
            }
        });
        //点击发送
        tvSend.setOnClickListener(view -> {
            // With pictures, uploads their compressed paths and waits for all of them before
            // committing. Without pictures, starts an empty body and commits text only.
            List<LocalMedia> data = picAdapter.getData();
            if (data.size() > 0){
                ArrayList<String> listFile = new ArrayList<>();
                Map<Integer,String> map = new HashMap<>();
                //使用压缩后的图片路径
                for (int i=0;i< data.size();i++){
                    listFile.add(data.get(i).getCompressPath());
                }
                if (listFile.size() == data.size()){
                    // Uploads may finish in any order. Each result is stored by its index, and
                    // only when successCount reaches the file count is the map sent to handlerUI,
                    // which joins the URLs in order.
                    OssManager.getInstance().uploadMulti(getContext(),listFile, new OssManager.OnUploadListener() {
                        // The counter belongs to this listener instance, so each send starts
                        // counting from 0.
                        int successCount;
                        @Override
                        public void onSuccess(int position, String objectKey, String result) {
                            //判断上传成功返回路径和总文件个数相等
                            successCount++;
                            map.put(position,result);
                            if (successCount == listFile.size()){
                                //所有数据传递过去展示
                                Message msg = Message.obtain();
                                msg.obj = map;
                                msg.what = 1;
                                handlerUI.sendMessage(msg);
                            }
                        }
                        // A failure posts what 2 instead of 1, so this upload does not lead to
                        // commitCommentData.
                        @Override
                        public void onFailure(int position) {
                            //通知上传失败
                            handlerUI.sendEmptyMessage(2);
                        }

                        @Override
                        public void onProgress(int position, long progress, long sum) {

                        }
                    });
                }
            }else {
                //进行没有图片文字发布活动的接口调用
                hashMapComment = new HashMap<>();
                // A fresh body with no picUrl, so keys from an earlier comment are not sent again.
                commitCommentData();
            }


        });
    }

    //提交文字评论数据请求接口
    private void commitCommentData() {
        // Completes hashMapComment with mentions, text, floor, post id and parent comment id,
        // closes the input and posts it. On success it inserts a local copy of the comment instead
        // of reloading the list.
        String list = etContent.getUserIdString();
        String content = etContent.getText().toString();
        //没有文字也没有图片时不发送
        if ((TextUtils.isEmpty(content)) && picAdapter.getData().size() == 0){
            return;
        }
        // getUserIdString returns the mentioned user ids separated by commas. Each id is paired
        // with its name from mapAite, with @ removed, and the pairs are sent as atInfo JSON.
        if (!TextUtils.isEmpty(list)){
            List<CircleFabuAiteModel> models = new ArrayList<>();
            String[] split = list.split(",");
            for (int i = 0;i<split.length;i++){
                String s = mapAite.get(split[i]);
                String replace = s.replace("@", "");
                CircleFabuAiteModel model1 = new CircleFabuAiteModel(split[i], replace);
                models.add(model1);
            }
            hashMapComment.put("atInfo",gson.toJson(models));
        }
        hashMapComment.put("content",content);
        hashMapComment.put("floor",floor+"");
        hashMapComment.put("resourceId",resourceId);
        hashMapComment.put("type","4");
        // A reply carries the parent comment id; a top-level comment sends 0.
        if (floor == 2){
            hashMapComment.put("commentId",oneCommentId);
        }else {
            hashMapComment.put("commentId","0");
        }

        String upJson = gson.toJson(hashMapComment);
        // The input closes before the request is sent, but the text and pictures are cleared only
        // on success, so a failed send keeps the draft.
        KeyboardUtils.hideSoftInput(etContent);
        keyboardDialog.dismiss();
        OkGo.<BaseModel>post(HttpApi.comment)
                .upJson(upJson)
                .execute(new JsonCallback<BaseModel>(getContext()) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        BaseModel body = response.body();
                        if (body.status == 1){
                            // If the comment dialog is open, the new comment goes into its list:
                            // top-level comments at the top, replies at the front of the parent's
                            // reply list. Otherwise a short preview is added at the front of the
                            // post's comments.
                            if (commentDialog != null && commentDialog.isShowing()){
                                String commentId = body.data;
                                if (floor == 1){
                                    //一级评论
                                    List<CircleCommentListModel.DataBeanX.DataBean> listDataBean = new ArrayList<>();
                                    // Declared inside this block, so it hides the post field only
                                    // here; the count updates after these blocks use the post
                                    // again.
                                    CircleCommentListModel.DataBeanX.DataBean dataBean;
                                    if (picAdapter.getData().size() > 0){
                                        //有图片
                                        dataBean = new CircleCommentListModel.DataBeanX.DataBean(uid, nickName, headPic, identityType, commentId,"", pic, resourceId, content, 0, System.currentTimeMillis()/1000L,0,0, null);
                                    }else {
                                        //无图片
                                        dataBean = new CircleCommentListModel.DataBeanX.DataBean(uid, nickName, headPic, identityType, commentId,"", "", resourceId, content, 0, System.currentTimeMillis()/1000L,0,0, null);
                                    }
                                    listDataBean.add(dataBean);
                                    // Scrolls to the top so the newly inserted comment is in view.
                                    recyclerComment.scrollToPosition(0);
                                    circleCommentDialogAdapter.addData(0,listDataBean);
                                }else if(floor == 2){
                                    //二级评论
                                    List<CircleCommentListModel.DataBeanX.DataBean> listDataBean = new ArrayList<>();
                                    CircleCommentListModel.DataBeanX.DataBean dataBean;
                                    if (picAdapter.getData().size() > 0){
                                        //有图片
                                        dataBean = new CircleCommentListModel.DataBeanX.DataBean(uid, nickName, headPic, identityType, commentId,commentBean.getCommentId(), pic, resourceId, content, 0, System.currentTimeMillis()/1000L,0,0, null);
                                    }else {
                                        //无图片
                                        dataBean = new CircleCommentListModel.DataBeanX.DataBean(uid, nickName, headPic, identityType, commentId,commentBean.getCommentId(), "", resourceId, content, 0, System.currentTimeMillis()/1000L,0,0, null);
                                    }
                                    listDataBean.add(dataBean);
                                    List<CircleCommentListModel.DataBeanX.DataBean> articleCommentTwo = commentBean.getArticleCommentTwo();
                                    if (articleCommentTwo == null){
                                        articleCommentTwo = new ArrayList<>();
                                    }
                                    articleCommentTwo.addAll(0,listDataBean);
                                    //二级评论数改变
                                    commentBean.setArticleCommentTwo(articleCommentTwo);
                                    // The parent's reply count grows by one, and only the parent
                                    // row is rebound.
                                    commentBean.setCommentCount(commentBean.getCommentCount() + 1);
                                    circleCommentDialogAdapter.notifyItemChanged(secondClickPos);
                                }
                                // Shows the count plus one before setCommentNum below stores it,
                                // so the label and the stored count end up the same.
                                tvNum.setText(dataBean.getCommentNum()+1+" 条评论");
                            }else {
                                List<CircleHomePageListModel.DataBeanX.DataBean.CommentsBean> comments = dataBean.getComments();
                                CircleHomePageListModel.DataBeanX.DataBean.CommentsBean commentsBean = new CircleHomePageListModel.DataBeanX.DataBean.CommentsBean(nickName, content,picAdapter.getData().size() > 0 ? pic : "");
                                comments.add(0,commentsBean);
                                dataBean.setComments(comments);
                            }
                            // In both cases the post's count rises by one and the whole list is
                            // redrawn.
                            int commentNum = dataBean.getCommentNum();
                            dataBean.setCommentNum(commentNum+1);
                            contentListAdapter.notifyDataSetChanged();
                            etContent.setText("");
                            //清空图片数据
                            picAdapter.setList(new ArrayList<>());
                        }else{
                            MyToastUtils.showCenter(body.msg);
                        }
                    }
                });
    }

    /**
     * Handles an EventNumModel by lowering the current post's comment count by one in both the
     * dialog label and the list. It does nothing until a post has been tapped and the dialog has
     * been built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNum(EventNumModel eventNumModel){
        if (dataBean == null || tvNum == null){
            return;
        }
        int commentNum = dataBean.getCommentNum() - 1;
        dataBean.setCommentNum(commentNum);
        tvNum.setText(commentNum+" 条评论");
        contentListAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a PhotoDialog at the given index over the given picture URLs, but only in the visible
     * instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(CircleFragmentPicBean circleFragmentPicBean){
        //不可见时，不能进行点击事件
        if (!isVisAble){
            return;
        }
        // The picture list and the start index both come straight from the event.
        ArrayList<String> listPics = circleFragmentPicBean.listPics;

        //选择预览图
        Bundle bundle = new Bundle();
        bundle.putInt("currentPostion",circleFragmentPicBean.postion);
        bundle.putStringArrayList("imageData",listPics);
        PhotoDialog dialog = new PhotoDialog();
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(),"");
    }

    /**
     * Only flag 0 is handled: the name is recorded for atInfo and inserted into the edit text as a
     * span that carries the user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAite(AiteFriendsBean aiteFriendsBean){
        //@好友
        String name = aiteFriendsBean.getName();
        String userId = aiteFriendsBean.getUserId();
        int flag = aiteFriendsBean.getFlag();
        // Other flag values leave both mapAite and the text unchanged.
        if (flag == 0){
            mapAite.put(userId,name);
            etContent.addAtSpan(name,"",userId);
        }
    }

    /**
     * A ClassRefresh event reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefresh(ClassRefresh classRefresh){
        pageIndex = 1;
        request();
    }

    //Appbar高度
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAppHeight(HeightBean heightBean){

    }

    /**
     * Marks the fragment visible and resumes the row at thisPosition if it is a stopped video. Any
     * other row returns early without a redraw.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        isVisAble = true;
        List<CircleHomePageListModel.DataBeanX.DataBean> data = contentListAdapter.getData();
        // The size check covers a list that is still empty or shorter than thisPosition.
        if (data.size() > thisPosition){
            int state = data.get(thisPosition).getState();
            int type = data.get(thisPosition).getType();
            if (state == 0 && type == 2){
                data.get(thisPosition).setState(1);
            }else {
                return;
            }
            contentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the fragment hidden and stops the row at thisPosition if it is a playing video, so a
     * hidden tab does not keep playing.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        isVisAble = false;
        List<CircleHomePageListModel.DataBeanX.DataBean> data = contentListAdapter.getData();
        // As in onVisible, rows that are not playing videos return early without a redraw.
        if (data.size() > thisPosition){
            int state = data.get(thisPosition).getState();
            int type = data.get(thisPosition).getType();
            if (state == 1 && type == 2){
                data.get(thisPosition).setState(0);
            }else {
                return;
            }
            contentListAdapter.notifyDataSetChanged();
        }
    }

    //销毁事件
    @Override
    public void onDestroyView() {
        // Unregisters from EventBus and clears slideAdded, so the next view's first load adds the
        // scroll and app bar listeners again.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        slideAdded = false;
    }
    
    //状态值
    public void setJoinFlag(boolean joinFlag) {
        // The comment adapter receives this value only when initDialogList next builds the dialog;
        // the other checks read the field directly.
        this.joinFlag = joinFlag;
    }
}
