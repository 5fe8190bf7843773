/*
 * Shows a full-screen vertical pager of theme videos passed in through the Intent, with a
 * bottom-sheet comment list that supports likes, top-level comments and replies. initView reads
 * the extras, builds the pager and the single shared player, registers for EventBus and builds the
 * comment sheet once. Each page change calls startPlay, which moves the one VideoView into the
 * selected page and sets mCurPos. The comment request, the comment posts and the counters all look
 * up the video through mCurPos. The field data is shared between the comment adapter's click
 * handlers and addComment, so a reply's position must index the list it was clicked in.
 */
package com.example.lenovo.weart.video.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.BannerVideoModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.VideoTiktoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.HomeVideoPalyBean;
import com.example.lenovo.weart.eventbean.VideoTiktoEvent;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.cache.PreloadManager;
import com.example.lenovo.weart.video.BaseVideoActivity;
import com.example.lenovo.weart.video.OnViewPagerListener;
import com.example.lenovo.weart.video.Utils;
import com.example.lenovo.weart.video.ViewPagerLayoutManager;
import com.example.lenovo.weart.video.adapter.CommentFirstAdapter;
import com.example.lenovo.weart.video.adapter.HomeBannerTikTokAdapter;
import com.example.lenovo.weart.video.dialog.BannerInputTextMsgDialog;
import com.example.lenovo.weart.views.controller.TikTokController;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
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

/**
 * The mVideoView field filled by initVideoView and used throughout is inherited, since this class
 * does not declare it.
 */
public class HomeBannerVideoTiktokActivity extends BaseVideoActivity {



    /**
     * Each attached child of this pager carries a HomeBannerTikTokAdapter.VideoHolder in its tag,
     * which startPlay reads.
     */
    @BindView(R.id.rv)
    RecyclerView rv;


    private HomeBannerTikTokAdapter mTikTokAdapter;
    /**
     * initView replaces this empty list with the one from the "data" extra. That list is then
     * handed to the pager adapter and the input dialog, and request() appends to it.
     */
    private List<BannerVideoModel.DataBeanX.DataBean> mVideoList = new ArrayList<>();
    /**
     * Server page of videos already shown. It starts from the "pageIndex" extra (default 1), and
     * loadMore increments it before each request.
     */
    private int pageIndex;
    private TikTokController mController;
    private String themeId;
    private Intent intentGet;
    /**
     * Reused by every request() call, so each call overwrites the same three keys rather than
     * building a new body.
     */
    private Map<String, String> map = new HashMap<>();
    private Gson gson = new Gson();
    private SPUtils spUtilsInfo;
    /**
     * Adapter position of the video now playing. startPlay sets it, and every comment call reads
     * it to pick the video's id.
     */
    private int mCurPos;
    private int index;
    private BottomSheetDialog bottomSheetDialog;
    private RecyclerView rvDialog;
    /**
     * Last offset reported by onSlide. getTikto resets it to 0 on each open so that a negative
     * value left over from an earlier drag cannot dismiss the sheet.
     */
    private float slideOffset = 0;
    private CommentFirstAdapter commentFirstAdapter;

    /**
     * Comment page to request. It is reset to 1 when the sheet opens and incremented by load-more.
     */
    private int pageCommentIndex = 1;
    private Intent intent;
    private ImageView ivHead;
    private TextView tvCommentNum;
    private BannerInputTextMsgDialog inputTextMsgDialog;
    @BindView(R.id.view_guide)
    View viewGuide;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    @Override
    protected void initView() {
        // Binding must come first, because rv, viewGuide and ivArrow are used below.
        ButterKnife.bind(this);
        intent = new Intent();
        intentGet = getIntent();
        themeId = intentGet.getStringExtra("themeId");
        pageIndex = intentGet.getIntExtra("pageIndex", 1);
        // The extra must be an ArrayList of DataBean. It becomes the list handed to the adapter
        // built in initRecyclerView.
        mVideoList = (ArrayList<BannerVideoModel.DataBeanX.DataBean>) intentGet.getSerializableExtra("data");
        index = intentGet.getIntExtra("index", 0);
        // The pager's onInitComplete calls startPlay, which needs mVideoView and mController; both
        // are created in initVideoView on the next line.
        initRecyclerView();
        initVideoView();
        // Lets getTikto receive VideoTiktoEvent posts from the pager items; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Scrolls to the tapped video, and onInitComplete starts playback at the same index.
        rv.scrollToPosition(index);
        initDialog();
        this.spUtilsInfo = SPUtils.getInstance("userInfo");
        // The default is true, so the guide overlay shows on the first visit only; the flag is
        // then stored as false. onPageSelected also hides it on the first swipe.
        boolean isYindao = spUtilsInfo.getBoolean("isYindao", true);
        if (isYindao){
            viewGuide.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.VISIBLE);
            spUtilsInfo.put("isYindao", false);
        }else{
            viewGuide.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);

        }

    }

    /**
     * Builds the comment sheet, its adapter and their listeners only once; later calls return at
     * the guard.
     */
    private void initDialog() {
        if (bottomSheetDialog != null) {
            return;
        }
        View view = View.inflate(this, R.layout.popu_comment_view, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        rvDialog = view.findViewById(R.id.recycler_dialog);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvCommentNum = view.findViewById(R.id.tv_comment_num);
        ivHead = view.findViewById(R.id.iv_head);


        ivClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        // With no item view there is no scroll, and isReply false makes addComment post a
        // top-level comment.
        tvContent.setOnClickListener(v -> {
            initInputTextMsgDialog(null,false,-1);
        });
        rvDialog.setHasFixedSize(true);
        rvDialog.setLayoutManager(new LinearLayoutManager(this));
        commentFirstAdapter = new CommentFirstAdapter();
        rvDialog.setAdapter(commentFirstAdapter);
        bottomSheetDialog = new BottomSheetDialog(this, R.style.dialogComment);


        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        // Increments the page before requesting, so requestComment sees a page greater than 1 and
        // appends instead of replacing.
        commentFirstAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {//viw中recycler请求数据
            pageCommentIndex++;
            requestComment();
        });
        commentFirstAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Re-reads the adapter's list so that addComment's data.get(position) refers to
                // the clicked row even if data was reassigned since.
                data = adapter.getData();
                initInputTextMsgDialog((View) view.getParent(),true,position);
            }
        });
        commentFirstAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseAdapter, @NonNull View childView, int position) {
                int id = childView.getId();
                // Like toggle: isAgree 1 sends status "0" (unlike), 0 sends "1". For example,
                // isAgree 1 with agreeCount 5 becomes 0 and 4 once the server accepts.
                if (id == R.id.iv_like_status) {
                    data = baseAdapter.getData();
                    String commentId = data.get(position).getCommentId();
                    int isAgree = data.get(position).getIsAgree();//0未点赞 1已点赞
                    VideoTiktoModel.DataBeanX.DataBean bean = data.get(position);
                    Map<String, String> map = new HashMap<>();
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
                                    // The row changes only when the server returns status 1;
                                    // otherwise the server's message is shown and the row keeps
                                    // its state.
                                    if (baseModel.status == 1) {
                                        if (isAgree == 1) {
                                            bean.setIsAgree(0);
                                            bean.setAgreeCount(bean.getAgreeCount() - 1);

                                        } else if (isAgree == 0) {
                                            bean.setIsAgree(1);//改为点赞
                                            bean.setAgreeCount(bean.getAgreeCount() + 1);

                                        }
                                        commentFirstAdapter.notifyDataSetChanged();

                                    } else {
                                        MyToastUtils.showCenter(baseModel.msg);

                                    }
                                }
                            });
                }
            }
        });
        // After setContentView, the content view's parent is the sheet container whose behavior is
        // needed. A peek height of the full screen height makes the sheet open fully expanded.
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        mDialogBehavior.setPeekHeight(getWindowHeight());
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A hidden sheet is pushed back to collapsed. State 2 is
                // BottomSheetBehavior.STATE_SETTLING: if the last drag went past -0.28 (for
                // example -0.3), the dialog is dismissed, while -0.2 lets it settle back.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == 2 && slideOffset <= -0.28) {
                    bottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffsets) {
                slideOffset = slideOffsets;

            }
        });
    }
    /**
     * Scroll distance applied while the input dialog is open, kept so that the dismiss callback
     * can scroll back by the same amount.
     */
    private int offsetY;
    private void initInputTextMsgDialog(View viewItem,boolean isReply,int position) {
        // The old dialog is always discarded first, so the check below always creates a new one.
        // Its listener then captures this call's isReply, position and mCurPos rather than values
        // from an earlier call.
        dismissInputDialog();
        if (viewItem !=null){
            offsetY = viewItem.getTop();
            // Scrolls the comment list by the item's top offset so that the tapped item moves up
            // while the keyboard dialog is shown.
            scrollLocation(offsetY);
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new BannerInputTextMsgDialog(this, this, R.style.dialog_center, mVideoList, mCurPos);
            inputTextMsgDialog.setmOnTextSendListener(new BannerInputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    addComment(isReply, position, msg);
                }

                @Override
                public void dismiss() {
                    // Reverses the scroll done on open, then clears the stored distance.
                    scrollLocation(-offsetY);
                    offsetY = 0;

                }
            });
        }
        showInputTextMsgDialog();
    }

    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    /**
     * Any exception from scrolling is printed and swallowed, so a failed scroll never interrupts
     * the dialog flow.
     */
    public void scrollLocation(int offsetY) {
        try {
            rvDialog.smoothScrollBy(0, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches post to HttpApi.comment with type "3" and the current video's id. A reply
     * sends floor "2" and the parent's commentId; a top-level comment sends floor "1" and
     * commentId "0".
     */
    private void addComment(boolean isReply, int position, String msg) {
        Map<String, String> map = new HashMap<>();
        int id = mVideoList.get(mCurPos).getId();
        if (isReply) {
            map.put("content", msg);
            map.put("floor", "2");
            map.put("resourceId", id + "");
            map.put("type", "3");
            // position must index the current data list, which the item click refreshed from the
            // adapter just before the dialog opened.
            map.put("commentId", data.get(position).getCommentId());
            OkGo.<String>post(HttpApi.comment)
                    .upJson(gson.toJson(map))
                    .execute(new JsonCallback<String>() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                            if (baseModel.status == 1) {
                                String data1 = baseModel.data;
                                String headPic = spUtilsInfo.getString("headPic");
                                String uid = spUtilsInfo.getString("uid");
                                String nickName = spUtilsInfo.getString("nickName");
                                String identityType = spUtilsInfo.getString("identityType");
                                String identityName = spUtilsInfo.getString("identityName");
                                String jobName = spUtilsInfo.getString("jobName");
                                List<VideoTiktoModel.DataBeanX.DataBean> newReplies = new ArrayList<>();
                                newReplies.add(new VideoTiktoModel.DataBeanX.DataBean(uid, nickName, headPic, identityType,
                                        identityName, jobName, data1, data.get(position).getCommentId(),
                                        id, msg, 0, System.currentTimeMillis() / 1000, 0, 0, null));
                                // The new reply is put first in the parent's second-level list,
                                // which is created if null. The parent's commentCount goes up by
                                // one and the whole list is set again.
                                List<VideoTiktoModel.DataBeanX.DataBean> articleCommentTwo = data.get(position).getArticleCommentTwo();
                                if (articleCommentTwo == null) {
                                    articleCommentTwo = new ArrayList<>();
                                }
                                articleCommentTwo.addAll(0, newReplies);
                                data.get(position).setArticleCommentTwo(articleCommentTwo);
                                data.get(position).setCommentCount(data.get(position).getCommentCount() + 1);
                                commentFirstAdapter.setList(data);
                                MyToastUtils.showCenter("评论成功");
                                // The video's total goes up by one (for example 12 to 13) and is
                                // shown both in the sheet header and in the pager's bottom bar.
                                int commentNum = mVideoList.get(mCurPos).getCommentNum();
                                mVideoList.get(mCurPos).setCommentNum(commentNum + 1);
                                tvCommentNum.setText(mVideoList.get(mCurPos).getCommentNum() + "  条评论");
                                mTikTokAdapter.setCommentNum(mVideoList.get(mCurPos).getCommentNum());//设置底部的评论次数

                            } else {
                                MyToastUtils.showCenter(baseModel.msg);

                            }
                        }
                    });
        } else {
            map.put("content", msg);
            map.put("floor", "1");
            map.put("resourceId", id + "");
            map.put("type", "3");
            map.put("commentId", "0");
            OkGo.<String>post(HttpApi.comment)
                    .upJson(gson.toJson(map))
                    .execute(new JsonCallback<String>() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                            if (baseModel.status == 1) {
                                String data1 = baseModel.data;
                                String headPic = spUtilsInfo.getString("headPic");
                                String uid = spUtilsInfo.getString("uid");
                                String nickName = spUtilsInfo.getString("nickName");
                                String identityType = spUtilsInfo.getString("identityType");
                                String identityName = spUtilsInfo.getString("identityName");
                                String jobName = spUtilsInfo.getString("jobName");
                                // After this, data holds only the new comment. Item and like
                                // clicks re-read the adapter's list before indexing it.
                                data = new ArrayList<>();
                                VideoTiktoModel.DataBeanX.DataBean e = new VideoTiktoModel.DataBeanX.DataBean(
                                        uid, nickName, headPic, identityType, identityName, jobName,
                                        data1, "", id, msg, 0, System.currentTimeMillis() / 1000, 0, 0, null);
                                data.add(e);
                                // Inserts at the top of the existing list and scrolls there so
                                // that the new comment is visible.
                                commentFirstAdapter.addData(0, data);
                                rvDialog.scrollToPosition(0);

                                MyToastUtils.showCenter("评论成功");
                                int commentNum = mVideoList.get(mCurPos).getCommentNum();
                                mVideoList.get(mCurPos).setCommentNum(commentNum + 1);
                                tvCommentNum.setText(mVideoList.get(mCurPos).getCommentNum() + "  条评论");
                                mTikTokAdapter.setCommentNum(mVideoList.get(mCurPos).getCommentNum());//设置底部的评论次数

                            } else {
                                MyToastUtils.showCenter(baseModel.msg);
                            }
                        }
                    });
        }

    }


    /**
     * Comment rows shared by the click handlers and addComment. It is reassigned by
     * requestComment, by item and like clicks, and by top-level posts.
     */
    private List<VideoTiktoModel.DataBeanX.DataBean> data = new ArrayList<>();

    /**
     * Loads one page of comments for the video at mCurPos. Page 1 replaces the list and later
     * pages append.
     */
    private void requestComment() {
        int id = mVideoList.get(mCurPos).getId();
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", id + "");//资源id
        map.put("pageNum", pageCommentIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        OkGo.<BaseEntity<VideoTiktoModel.DataBeanX>>post(HttpApi.getVideoComment)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<VideoTiktoModel.DataBeanX>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<VideoTiktoModel.DataBeanX>> response) {
                        BaseEntity<VideoTiktoModel.DataBeanX> body1 = response.body();

                        int total = body1.data.getTotal();
                        data = body1.data.getData();

                        if (pageCommentIndex == 1) {
                            commentFirstAdapter.setList(data);

                        } else {
                            commentFirstAdapter.addData(data);

                        }
                        // If a next page exists, the footer resets for more. Otherwise a first
                        // page of 10 or fewer rows turns load-more off entirely, for example 7
                        // comments with no next page, and any other case shows the end footer.
                        if (response.body().data.isHasNextPage()) {
                            commentFirstAdapter.getLoadMoreModule().loadMoreComplete();

                        } else {

                            if (pageCommentIndex == 1 && data.size() <= 10) {
                                commentFirstAdapter.getLoadMoreModule().setEnableLoadMore(false);

                            } else {
                                commentFirstAdapter.getLoadMoreModule().loadMoreEnd();

                            }

                        }

                    }
                });
    }

    /**
     * Screen height in pixels, used as the sheet's peek height.
     */
    private int getWindowHeight() {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        return dm.heightPixels;
    }


    private void initRecyclerView() {
        mTikTokAdapter = new HomeBannerTikTokAdapter(mVideoList, this);
        // This layout manager reports init, release and selection events, which drive playback
        // below.
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);

        rv.setLayoutManager(viewPagerLayoutManager);
        rv.setAdapter(mTikTokAdapter);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                startPlay(index);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases the player only when the page leaving is the one playing.
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Reselecting the playing page does nothing. When the bottom is reached, the next
                // server page is requested before playback moves.
                if (mCurPos == position) {
                    return;
                }
                if (isBottom){
                    addData();
                }
                viewGuide.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);
                startPlay(position);
            }

        });

    }

    //点击评论的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTikto(VideoTiktoEvent event) {
        // Events come from the pager items. Type 0 at position 0 closes the screen and posts the
        // list back; type 1 at position 0 opens comments. Other combinations do nothing.
        int position = event.position;
        int type = event.type;
        int id = mVideoList.get(position).getId();

        if (type == 0 && position == 0) {
            finish();
            EventBus.getDefault().post(new HomeVideoPalyBean(mVideoList));
        } else if (type == 1 && position == 0) {
            // Opening resets the drag offset and loads comment page 1. It then shows the current
            // video's avatar, circle-cropped, and its comment count.
            slideOffset = 0;
            bottomSheetDialog.show();
            pageCommentIndex = 1;
            requestComment();
            Glide.with(this).load(mVideoList.get(mCurPos).getHeadPic())
                    .placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
            tvCommentNum.setText(mVideoList.get(mCurPos).getCommentNum() + "  条评论");
        }


    }


    /**
     * 开始播放
     */
    private void startPlay(int position) {

        // Takes the first attached child as the page to play and reads its holder from the tag.
        View itemView = rv.getChildAt(0);
        HomeBannerTikTokAdapter.VideoHolder controller = (HomeBannerTikTokAdapter.VideoHolder) itemView.getTag();

        // Releases and detaches the single player before re-adding it, because an Android View can
        // have only one parent.
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);

        BannerVideoModel.DataBeanX.DataBean tiktoBean = mVideoList.get(position);
        // PreloadManager maps the video's URL to the address actually played.
        String playUrl = PreloadManager.getInstance(this).getPlayUrl(tiktoBean.getVideoUrl());
        mVideoView.setUrl(playUrl);

        mController.addControlComponent(controller.mTikTokView, true);

        // Index 0 puts the player beneath the page's other views, so the overlay stays on top.
        controller.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        mCurPos = position;
        int id = mVideoList.get(position).getId();

        // Calls the detail endpoint for the video. On success it raises the local play count by
        // one and ignores the response body.
        OkGo.<String>get(HttpApi.videoDetail + id)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int playNum = mVideoList.get(position).getPlayNum();
                        mVideoList.get(position).setPlayNum(playNum + 1);

                    }
                });



    }

    private void loadMore() {
        pageIndex++;
        request();
    }

    /**
     * One looping, center-cropped player with the TikTok controller is reused for every page.
     */
    private void initVideoView() {
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    //加载下一页视频
    private void request() {
        // The body sends the next page number, the page size and the theme from the Intent. An
        // empty page shows a toast; otherwise the videos are appended and the pager refreshed.
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("themeId", themeId);
        OkGo.<BaseEntity<BannerVideoModel.DataBeanX>>post(HttpApi.getUserVideo)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<BannerVideoModel.DataBeanX>>() {
                    @Override
                    public void onSuccess(Response<BaseEntity<BannerVideoModel.DataBeanX>> response) {
                        BannerVideoModel.DataBeanX body = response.body().data;
                        if (body.getData().size() == 0) {
                            MyToastUtils.showCenter("没有更多视频推荐");
                        } else {
                            mVideoList.addAll(body.getData());
                            mTikTokAdapter.notifyDataSetChanged();

                        }

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. The list, with its updated counts, is posted before
        // finishing. The method returns false for every key.
        if (keyCode == 4) {
            EventBus.getDefault().post(new HomeVideoPalyBean(mVideoList));
            finish();
        }


        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Public entry to load the next video page; it runs the same path as onPageSelected at the
     * bottom.
     */
    public void addData() {
        loadMore();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_tiktok;
    }

}
