/*
 * Shows one article whose id arrives as the "artId" intent extra. requestBase loads the header,
 * counters, video and HTML body, and requestComment pages top-level comments into
 * commentFirstAdapter, which is attached to recyclerWB only after the body has been set up.
 * Collect, recommend, follow, send and comment-item taps first check the stored token and call
 * login() when it is empty; otherwise they post to HttpApi endpoints and patch the shared data
 * bean and labels in place. floor and getPosition carry a reply target from an item tap to
 * addComment, which resets them. EventBus login events refresh the token, and the video follows
 * the pause, restart and destroy callbacks.
 */
package com.example.lenovo.weart.uihome.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.ArticleDetailModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.CardUserInfoModel;
import com.example.lenovo.weart.bean.VideoTiktoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.LoginBean;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uihome.adapter.ArticleCommentFirstAdapter;
import com.example.lenovo.weart.uihome.adapter.CoverCardPicAdapter;
import com.example.lenovo.weart.uihome.adapter.CoverPersonDetialHtmlAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.GlideLoadUtils;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.TimeUtil;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.example.lenovo.weart.views.PhotoDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Views are bound by ButterKnife from the layout returned by initLayout, so each field below is
 * usable only after the base class has inflated that layout and bound it.
 */
public class CoverPersonDetailsActivity extends BaseKeyboardActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.iv_renzheng)
    ImageView ivRenzheng;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_head_comment)
    ImageView ivHeadComment;
    /**
     * Shows the article's comment total as "<n> 条评论"; it is rewritten after every successful add
     * or delete so that it matches data.getCommentNum().
     */
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNumWB;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.tv_card_nickName)
    TextView tvCardNickName;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_card_job_name_num)
    TextView tvCardjobNameNum;
    @BindView(R.id.tv_card_person)
    TextView tvCardPerson;
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_detail_mes)
    TextView tvDetailMes;
    @BindView(R.id.tv_detail_coll)
    TextView tvDetailColl;
    @BindView(R.id.tv_detail_hot)
    TextView tvDetailHot;
    @BindView(R.id.iv_hot)
    ImageView ivHot;
    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;
    @BindView(R.id.iv_oval)
    ImageView ivOval;
    @BindView(R.id.iv_card_renzheng)
    ImageView ivCardRenzheng;
    @BindView(R.id.iv_card_head)
    ImageView ivCardHead;
    @BindView(R.id.mShadowLayout)
    ShadowLayout mShadowLayout;
    @BindView(R.id.card_view)
    ShadowLayout cardView;
    /**
     * Receives the part of the HTML body after the "<p>/resume</p>" marker when loadWv gets
     * exactly two pieces; otherwise it stays empty.
     */
    @BindView(R.id.cover_wv2)
    WebView coverWv2;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;
    /**
     * Shown only when both linkUser and linkUserPic are set; handlerUI loads linkUserPic into it,
     * and a tap opens linkUser's home page.
     */
    @BindView(R.id.iv_wv_cover)
    ImageView ivWvCover;
    @BindView(R.id.cover_wv)
    WebView coverWv;
    @BindView(R.id.recycler)
    RecyclerView recyclerWB;
    /**
     * Stays hidden until the body is set up, then is shown together with attaching
     * commentFirstAdapter, so comments already loaded by requestComment appear at that moment.
     */
    @BindView(R.id.layoutComment)
    LinearLayout layoutComment;
    /**
     * Taken from the "artId" intent extra, defaulting to 0 when the extra is missing, and sent as
     * artId to the detail request and as resourceId to the comment, collect and recommend
     * requests.
     */
    private int artId;
    /**
     * Copied from the detail only to fill the first comment-count text; later changes are made on
     * data.getCommentNum(), not on this field.
     */
    private int commentNum;
    /**
     * Id of the comment the user chose to delete, set by the iv_menu child tap and appended to the
     * delete URL when the dialog is confirmed.
     */
    private String delCommentId;
    /**
     * Adapter index removed after a successful delete; it is captured together with delCommentId
     * so that both refer to the same row.
     */
    private int delPos;
    /**
     * An empty value means the user is not logged in, and every gated action then calls login()
     * instead of making a request; getLoginH5 re-reads it from the "userInfo" preferences.
     */
    private String token;
    /**
     * One Intent is reused for every launch, so each use calls setClass and puts its own extras
     * over the ones with the same key.
     */
    private Intent intent;
    private Intent intentGet;
    /**
     * Request body for the detail call; it holds only "artId".
     */
    private Map<String, String> mapData = new HashMap<>();
    private Gson gson = new Gson();
    /**
     * Scroll distance in pixels over which the title bar fades in; for example, scrollY 100 gives
     * alpha 100 / 250 = 0.4.
     */
    private float bannerHeight = 250;
    private float titleAlphaValue = 0;
    private String userId;
    /**
     * Starts as an empty bean and is replaced by the server's detail in requestBase; collect,
     * recommend, follow and comment callbacks then change its flags and counters locally instead
     * of reloading.
     */
    private ArticleDetailModel.DataBean data = new ArticleDetailModel.DataBean();
    private SPUtils spUtilsInfo;
    private ArticleCommentFirstAdapter commentFirstAdapter;
    /**
     * 1-based page of top-level comments; page 1 replaces the list and later pages are appended.
     */
    private int pageCommentIndex = 1;
    /**
     * Snapshot of the adapter's list taken on each item tap, so a reply sent later indexes the
     * same rows by getPosition.
     */
    private List<VideoTiktoModel.DataBeanX.DataBean> dataBeans = new ArrayList<>();
    /**
     * 1 sends a top-level comment and 2 sends a reply to the row at getPosition; an item tap sets
     * 2, and every addComment response sets it back to 1.
     */
    private int floor = 1;
    /**
     * Index of the comment being replied to, or -1 when no reply target is set.
     */
    private int getPosition = -1;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Id of the linked user from the detail; with linkUserPic it decides which of the three HTML
     * layouts requestBase builds.
     */
    private String linkUser;
    private String linkUserPic;
    private CoverPersonDetialHtmlAdapter htmlAdapter;

    public class MJavascriptInterface {
        private Context context;

        public MJavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Called by the injected script for images whose class contains "goto"; it opens
         * linkUser's home page through the shared intent.
         */
        @android.webkit.JavascriptInterface
        public void openImage() {
            intent.setClass(CoverPersonDetailsActivity.this, UserHomePageActivity.class);
            intent.putExtra("userId", linkUser);
            ActivityUtils.startActivity(intent);
        }

        /**
         * urls holds the src of every image without the "goto" class in page order, and pos is the
         * clicked image's index in that array, not in the whole page. The preview screen gets the
         * list plus the current detail bean, with showType 5 and "H5" true.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img, int pos, final String[] urls) {
            LogUtils.e(">>pos" + pos);
            // The array is copied into an ArrayList so that it can go into the intent as a
            // Serializable extra.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                list.add(urls[i]);
            }
            intent.setClass(CoverPersonDetailsActivity.this, ArticleDetialPreViewActivity.class);
            intent.putExtra("listPic", (Serializable) list);
            intent.putExtra("showTypeModels", new ArrayList<>());
            intent.putExtra("dataBean", data);
            intent.putExtra("H5",true);
            intent.putExtra("currentPosition", pos);
            intent.putExtra("showType", 5);
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Shared confirm dialog for uncollect, unrecommend and unfollow; each use replaces its texts
     * and listener before show().
     */
    private CancelDialog cancelDialog;
    /**
     * The shared intent, EventBus registration and token are set up first because the handlers
     * wired below read them. initBottom creates commentFirstAdapter, which the requestComment
     * callback uses.
     */
    @Override
    protected void initView() {
        intentGet = getIntent();
        intent = new Intent();
        glideLoadUtils = GlideLoadUtils.getInstance();
        EventBus.getDefault().register(this);
        spUtilsInfo = SPUtils.getInstance("userInfo");
        token = spUtilsInfo.getString("token");
        artId = intentGet.getIntExtra("artId", 0);
        // Library workaround so that the layout is resized when the soft keyboard opens in a
        // full-screen window, keeping the comment input visible.
        KeyboardUtils.fixAndroidBug5497(this);
        recyclerType.setLayoutManager(new LinearLayoutManager(this));
        recyclerType.setNestedScrollingEnabled(false);
        initDelDialog();
        initLoginDialog();
        // With no token the bottom bar shows the login prompt instead of the comment input;
        // getLoginH5 repeats this check after login.
        if (TextUtils.isEmpty(token)) {
            rlLogin.setVisibility(View.VISIBLE);
            rlComment.setVisibility(View.GONE);
        } else {
            rlLogin.setVisibility(View.GONE);
            rlComment.setVisibility(View.VISIBLE);
        }
        cancelDialog = new CancelDialog(this);
        initScroll();
        initBottom();
    }

    /**
     * The detail and the first comment page are requested together and may complete in either
     * order. Comments that arrive first sit in the adapter until the body setup attaches it to
     * recyclerWB.
     */
    @Override
    protected void initData() {
        requestBase();
        requestComment();
        // Sending from the keyboard works like the send icon, but also clears focus and hides the
        // keyboard.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (TextUtils.isEmpty(token)) {
                        login();
                    } else {
                        // floor 2 means an item tap chose a reply target, so getPosition is a
                        // valid row in dataBeans.
                        if (floor == 1) {
                            addComment(false, getPosition, etContent.getText().toString());
                        } else {
                            addComment(true, getPosition, etContent.getText().toString());
                        }
                        etContent.clearFocus();
                        KeyboardUtils.hideSoftInput(CoverPersonDetailsActivity.this);
                    }
                }
                // Returning false lets the IME action also go through the default handling.
                return false;
            }
        });
    }

    /**
     * Built once in initView; its delete button is wired in initClickPopu.
     */
    private CustomDialog delDialog;
    /**
     * The early return keeps a dialog that is already showing from being replaced by a new one.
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
     * The delete button sends DELETE to HttpApi.delComment with delCommentId appended. On status 1
     * it removes the row at delPos and lowers the article count by one; for example, 12 becomes
     * "11 条评论" and "11" in the header counter.
     */
    private void initClickPopu(View view) {
        TextView tv_del_comment = view.findViewById(R.id.tv_del_comment);
        tv_del_comment.setOnClickListener(new View.OnClickListener() {   //删除评论
            @Override
            public void onClick(View view) {
                delDialog.dismiss();
                OkGo.<String>delete(HttpApi.delComment + delCommentId).execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                        // Status 1 is success; any other status shows the server's msg and leaves
                        // the list unchanged.
                        if (baseModel.status == 1) {
                            commentFirstAdapter.removeAt(delPos);
                            data.setCommentNum(data.getCommentNum() - 1);
                            tvCommentNumWB.setText(data.getCommentNum() + " 条评论");
                            tvDetailMes.setText(data.getCommentNum() + "");
                            MyToastUtils.showCenter("删除成功");
                        } else {
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Single-button dialog whose positive button leads to login; its listener is attached only in
     * initDialogClick, which also shows it.
     */
    private CancelDialog loginDialog;
    private void initLoginDialog() {
        loginDialog = new CancelDialog(this);
        loginDialog.setSingle(true).setPositive("去登录").setTitle("登录失效,请重新登录");
    }

    /**
     * The title bar has three bands by scroll offset: at 10 px or less it is transparent with a
     * white back icon and no title; from 10 px up to bannerHeight it fades in with alpha scrollY /
     * 250; past that it is fully opaque. ImmersionBar is set up again on each scroll event so that
     * the status-bar font matches each band.
     */
    private void initScroll() {
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Computed for every event, but only the middle band uses it; in the last band the
                // value can pass 1 and is overridden by setAlpha(1).
                titleAlphaValue = scrollY / bannerHeight;

                if (scrollY <= 10) {
                    ivBack.setImageResource(R.mipmap.iv_back_white);
                    rlBg.setBackgroundResource(R.color.transparent);
                    // 设置rlBg的透明度 0(完全透明) ~ 1(完全不透明)
                    rlBg.setAlpha(1);
                    ivBack.setAlpha(1);
                    tvHeadTitle.setVisibility(View.GONE);
                    ImmersionBar.with(CoverPersonDetailsActivity.this)
                            .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                            .navigationBarDarkIcon(true)
                            .statusBarDarkFont(false)
                            .init();
                } else if (scrollY > 10 && scrollY < bannerHeight) {
                    // Example: scrollY 200 gives alpha 0.8 for the bar, back icon and title. The
                    // status bar uses dark text only outside dark mode so that it stays readable
                    // on the bar's background.
                    rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_1E1E1E);
                    ivBack.setImageResource(R.mipmap.iv_black_back);
                    rlBg.setAlpha(titleAlphaValue);
                    ivBack.setAlpha(titleAlphaValue);
                    tvHeadTitle.setAlpha(titleAlphaValue);
                    tvHeadTitle.setVisibility(View.VISIBLE);
                    ImmersionBar.with(CoverPersonDetailsActivity.this)
                            .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                            .navigationBarDarkIcon(true)
                            .statusBarDarkFont(!isDarkMode())
                            .init();
                } else {
                    // Past 250 px everything is fully opaque, so further scrolling changes nothing
                    // visible.
                    rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_1E1E1E);
                    ivBack.setImageResource(R.mipmap.iv_black_back);
                    rlBg.setAlpha(1);
                    ivBack.setAlpha(1);
                    tvHeadTitle.setAlpha(1);
                    tvHeadTitle.setVisibility(View.VISIBLE);
                    ImmersionBar.with(CoverPersonDetailsActivity.this)
                            .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                            .navigationBarDarkIcon(true)
                            .statusBarDarkFont(!isDarkMode())
                            .init();
                }
            }
        });
    }

    /**
     * Comments use their own non-nested list inside the NestedScrollView, so the outer scroll view
     * moves them with the page.
     */
    private void initBottom() {
        recyclerWB.setLayoutManager(new LinearLayoutManager(this));
        commentFirstAdapter = new ArticleCommentFirstAdapter();
        recyclerWB.setNestedScrollingEnabled(false);
        // Load-more raises the page number before the request, so requestComment asks for the next
        // page and appends it.
        commentFirstAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageCommentIndex++;
            requestComment();
        });
        // Tapping a comment sets it as the reply target: floor becomes 2 and getPosition the row,
        // then the input gets focus and the keyboard opens. The next send calls addComment(true,
        // ...).
        commentFirstAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(token)) {
                    login();
                } else {
                    dataBeans = adapter.getData();
                    getPosition = position;
                    floor = 2;
                    etContent.requestFocus();
                    etContent.setFocusable(true);
                    KeyboardUtils.showSoftInput();
                }
            }
        });

        // Child taps also take a fresh snapshot of the adapter's data before indexing it by
        // position.
        commentFirstAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                dataBeans = adapter.getData();
                switch (view.getId()){
                    case R.id.iv_head:
                    case R.id.iv_renzheng:
                    case R.id.tv_job_name:
                    case R.id.tv_nickName:
                        //跳转
                        if (TextUtils.isEmpty(token)) {
                            login();
                        } else {
                            intent.setClass(CoverPersonDetailsActivity.this, UserHomePageActivity.class);
                            intent.putExtra("userId", dataBeans.get(position).getUserId());
                            startActivity(intent);
                        }
                        break;
                    // Stores the row and its comment id for the delete dialog; the request is sent
                    // only if the dialog's delete button is pressed.
                    case R.id.iv_menu:
                        if(TextUtils.isEmpty(token)){
                            login();
                        }else {
                            delPos = position;
                            delCommentId = dataBeans.get(position).getCommentId();
                            delDialog.show();
                        }
                        break;
                    // The like toggle sends the opposite of the current isAgree: 1 sends status
                    // "0" and 0 sends "1". If isAgree is neither value, no status is put in the
                    // body.
                    case R.id.iv_like_status:
                        //点赞
                        if(TextUtils.isEmpty(token)){
                            login();
                        }else {
                            String commentId = dataBeans.get(position).getCommentId();
                            int isAgree = dataBeans.get(position).getIsAgree();
                            Map<String, String> map = new HashMap<>();
                            map.put("commentId", commentId);
                            // isAgree is read at tap time and reused in the callback, so the local
                            // flip matches the request sent; for example, isAgree 1 with 5 likes
                            // becomes 0 with 4.
                            if (isAgree == 1) {
                                map.put("status", "0");
                            } else if (isAgree == 0) {
                                map.put("status", "1");
                            }
                            PostRequest<String> post = OkGo.<String>post(HttpApi.commentAgree).upJson(gson.toJson(map));
                            post.execute(new JsonCallback<String>() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                    if (baseModel.status == 1) {
                                        // The count is changed locally and the whole list is
                                        // redrawn, with no reload from the server.
                                        if (isAgree == 1) {
                                            dataBeans.get(position).setIsAgree(0);
                                            dataBeans.get(position).setAgreeCount(dataBeans.get(position).getAgreeCount() - 1);
                                        } else if (isAgree == 0) {
                                            dataBeans.get(position).setIsAgree(1);
                                            dataBeans.get(position).setAgreeCount(dataBeans.get(position).getAgreeCount() + 1);
                                        }
                                        commentFirstAdapter.notifyDataSetChanged();
                                    } else {
                                        MyToastUtils.showCenter(baseModel.msg);
                                    }
                                }
                            });
                        }
                        break;
                        default:break;
                }
            }
        });
    }
    /**
     * Posts resourceId, pageNum and pageSize. Page 1 replaces the adapter's list and later pages
     * are appended, then the load-more state is set from hasNextPage.
     */
    private void requestComment() {
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", artId + "");
        map.put("pageNum", pageCommentIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        PostRequest<BaseEntity<VideoTiktoModel.DataBeanX>> post = OkGo.<BaseEntity<VideoTiktoModel.DataBeanX>>post(HttpApi.getComment).upJson(gson.toJson(map));
        post.execute(new JsonCallback<BaseEntity<VideoTiktoModel.DataBeanX>>(this) {

            @Override
            public void onSuccess(Response<BaseEntity<VideoTiktoModel.DataBeanX>> response) {

                VideoTiktoModel.DataBeanX body = response.body().data;
                List<VideoTiktoModel.DataBeanX.DataBean> data1 = body.getData();
                // Only page 1 uses setList, so a reload at page 1 drops earlier pages instead of
                // duplicating them.
                if (pageCommentIndex == 1) {
                    commentFirstAdapter.setList(data1);
                } else {
                    commentFirstAdapter.addData(data1);
                }
                // With no next page, a first page of at most 10 rows turns load-more off entirely,
                // for example 7 comments on page 1. A later last page calls loadMoreEnd to show
                // the end state. With a next page, loadMoreComplete lets the next scroll trigger
                // another load.
                if (!response.body().data.isHasNextPage()) {
                    if (pageCommentIndex == 1 && data1.size() <= 10) {
                        commentFirstAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    } else {
                        commentFirstAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    commentFirstAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Runs on the main thread. Only isLogon 2 re-reads the token and swaps the login prompt for
     * the comment input; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginH5(LoginH5 loginH5) {
        if (loginH5.isLogon == 2) {
            token = spUtilsInfo.getString("token");
            if (TextUtils.isEmpty(token)) {
                rlLogin.setVisibility(View.VISIBLE);
                rlComment.setVisibility(View.GONE);
            } else {
                rlLogin.setVisibility(View.GONE);
                rlComment.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Compares isLogon as the string "2" and reads the token into a local variable, so the token
     * field is not changed here. When the stored token is non-empty it shows the login dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginToken(LoginBean loginBean) {
        if ("2".equals(loginBean.isLogon)) {
            String token = spUtilsInfo.getString("token");
            if (!TextUtils.isEmpty(token)) {
                initDialogClick();
            }
        }
    }

    /**
     * Attaches the dialog's listener and shows it in one chain; the positive button closes the
     * dialog and opens login, and the negative button does nothing.
     */
    private void initDialogClick() {
        loginDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                loginDialog.dismiss();
                login();
            }

            @Override
            public void onNegtiveClick() {

            }
        }).show();
    }

    /**
     * Fetches the detail and fills the header, counters, follow button, collect and recommend
     * icons, and video. It then sets up the body by showType, and for showType 5 by whether
     * linkUser and linkUserPic are set.
     */
    private void requestBase() {
        mapData.put("artId", artId + "");
        PostRequest<BaseEntity<ArticleDetailModel.DataBean>> post = OkGo.<BaseEntity<ArticleDetailModel.DataBean>>post(HttpApi.getArtInfo).upJson(gson.toJson(mapData));
        post.execute(new JsonCallback<BaseEntity<ArticleDetailModel.DataBean>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<ArticleDetailModel.DataBean>> response) {
                BaseEntity<ArticleDetailModel.DataBean> body = response.body();
                // If the body or its data is null, nothing on the page is filled and the comment
                // list is never attached.
                if (body != null) {
                    data = body.data;
                    if (data != null) {
                        userId = data.getUserId();
                        commentNum = data.getCommentNum();
                        tvDetailTitle.setText(data.getTitle());
                        tvHeadTitle.setText(data.getTitle());
                        String identityName = data.getIdentityName();
                        tvJobName.setText(identityName);
                        // The badge is shown when identityType contains "1" anywhere in the
                        // string, for example "1" or "0,1".
                        if (data.getIdentityType().contains("1")) {
                            ivRenzheng.setVisibility(View.VISIBLE);
                        } else {
                            ivRenzheng.setVisibility(View.GONE);
                        }
                        tvNickName.setText(data.getNickName());
                        // The first avatar is the author's from the detail; the second is the
                        // current user's, read from preferences, beside the comment input.
                        glideLoadUtils.glideLoadCircle(CoverPersonDetailsActivity.this, data.getHeadPic(), ivHead, R.mipmap.iv_head_defult);
                        glideLoadUtils.glideLoadCircle(CoverPersonDetailsActivity.this, spUtilsInfo.getString("headPic"), ivHeadComment, R.mipmap.iv_head_defult);
                        // relation 1 shows the followed style, 0 the follow style, and 2 hides the
                        // button while keeping its space; any other value leaves the layout
                        // default.
                        int relation = data.getRelation();
                        if (relation == 1) {
                            tvGuanzhu.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
                            tvGuanzhu.setText("已关注");
                            tvGuanzhu.setTextColor(Color.parseColor("#c2c2c2"));
                        } else if (relation == 0) {
                            tvGuanzhu.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
                            tvGuanzhu.setText("关注");
                            tvGuanzhu.setTextColor(Color.WHITE);
                        } else if (relation == 2) {
                            tvGuanzhu.setVisibility(View.INVISIBLE);
                        }
                        tvDetailMes.setText(data.getCommentNum() + "");
                        tvDetailColl.setText(data.getCollectNum() + "");
                        tvDetailHot.setText(data.getRecommendNum() + "");

                        long createTime = data.getCreateTime();
                        // createTime is in seconds and Date needs milliseconds, hence the factor
                        // of 1000; for example, 60 becomes 60000 ms.
                        tvTime.setText(TimeUtil.getTimeFormatText(new Date(createTime * 1000)));
                        if (data.getIsCollect() == 1) {
                            ivCollect.setImageResource(R.mipmap.iv_detial_collect_select);
                        } else {
                            ivCollect.setImageResource(R.mipmap.iv_detial_collect_unselect);
                        }
                        if (data.getIsRecommend() == 1) {
                            ivHot.setImageResource(R.mipmap.iv_detial_comment_select);
                        } else {
                            ivHot.setImageResource(R.mipmap.iv_detial_comment_unselect);
                        }
                        // linkUser and linkUserPic are stored in fields because the handler, the
                        // cover click and getCoverUserInfo read them after this callback returns.
                        String linkVideo = data.getLinkVideo();
                        linkUser = data.getLinkUser();
                        linkUserPic = data.getLinkUserPic();

                        // A new controller with prepare, complete, error and control components is
                        // attached, and playback starts at once with linkVideo; rotation is
                        // allowed to follow the device.
                        StandardVideoController controler = new StandardVideoController(CoverPersonDetailsActivity.this);
                        controler.setEnableOrientation(true);
                        PrepareView prepareView = new PrepareView(CoverPersonDetailsActivity.this);//创建播放器准备界面
                        controler.addControlComponent(prepareView);
                        controler.addControlComponent(new CompleteView(CoverPersonDetailsActivity.this));
                        controler.addControlComponent(new ErrorView(CoverPersonDetailsActivity.this));
                        controler.addControlComponent(new VodControlView(CoverPersonDetailsActivity.this));

                        video.setVideoController(controler);
                        video.setUrl(linkVideo);
                        video.start();

                        // showType 5 is the HTML layout and hides the plain description; any other
                        // type only sets the count and attaches the comments, and neither WebView
                        // is loaded.
                        int showType = data.getShowType();
                        String showTypeData = data.getData();
                        if (showType == 5) {
                            tvDesc.setVisibility(View.GONE);
                            htmlAdapter = new CoverPersonDetialHtmlAdapter();
                            recyclerType.setAdapter(htmlAdapter);
                            tvCommentNumWB.setText(commentNum + " 条评论");

                            // When both linkUserPic and linkUser are set, the HTML is split at the
                            // "<p>/resume</p>" marker and the cover image is shown. After a 500 ms
                            // delay, message 1 attaches the comments and loads linkUserPic into
                            // it.
                            if (!TextUtils.isEmpty(linkUserPic) && !TextUtils.isEmpty(linkUser)) {
                                // String.split drops trailing empty strings, so "A<p>/resume</p>B"
                                // gives ["A","B"], "A<p>/resume</p>" gives ["A"], and text without
                                // the marker gives one piece.
                                String[] split = showTypeData.split("<p>/resume</p>");
                                ivWvCover.setVisibility(View.VISIBLE);
                                loadWv(split);
                                // The background thread only waits and posts; handlerUI does the
                                // view work on the main thread.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            Thread.sleep(500);
                                            Message message = new Message();
                                            message.what = 1;
                                            handlerUI.sendMessage(message);

                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();

                                // Tapping the cover opens linkUser's home page, or the login
                                // screen when there is no token.
                                ivWvCover.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (TextUtils.isEmpty(token)) {
                                            login();
                                        } else {
                                            intent.setClass(CoverPersonDetailsActivity.this, UserHomePageActivity.class);
                                            intent.putExtra("userId", linkUser);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else if (TextUtils.isEmpty(linkUserPic) && !TextUtils.isEmpty(linkUser)) {
                                // When linkUserPic is empty but linkUser is set, the same split
                                // and delayed message run, and getCoverUserInfo also fills the
                                // user card. ivWvCover stays hidden here, though message 1 still
                                // loads into it.
                                String[] split = showTypeData.split("<p>/resume</p>");
                                loadWv(split);
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            Thread.sleep(500);
                                            Message message = new Message();
                                            message.what = 1;
                                            handlerUI.sendMessage(message);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
                                // Runs at the same time as the delayed message; the card is filled
                                // whenever its request returns.
                                getCoverUserInfo();
                            } else {
                                // The name "imagelistener" must match window.imagelistener in the
                                // script injected by MyWebViewClient. Without a linkUser the whole
                                // HTML goes into coverWv and the comments are attached at once.
                                coverWv.addJavascriptInterface(new MJavascriptInterface(CoverPersonDetailsActivity.this), "imagelistener");
                                coverWv.setWebViewClient(new MyWebViewClient());
                                coverWv.loadDataWithBaseURL(null, showTypeData, "text/html", "UTF-8", null);
                                layoutComment.setVisibility(View.VISIBLE);
                                recyclerWB.setAdapter(commentFirstAdapter);
                            }
                        } else {
                            // Non-HTML types only set the comment count and attach the list.
                            tvCommentNumWB.setText(commentNum + " 条评论");
                            layoutComment.setVisibility(View.VISIBLE);
                            recyclerWB.setAdapter(commentFirstAdapter);
                        }
                    }
                }
            }

            // Two pieces go into coverWv and coverWv2, and one piece goes into coverWv only. Three
            // or more pieces, from repeated markers, load neither WebView. Each WebView gets the
            // JavaScript bridge and MyWebViewClient before it loads.
            private void loadWv(String[] split) {
                if (split.length == 2) {
                    coverWv.addJavascriptInterface(new MJavascriptInterface(CoverPersonDetailsActivity.this), "imagelistener");
                    coverWv.setWebViewClient(new MyWebViewClient());
                    coverWv.loadDataWithBaseURL(null, split[0], "text/html", "UTF-8", null);
                    coverWv2.addJavascriptInterface(new MJavascriptInterface(CoverPersonDetailsActivity.this), "imagelistener");
                    coverWv2.setWebViewClient(new MyWebViewClient());
                    coverWv2.loadDataWithBaseURL(null, split[1], "text/html", "UTF-8", null);
                } else if (split.length == 1) {
                    coverWv.addJavascriptInterface(new MJavascriptInterface(CoverPersonDetailsActivity.this), "imagelistener");
                    coverWv.setWebViewClient(new MyWebViewClient());
                    coverWv.loadDataWithBaseURL(null, split[0], "text/html", "UTF-8", null);
                }
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed on the main
     * thread, so handleMessage runs there and may touch views.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message shows the comment section and attaches the adapter before the switch,
            // whatever its what value.
            layoutComment.setVisibility(View.VISIBLE);
            recyclerWB.setAdapter(commentFirstAdapter);

            // what 1 loads linkUserPic into the cover with a loading placeholder; what 2 shows the
            // user card.
            switch (msg.what) {
                case 1:
                    glideLoadUtils.glideLoad(CoverPersonDetailsActivity.this, linkUserPic, ivWvCover, R.mipmap.iv_detial_pic_loading);
                    break;
                case 2:
                    cardView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * GETs the linked user's card with linkUser appended to the URL, then fills the name, stats
     * line, badge, avatar and a horizontal strip of the user's pictures.
     */
    private void getCoverUserInfo() {
        OkGo.<BaseEntity<CardUserInfoModel.DataBean>>get(HttpApi.coverUserInfo + linkUser).execute(new JsonCallback<BaseEntity<CardUserInfoModel.DataBean>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<CardUserInfoModel.DataBean>> response) {
                CardUserInfoModel.DataBean dataBean = response.body().data;
                tvCardNickName.setText(dataBean.getNickName());
                // The stats line joins the job, original count and fan count; for example, job
                // "X", 12 and 30 give "X  12原创  30粉丝".
                tvCardjobNameNum.setText(dataBean.getJobName() + "  " + dataBean.getOriginalNum() + "原创  " + dataBean.getFansNum() + "粉丝");
                if (dataBean.getIdentityType().contains("1")) {
                    ivCardRenzheng.setVisibility(View.VISIBLE);
                } else {
                    ivCardRenzheng.setVisibility(View.GONE);
                }
                glideLoadUtils.glideLoadCircle(CoverPersonDetailsActivity.this, dataBean.getHeadPic(), ivCardHead, R.mipmap.iv_head_defult);
                tvCardPerson.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(token)) {
                            login();
                        } else {
                            intent.setClass(CoverPersonDetailsActivity.this, UserHomePageActivity.class);
                            intent.putExtra("userId", linkUser);
                            startActivity(intent);
                        }
                    }
                });
                recyclerPhoto.setNestedScrollingEnabled(false);
                recyclerPhoto.setLayoutManager(new LinearLayoutManager(CoverPersonDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                CoverCardPicAdapter coverCardPicAdapter = new CoverCardPicAdapter();
                recyclerPhoto.setAdapter(coverCardPicAdapter);
                // Only each picture's path is kept, in server order, and the same list feeds both
                // the strip and the photo dialog.
                List<CardUserInfoModel.DataBean.RePicBean> rePic = dataBean.getRePic();
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < rePic.size(); i++) {
                    strings.add(rePic.get(i).getPath());
                }
                coverCardPicAdapter.setList(strings);
                // A tap opens PhotoDialog at the tapped index under the bundle keys
                // "currentPostion" and "imageData".
                coverCardPicAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentPostion", position);
                    // The cast holds because strings was created as an ArrayList above.
                    bundle.putStringArrayList("imageData", (ArrayList<String>) strings);
                    PhotoDialog dialog = new PhotoDialog();
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "");
                });
            }
        });
    }

    /**
     * Handles the bottom bar and header clicks. Each action apart from back and the login prompt
     * first checks the token and calls login() when it is empty.
     */
    @OnClick({R.id.iv_send, R.id.tv_go_login, R.id.iv_collect, R.id.tv_guanzhu, R.id.iv_hot, R.id.iv_back,
            R.id.iv_head, R.id.tv_nickName, R.id.tv_job_name,R.id.iv_renzheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same branching as the keyboard's send action, but focus and the keyboard are left as
            // they are.
            case R.id.iv_send:
                if (TextUtils.isEmpty(token)) {
                    login();
                } else {
                    if (floor == 1) {
                        addComment(false, getPosition, etContent.getText().toString());
                    } else {
                        addComment(true, getPosition, etContent.getText().toString());
                    }
                }
                break;
            case R.id.tv_go_login:
                login();
                break;
            // Uncollecting asks for confirmation through the shared dialog and then sends status
            // 0; collecting sends status 1 without asking. The third argument, type 0, is the
            // resource type.
            case R.id.iv_collect:
                if (TextUtils.isEmpty(token)) {
                    login();
                } else {
                    if (data.getIsCollect() == 1) {
                        cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消").setTitle("确定不再收藏此篇文章吗？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                cancelDialog.dismiss();
                                collect(artId, 0, 0);
                            }

                            @Override
                            public void onNegtiveClick() {
                                cancelDialog.dismiss();
                            }
                        }).show();
                    } else {
                        collect(artId, 1, 0);
                    }
                }
                break;
            // Same pattern as collect: removing a recommendation is confirmed first, and adding
            // one is sent directly.
            case R.id.iv_hot:
                if (TextUtils.isEmpty(token)) {
                    login();
                } else {
                    if (data.getIsRecommend() == 1) {
                        cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消").setTitle("确定不再推荐此篇文章吗？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                cancelDialog.dismiss();
                                recommend(artId, 0, 0);
                            }

                            @Override
                            public void onNegtiveClick() {
                                cancelDialog.dismiss();
                            }
                        }).show();
                    } else {
                        recommend(artId, 1, 0);
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Header taps open the author's home page only when the detail has a non-empty userId,
            // so taps before the detail loads do nothing.
            case R.id.iv_head:
            case R.id.iv_renzheng:
            case R.id.tv_job_name:
            case R.id.tv_nickName:
                //跳转
                if (TextUtils.isEmpty(token)) {
                    login();
                } else {
                    if (!TextUtils.isEmpty(data.getUserId())) {
                        intent.setClass(this, UserHomePageActivity.class);
                        intent.putExtra("userId", data.getUserId());
                        startActivity(intent);
                    }
                }
                break;
            // relation 0 follows at once, 1 asks first with the author's nickname in the title,
            // and any other value, such as 2 for the hidden button, does nothing.
            case R.id.tv_guanzhu:
                if (TextUtils.isEmpty(token)) {
                    login();
                } else {
                    int relation = data.getRelation();
                    String userId = data.getUserId();
                    // userId is captured before the dialog so that the confirm callback unfollows
                    // the same user even if data changes meanwhile.
                    if (relation == 0) {
                        follow(userId, 1);
                    } else if (relation == 1) {
                        cancelDialog.setSingle(false).setPositive("确定 ").setNegtive("取消").setTitle("确定不再关注" + data.getNickName() + "吗？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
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
                }
                break;
            default:
                break;
        }
    }

    /**
     * isComment true sends a reply (floor "2") under the row at position, which must be a valid
     * index in dataBeans. false sends a top-level comment (floor "1", commentId "0"). Both build a
     * local row from the stored profile and the server's new id, so the server list is not
     * reloaded.
     */
    private void addComment(boolean isComment, int position, String content) {
        Map<String, String> map = new HashMap<>();
        if (isComment) {
            map.put("content", content);
            map.put("floor", "2");
            map.put("resourceId", artId + "");
            map.put("type", "0");
            // The parent id comes from the snapshot taken by the item tap that set getPosition.
            map.put("commentId", dataBeans.get(position).getCommentId());
            PostRequest<String> post = OkGo.<String>post(HttpApi.comment).upJson(gson.toJson(map));
            post.execute(new JsonCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {
                    BaseModel model = gson.fromJson(response.body(), BaseModel.class);
                    if (model.status == 1) {
                        // The server returns the new comment's id in data; the local row uses it
                        // so that a later delete or like can target it.
                        String newCommentId = model.data;
                        String headPic = spUtilsInfo.getString("headPic");
                        String uid = spUtilsInfo.getString("uid");
                        String nickName = spUtilsInfo.getString("nickName");
                        String identityType = spUtilsInfo.getString("identityType");
                        String identityName = spUtilsInfo.getString("identityName");
                        String jobName = spUtilsInfo.getString("jobName");
                        List<VideoTiktoModel.DataBeanX.DataBean> dataBeans1 = new ArrayList<>();
                        // The time is stored in seconds, as createTime is, and the reply's parent
                        // is the tapped comment.
                        VideoTiktoModel.DataBeanX.DataBean dataBean = new VideoTiktoModel.DataBeanX.DataBean(uid, nickName, headPic, identityType, identityName, jobName, newCommentId,
                                dataBeans.get(position).getCommentId(),
                                artId, content, 0, System.currentTimeMillis() / 1000,
                                0, 0, null);
                        dataBeans1.add(dataBean);
                        // The reply is put first in the parent's second-level list, created if
                        // null, and the parent's reply count goes up by one; setList then redraws
                        // from the snapshot.
                        List<VideoTiktoModel.DataBeanX.DataBean> articleCommentTwo = dataBeans.get(position).getArticleCommentTwo();
                        if (articleCommentTwo == null) {
                            articleCommentTwo = new ArrayList<>();
                        }
                        articleCommentTwo.addAll(0, dataBeans1);
                        dataBeans.get(position).setArticleCommentTwo(articleCommentTwo);
                        dataBeans.get(position).setCommentCount(dataBeans.get(position).getCommentCount() + 1);
                        commentFirstAdapter.setList(dataBeans);
                        etContent.setText("");
                        MyToastUtils.showCenter("评论成功");
                        // The article total rises by one in data and in both labels; for example,
                        // 8 becomes "9  条评论".
                        int commentNum = data.getCommentNum();
                        data.setCommentNum(commentNum + 1);
                        tvCommentNumWB.setText(data.getCommentNum() + "  条评论");
                        tvDetailMes.setText(data.getCommentNum() + "");
                    } else {
                        MyToastUtils.showCenter(model.msg);
                    }
                    // Both the success and the failure status reset the reply target, so the next
                    // send is top-level unless another comment is tapped.
                    floor = 1;
                    getPosition = -1;
                }
            });
        } else {
            map.put("content", content);
            map.put("floor", "1");
            map.put("resourceId", artId + "");
            map.put("type", "0");
            // commentId "0" and floor "1" make this a top-level comment with no parent.
            map.put("commentId", "0");
            PostRequest<String> post = OkGo.<String>post(HttpApi.comment).upJson(gson.toJson(map));
            post.execute(new JsonCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {
                    BaseModel model = gson.fromJson(response.body(), BaseModel.class);
                    if (model.status == 1) {
                        String newCommentId = model.data;
                        String headPic = spUtilsInfo.getString("headPic");
                        String uid = spUtilsInfo.getString("uid");
                        String nickName = spUtilsInfo.getString("nickName");
                        String identityType = spUtilsInfo.getString("identityType");
                        String identityName = spUtilsInfo.getString("identityName");
                        String jobName = spUtilsInfo.getString("jobName");
                        // dataBeans is replaced by a one-element list for addData; later taps take
                        // a new snapshot from the adapter before indexing, so this does not affect
                        // them.
                        dataBeans = new ArrayList<>();
                        VideoTiktoModel.DataBeanX.DataBean dataBean = new VideoTiktoModel.DataBeanX.DataBean(uid, nickName, headPic, identityType, identityName, jobName, newCommentId, "",
                                artId, content, 0, System.currentTimeMillis() / 1000,
                                0, 0, null);
                        dataBeans.add(dataBean);
                        // Inserting at index 0 puts the new comment at the top without reloading
                        // the pages already shown.
                        commentFirstAdapter.addData(0, dataBeans);
                        MyToastUtils.showCenter("评论成功");
                        etContent.setText("");
                        int commentNum = data.getCommentNum();
                        data.setCommentNum(commentNum + 1);
                        tvCommentNumWB.setText(data.getCommentNum() + "  条评论");
                        tvDetailMes.setText(data.getCommentNum() + "");
                    } else {
                        MyToastUtils.showCenter(model.msg);
                    }
                    floor = 1;
                    getPosition = -1;
                }
            });
        }

    }

    /**
     * 推荐
     */
    private void recommend(int artId, int recommended, int resourceType) {
        // Posts resourceId, status and type, where status 1 adds and 0 removes the recommendation.
        // On success it updates the flag, icon and count by one; for example, 3 becomes 4 on add.
        Map<String, Object> map = new HashMap<>();
        map.put("resourceId", artId);
        map.put("status", recommended);
        map.put("type", resourceType);
        PostRequest<String> post = OkGo.<String>post(HttpApi.recommend).upJson(gson.toJson(map));
        post.execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel model = gson.fromJson(response.body(), BaseModel.class);
                // The count is read before the status check, so the change is always made from the
                // value shown before this request.
                int status = model.status;
                int recommendNum = data.getRecommendNum();
                if (status == 1) {
                    if (recommended == 0) {
                        data.setIsRecommend(0);
                        ivHot.setImageResource(R.mipmap.iv_detial_comment_unselect);
                        MyToastUtils.showCenter("取消推荐成功");
                        data.setRecommendNum(recommendNum - 1);
                    } else if (recommended == 1) {
                        data.setIsRecommend(1);
                        ivHot.setImageResource(R.mipmap.iv_detial_comment_select);
                        MyToastUtils.showCenter("推荐成功");
                        data.setRecommendNum(recommendNum + 1);
                    }
                    tvDetailHot.setText(data.getRecommendNum()+ "");
                } else if (status == 0) {
                    // Status 0 shows the server's message; other status values change nothing and
                    // show nothing.
                    MyToastUtils.showCenter(model.msg);
                }
            }
        });
    }

    /**
     * 收藏
     */
    private void collect(int artId, int collected, int resourceType) {
        // Same flow as recommend against HttpApi.collect: status 1 collects and 0 uncollects, with
        // the collect count changed by one on success.
        Map<String, Object> map = new HashMap<>();
        map.put("resourceId", artId);
        map.put("status", collected);
        map.put("type", resourceType);
        PostRequest<String> post = OkGo.<String>post(HttpApi.collect).upJson(gson.toJson(map));
        post.execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel model = gson.fromJson(response.body(), BaseModel.class);
                int status = model.status;
                int collectNum = data.getCollectNum();
                // Only status 1 changes the flag, icon and count; for example, uncollecting at 5
                // leaves 4.
                if (status == 1) {
                    if (collected == 0) {
                        data.setIsCollect(0);
                        ivCollect.setImageResource(R.mipmap.iv_detial_collect_unselect);
                        MyToastUtils.showCenter("取消收藏成功");
                        data.setCollectNum(collectNum - 1);
                    } else if (collected == 1) {
                        data.setIsCollect(1);
                        ivCollect.setImageResource(R.mipmap.iv_detial_collect_select);
                        MyToastUtils.showCenter("收藏成功");
                        data.setCollectNum(collectNum + 1);
                    }
                    tvDetailColl.setText(data.getCollectNum()+"");
                } else if (status == 0) {

                    MyToastUtils.showCenter(model.msg);
                }
            }
        });
    }

    /**
     * Posts userId and status, 1 to follow and 0 to unfollow; on success it restyles the button
     * and stores the new relation.
     */
    private void follow(String userId, int relation) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("status", relation + "");
        PostRequest<BaseEntity<String>> post = OkGo.<BaseEntity<String>>post(HttpApi.concren).upJson(gson.toJson(map));
        post.execute(new JsonCallback<BaseEntity<String>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<String>> response) {
                String body = response.body().toString();
                BaseModel model = gson.fromJson(body, BaseModel.class);
                int status = model.status;
                if (status == 1) {
                    if (relation == 1) {
                        tvGuanzhu.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
                        tvGuanzhu.setText("已关注");
                        tvGuanzhu.setTextColor(Color.parseColor("#c2c2c2"));
                    } else if (relation == 0) {
                        tvGuanzhu.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
                        tvGuanzhu.setText("关注");
                        tvGuanzhu.setTextColor(Color.WHITE);
                    }
                    // Storing the relation makes the next tap on the button take the opposite
                    // branch in onViewClicked.
                    data.setRelation(relation);
                }
                // The server's message is shown whether or not the status is 1.
                MyToastUtils.showCenter(model.msg);
            }
        });
    }

    /**
     * The "tag" extra carries this class's simple name so that the login screen receives the
     * calling screen's name.
     */
    private void login() {
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("tag", getClass().getSimpleName());
        startActivity(intent);
    }

    /**
     * Releases the player and unregisters from EventBus, which balances the register call in
     * initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (video!=null){
            video.release();
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * The video pauses whenever the activity pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (video!=null){
            video.pause();
        }
    }
    /**
     * Playback resumes only in onRestart, which follows onStop; a pause that never reaches onStop
     * leaves the video paused.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (video!=null){
            video.resume();
        }
    }
    /**
     * The layout that the base class inflates and that ButterKnife binds the fields above from.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_cover_person_detail;
    }

    //WebView代理类,处理标签在WebView加载完成之后的一些操作
    private class MyWebViewClient extends WebViewClient {
        /**
         * After each page load it injects the style script, then the image click script.
         * JavaScript is enabled here and in onPageStarted before any script is run.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Enabling JavaScript is required for the javascript: URLs below to run.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            if (isDarkMode()){
                // The script caps images at 100% width with auto height, sets light text on a dark
                // background in dark mode, and makes the first iframe 200px tall. If the page has
                // no iframe, only that last statement fails, after the earlier styles are set.
                view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++){var img = objs[i];       img.style.maxWidth = '100%'; img.style.height = 'auto';}document.getElementsByTagName('body')[0].style.color='#FFFFFF';document.getElementsByTagName('body')[0].style.background='#121212';document.getElementsByTagName('iframe')[0].style.height='200px';})()");
            }else {
                view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++){var img = objs[i];       img.style.maxWidth = '100%'; img.style.height = 'auto';}document.getElementsByTagName('body')[0].style.color='#000000';document.getElementsByTagName('body')[0].style.background='#FFFFFF';document.getElementsByTagName('iframe')[0].style.height='200px';})()");
            }
            // Runs after the style script so that the click handlers are set on the same images.
            addImageClickListener(view);
        }

        /**
         * JavaScript is also enabled when a load starts.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }


        // 注入js函数监听
        private void addImageClickListener(WebView view) {
            // Collects the src of images without "goto" in their class into array, and gives each
            // such image its index in pos. Each click calls openImage() for a "goto" image,
            // otherwise openImage(src, pos, array). Example: three images where the middle one is
            // "goto" give array [src0, src2], and the third image has pos 1.
            view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var array=new Array();for(var j=0;j<objs.length;j++){ if(objs[j].className.indexOf(\"goto\")!= -1){}else{array[array.length]=objs[j].src;objs[j].pos=array.length-1;}}for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {    if(this.className.indexOf(\"goto\")!= -1){window.imagelistener.openImage();}else{ window.imagelistener.openImage(this.src,this.pos,array); }     }  }})()");
        }
    }

}
