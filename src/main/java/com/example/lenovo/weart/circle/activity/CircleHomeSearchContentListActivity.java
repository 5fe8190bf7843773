/*
 * Shows a paged list of circle posts that match a search keyword, and handles liking, following,
 * commenting, recommending, reporting, deleting and sharing those posts. The tapped post is stored
 * in dataBean and firClickPos, and the tapped comment in the comment dialog is stored in
 * commentBean and secondClickPos. Every dialog and network callback reads these fields. A comment
 * goes through the keyboard dialog: selected pictures are uploaded first, handlerUI joins their
 * URLs, and commitCommentData posts the comment and patches the local rows. EventBus events supply
 * @-mentions, comment-count decrements and picture previews.
 */
package com.example.lenovo.weart.circle.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.CircleCommentListModel;
import com.example.lenovo.weart.bean.CircleFabuAiteModel;
import com.example.lenovo.weart.bean.CircleHomePageListModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.adapter.CircleCommentDialogAdapter;
import com.example.lenovo.weart.circle.adapter.CircleCommentPicAdapter;
import com.example.lenovo.weart.circle.adapter.CircleHomeSearchContentListAdapter;
import com.example.lenovo.weart.eventbean.AiteFriendsBean;
import com.example.lenovo.weart.eventbean.CircleFragmentPicBean;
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
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields are read by many callbacks, so the value that matters is the one set by the most recent
 * tap, not the one at request time.
 */
public class CircleHomeSearchContentListActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    CircleHomeSearchContentListAdapter contentListAdapter;
    /**
     * Offset sent as "index" to the search endpoint. It starts at the intent's "position" and
     * grows by 10 on each load-more, for example 5, then 15, then 25.
     */
    private int position = 0;
    /**
     * Starting offset kept so a pull-to-refresh can rewind position to where the screen first
     * opened.
     */
    private int initPosition = 0;
    /**
     * Page counter used only locally, to decide whether a response replaces the list (page 1) or
     * is appended to it.
     */
    private int pageIndex = 1;
    /**
     * One request body reused for every page, so keyword, pageSize and postId set by request()
     * carry over and only "index" changes between loads.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    private String token;
    private String pic;
    private Intent intent;
    /**
     * Maps a mentioned user's id to the display name received from the mention picker.
     * commitCommentData reads it to rebuild the atInfo list.
     */
    HashMap<String, String> mapAite = new HashMap<>();
    Gson gson = new Gson();
    SPUtils spUtilsInfo;
    private String headPic;
    private String nickName;
    private String uid;
    private String identityType;
    private String cuId;
    private CustomDialog commentDialog;
    private View commentView;
    CircleCommentDialogAdapter circleCommentDialogAdapter;
    private RecyclerView recyclerComment;
    private ImageView ivHeadComment;
    private TextView tvContent;
    private String headUrl;
    private CustomDialog keyboardDialog;
    private View keyBoardView;
    private MsgEditText etContent;
    private ImageView ivHead;
    private TextView tvSend;
    private String resourceId;

    /**
     * 1 means a top-level comment on the post, 2 means a reply to commentBean. It decides the
     * commentId sent and how the new comment is inserted locally.
     */
    private int floor = 1;
    /**
     * Page number for the comment dialog's list. It is reset to 1 each time the dialog is rebuilt.
     */
    private int pageCommentIndex = 1;
    private ImageView ivPic;
    /**
     * Post row last tapped in the main list. Comment, like, follow, recommend, share and delete
     * actions all act on it.
     */
    CircleHomePageListModel.DataBeanX.DataBean dataBean;
    /**
     * Comment row last tapped in the comment dialog. It is used for replies, comment likes and
     * comment deletion.
     */
    CircleCommentListModel.DataBeanX.DataBean commentBean;
    CircleCommentPicAdapter picAdapter;
    private RecyclerView recyclerDialogPic;
    String commentId;
    /**
     * Post id passed in the intent. When greater than 0 it is added to the search request as
     * "postId".
     */
    private int resourceIdComments;
    CancelDialog cancelDialog;

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        // Intent extras are read once here: "sendStr" is the keyword, "position" the starting
        // offset, and "resourceId" the optional post id.
        intentGet = getIntent();
        intent = new Intent();
        gson = new Gson();
        spUtilsInfo = SPUtils.getInstance("userInfo");
        cancelDialog = new CancelDialog(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below get
        // events only while the activity exists.
        EventBus.getDefault().register(this);
        sendStr = intentGet.getStringExtra("sendStr");
        position = intentGet.getIntExtra("position", 0);
        resourceIdComments = intentGet.getIntExtra("resourceId", 0);
        initPosition = position;
        theme = R.style.picture_default_style;
        headUrl = spUtilsInfo.getString("headPic");
        nickName = spUtilsInfo.getString("nickName");
        token = spUtilsInfo.getString("token");
        headPic = spUtilsInfo.getString("headPic");
        uid = spUtilsInfo.getString("uid");
        identityType = spUtilsInfo.getString("identityType");

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from the first page and the original offset. initData then
                // writes that offset back into hashMap before requesting.
                pageIndex = 1;
                position = initPosition;
                initData();
            }
        });

        initDialogShare();
        initDialogKeyBoard();
        initDelDialog();
        // An empty or missing keyword shows the title 全部 ("all"). Otherwise the keyword itself is
        // the title.
        if (TextUtils.isEmpty(sendStr)) {
            tvTitle.setText("全部");
        } else {
            tvTitle.setText(sendStr);
        }

        contentListAdapter = new CircleHomeSearchContentListAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(contentListAdapter);
        contentListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Offset and page counter move together. The offset jumps by a fixed 10 per load,
                // whatever pageSize the request carries.
                position = position + 10;
                pageIndex++;
                hashMap.put("index", "" + position);
                request();
            }
        });

        // Inside this lambda, position is the tapped row index, which shadows the paging field of
        // the same name.
        contentListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List data = adapter.getData();
            dataBean = (CircleHomePageListModel.DataBeanX.DataBean) data.get(position);
            // The row index is kept so delete callbacks can remove or patch this row later.
            this.firClickPos = position;
            switch (view.getId()) {
                case R.id.iv_comment:
                case R.id.rl_comment:
                    resourceId = dataBean.getId();
                    cuId = dataBean.getCuId();
                    // With no comments yet, a member goes straight to the input dialog as a
                    // top-level comment. A non-member only gets the join prompt. With comments,
                    // the list dialog opens whatever the membership is.
                    if (dataBean.getCommentNum() == 0) {
                        if (dataBean.isJoinFlag()) {
                            floor = 1;
                            keyboardDialog.show();
                            KeyboardUtils.showSoftInput(etContent);
                        } else {
                            MyToastUtils.showCenter("您还未加入该小组，请先加入");
                        }
                    } else {
                        initDialogList();
                        commentDialog.show();
                    }
                    break;
                case R.id.iv_like_status:
                    if (TextUtils.isEmpty(token)) {
                        login();
                    } else {
                        if (dataBean.isJoinFlag()) {
                            resourceId = dataBean.getId();
                            // isAgree is captured as a local so the callback toggles from the
                            // state at tap time. A value other than 0 or 1 sends no status and
                            // changes nothing on success.
                            int isAgree = dataBean.getIsAgree();//1已点赞
                            // Keeping a separate reference means that, if dataBean is reassigned
                            // by another tap before the response arrives, the like still updates
                            // the row that was tapped.
                            CircleHomePageListModel.DataBeanX.DataBean agreeBean = dataBean;
                            Map<String, String> map = new HashMap<>();
                            map.put("resourceId", resourceId);
                            if (isAgree == 1) {
                                map.put("status", "0");//0 取消 1 点赞
                            } else if (isAgree == 0) {
                                map.put("status", "1");//0 取消 1 点赞
                            }
                            map.put("type", "1");
                            // The server call happens first. The local like flag and count change
                            // only when status is 1, for example a liked post with 8 likes becomes
                            // unliked with 7.
                            OkGo.<String>post(HttpApi.contentAgree)
                                    .upJson(gson.toJson(map))//
                                    .execute(new JsonCallback<String>() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                            if (baseModel.status == 1) {
                                                if (isAgree == 1) {
                                                    agreeBean.setIsAgree(0);
                                                    agreeBean.setLikeNum(agreeBean.getLikeNum() - 1);
                                                } else if (isAgree == 0) {
                                                    agreeBean.setIsAgree(1);
                                                    agreeBean.setLikeNum(agreeBean.getLikeNum() + 1);
                                                }
                                                contentListAdapter.notifyDataSetChanged();
                                            } else {
                                                MyToastUtils.showCenter(baseModel.msg);
                                            }
                                        }
                                    });
                        } else {
                            MyToastUtils.showCenter("您还未加入该小组，请先加入");
                        }
                    }
                    break;
                //更多
                case R.id.tv_more:
                    // Author and leader flags and the recommend status decide which entries
                    // initClickShare shows in the bottom sheet.
                    authorFlag = dataBean.isAuthorFlag();
                    leaderFlag = dataBean.isLeaderFlag();
                    resourceId = ((CircleHomePageListModel.DataBeanX.DataBean) data.get(position)).getId();
                    recommendStatus = ((CircleHomePageListModel.DataBeanX.DataBean) data.get(position)).getIsRecommend();
                    initClickShare();
                    shareDialog.show();
                    break;
                case R.id.tv_guanzhu:
                    if (TextUtils.isEmpty(token)) {
                        login();
                    } else {
                        int relation = dataBean.getRelation();
                        String userId = dataBean.getUserId();
                        // Relation 0 follows at once. Relation 1 asks for confirmation before
                        // unfollowing. Any other relation does nothing.
                        if (relation == 0) {
                            follow(userId, 1);
                        } else if (relation == 1) {
                            //弹框取消关注
                            cancelDialog
                                    .setSingle(false)
                                    .setPositive("确定 ")
                                    .setNegtive("取消")
                                    .setTitle("确定不再关注" + dataBean.getNickName() + "吗？")
                                    .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            cancelDialog.dismiss();
                                            follow(userId, 0);
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            cancelDialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                    break;
            }
        });
    }

    /**
     * Sets the first row's state to 1 when it is type 2 and still in state 0, and refreshes the
     * list. It runs after each successful page load.
     */
    private void initSlide() {
        List<CircleHomePageListModel.DataBeanX.DataBean> data = contentListAdapter.getData();
        if (data.size() > 0) {
            int state = data.get(0).getState();
            int type = data.get(0).getType();
            if (state == 0) {
                if (type == 2) {
                    data.get(0).setState(1);
                    contentListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sends status 1 to follow or 0 to unfollow a user. On success it writes that status into
     * dataBean as relation.
     */
    private void follow(String userId, int status) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("status", "" + status);
        OkGo.<BaseEntity<String>>post(HttpApi.concren)
                .upJson(gson.toJson(map))//
                .execute(new JsonCallback<BaseEntity<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<String>> response) {
                        String js = response.body().toString();
                        BaseModel baseModel = gson.fromJson(js, BaseModel.class);
                        if (baseModel.status == 1) {
                            // dataBean is read when the response arrives, so it updates whichever
                            // post row was tapped last.
                            dataBean.setRelation(status);
                            contentListAdapter.notifyDataSetChanged();
                        } else {
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }
                });
    }

    private CustomDialog shareDialog;
    private View shareView;

    private boolean authorFlag;
    private boolean leaderFlag;
    private int recommendStatus;
    private TextView tvNum;
    private ImageView ivClose;
    /**
     * Index of the comment row last tapped in the comment dialog. Like and delete callbacks use it
     * to refresh or remove that row.
     */
    int secondClickPos;
    /**
     * Builds the comment list dialog for the current resourceId and loads its first page. It
     * returns early if the dialog is already visible. Otherwise it makes a new dialog and adapter
     * on every call.
     */
    private void initDialogList() {
        // The check only skips rebuilding while the dialog is on screen, so each new opening
        // starts from page 1 with fresh data.
        if (commentDialog != null && commentDialog.isShowing()) {
            return;
        }
        commentView = LayoutInflater.from(this).inflate(R.layout.dialog_circle_comment_list, null);
        commentDialog = new CustomDialog(this, commentView, Gravity.BOTTOM);
        commentDialog.setCancelable(true);

        tvNum = commentView.findViewById(R.id.tv_num);
        ivClose = commentView.findViewById(R.id.iv_close);
        recyclerComment = commentView.findViewById(R.id.recycler_comment);
        // The head image and the tvContent entry box are looked up through the dialog rather than
        // through commentView.
        ivHeadComment = commentDialog.findViewById(R.id.iv_head);
        //头像
        Glide.with(this).load(headUrl).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeadComment);

        tvContent = commentDialog.findViewById(R.id.tv_content);
        circleCommentDialogAdapter = new CircleCommentDialogAdapter();
        recyclerComment.setLayoutManager(new LinearLayoutManager(this));
        recyclerComment.setAdapter(circleCommentDialogAdapter);
        // Resetting to page 1 makes requestCommentList replace the adapter's list instead of
        // appending to it.
        pageCommentIndex = 1;
        requestCommentList();

        circleCommentDialogAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageCommentIndex++;
                requestCommentList();
            }
        });

        // Tapping a comment row prepares a reply: floor 2, with oneCommentId set to the tapped
        // comment's id, which commitCommentData then sends.
        circleCommentDialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            boolean joinFlag = dataBean.isJoinFlag();
            circleCommentDialogAdapter.setJoinFlag(joinFlag);
            if (joinFlag) {
                floor = 2;
                commentBean = (CircleCommentListModel.DataBeanX.DataBean) adapter.getData().get(position);
                secondClickPos = position;
                // The id is copied now because commentBean can be reassigned by a later tap before
                // the reply is sent.
                oneCommentId = commentBean.getCommentId();
                keyboardDialog.show();
                KeyboardUtils.showSoftInput(etContent);
            } else {
                MyToastUtils.showCenter("您还未加入该小组，请先加入");
            }
        });

        //关闭
        ivClose.setOnClickListener(v -> commentDialog.dismiss());

        //评论
        tvContent.setOnClickListener(v -> {
            // The entry box under the list starts a top-level comment, so floor goes back to 1
            // even after an earlier reply.
            boolean joinFlag = dataBean.isJoinFlag();
            circleCommentDialogAdapter.setJoinFlag(joinFlag);
            if (joinFlag) {
                floor = 1;
                keyboardDialog.show();
                KeyboardUtils.showSoftInput(etContent);
            } else {
                MyToastUtils.showCenter("您还未加入该小组，请先加入");
            }
        });

        // commentBean and secondClickPos are set before the switch, so the like, profile and
        // delete actions all see the tapped comment.
        circleCommentDialogAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            commentBean = (CircleCommentListModel.DataBeanX.DataBean) adapter.getData().get(position);
            this.secondClickPos = position;
            switch (view.getId()) {
                case R.id.iv_auth:
                case R.id.iv_head:
                case R.id.tv_content:
                    if (TextUtils.isEmpty(token)) {
                        login();
                    } else {
                        intent.setClass(this, UserHomePageActivity.class);
                        intent.putExtra("userId", commentBean.getUserId());
                        startActivity(intent);
                    }
                    break;
                case R.id.iv_like_status:
                    if (TextUtils.isEmpty(token)) {
                        login();
                    } else {
                        if (dataBean.isJoinFlag()) {
                            String commentId = commentBean.getCommentId();
                            int isAgree = commentBean.getIsAgree();//1已点赞
                            Map<String, String> map = new HashMap<>();
                            map.put("commentId", commentId);
                            if (isAgree == 1) {
                                map.put("status", "0");//0 取消 1 点赞
                            } else if (isAgree == 0) {
                                map.put("status", "1");//0 取消 1 点赞
                            }
                            OkGo.<String>post(HttpApi.commentAgree)
                                    .upJson(gson.toJson(map))//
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
                                                // Only the tapped comment row is redrawn, using the
                                                // index saved when it was tapped.
                                                circleCommentDialogAdapter.notifyItemChanged(secondClickPos);
                                            } else {
                                                MyToastUtils.showCenter(baseModel.msg);
                                            }
                                        }
                                    });
                        } else {
                            MyToastUtils.showCenter("您还未加入该小组，请先加入");
                        }
                    }
                    break;
                // The more button opens the delete dialog. Its confirm handler deletes
                // commentBean, the comment chosen here.
                case R.id.iv_more:
                    if (TextUtils.isEmpty(token)) {
                        login();
                    } else {
                        delDialog.show();
                    }
                    break;
            }
        });
    }

    /**
     * Fetches one page of comments (type "4") for resourceId. Page 1 replaces the list and later
     * pages are appended.
     */
    private void requestCommentList() {
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", resourceId);
        map.put("pageNum", "" + pageCommentIndex);
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("type", "4");
        OkGo.<BaseEntity<CircleCommentListModel.DataBeanX>>post(HttpApi.getComment)
                .upJson(gson.toJson(map))//
                .execute(new JsonCallback<BaseEntity<CircleCommentListModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<CircleCommentListModel.DataBeanX>> response) {
                        // The header count comes from the post's commentNum, not from the number
                        // of rows loaded.
                        List<CircleCommentListModel.DataBeanX.DataBean> data = response.body().data.getData();
                        tvNum.setText(dataBean.getCommentNum() + " 条评论");
                        if (pageCommentIndex == 1) {
                            circleCommentDialogAdapter.setList(data);
                        } else {
                            circleCommentDialogAdapter.addData(data);
                        }

                        // With no next page, a first page of 5 or fewer comments turns load-more
                        // off, so no footer appears. Otherwise the footer shows that the end was
                        // reached.
                        boolean hasNextPage = response.body().data.isHasNextPage();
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

    DrawLongPictureUtil drawLongPictureUtil;
    private Intent intentGet;
    private String sendStr;
    private int theme;

    /**
     * Builds the input dialog once, from initView, and wires the @-mention, picture picking,
     * preview, removal and send actions.
     */
    private void initDialogKeyBoard() {
        if (keyboardDialog != null && keyboardDialog.isShowing()) {
            return;
        }
        keyBoardView = LayoutInflater.from(this).inflate(R.layout.dialog_circle_comment, null);
        keyboardDialog = new CustomDialog(this, keyBoardView, Gravity.BOTTOM);
        keyboardDialog.setCancelable(true);
        ivHead = keyBoardView.findViewById(R.id.iv_head);
        Glide.with(this).load(headUrl).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);

        ivAit = keyBoardView.findViewById(R.id.iv_ait);
        ivAit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mention picker is given the group's cuId. The chosen user comes back through
                // the getAite event, not as an activity result.
                KeyboardUtils.hideSoftInput(etContent);
                intent.setClass(CircleHomeSearchContentListActivity.this, CircleAiteActivity.class);
                intent.putExtra("cuId", cuId);
                startActivity(intent);
            }
        });
        ivPic = keyBoardView.findViewById(R.id.iv_pic);
        etContent = keyBoardView.findViewById(R.id.et_content);
        tvSend = keyBoardView.findViewById(R.id.tv_send);
        recyclerDialogPic = keyBoardView.findViewById(R.id.recycler_pic);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerDialogPic.setNestedScrollingEnabled(false);
        recyclerDialogPic.setLayoutManager(manager);
        picAdapter = new CircleCommentPicAdapter();
        recyclerDialogPic.setAdapter(picAdapter);
        ivPic.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(etContent);
            // Pictures are capped at 3 per comment. For example, with 1 already attached the
            // gallery allows 2 more.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .theme(theme)//主题样式设置
                    .maxSelectNum(3 - picAdapter.getData().size())// 最大图片选择数量 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .isPreviewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isCompress(true)// 是否压缩 true or false
                    .compressQuality(100)// 图片压缩后输出质量 0~ 100
                    .synOrAsy(true)//同步true或异步false 压缩
                    .isEnableCrop(false)// 是否裁剪 true or false
                    .minimumCompressSize(ConstantsUtils.PICSIZE)// 小于多少kb的图片不压缩
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // The send button is highlighted once pictures are attached, even if
                            // there is no text yet.
                            picAdapter.addData(result);
                            tvSend.setTextColor(getResources().getColor(R.color.color_7b7eb2));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        });
        picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        PictureSelector.create(CircleHomeSearchContentListActivity.this)
                                .themeStyle(theme)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                .openExternalPreview(position, adapter.getData());
                        break;
                    //删除
                    case R.id.iv_del:
                        // After removing a picture the button colour is recalculated from the
                        // pictures alone, without regard to typed text.
                        picAdapter.removeAt(position);
                        if (picAdapter.getData().size() == 0) {
                            tvSend.setTextColor(getResources().getColor(R.color.color_B8C1C9));
                        } else {
                            tvSend.setTextColor(getResources().getColor(R.color.color_7b7eb2));
                        }
                        break;
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed text highlights the send button, and empty text greys it out.
                if (s.length() > 0) {
                    tvSend.setTextColor(getResources().getColor(R.color.color_7b7eb2));
                } else {
                    tvSend.setTextColor(getResources().getColor(R.color.color_B8C1C9));
                }
            }
        });
        // With pictures attached, each one is uploaded first and the comment is sent from
        // handlerUI. With none, the comment is sent at once with pic cleared.
        tvSend.setOnClickListener(v -> {
            //把图片数据给网络请求，参数获取全地址图片url
            List<LocalMedia> data = picAdapter.getData();
            if (data.size() > 0) {
                ArrayList<String> list = new ArrayList<>();
                // The map is keyed by upload position so handlerUI can join the URLs in a fixed
                // order, whatever order the uploads finish in.
                Map<Integer, String> map = new HashMap<>();//用于存放每张图片的网络请求结果
                for (int i = 0; i < data.size(); i++) {
                    // The compressed file path is uploaded, since the picker was set to compress.
                    list.add(data.get(i).getCompressPath());
                }
                if (list.size() == data.size()) {
                    OssManager.getInstance().uploadMulti(this, list, new OssManager.OnUploadListener() {
                        // Counts completed uploads for this send only. The message is posted once
                        // all of them have succeeded.
                        int uploadedCount;
                        @Override
                        public void onSuccess(int position, String filename, String urlStr) {
                            uploadedCount++;
                            map.put(position, urlStr);
                            if (uploadedCount == list.size()) {
                                Message message = Message.obtain();
                                message.obj = map;
                                message.what = 1;
                                handlerUI.sendMessage(message);
                            }
                        }
                        @Override
                        public void onProgress(int position, long currentSize, long totalSize) {
                        }
                        @Override
                        public void onFailure(int position) {
                            // A failed upload posts message 2. The comment is then not sent by
                            // this path.
                            handlerUI.sendEmptyMessage(2);
                        }
                    });
                }
            } else {
                // A new body map is made so picUrl or atInfo left from an earlier send do not leak
                // into this comment.
                hashMapComment = new HashMap<>();
                pic = null;
                commitCommentData();
            }
        });
    }

    /**
     * Receives the finished upload map on the main thread and turns it into the comma-separated
     * picUrl for the comment.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Map<Integer, String> map = (Map) msg.obj;
                StringBuilder builder = new StringBuilder();
                // Keys 0 through size-1 are read in turn. For example, URLs a, b and c at
                // positions 0, 1 and 2 give "a,b,c".
                for (int i = 0; i < map.size(); i++) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(map.get(i));
                }
                pic = builder.toString();
                hashMapComment = new HashMap<>();
                hashMapComment.put("picUrl", pic);
                commitCommentData();
            }
        }
    };
    /**
     * Body of the comment request. It is recreated before each send, either in the send handler or
     * in handlerUI.
     */
    private HashMap<String, String> hashMapComment;
    private ImageView ivAit;
    /**
     * Id of the comment being replied to, sent as commentId when floor is 2.
     */
    private String oneCommentId;

    /**
     * Builds and posts the comment body from etContent, the mentions, floor and resourceId. On
     * success it inserts the new comment locally instead of reloading.
     */
    private void commitCommentData() {
        String userIdString = etContent.getUserIdString();
        String content = etContent.getText().toString();
        // Nothing is sent unless there is text or at least one attached picture.
        if (!TextUtils.isEmpty(content) || picAdapter.getData().size() > 0) {
            // getUserIdString is split on commas. Each id's name is taken from mapAite with "@"
            // removed, so every mentioned id must have been stored there by getAite.
            if (!TextUtils.isEmpty(userIdString)) {
                List<CircleFabuAiteModel> list = new ArrayList<>();
                String[] split = userIdString.split(",");
                for (int i = 0; i < split.length; i++) {
                    String s = mapAite.get(split[i]).replace("@", "");
                    CircleFabuAiteModel aiteModel = new CircleFabuAiteModel(split[i], s);//uid 和 name
                    list.add(aiteModel);
                }
                // The mention list is serialized to a JSON string and stored as one string value
                // inside the outer JSON body.
                hashMapComment.put("atInfo", gson.toJson(list));
            }
            hashMapComment.put("content", content);
            hashMapComment.put("floor", "" + floor);
            hashMapComment.put("resourceId", resourceId);
            hashMapComment.put("type", "4");
            // Top-level comments send commentId "0". Replies send the parent comment's id.
            if (floor == 2) {
                hashMapComment.put("commentId", oneCommentId);
            } else {
                hashMapComment.put("commentId", "0");
            }
            String json = gson.toJson(hashMapComment);

            // The keyboard and input dialog close before the request, so a slow response does not
            // leave the input open.
            KeyboardUtils.hideSoftInput(etContent);
            keyboardDialog.dismiss();
            OkGo.<BaseModel>post(HttpApi.comment)
                    .upJson(json)
                    .execute(new JsonCallback<BaseModel>(this) {
                        @Override
                        public void onSuccess(Response<BaseModel> response) {
                            BaseModel baseModel = response.body();
                            if (baseModel.status == 1) {
                                // If the comment dialog is open, the new comment goes into its
                                // list. Otherwise only a short preview is added to the post row in
                                // the main list.
                                if (commentDialog != null && commentDialog.isShowing()) {
                                    String data = baseModel.data;
                                    // A top-level comment becomes a new first row built from the
                                    // current user's stored profile, the response's data string,
                                    // the content and the time in seconds.
                                    if (floor == 1) {
                                        List<CircleCommentListModel.DataBeanX.DataBean> list = new ArrayList<>();
                                        // The picture count is read before picAdapter is cleared
                                        // further down. That order decides whether pic or an empty
                                        // string goes into the new row.
                                        list.add(picAdapter.getData().size() > 0 ? new CircleCommentListModel.DataBeanX.DataBean(uid, nickName, headPic, identityType, data, "", pic, resourceId, content, 0, System.currentTimeMillis() / 1000, 0, 0, null) : new CircleCommentListModel.DataBeanX.DataBean(uid, nickName, headPic, identityType, data, "", "", resourceId, content, 0, System.currentTimeMillis() / 1000, 0, 0, null));
                                        recyclerComment.scrollToPosition(0);
                                        circleCommentDialogAdapter.addData(0, list);
                                    } else if (floor == 2) {
                                        List<CircleCommentListModel.DataBeanX.DataBean> list = new ArrayList<>();
                                        list.add(picAdapter.getData().size() > 0 ? new CircleCommentListModel.DataBeanX.DataBean(uid, nickName, headPic, identityType, data, commentBean.getCommentId(), pic, resourceId, content, 0, System.currentTimeMillis() / 1000, 0, 0, null) : new CircleCommentListModel.DataBeanX.DataBean(uid, nickName, headPic, identityType, data, commentBean.getCommentId(), "", resourceId, content, 0, System.currentTimeMillis() / 1000, 0, 0, null));

                                        // A reply is put at the front of the parent comment's
                                        // nested reply list, which is created if absent. The
                                        // parent's reply count goes up by 1.
                                        List<CircleCommentListModel.DataBeanX.DataBean> articleCommentTwo = commentBean.getArticleCommentTwo();
                                        if (articleCommentTwo == null) {
                                            articleCommentTwo = new ArrayList<>();
                                        }
                                        articleCommentTwo.addAll(0,list);
                                        commentBean.setArticleCommentTwo(articleCommentTwo);
                                        commentBean.setCommentCount(commentBean.getCommentCount() + 1);
                                        circleCommentDialogAdapter.notifyItemChanged(secondClickPos);
                                    }
                                    // The header shows count plus one here, just before commentNum
                                    // itself is incremented below, so both end up equal.
                                    tvNum.setText((dataBean.getCommentNum() + 1) + " 条评论");
                                } else {
                                    // The preview keeps only nickname, content and pic, placed at
                                    // the front of the post's comment list.
                                    List<CircleHomePageListModel.DataBeanX.DataBean.CommentsBean> comments = dataBean.getComments();
                                    comments.add(0,new CircleHomePageListModel.DataBeanX.DataBean.CommentsBean(nickName,content,pic));
                                    dataBean.setComments(comments);
                                }
                                // Every successful comment, top-level or reply, adds 1 to the
                                // post's commentNum.
                                int commentNum = dataBean.getCommentNum();
                                dataBean.setCommentNum(commentNum+1);
                                contentListAdapter.notifyDataSetChanged();
                                etContent.setText("");
                                // The input is cleared only on success, so a rejected comment
                                // keeps its text and pictures.
                                picAdapter.setList(new ArrayList<>());
                            } else {
                                MyToastUtils.showCenter(baseModel.msg);
                            }
                        }
                    });
        }
    }

    /**
     * Creates the bottom sheet for share and moderation actions. Its buttons are wired later by
     * initClickShare for the tapped post.
     */
    private void initDialogShare() {
        if (shareDialog != null && shareDialog.isShowing()) {
            return;
        }
        shareView = LayoutInflater.from(this).inflate(R.layout.dialog_circle_content_share, null);
        shareDialog = new CustomDialog(this, shareView, Gravity.BOTTOM);
        shareDialog.setCancelable(true);
    }

    /**
     * Rewires every button of the share sheet on each opening, using the author, leader and
     * recommend values captured from the tapped post.
     */
    private void initClickShare() {
        TextView tvWechat = shareView.findViewById(R.id.tv_share_weixin_friend);
        TextView tvMoment = shareView.findViewById(R.id.tv_share_weixin_comment);
        ImageView ivRecommend = shareView.findViewById(R.id.iv_recommend);
        TextView tvRecommend = shareView.findViewById(R.id.tv_recommend);
        // The recommend entry shows the opposite action: 取消推荐 ("cancel recommend") when the post
        // is recommended (1), 推荐 ("recommend") when it is not (0).
        if (recommendStatus == 1) {
            ivRecommend.setImageResource(R.mipmap.iv_circle_un_recommend);
            tvRecommend.setText("取消推荐");
        } else if (recommendStatus == 0) {
            ivRecommend.setImageResource(R.mipmap.iv_circle_recommend);
            tvRecommend.setText("推荐");
        }
        LinearLayout llRecommend = shareView.findViewById(R.id.ll_recommend);
        TextView tvReport = shareView.findViewById(R.id.tv_report);
        TextView tvDelCircle = shareView.findViewById(R.id.tv_del_circle);
        TextView tvCancel = shareView.findViewById(R.id.tv_cancel);
        TextView tvEmpty = shareView.findViewById(R.id.tv_empty);
        // A leader sees delete and recommend. An author sees only delete. Anyone else sees
        // neither, and tvEmpty's visibility changes with each case.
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
        // Both share buttons close the sheet first, because share() then renders an image in the
        // background before the platform is called.
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                share(Wechat.NAME);
            }
        });
        tvMoment.setOnClickListener(v -> {
            shareDialog.dismiss();
            share(WechatMoments.NAME);
        });
        llRecommend.setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("topicId", resourceId);
            map.put("topicType", "1");
            // The status sent is the inverse of recommendStatus. On success the post's isRecommend
            // is set to the new value.
            if (recommendStatus == 1) {
                map.put("status", "0");
            } else if (recommendStatus == 0) {
                map.put("status", "1");
            }
            OkGo.<BaseModel>post(HttpApi.refine)
                    .upJson(gson.toJson(map))
                    .execute(new JsonCallback<BaseModel>(this) {
                        @Override
                        public void onSuccess(Response<BaseModel> response) {
                            BaseModel baseModel = response.body();
                            if (baseModel.status == 1) {
                                if (recommendStatus == 1) {
                                    MyToastUtils.showCenter("取消推荐成功");
                                    dataBean.setIsRecommend(0);//0未推荐 1已推荐
                                } else {
                                    MyToastUtils.showCenter("推荐成功");
                                    dataBean.setIsRecommend(1);//0未推荐 1已推荐
                                }
                                contentListAdapter.notifyDataSetChanged();
                            } else if (baseModel.status == 0) {
                                MyToastUtils.showCenter(baseModel.msg);
                            }
                        }
                    });
            // The sheet closes right after the request is sent, without waiting for the response.
            shareDialog.dismiss();
        });

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                // The post id is sent both as dependId and as resourceId, with type "1".
                map.put("dependId", resourceId);
                map.put("resourceId", resourceId);
                map.put("type", "1");
                OkGo.<BaseModel>post(HttpApi.report)
                        .upJson(gson.toJson(map))
                        .execute(new JsonCallback<BaseModel>(CircleHomeSearchContentListActivity.this) {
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
            }
        });

        // Delete asks for confirmation through cancelDialog before delCuCircle runs.
        tvDelCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                initDelCircleDialog();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
    }

    private CustomDialog delDialog;

    /**
     * Creates the centered delete-comment dialog once, from initView.
     */
    private void initDelDialog() {
        if (delDialog != null && delDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_del_comment, null);
        delDialog = new CustomDialog(this, view, Gravity.CENTER);
        delDialog.setCancelable(true);
        initClickPopu(view);
    }

    /**
     * Wires the delete-comment button. It deletes commentBean and removes it from both the comment
     * dialog and the post row's preview list.
     */
    private void initClickPopu(View view) {
        //删除评论
        TextView tvDelComment = view.findViewById(R.id.tv_del_comment);
        tvDelComment.setOnClickListener(v -> {
            delDialog.dismiss();
            // The comment id is appended to the delete endpoint path, with no request body.
            OkGo.<String>delete(HttpApi.delComment + commentBean.getCommentId())
                    .execute(new JsonCallback<String>() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                            if (baseModel.status == 1) {
                                commentId = commentBean.getCommentId();
                                circleCommentDialogAdapter.removeAt(secondClickPos);
                                // The reply count of the removed comment is subtracted as well.
                                // For example, 12 comments minus one comment with 3 replies gives
                                // 12 - 4 = 8.
                                int num = dataBean.getCommentNum() - (commentBean.getCommentCount()+1);
                                dataBean.setCommentNum(num);
                                tvNum.setText(num + " 条评论");
                                // The post row is found by firClickPos and any preview with the
                                // deleted id is dropped from its comments list.
                                List<CircleHomePageListModel.DataBeanX.DataBean.CommentsBean> comments = contentListAdapter.getData().get(firClickPos).getComments();
                                if (comments != null) {
                                    for (int i=0; i<comments.size(); i++) {
                                        if (commentId.equals(comments.get(i).getCommentId())) {
                                            comments.remove(i);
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

    //删除评论圈
    private void initDelCircleDialog() {
        // cancelDialog is shared with the unfollow prompt, so its title, buttons and listener are
        // set again here before showing.
        cancelDialog
                .setSingle(false)
                .setPositive("删除")
                .setNegtive("取消")
                .setTitle("确定删除此帖子？")
                .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        delCuCircle();
                        cancelDialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Deletes the post with id resourceId. On success the row at firClickPos is removed from the
     * list.
     */
    private void delCuCircle() {
        OkGo.<BaseModel>delete(HttpApi.circleDel + resourceId)
                .execute(new JsonCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        BaseModel baseModel = response.body();
                        if (baseModel.status == 1) {
                            contentListAdapter.removeAt(firClickPos);
                        } else {
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }
                });
    }

    Platform.ShareParams shareParams;
    Platform wechat;
    private String resultPath;
    private int firClickPos;

    /**
     * Renders the tapped post as one long image and shares it as an image to the given ShareSDK
     * platform. The share starts only after drawing succeeds.
     */
    private void share(String name) {
        wechat = ShareSDK.getPlatform(name);
        shareParams = new Platform.ShareParams();
        String headPic1 = dataBean.getHeadPic();
        String nickName1 = dataBean.getNickName();
        String content = dataBean.getContent();
        int auth = dataBean.getAuth();
        String identityType = dataBean.getIdentityType();
        String cuActivityName = dataBean.getCuActivityName();//小组名称

        // Media is a comma-separated string of picture addresses, split into the list the drawer
        // renders.
        String str = dataBean.getMedia();
        String[] split = str.split(",");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            list.add(split[i]);
        }
        // The drawer is asynchronous. The listener set here receives the saved image path, and a
        // failed draw shares nothing.
        drawLongPictureUtil = new DrawLongPictureUtil(this, list, 2);
        drawLongPictureUtil.setListener(new DrawLongPictureUtil.Listener() {
            @Override
            public void onSuccess(String path) {
                resultPath = path;
                // Only the image path and the image share type are set on the share parameters.
                shareParams.setImagePath(resultPath);
                shareParams.setShareType(Platform.SHARE_IMAGE);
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

        // The header of the long image is filled from the post's author and group name. The circle
        // name is left as an empty string.
        Info info = new Info();
        info.setHeadPic(headPic1);
        info.setNickName(nickName1);
        info.setAuth(auth);
        info.setContentTie(content);
        info.setIdentityType(identityType);
        info.setCircleName("");
        info.setCuActivityName(cuActivityName);

        drawLongPictureUtil.setData(info);
        drawLongPictureUtil.startDraw();
    }

    /**
     * Opens the login screen and passes this class's simple name as "tag".
     */
    private void login() {
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("tag", getClass().getSimpleName());
        startActivity(intent);
    }

    /**
     * Writes the current offset into the shared request body before loading. Refresh depends on
     * this to rewind "index".
     */
    @Override
    protected void initData() {
        hashMap.put("index", "" + position);
        request();
    }

    /**
     * Posts hashMap to the search endpoint with the keyword, page size and optional postId, then
     * fills or extends the adapter.
     */
    private void request() {
        hashMap.put("keyword", sendStr);
        hashMap.put("pageSize", ConstantsUtils.PAGESIZE);
        // postId is sent only when the intent carried a positive resourceId. Once set, it stays in
        // hashMap for every later page.
        if (resourceIdComments > 0) {
            hashMap.put("postId", resourceIdComments+"");
        }
        Gson gson = new Gson();
        OkGo.<BaseEntity<CircleHomePageListModel.DataBeanX>>post(HttpApi.circleContentDet)
                .upJson(gson.toJson(hashMap))
                .execute(new JsonCallback<BaseEntity<CircleHomePageListModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<CircleHomePageListModel.DataBeanX>> response) {
                        // The null check guards against a response arriving after the bound view
                        // is gone.
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                        }
                        CircleHomePageListModel.DataBeanX dataBeanX = response.body().data;
                        List<CircleHomePageListModel.DataBeanX.DataBean> data = dataBeanX.getData();
                        boolean hasNextPage = dataBeanX.isHasNextPage();

                        // Page 1, from the first load or a refresh, replaces the whole list. Later
                        // pages are appended.
                        if (pageIndex == 1) {
                            contentListAdapter.setList(data);
                        } else {
                            contentListAdapter.addData(data);
                        }

                        if (!hasNextPage) {
                            // With no next page, a first page of 2 or fewer posts turns load-more
                            // off. Larger or later final pages show the end footer.
                            if (pageIndex == 1 && data.size() <= 2) {
                                contentListAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            } else {
                                contentListAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        } else {
                            contentListAdapter.getLoadMoreModule().loadMoreComplete();
                        }

                        //第一条需要动画
                        initSlide();
                    }

                    // Errors only stop the refresh spinner. The list and load-more state are left
                    // as they were.
                    @Override
                    public void onError(Response<BaseEntity<CircleHomePageListModel.DataBeanX>> response) {
                        super.onError(response);
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                        }
                    }
                });
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_circle_home_search_content_list;
    }

    /**
     * The back arrow only closes this screen.
     */
    @OnClick(R.id.iv_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
        }
    }

    //返回页面时重新触发第一条动画
    @Override
    protected void onRestart() {
        // The check repeats initSlide's condition: only a first row of type 2 still in state 0 is
        // changed.
        super.onRestart();
        List<CircleHomePageListModel.DataBeanX.DataBean> data = contentListAdapter.getData();
        if (data.size() > 0) {
            int state = data.get(0).getState();
            int type = data.get(0).getType();
            if (state == 0) {
                if (type == 2) {
                    data.get(0).setState(1);
                    contentListAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Lowers the tapped post's comment count by one and updates the dialog header. It is skipped
     * until a post has been tapped and the comment dialog built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNum(EventNumModel eventNumModel) {
        if (dataBean == null || tvNum == null) {
            return;
        }
        int num = dataBean.getCommentNum()-1;
        dataBean.setCommentNum(num);
        tvNum.setText(num + " 条评论");
        contentListAdapter.notifyDataSetChanged();
    }

    /**
     * Receives a user chosen in the mention picker, stores the name for commitCommentData and
     * inserts an @ span into the input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAite(AiteFriendsBean aiteFriendsBean) {
        String name = aiteFriendsBean.getName();
        String userId = aiteFriendsBean.getUserId();
        // Only events with flag 0 are handled. Other flags leave the input unchanged.
        if (aiteFriendsBean.getFlag() == 0) {
            mapAite.put(userId, name);
            etContent.addAtSpan(name, "", userId);
        }
    }

    /**
     * Opens the full-screen picture viewer at the tapped index, with the image list from the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPicPath(CircleFragmentPicBean circleFragmentPicBean) {
        ArrayList<String> listPics = circleFragmentPicBean.listPics;
        Bundle bundle = new Bundle();
        bundle.putInt("currentPostion", circleFragmentPicBean.postion);
        bundle.putStringArrayList("imageData", listPics);
        PhotoDialog photoDialog = new PhotoDialog();
        photoDialog.setArguments(bundle);
        photoDialog.show(getSupportFragmentManager(), "");
    }


    /**
     * Unregistering here pairs with the registration in initView, so no events reach a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
