/*
 * Shows one article, fetched by the id passed in the intent. The page has an author header,
 * counters for comments, collections and recommendations, and a body drawn by one of three
 * adapters, picked from the server's show type. A paged comment list is attached below the body as
 * a footer. initView reads the extras, builds the dialogs and sets up the comment footer. initData
 * then starts the article request and the first comment-page request, and wires the keyboard send
 * action. Shared fields (data, dataBeans, floor, getPosition, delPos, delCommentId) carry state
 * from taps to the network callbacks. Event bus subscriptions keep the login bar in step with the
 * stored token until onDestroy unregisters them.
 */
package com.example.lenovo.weart.uihome.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.ArticleCopyRightModel;
import com.example.lenovo.weart.bean.ArticleDetailModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.DetialShowTypeModel;
import com.example.lenovo.weart.bean.VideoTiktoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ListArtiCleDelEvent;
import com.example.lenovo.weart.eventbean.LoginBean;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uihome.adapter.ArticleCommentFirstAdapter;
import com.example.lenovo.weart.uihome.adapter.ArticleDenialPicAdapter;
import com.example.lenovo.weart.uihome.adapter.ArticleDetialHtmlAdapter;
import com.example.lenovo.weart.uihome.adapter.ArticlePersonDetailsAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.GlideLoadUtils;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.TimeUtil;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//文章详情页
public class ArticleDetailsActivity extends BaseKeyboardActivity {

    /**
     * Its icon is swapped between light and dark versions by the scroll listener, and tapping it
     * opens the share sheet.
     */
    @BindView(R.id.iv_more_orShare)
    ImageView ivMoreOrShare;
    @BindView(R.id.recycler_type)
    RecyclerView recycler_type;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Shared image loader, used for the cover, the author avatar and the signed-in user's own
     * avatar.
     */
    private GlideLoadUtils glideLoadUtils;
    /**
     * The one confirmation dialog reused for deleting the article, uncollecting, unrecommending
     * and unfollowing. Each use resets its title, buttons and listener before showing it.
     */
    private CancelDialog cancelDialog;//删除确认的dialog
    /**
     * intentGet is only read for extras. intent is a single object reused for every outgoing
     * navigation, and it is never cleared, so extras put by one navigation stay on it for the
     * next.
     */
    private Intent intent, intentGet;
    /**
     * Filled from the article's owner id each time the share sheet opens, and compared with the
     * stored uid to decide whether the delete entry is shown.
     */
    private String userId;
    /**
     * The "userInfo" preferences store. It supplies token, uid, headPic, nickName, identityType,
     * identityName and jobName.
     */
    private SPUtils spUtilsInfo;
    /**
     * Cached login token; empty means signed out. It is read in initView and refreshed only by
     * getLoginH5, and the click handlers test it before doing anything for the user.
     */
    private String token;
    /**
     * List inside the footer view bottomView. It holds the top-level comments served by
     * commentFirstAdapter.
     */
    private RecyclerView recyclerViewComment;


    /**
     * Inflated once in initView, then attached as the footer of whichever body adapter requestBase
     * creates. It carries the comment count text and the comment list.
     */
    private View bottomView;//footer footerview layout
    /**
     * Shows "N 条评论". It is set when the body is built and adjusted locally after posting or
     * deleting a comment.
     */
    private TextView tvCommentNum;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_head_pic)
    ImageView ivHeadPic;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_detail_mes)
    TextView tvDetailMes;
    @BindView(R.id.tv_detail_coll)
    TextView tvDetailColl;
    @BindView(R.id.tv_detail_hot)
    TextView tvDetailHot;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_detail_title)
    TextView tvTitle;
    /**
     * Request body for the article info call. Only the artId key is ever put into it.
     */
    private Map<String, String> mapData = new HashMap<>();
    private Gson gson = new Gson();
    /**
     * Article id from the intent; it is 0 when the extra is missing. Used in every request URL and
     * body on this page, and in the share link.
     */
    private int artId;
    /**
     * Starts as an empty bean and is replaced by requestBase's response. After that, the collect,
     * recommend, follow and comment handlers change its flags and counters locally, so the header
     * stays in step without reloading.
     */
    private ArticleDetailModel.DataBean data = new ArticleDetailModel.DataBean();
    @BindView(R.id.iv_hot)
    ImageView ivHot;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    /**
     * One-based page number for comments. The load-more listener increments it, and requestComment
     * replaces the list on page 1 and appends on later pages.
     */
    private int pageCommentIndex = 1;
    private ArticleCommentFirstAdapter commentFirstAdapter;
    /**
     * Target list for replies. After a comment row is tapped it is the adapter's own data list;
     * after a top-level comment is posted it becomes a new one-item list.
     */
    private List<VideoTiktoModel.DataBeanX.DataBean> dataBeans = new ArrayList<>();
    @BindView(R.id.iv_head_comment)
    ImageView iv_head_comment;
    @BindView(R.id.iv_send)
    ImageView iv_send;
    /**
     * Value 1 means the next send posts a top-level comment. Value 2 means it replies to the row
     * at getPosition. Each comment response sets it back to 1.
     */
    private int floor = 1;
    /**
     * Index into dataBeans of the comment being replied to, or -1 when there is no reply target.
     */
    private int getPosition = -1;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;
    /**
     * Layout of the bottom more/share sheet, inflated once in initPopuShare. Its buttons are
     * re-bound in initClickPopuMore every time the sheet opens.
     */
    private View shareView;
    private CustomDialog shareDialog;
    /**
     * Extra taken from the intent. When it is 1, the delete event carries (1, 1); otherwise it
     * carries (0, position).
     */
    private int Flag;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    /**
     * Single-button prompt asking the user to sign in again. It gets its listener only in
     * initDialogClick.
     */
    private CancelDialog loginDialog;
    /**
     * Id of the comment picked from a row's menu, read by the delete button in the delete dialog.
     */
    private String delCommentId;
    private CustomDialog delDialog;
    /**
     * Adapter index removed from commentFirstAdapter once the delete request succeeds.
     */
    private int delPos;
    @BindView(R.id.mShadowLayout)
    ShadowLayout mShadowLayout;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.tv_is_ori)
    TextView tvIsOri;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_oval)
    ImageView ivOval;
    @BindView(R.id.iv_renzheng)
    ImageView ivRenzheng;
    /**
     * The caller's list position, from the intent. It is handed to the body adapters and sent in
     * the article-deleted event.
     */
    private int position;
    /**
     * Created only for show types 2 and 4. handlerUI later attaches the comment footer to it.
     */
    private ArticleDetialHtmlAdapter htmlAdapter;

    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_article_detial;
    }

    /**
     * Runs before initData, so the dialogs, the login bar state and the comment footer all exist
     * before any request returns or any click arrives.
     */
    @Override
    protected void initView() {
        //传递参数
        intentGet = getIntent();
        // Fresh intent used for all navigation from this page; see the field note on reuse.
        intent = new Intent();

        glideLoadUtils = GlideLoadUtils.getInstance();
        //注册事件总线
        EventBus.getDefault().register(this);
        // A missing artId extra gives 0, and that 0 is then sent to the server as the article id.
        artId = intentGet.getIntExtra("artId", 0);
        position = intentGet.getIntExtra("position", 0);
        Flag = intentGet.getIntExtra("Flag", 0);
        // The token is read once here. Later sign-ins only reach this field through the LoginH5
        // event.
        spUtilsInfo = SPUtils.getInstance("userInfo");
        token = spUtilsInfo.getString("token");
        // Library helper that keeps the content resizing when the soft keyboard opens under a
        // full-screen or translucent window, so the comment input stays visible.
        KeyboardUtils.fixAndroidBug5497(this);
        recycler_type.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the outer NestedScrollView scrolls the body and the
        // footer comments as one page.
        recycler_type.setNestedScrollingEnabled(false);
        // Both dialogs are built here, so the comment menu and the login prompt can show them
        // later without null checks.
        initDelDialog();
        initLoginDialog();
        // Signed out shows the "go login" bar; signed in shows the comment input. getLoginH5
        // repeats the same switch when the login state changes.
        if (TextUtils.isEmpty(token)) {
            rl_login.setVisibility(View.VISIBLE);
            rl_comment.setVisibility(View.GONE);
        } else {
            rl_login.setVisibility(View.GONE);
            rl_comment.setVisibility(View.VISIBLE);
        }
        cancelDialog = new CancelDialog(this);
        initScroll();

        // The parent is passed only to supply layout params; attachToRoot is false. The view is
        // added later as a footer by requestBase or handlerUI.
        bottomView = getLayoutInflater().inflate(R.layout.item_article_bottom, (ViewGroup) recycler_type.getParent(), false);
        tvCommentNum = bottomView.findViewById(R.id.tv_comment_num);
        recyclerViewComment = bottomView.findViewById(R.id.recycler);

        // Comment list setup. Load-more raises the page and calls requestComment, which appends
        // because the page is then above 1.
        recyclerViewComment.setLayoutManager(new LinearLayoutManager(this));
        commentFirstAdapter = new ArticleCommentFirstAdapter();
        recyclerViewComment.setAdapter(commentFirstAdapter);
        recyclerViewComment.setNestedScrollingEnabled(false);
        // Example: page 1 has loaded, the user scrolls to the end, pageCommentIndex becomes 2, and
        // the response is added to the existing rows.
        commentFirstAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageCommentIndex++;
            requestComment();
        });
        // Tapping a comment row makes it the reply target. It stores the adapter's list and the
        // row index, sets floor to 2 and raises the keyboard; the next send then posts a reply.
        commentFirstAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(token)) {
                    login();
                    return;
                }
                // dataBeans now refers to the adapter's own list, so addComment's changes to that
                // row show up in the adapter.
                dataBeans = adapter.getData();
                getPosition = position;
                floor = 2;
                et_content.requestFocus();
                et_content.setFocusable(true);

                KeyboardUtils.showSoftInput();
            }
        });
        // Child views of a comment row. The avatar and name views open the commenter's home page,
        // the like icon toggles the like, and the menu opens the delete dialog.
        commentFirstAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Refreshed on every child click so that position indexes the current adapter
                // list.
                dataBeans = adapter.getData();
                String commentId;
                switch (view.getId()) {
                    case R.id.iv_head:
                    case R.id.tv_nickName:
                    case R.id.iv_renzheng:
                    case R.id.tv_job_name:
                        if (TextUtils.isEmpty(token)) {
                            login();
                            return;
                        }
                        intent.setClass(ArticleDetailsActivity.this, UserHomePageActivity.class);
                        // Passes the commenter's user id, not the article author's.
                        intent.putExtra("userId", dataBeans.get(position).getUserId());
                        startActivity(intent);
                        break;
                    case R.id.iv_like_status://点赞
                        if (TextUtils.isEmpty(token)) {
                            login();
                            return;
                        }
                        commentId = dataBeans.get(position).getCommentId();
                        //评论点赞状态(1:点赞，0：取消点赞)
                        int isAgree = dataBeans.get(position).getIsAgree();
                        // Like toggle. isAgree 1 sends status "0" and 0 sends status "1". Any
                        // other value leaves status out of the body.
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
                                        // On success the row is flipped locally. For example,
                                        // isAgree 1 with agreeCount 5 becomes 0 with 4. The whole
                                        // list is then redrawn. A failed status only shows the
                                        // server message.
                                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                        if (baseModel.status == 1) {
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
                        break;
                    case R.id.iv_menu:
                        if (TextUtils.isEmpty(token)) {
                            login();
                            return;
                        }
                        // Saved so the delete dialog's button, wired once in initClickPopu, knows
                        // which row and which comment to remove.
                        delPos = position;
                        delCommentId = dataBeans.get(position).getCommentId();
                        delDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * Single-button prompt. Its click listener is attached just before showing, in
     * initDialogClick.
     */
    private void initLoginDialog() {
        loginDialog = new CancelDialog(this);
        loginDialog.setSingle(true).setPositive("去登录").setTitle("登录失效,请重新登录");
    }

    /**
     * Does nothing while the delete dialog is on screen. Otherwise it inflates a fresh layout and
     * wires its button through initClickPopu.
     */
    private void initDelDialog() {
        CustomDialog dialog = delDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        //设置Dialog的布局样式
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_del_comment, null);
        // Centered custom dialog; it can be cancelled by back or by an outside tap.
        delDialog = new CustomDialog(this, view, Gravity.CENTER);
        delDialog.setCancelable(true);
        initClickPopu(view);
    }

    /**
     * The button deletes delCommentId by appending it to the delete URL. On success it removes the
     * row at delPos and lowers the article's comment count in both the footer and the header, for
     * example 8 to 7.
     */
    private void initClickPopu(View view) {
        TextView tvDelWenzhang = (TextView) view.findViewById(R.id.tv_del_comment);
        tvDelWenzhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog.dismiss();
                OkGo.<String>delete(HttpApi.delComment + delCommentId)
                        .execute(new JsonCallback<String>() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                if (baseModel.status == 1) {
                                    // Removes by the index saved when the menu was tapped, so that
                                    // index must still point to the same row when the response
                                    // arrives.
                                    commentFirstAdapter.removeAt(delPos);
                                    data.setCommentNum(data.getCommentNum() - 1);
                                    tvCommentNum.setText(data.getCommentNum() + " 条评论");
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
     * Header style follows the scroll offset. At 10 px or less, the header is transparent with
     * white icons, the title is hidden and the status bar font is light. Beyond 10 px, the header
     * is opaque with dark icons, the title shows, and the status bar font is dark except in dark
     * mode. ImmersionBar is re-initialised on every scroll event.
     */
    private void initScroll() {
        scroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Example: scrollY 8 keeps the transparent style, and scrollY 11 switches to the
            // opaque one.
            if (scrollY <= 10) {
                ivBack.setImageResource(R.mipmap.iv_back_white);
                ivMoreOrShare.setImageResource(R.mipmap.iv_more);
                rlBg.setBackgroundResource(R.color.transparent);
                tvHeadTitle.setVisibility(View.GONE);
                ImmersionBar.with(this)
                        .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                        .navigationBarDarkIcon(true)
                        .statusBarDarkFont(false)
                        .init();
            } else {
                rlBg.setBackgroundResource(R.color.color_FFFFFF_change_color_1E1E1E);
                ivBack.setImageResource(R.mipmap.iv_black_back);
                ivMoreOrShare.setImageResource(R.mipmap.iv_black_more);
                tvHeadTitle.setVisibility(View.VISIBLE);
                ImmersionBar.with(this)
                        .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                        .navigationBarDarkIcon(true)
                        .statusBarDarkFont(!isDarkMode())
                        .init();

            }
        });

    }

    /**
     * The article and comment requests are sent back to back without waiting on each other. Either
     * response may arrive first, because the comment adapter exists before both.
     */
    @Override
    protected void initData() {
        requestBase();
        requestComment();

        // The share sheet is built once here. Its buttons are bound only when it is opened.
        initPopuShare();
        et_content.setOnEditorActionListener((v, actionId, event) -> {//监听到软键盘动作
            // The keyboard send action does the same as the send icon: floor decides reply versus
            // top-level. This path also clears focus and hides the keyboard. Returning false
            // leaves the event unconsumed.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (TextUtils.isEmpty(token)) {
                    login();
                } else {
                    //回复评论
                    if (floor == 1) {
                        addComment(false, getPosition, et_content.getText().toString());
                    } else {
                        addComment(true, getPosition, et_content.getText().toString());
                    }
                    et_content.clearFocus();
                    KeyboardUtils.hideSoftInput(this);
                }
            }
            return false;
        });
    }


    /**
     * Posts resourceId, the current page, the page size and type "0", the same type value
     * addComment sends. It fills or extends commentFirstAdapter and sets the load-more state.
     */
    private void requestComment() {
        Map map = new HashMap();
        map.put("resourceId", artId + "");
        map.put("pageNum", pageCommentIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("type", "0");
        OkGo.<BaseEntity<VideoTiktoModel.DataBeanX>>post(HttpApi.getComment)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<VideoTiktoModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<VideoTiktoModel.DataBeanX>> response) {
                        VideoTiktoModel.DataBeanX dataBeanX = response.body().data;
                        List<VideoTiktoModel.DataBeanX.DataBean> list = dataBeanX.getData();
                        // Page 1 replaces the list, which also covers a reload from the first
                        // page. Later pages append.
                        if (pageCommentIndex == 1) {
                            commentFirstAdapter.setList(list);
                        } else {
                            commentFirstAdapter.addData(list);
                        }

                        // With a next page, load-more is marked complete so it can fire again.
                        // Without one: if page 1 held 10 or fewer items, load-more is turned off
                        // altogether; otherwise the end state is shown. Example: page 1 returns 7
                        // comments and no next page, so load-more is disabled.
                        if (dataBeanX.isHasNextPage()) {
                            commentFirstAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {//没有更多数据
                            if (pageCommentIndex == 1) {
                                if (list.size() <= 10) {
                                    commentFirstAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                } else {
                                    commentFirstAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            } else {
                                commentFirstAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }
                });
    }

    /**
     * A LoginH5 event with isLogon 2 re-reads the stored token into the field and switches between
     * the login bar and the comment input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginH5(LoginH5 loginH5) {
        if (loginH5.isLogon == 2) {
            token = spUtilsInfo.getString("token");
            if (TextUtils.isEmpty(token)) {
                rl_login.setVisibility(View.VISIBLE);
                rl_comment.setVisibility(View.GONE);
            } else {
                rl_login.setVisibility(View.GONE);
                rl_comment.setVisibility(View.VISIBLE);
            }
        }

    }

    //登录失效，提示重新登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginToken(LoginBean nikeBean) {
        // isLogon is compared as the string "2" here, while LoginH5 uses the int 2. The local
        // token shadows the field, so this handler does not update the cached token. The prompt is
        // shown only while a token is still stored.
        if ("2".equals(nikeBean.isLogon)) {
            String token = spUtilsInfo.getString("token");
            if (!TextUtils.isEmpty(token)) {
                initDialogClick();
            }
        }
    }

    /**
     * Sets the listener on loginDialog and shows it. Confirming closes it and opens the login
     * screen. The negative callback is empty because the dialog is in single-button mode.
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
     * Fetches the article by artId, fills the header and counters, and then builds the body
     * according to showType. The comment footer is attached as part of that body step.
     */
    private void requestBase() {
        mapData.put("artId", artId + "");
        OkGo.<BaseEntity<ArticleDetailModel.DataBean>>post(HttpApi.getArtInfo)
                .upJson(gson.toJson(mapData))
                .execute(new JsonCallback<BaseEntity<ArticleDetailModel.DataBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<ArticleDetailModel.DataBean>> response) {
                        BaseEntity baseModel = response.body();
                        if (baseModel != null) {
                            // Replaces the placeholder bean. Every later handler reads counters
                            // and flags from this object. A null body or a null data field leaves
                            // the view untouched.
                            data = (ArticleDetailModel.DataBean) baseModel.data;
                            if (data != null) {
                                tvTitle.setText(data.getTitle());
                                tvHeadTitle.setText(data.getTitle());
                                //文章封面
                                if (isDarkMode()) {
                                    // The placeholder image differs between dark and light mode
                                    // while the cover loads.
                                    glideLoadUtils.glideLoad(ArticleDetailsActivity.this, data.getCoverPic(), ivHeadPic, R.mipmap.iv_detial_bg_dark);
                                } else {
                                    glideLoadUtils.glideLoad(ArticleDetailsActivity.this, data.getCoverPic(), ivHeadPic, R.mipmap.iv_detail_bg);
                                }
                                //是否原创 (0 不是 1 是)
                                int original = data.getOriginal();
                                // Original flag: 1 shows the original tag, and any other value
                                // hides it.
                                if (original == 1) {
                                    tvIsOri.setVisibility(View.VISIBLE);
                                } else {
                                    tvIsOri.setVisibility(View.GONE);
                                }
                                //职业名称
                                String identityName = data.getIdentityName();
                                tvJobName.setText(identityName);
                                //用户身份，包含1时显示认证图标
                                String identityType = data.getIdentityType();
                                // A match anywhere in the string counts. For example, "1,3" shows
                                // the verification badge, and "2,3" hides it.
                                if (identityType.contains("1")) {
                                    ivRenzheng.setVisibility(View.VISIBLE);
                                } else {
                                    ivRenzheng.setVisibility(View.GONE);
                                }
                                tvNickName.setText(data.getNickName());

                                // The first call loads the author's avatar; the second loads the
                                // signed-in user's own avatar from preferences, beside the comment
                                // input.
                                glideLoadUtils.glideLoadCircle(ArticleDetailsActivity.this, data.getHeadPic(), ivHead, R.mipmap.iv_head_defult);
                                //自己的头像
                                glideLoadUtils.glideLoadCircle(ArticleDetailsActivity.this, spUtilsInfo.getString("headPic"), iv_head_comment, R.mipmap.iv_head_defult);

                                //关注状态(1 已关注 0 未关注 2他人)
                                int relation = data.getRelation();
                                // Relation 1 shows the grey "followed" style and 0 shows the dark
                                // "follow" style. For 2 the button becomes INVISIBLE, which keeps
                                // its space in the layout. follow() reuses the same two styles.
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

                                //发布时间 :时间戳以秒为单位
                                long createTime = data.getCreateTime();
                                // The server time is in seconds and Date needs milliseconds. For
                                // example, 60 becomes 60000.
                                long timeYMD = createTime * 1000;
                                tvTime.setText(TimeUtil.getTimeFormatText(new Date(timeYMD)));
                                //是否已收藏（0否，1是）
                                int collect = data.getIsCollect();
                                // The collect and recommend icons reflect the current user's
                                // state. collect() and recommend() swap the same drawables after a
                                // successful toggle.
                                if (collect == 1) {
                                    ivCollect.setImageResource(R.mipmap.iv_detial_collect_select);
                                } else {
                                    ivCollect.setImageResource(R.mipmap.iv_detial_collect_unselect);
                                }
                                //是否已推荐（0否，1是）
                                int status = data.getIsRecommend();
                                if (status == 1) {
                                    ivHot.setImageResource(R.mipmap.iv_detial_comment_select);
                                } else {
                                    ivHot.setImageResource(R.mipmap.iv_detial_comment_unselect);
                                }
                                // Body selection: 2 or 4 means rich HTML, 3 means a JSON image
                                // list, and 1 means up to three works with descriptions. With any
                                // other value no body adapter is set, and the comment footer is
                                // never attached.
                                int showType = data.getShowType();
                                String htmlData = data.getData();
                                // Rich text path. The HTML is recoloured by cutString and shown as
                                // a single list item. The footer is added later through handlerUI,
                                // not here.
                                if (showType == 2 || showType == 4) {
                                    tvDesc.setVisibility(View.GONE);// 富文本
                                    htmlAdapter = new ArticleDetialHtmlAdapter();
                                    recycler_type.setAdapter(htmlAdapter);
                                    List<String> list = new ArrayList<>();
                                    // Every rgb(...) colour is replaced by white or black to match
                                    // the current theme; see cutString.
                                    String s = cutString(htmlData);
                                    list.add(s);
                                    htmlAdapter.setList(list);
                                    htmlAdapter.setDate(data);
                                    htmlAdapter.setPostion(position);
                                    //延迟后再添加评论区footer
                                    new Thread() {
                                        // The worker thread waits 1500 ms and then posts what=1
                                        // with the comment count. handlerUI, running on the thread
                                        // that created it, sets the count text and adds the footer
                                        // to htmlAdapter.
                                        @Override
                                        public void run() {
                                            super.run();
                                            try {
                                                Thread.sleep(1500);
                                                Message message = Message.obtain();
                                                message.what = 1;
                                                // The count is read from data when the delay ends,
                                                // so a comment posted during the wait is included.
                                                message.obj = data.getCommentNum();
                                                handlerUI.sendMessage(message);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }.start();

                                } else if (showType == 3) {
                                    // Image-list path. htmlData must be a JSON array of objects,
                                    // each with a "path" string. A parse failure is only printed;
                                    // if it happens before setAdapter, the body and footer stay
                                    // empty.
                                    tvDesc.setVisibility(View.GONE);
                                    List<ArticleCopyRightModel> picList = new ArrayList<>();//存放url
                                    JSONArray jsonArray = null;
                                    try {
                                        jsonArray = new JSONArray(htmlData);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            String path = jsonObject.getString("path");
                                            picList.add(new ArticleCopyRightModel(path));
                                        }
                                        // Here the footer is added right away, before the list is
                                        // set, unlike the rich text path.
                                        tvCommentNum.setText(data.getCommentNum() + " 条评论");
                                        ArticleDenialPicAdapter adapter = new ArticleDenialPicAdapter();
                                        recycler_type.setAdapter(adapter);
                                        adapter.addFooterView(bottomView);
                                        adapter.setList(picList);

                                        List<DetialShowTypeModel> showTypeList = new ArrayList<>();
                                        String nameOne = data.getNameOne();
                                        String picOne = data.getPicOne();
                                        String desOne = data.getDesOne();
                                        String sizeOne = data.getSizeOne();
                                        long artTimeOne = data.getArtTimeOne();
                                        String typeOneName = data.getTypeOneName();
                                        String typeTwoName = data.getTypeTwoName();
                                        showTypeList.add(new DetialShowTypeModel(picOne, nameOne, desOne, artTimeOne, sizeOne, typeOneName, typeTwoName, 0, 0, 0));
                                        // Tapping an image opens the previewer with every path and
                                        // the tapped index. The lambda's position is the tapped
                                        // index, so the "position" extra here is that index, not
                                        // the page's position field.
                                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                                            intent.setClass(ArticleDetailsActivity.this, ArticleDetialPreViewActivity.class);
                                            intent.putExtra("currentPosition", position);
                                            List<String> paths = new ArrayList<>();
                                            for (ArticleCopyRightModel pic : picList) {
                                                paths.add(pic.getPicUrl());
                                            }
                                            intent.putExtra("listPic", (Serializable) paths);
                                            intent.putExtra("dataBean", data);
                                            intent.putExtra("showTypeModels", (Serializable) new ArrayList<>());
                                            // Marks the previewer's input as coming from this
                                            // image list.
                                            intent.putExtra("H5", true);//是否是拒稿的图片
                                            intent.putExtra("position", position);
                                            startActivity(intent);
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else if (showType == 1) {//轮播  // 获取到三个张数，１，２，３，张，然后根据不同的类型
                                    // Works path. Each of the three slots is added only when its
                                    // picture string is non-empty. Each picture string is comma
                                    // separated and is flattened into picList. Example: picOne
                                    // "a,b", picTwo "c" and an empty picThree give 2 models and
                                    // picList [a, b, c].
                                    tvDesc.setVisibility(View.VISIBLE);
                                    tvDesc.setText(data.getDesAll());
                                    List<DetialShowTypeModel> models = new ArrayList<>();
                                    ArrayList<DetialShowTypeModel> showTypeModels = new ArrayList<>();
                                    List<String> picList = new ArrayList<>();
                                    String nameOne = data.getNameOne();
                                    String picOne = data.getPicOne();
                                    String desOne = data.getDesOne();
                                    String sizeOne = data.getSizeOne();
                                    long artTimeOne = data.getArtTimeOne();
                                    int copyrightStatusOne = data.getCopyrightStatusOne();
                                    String typeOneName = data.getTypeOneName();
                                    String typeTwoName = data.getTypeTwoName();
                                    tvCommentNum.setText(data.getCommentNum() + " 条评论");


                                    if (!TextUtils.isEmpty(picOne)) {
                                        models.add(new DetialShowTypeModel(picOne, nameOne, desOne, artTimeOne, sizeOne, typeOneName, typeTwoName, copyrightStatusOne, 0, 0));
                                        String[] split = picOne.split("\\,");
                                        for (int i = 0; i < split.length; i++) {
                                            picList.add(split[i]);
                                        }
                                    }

                                    String picTwo = data.getPicTwo();
                                    String nameTwo = data.getNameTwo();
                                    String desTwo = data.getDesTwo();
                                    String sizeTwo = data.getSizeTwo();
                                    long artTimeTwo = data.getArtTimeTwo();
                                    int copyrightStatusTwo = data.getCopyrightStatusTwo();


                                    if (!TextUtils.isEmpty(picTwo)) {
                                        models.add(new DetialShowTypeModel(picTwo, nameTwo, desTwo, artTimeTwo, sizeTwo, typeOneName, typeTwoName, copyrightStatusOne, copyrightStatusTwo, 0));
                                        String[] split = picTwo.split("\\,");
                                        for (int i = 0; i < split.length; i++) {
                                            picList.add(split[i]);
                                        }
                                    }


                                    String picThree = data.getPicThree();
                                    String nameThree = data.getNameThree();
                                    String desThree = data.getDesThree();
                                    String sizeThree = data.getSizeThree();
                                    long artTimeThree = data.getArtTimeThree();
                                    int copyrightStatusThree = data.getCopyrightStatusThree();


                                    if (!TextUtils.isEmpty(picThree)) {
                                        models.add(new DetialShowTypeModel(picThree, nameThree, desThree, artTimeThree, sizeThree, typeOneName, typeTwoName, copyrightStatusOne, copyrightStatusTwo, copyrightStatusThree));
                                        String[] split = picThree.split("\\,");
                                        for (int i = 0; i < split.length; i++) {
                                            picList.add(split[i]);
                                        }
                                    }

                                    // The adapter receives the flat picture list, the models, the
                                    // article bean and the caller's position.
                                    ArticlePersonDetailsAdapter adapter = new ArticlePersonDetailsAdapter();
                                    recycler_type.setAdapter(adapter);
                                    adapter.setPicList(picList);
                                    adapter.setDateList(showTypeModels);
                                    adapter.setList(models);
                                    adapter.setDate(data);
                                    adapter.setPostion(position);
                                    // Any existing footer is cleared first, so bottomView is
                                    // attached only once to this adapter.
                                    adapter.removeAllFooterView();
                                    adapter.addFooterView(bottomView);
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Builds the bottom share sheet once. It returns early if the sheet is already on screen, so a
     * repeated call cannot replace a dialog that is showing.
     */
    private void initPopuShare() {
        //防止重复点击
        CustomDialog dialog = shareDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        //设置Dialog的布局样式
        shareView = LayoutInflater.from(this).inflate(R.layout.dialog_mine_more, null);
        // Bottom-aligned custom dialog; it can be cancelled by back or by an outside tap.
        shareDialog = new CustomDialog(this, shareView, Gravity.BOTTOM);
        shareDialog.setCancelable(true);
    }

    /**
     * Runs each time the sheet is about to open. It recomputes which entries are visible from the
     * current article owner and re-binds every button, so the handlers always see the latest data.
     */
    private void initClickPopuMore() {
        // Share path. Example: artId 42 gives SHARE_URL + "#/detailShare?artId=42" when the link
        // is built below.
        String s = "/detailShare?artId=" + artId;

        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        TextView tvQuanxian = shareView.findViewById(R.id.tv_quanxian);
        TextView tvYulan = shareView.findViewById(R.id.tv_yulan);
        tvQuanxian.setVisibility(View.INVISIBLE);
        TextView tvCancel = shareView.findViewById(R.id.tv_cancel);
        TextView tvDelWenzhang = (TextView) shareView.findViewById(R.id.tv_del_wenzhang);  //删除文章
        // Owner check. If the stored uid equals the article's userId, delete is shown and preview
        // is removed. Otherwise delete is removed and preview is kept INVISIBLE so the layout
        // keeps its space. An empty userId is treated as not the owner.
        String uid = spUtilsInfo.getString("uid");
        userId = data.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            if (uid.equals(userId)) {
                tvDelWenzhang.setVisibility(View.VISIBLE);
                tvYulan.setVisibility(View.GONE);
            } else {
                tvDelWenzhang.setVisibility(View.GONE);
                tvYulan.setVisibility(View.INVISIBLE);
            }
        } else {
            tvDelWenzhang.setVisibility(View.GONE);
            tvYulan.setVisibility(View.INVISIBLE);
        }
        TextView tvShareWeixinFriend = (TextView) shareView.findViewById(R.id.tv_share_weixin_friend); //分享微信好友
        TextView tvShareWeixinComment = (TextView) shareView.findViewById(R.id.tv_share_weixin_comment); //分享微信朋友圈
        TextView tvSharePaste = (TextView) shareView.findViewById(R.id.tv_share_paste); //复制
        // Closes the sheet first, then asks for confirmation through the shared cancelDialog.
        tvDelWenzhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                initDialog();

            }
        });

        tvSharePaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same link that share() sends, as plain text with the label "labelH5".
                ClipData mClipData = ClipData.newPlainText("labelH5", HttpApi.SHARE_URL + "#" + s);
                mClipboardManager.setPrimaryClip(mClipData);
                shareDialog.dismiss();
                MyToastUtils.showCenter("复制成功");
            }
        });

        // Both share buttons close the sheet and hand the platform name to share(); only the
        // target differs.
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
        tvCancel.setOnClickListener(v -> shareDialog.dismiss());
    }

    /**
     * Shares the article as a web page card. The card has the cover image, the title, the author's
     * nickname followed by an invitation phrase, and the same link as the copy button. The outcome
     * is reported through the listener.
     */
    private void share(String shareName) {
        String title = data.getTitle();
        String coverPic = data.getCoverPic();
        String nickName = data.getNickName();

        String content = nickName + "发布了一条原创，邀请你来看";

        // Same path format as the copy link in initClickPopuMore.
        String s = "/detailShare?artId=" + artId;

        //初始化想要分享的平台
        Platform platform = ShareSDK.getPlatform(shareName);  //微博:SinaWeibo.NAME    微信:Wechat.NAME   微信朋友圈:WechatMoments.NAME  qq:QQ.NAME

        //初始化分享信息
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // Web page share type, so the card opens the URL and the image serves as its thumbnail.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);//不是图片分享
        shareParams.setImageUrl(coverPic);
        shareParams.setTitle(title); //标题
        shareParams.setText(content); //文本
        shareParams.setUrl(HttpApi.SHARE_URL + "#" + s); //分享链接

        //设置事件的监听对象
        platform.setPlatformActionListener(new PlatformActionListener() {
            // Completion and cancel show a toast. Errors are only logged, so a failed share gives
            // the user no message.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MyToastUtils.showCenter("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.e(">>" + throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                MyToastUtils.showCenter("取消分享");
            }
        });
        //调用sdk里的分享方法
        platform.share(shareParams);


    }

    /**
     * Reconfigures the shared cancelDialog as a two-button delete confirmation. Only the positive
     * button calls delWz.
     */
    private void initDialog() {
        cancelDialog.setSingle(false)
                .setPositive("删除")
                .setNegtive("取消")
                .setTitle("确定删除这篇文章吗？")
                .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelDialog.dismiss();
                        delWz();
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                    }
                }).show();
    }

    private void delWz() {
        // Deletes by appending artId to the path. On success it posts ListArtiCleDelEvent so a
        // list screen can drop the entry, then closes this page.
        OkGo.<BaseEntity<String>>delete(HttpApi.artInfoDel + artId)
                .execute(new JsonCallback<BaseEntity<String>>(this) {

                    @Override
                    public void onSuccess(Response<BaseEntity<String>> response) {
                        BaseModel baseModel = gson.fromJson(response.body().toString(), BaseModel.class);
                        if (baseModel.status == 1) {
                            // Flag 1 sends (1, 1). Any other Flag sends (0, position), the index
                            // passed in by the caller.
                            if (Flag == 1) {
                                EventBus.getDefault().post(new ListArtiCleDelEvent(Flag, Flag));
                            } else {
                                EventBus.getDefault().post(new ListArtiCleDelEvent(0, position));
                            }
                            finish();
                            MyToastUtils.showCenter("删除成功");
                        } else {
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }
                });
    }


    /**
     * Handles the header and bottom bar taps. Every branch except back and go-login first sends a
     * signed-out user to login.
     */
    @OnClick({R.id.iv_back, R.id.iv_more_orShare, R.id.iv_head, R.id.iv_collect, R.id.iv_hot, R.id.tv_guanzhu, R.id.iv_renzheng, R.id.iv_send, R.id.tv_go_login, R.id.tv_nickName, R.id.tv_job_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more_orShare:
                if (TextUtils.isEmpty(token)) {
                    login();
                    return;
                }
                // The buttons are refreshed before showing, so the owner check uses the article as
                // currently loaded.
                initClickPopuMore();
                shareDialog.show();
                break;
            case R.id.iv_renzheng:
            case R.id.tv_nickName:
            case R.id.iv_head:
            case R.id.tv_job_name:
                if (TextUtils.isEmpty(token)) {
                    login();
                    return;
                }
                //查看创作人主页
                //判断userId是否为空
                if (!TextUtils.isEmpty(data.getUserId())) {
                    intent.setClass(ArticleDetailsActivity.this, UserHomePageActivity.class);
                    intent.putExtra("userId", data.getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.iv_collect://收藏
                if (TextUtils.isEmpty(token)) {
                    login();
                    return;
                }
                // Uncollecting needs confirmation and then calls collect with status 0. Collecting
                // happens at once with status 1. Type is 0 in both cases.
                if (data.getIsCollect() == 1) {
                    cancelDialog.setSingle(false)
                            .setPositive("确定 ")
                            .setNegtive("取消")
                            .setTitle("确定不再收藏此篇文章吗？")
                            .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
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
                break;
            case R.id.iv_hot://推荐
                if (TextUtils.isEmpty(token)) {
                    login();
                    return;
                }
                // Same pattern as collect: unrecommend asks first, recommend is sent directly,
                // both with type 0.
                if (data.getIsRecommend() == 1) {
                    cancelDialog.setSingle(false)
                            .setPositive("确定 ")
                            .setNegtive("取消")
                            .setTitle("确定不再推荐此篇文章吗？")
                            .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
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
                break;
            case R.id.tv_guanzhu:
                if (TextUtils.isEmpty(token)) {
                    login();
                    return;
                }
                //0 没有关注  1已经关注
                int relationId = data.getRelation();
                String userId = data.getUserId();
                // Relation 0 follows at once and 1 asks before unfollowing. Relation 2 does
                // nothing, and its button is already invisible.
                if (relationId == 0) {
                    follow(userId, 1);
                } else if (relationId == 1) {
                    cancelDialog.setSingle(false)
                            .setPositive("确定 ")
                            .setNegtive("取消")
                            .setTitle("确定不再关注" + data.getNickName() + "吗？")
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
                            }).show();
                }
                break;
            case R.id.iv_send:
                if (TextUtils.isEmpty(token)) {
                    login();
                    return;
                }
                // Same branching as the keyboard send action. Here focus and the keyboard are left
                // as they are.
                if (floor == 1) {
                    addComment(false, getPosition, et_content.getText().toString());
                } else {
                    addComment(true, getPosition, et_content.getText().toString());
                }
                break;

            // Opened from the signed-out bar; goes straight to the login screen.
            case R.id.tv_go_login:
                login();
                break;
        }
    }


    /**
     * Posts a comment with the text as typed. isReply chooses floor 2 with the parent's commentId,
     * or floor 1 with commentId "0". On success it builds the new row locally from stored profile
     * values and the server's returned id, then raises the article count by one. floor and
     * getPosition are reset whatever the result.
     */
    private void addComment(boolean isReply, int position, String trim) {
        Map map = new HashMap();
        if (isReply) {
            map.put("content", trim);
            map.put("floor", "2");
            map.put("resourceId", artId + "");
            map.put("type", "0");
            // The parent id comes from dataBeans at the tapped index, so dataBeans and getPosition
            // must still describe the tapped row.
            map.put("commentId", dataBeans.get(position).getCommentId());

            OkGo.<BaseEntity<String>>post(HttpApi.comment)
                    .upJson(gson.toJson(map))
                    .execute(new JsonCallback<BaseEntity<String>>(this) {
                        @Override
                        public void onSuccess(Response<BaseEntity<String>> response) {
                            BaseModel baseModel = gson.fromJson(response.body().toString(), BaseModel.class);
                            if (baseModel.status == 1) {
                                // The response's data field holds the new comment's id. It is
                                // stored on the local row so that later likes or deletes can
                                // address it.
                                String commentId = baseModel.data;
                                String headPic = spUtilsInfo.getString("headPic");
                                String uid = spUtilsInfo.getString("uid");
                                String nickName = spUtilsInfo.getString("nickName");
                                String identityType = spUtilsInfo.getString("identityType");

                                String representative = spUtilsInfo.getString("jobName");
                                String identityName = spUtilsInfo.getString("identityName");

                                List<VideoTiktoModel.DataBeanX.DataBean> artList = new ArrayList<>();
                                // Positional arguments: the signed-in user's profile, the new id,
                                // the parent id, artId, the text, and the current time in seconds;
                                // the remaining values are zero or null.
                                VideoTiktoModel.DataBeanX.DataBean dataBean = new VideoTiktoModel.DataBeanX.DataBean
                                        (uid, nickName, headPic, identityType, identityName, representative, commentId, dataBeans.get(position).getCommentId(),
                                                artId, trim, 0, System.currentTimeMillis() / 1000, 0, 0, null);
                                artList.add(dataBean);
                                List<VideoTiktoModel.DataBeanX.DataBean> articleCommentTwo = dataBeans.get(position).getArticleCommentTwo();
                                if (articleCommentTwo == null) {
                                    articleCommentTwo = new ArrayList<>();
                                }
                                // Inserting at index 0 puts the new reply first among the parent's
                                // replies.
                                articleCommentTwo.addAll(0, artList);
                                dataBeans.get(position).setArticleCommentTwo(articleCommentTwo);
                                // Raises the parent's reply count, then resets the adapter with
                                // the same list so the changed row redraws.
                                dataBeans.get(position).setCommentCount(dataBeans.get(position).getCommentCount() + 1);
                                commentFirstAdapter.setList(dataBeans);
                                et_content.setText("");
                                MyToastUtils.showCenter("评论成功");

                                // Example: a count of 5 becomes 6 in both the footer text and the
                                // header counter.
                                int commentNum = data.getCommentNum();
                                commentNum++;
                                data.setCommentNum(commentNum);
                                tvCommentNum.setText(data.getCommentNum() + "  条评论");
                                tvDetailMes.setText(data.getCommentNum() + "");
                            } else {
                                MyToastUtils.showCenter(baseModel.msg);
                            }
                            // Reset even on failure, so after a failed reply the user must tap the
                            // comment again to reply to it.
                            floor = 1;
                            getPosition = -1;
                        }
                    });
        } else {
            map.put("content", trim);
            map.put("floor", "1");
            map.put("resourceId", artId + "");
            map.put("type", "0");
            // A top-level comment carries "0" as its parent id. The local row gets an empty parent
            // id.
            map.put("commentId", "0");

            OkGo.<BaseEntity<String>>post(HttpApi.comment)
                    .upJson(gson.toJson(map))
                    .execute(new JsonCallback<BaseEntity<String>>(this) {
                        @Override
                        public void onSuccess(Response<BaseEntity<String>> response) {
                            BaseModel baseModel = gson.fromJson(response.body().toString(), BaseModel.class);
                            if (baseModel.status == 1) {
                                String commentId = baseModel.data;
                                String headPic = spUtilsInfo.getString("headPic");
                                String uid = spUtilsInfo.getString("uid");
                                String nickName = spUtilsInfo.getString("nickName");
                                String identityType = spUtilsInfo.getString("identityType");

                                String representative = spUtilsInfo.getString("jobName");

                                String identityName = spUtilsInfo.getString("identityName");
                                // dataBeans becomes a new one-item list here, so it no longer
                                // refers to the adapter's data until the next row tap.
                                dataBeans = new ArrayList<>();
                                VideoTiktoModel.DataBeanX.DataBean dataBean = new VideoTiktoModel.DataBeanX.DataBean
                                        (uid, nickName, headPic, identityType, identityName, representative, commentId, ""
                                                , artId, trim, 0, System.currentTimeMillis() / 1000, 0, 0, null);
                                dataBeans.add(dataBean);

                                // The new comment is inserted at the top of the list without
                                // reloading.
                                commentFirstAdapter.addData(0, dataBeans);
                                MyToastUtils.showCenter("评论成功");

                                et_content.setText("");
                                int commentNum = data.getCommentNum();
                                commentNum++;
                                data.setCommentNum(commentNum);
                                tvCommentNum.setText(data.getCommentNum() + "  条评论");
                                tvDetailMes.setText(data.getCommentNum() + "");
                            } else {
                                MyToastUtils.showCenter(baseModel.msg);
                            }
                            floor = 1;
                            getPosition = -1;
                        }
                    });
        }

    }

    /**
     * Sends resourceId, status and type as JSON numbers (follow sends its status as a string). On
     * success it sets the flag, the icon and the count. For example, recommendNum 12 becomes 13 on
     * status 1 and 11 on status 0.
     */
    private void recommend(int artId, int status, int type) {
        HashMap map = new HashMap();
        map.put("resourceId", artId);
        map.put("status", status); //1推荐  0取消推荐
        map.put("type", type);
        OkGo.<BaseEntity<String>>post(HttpApi.recommend)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<String>> response) {
                        BaseModel baseModel = gson.fromJson(response.body().toString(), BaseModel.class);
                        int recommendNum = data.getRecommendNum();
                        // Server status 1 applies the change and status 0 shows the message. Any
                        // other status leaves the page unchanged and silent.
                        if (baseModel.status == 1) {
                            if (status == 0) {
                                data.setIsRecommend(0);
                                ivHot.setImageResource((R.mipmap.iv_detial_comment_unselect));
                                MyToastUtils.showCenter("取消推荐成功");
                                recommendNum--;
                                data.setRecommendNum(recommendNum);
                            } else if (status == 1) {
                                data.setIsRecommend(1);
                                ivHot.setImageResource((R.mipmap.iv_detial_comment_select));
                                MyToastUtils.showCenter("推荐成功");
                                recommendNum++;
                                data.setRecommendNum(recommendNum);
                            }
                            tvDetailHot.setText(data.getRecommendNum() + "");
                        } else if (baseModel.status == 0) {
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }
                });

    }


    /**
     * Same flow as recommend, for collections. On success the flag, the icon and collectNum move
     * together, for example 4 to 5 when collecting.
     */
    private void collect(int artId, int status, int type) {
        HashMap map = new HashMap();
        map.put("resourceId", artId);
        map.put("status", status); //1收藏  0取消收藏
        map.put("type", type);
        OkGo.<BaseEntity<String>>post(HttpApi.collect)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<String>> response) {
                        BaseModel baseModel = gson.fromJson(response.body().toString(), BaseModel.class);
                        // The server's status is held as status1 so it stays apart from the
                        // requested status, which chooses between collecting and uncollecting.
                        int status1 = baseModel.status;
                        int collectNum = data.getCollectNum();

                        if (status1 == 1) {
                            if (status == 0) {
                                data.setIsCollect(0);
                                ivCollect.setImageResource((R.mipmap.iv_detial_collect_unselect));
                                MyToastUtils.showCenter("取消收藏成功");
                                collectNum--;
                                data.setCollectNum(collectNum);
                            } else if (status == 1) {
                                data.setIsCollect(1);
                                ivCollect.setImageResource((R.mipmap.iv_detial_collect_select));
                                MyToastUtils.showCenter("收藏成功");
                                collectNum++;
                                data.setCollectNum(collectNum);
                            }
                            tvDetailColl.setText(data.getCollectNum() + "");

                        } else if (status1 == 0) {
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }
                });

    }

    /**
     * Sends the author's userId with status "1" to follow or "0" to unfollow. On success the
     * button style and data.relation are updated.
     */
    private void follow(String userId, int status) {
        HashMap map = new HashMap();
        map.put("userId", userId);
        map.put("status", status + ""); //1关注  0取消关注
        OkGo.<BaseEntity<String>>post(HttpApi.concren)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<String>> response) {
                        String body = response.body().toString();
                        BaseModel baseModel = gson.fromJson(body, BaseModel.class);
                        // The relation is stored only after success, so the next tap on the button
                        // picks the right branch in onViewClicked.
                        if (baseModel.status == 1) {
                            if (status == 1) {
                                tvGuanzhu.setBackgroundResource(R.drawable.shape_e9e9e9_radiu_4dp);
                                tvGuanzhu.setText("已关注");
                                tvGuanzhu.setTextColor(Color.parseColor("#c2c2c2"));
                            } else if (status == 0) {
                                tvGuanzhu.setBackgroundResource(R.drawable.shape_353a3f_radiu_4dp);
                                tvGuanzhu.setText("关注");
                                tvGuanzhu.setTextColor(Color.WHITE);
                            }
                            data.setRelation(status);
                        }
                        // The server message is shown whatever the result.
                        MyToastUtils.showCenter(baseModel.msg);
                    }
                });
    }

    /**
     * Opens the login screen through the shared intent. The tag is this class's simple name, so
     * the login screen can tell which page sent it.
     */
    private void login() {
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("tag", this.getClass().getSimpleName());
        startActivity(intent);
    }

    //富文本替换颜色
    public String cutString(String sourceString) {
        // cutString replaces every CSS rgb(...) colour in the HTML with white in dark mode or
        // black otherwise. The pattern accepts word characters, ASCII or full-width commas, and
        // spaces between the brackets. Example: in light mode, "color: rgb(51, 51, 51);" becomes
        // "color: #000000;". "rgba(...)" and values with a decimal point do not match and are left
        // alone.
        boolean darkMode = isDarkMode();
        String color = darkMode ? "#FFFFFF" : "#000000";
        Pattern pattern = Pattern.compile("rgb\\([\\w,， ]*\\)");
        Matcher matcher = pattern.matcher(sourceString);
        while (matcher.find()) {
            String group = matcher.group();
            sourceString = sourceString.replace(group, color);
        }
        return sourceString;
    }


    /**
     * Handles only message 1, sent by the rich text branch after its delay. It shows the passed
     * comment count and attaches the comment footer to htmlAdapter.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tvCommentNum.setText(msg.obj + " 条评论");
                htmlAdapter.addFooterView(bottomView);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the login events stop reaching this page
        // once it is destroyed.
        EventBus.getDefault().unregister(this);

    }
}
