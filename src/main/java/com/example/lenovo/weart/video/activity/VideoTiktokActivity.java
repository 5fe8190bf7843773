/*
 * Shows a user's videos as full-screen vertical pages, playing one at a time with a single shared
 * VideoView that is moved into the holder of whichever page becomes current. The starting list,
 * index and page number come from the launching Intent, and each forward swipe fetches the next
 * page of that user's videos and appends it to the same list the adapter shows. EventBus events
 * from a page either close the screen, posting the list back, or open a bottom-sheet comment
 * panel. That panel pages comments from the server and lets the user like them or write new ones
 * through an input dialog. mCurPos links these paths, since comment loading, posting and count
 * updates all use the video at that index.
 */
package com.example.lenovo.weart.video.activity;

import android.content.Intent;
import android.content.res.Resources;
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
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.VideoFabuModel;
import com.example.lenovo.weart.bean.VideoTiktoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.VideoPalyBean;
import com.example.lenovo.weart.eventbean.VideoTiktoEvent;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.cache.PreloadManager;
import com.example.lenovo.weart.video.BaseVideoActivity;
import com.example.lenovo.weart.video.OnViewPagerListener;
import com.example.lenovo.weart.video.Utils;
import com.example.lenovo.weart.video.ViewPagerLayoutManager;
import com.example.lenovo.weart.video.adapter.CommentFirstAdapter;
import com.example.lenovo.weart.video.adapter.TikTokAdapter;
import com.example.lenovo.weart.video.dialog.InputTextMsgDialog;
import com.example.lenovo.weart.video.dialog.RecyclerViewUtil;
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
 * Relies on BaseVideoActivity for the mVideoView field and for inflating the layout returned by
 * getLayoutResId.
 */
public class VideoTiktokActivity extends BaseVideoActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Index in mVideoList of the video now playing, set at the end of startPlay; comment requests
     * and count updates read it.
     */
    private int mCurPos;
    @BindView(R.id.view_guide)
    View viewGuide;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    /**
     * One Intent object reused for every launch of the user home page; the userId extra is
     * overwritten before each start.
     */
    private Intent intent;
    private String userId;
    /**
     * Page of the user's videos already loaded; loadMore increments it before each request, so it
     * names the page being fetched.
     */
    private int pageIndex;
    private Intent intentGet;
    /**
     * Replaced in initView by the list from the Intent, which is the instance handed to
     * TikTokAdapter and InputTextMsgDialog, so appending to it updates what the pager shows.
     */
    private List<VideoFabuModel.DataBeanX.DataBean> mVideoList = new ArrayList<>();
    /**
     * Request body for the video-list call, reused across requests; each call overwrites the same
     * three keys.
     */
    private Map<String, String> map = new HashMap<>();
    private Gson gson = new Gson();
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Last offset reported by onSlide, read when the sheet starts settling to decide whether to
     * dismiss.
     */
    private float slideOffset = 0;
    private TextView tvCommentNum;
    private ImageView ivHead;
    private CommentFirstAdapter commentFirstAdapter;
    /**
     * Comment page to request; 1 means the adapter's list is replaced rather than appended.
     */
    private int pageCommentIndex=1;
    private RecyclerView rvDialog;
    private RecyclerViewUtil mRecyclerViewUtil;
    /**
     * Comment list that the last item or child click indexed into; addComment uses it with the
     * captured position to find the parent comment.
     */
    private List<VideoTiktoModel.DataBeanX.DataBean> dataBeans=new ArrayList<>();
    private SPUtils spUtilsInfo;
    private InputTextMsgDialog inputTextMsgDialog;
    private int index;
    private TikTokAdapter mTikTokAdapter;
    private TikTokController mController;
    /**
     * Top of the tapped comment row, scrolled by when the input dialog opens and scrolled back by
     * its negative when it closes.
     */
    private int offsetY;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_tiktok;
    }

    @Override
    protected void initView() {
        // Views are bound first because initRecyclerView and the guide logic below use rv,
        // viewGuide and ivArrow.
        ButterKnife.bind(this);
        intent = new Intent();
        intentGet = getIntent();
        userId = intentGet.getStringExtra("userId");
        pageIndex = getIntent().getIntExtra("pageIndex", 1);//当前分页页码
        // The list must be read before initRecyclerView, which passes it to the adapter.
        mVideoList = (ArrayList<VideoFabuModel.DataBeanX.DataBean>) intentGet.getSerializableExtra("data");
        index = intentGet.getIntExtra("index", 0);
        initRecyclerView();
        // Creates mVideoView and mController, which startPlay needs when the pager reports its
        // first page.
        initVideoView();
        EventBus.getDefault().register(this);
        rv.scrollToPosition(index);
        // Created before initDialog so the null check there passes and the comment list gets its
        // scroll listener.
        mRecyclerViewUtil = new RecyclerViewUtil();
        initDialog();
        spUtilsInfo = SPUtils.getInstance("userInfo");
        // The flag defaults to true and is set false right after the guide is first shown, so the
        // guide appears on the first visit only; onPageSelected also hides it on the first page
        // change.
        if (spUtilsInfo.getBoolean("isYindao", true)) {
            viewGuide.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.VISIBLE);
            spUtilsInfo.put("isYindao",false);
        } else {
            viewGuide.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
        }
    }


    private void initDialog() {
        // Builds the comment sheet once; later calls return at once.
        if (bottomSheetDialog!=null)
            return;
        View view = View.inflate(this, R.layout.popu_comment_view, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        rvDialog = view.findViewById(R.id.recycler_dialog);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvCommentNum = view.findViewById(R.id.tv_comment_num);
        ivHead = view.findViewById(R.id.iv_head);
        ivClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        // A null view, false and -1 select a top-level comment with no row to scroll to.
        tvContent.setOnClickListener(v -> initInputTextMsgDialog(null, false, -1));
        rvDialog.setHasFixedSize(true);
        rvDialog.setLayoutManager(new LinearLayoutManager(this));
        commentFirstAdapter = new CommentFirstAdapter();
        rvDialog.setAdapter(commentFirstAdapter);
        bottomSheetDialog = new BottomSheetDialog(this, R.style.dialogComment);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // Load-more advances the comment page before requesting, so page 2 is fetched after the
        // first scroll to the end.
        commentFirstAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageCommentIndex++;
            requestComment();
        });
        commentFirstAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Tapping a comment opens a reply to it; the row's parent view is passed so its
                // top can be used for scrolling.
                dataBeans = adapter.getData();
                initInputTextMsgDialog((View) view.getParent(), true, position);
            }
        });

        if (mRecyclerViewUtil != null) {
            mRecyclerViewUtil.initScrollListener(rvDialog);
        }
        commentFirstAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                dataBeans = adapter.getData();
                switch (view.getId()) {
                    case R.id.iv_head:
                        intent.setClass(VideoTiktokActivity.this, UserHomePageActivity.class);
                        intent.putExtra("userId", dataBeans.get(position).getUserId());
                        startActivity(intent);
                        break;
                    case R.id.iv_like_status:
                        String commentId = dataBeans.get(position).getCommentId();
                        int isAgree = dataBeans.get(position).getIsAgree();
                        VideoTiktoModel.DataBeanX.DataBean agreeBean = dataBeans.get(position);
                        Map<String, String> map = new HashMap<>();
                        map.put("commentId", commentId);
                        // Sends status 1 to like and 0 to unlike; if isAgree is neither 0 nor 1,
                        // no status key is sent.
                        if (isAgree == 1) {
                            map.put("status", "0");
                        } else if (isAgree == 0) {
                            map.put("status", "1");
                        }
                        OkGo.<String>post(HttpApi.commentAgree).upJson(gson.toJson(map)).execute(new JsonCallback<String>() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                // Local state changes only after the server returns status 1; for
                                // example isAgree 1 with 5 likes becomes isAgree 0 with 4 likes.
                                if (baseModel.status == 1) {
                                    if (isAgree == 1) {
                                        agreeBean.setIsAgree(0);
                                        agreeBean.setAgreeCount(agreeBean.getAgreeCount() - 1);
                                    } else if (isAgree == 0) {
                                        agreeBean.setIsAgree(1);
                                        agreeBean.setAgreeCount(agreeBean.getAgreeCount() + 1);
                                    }
                                    commentFirstAdapter.notifyDataSetChanged();
                                } else {
                                    MyToastUtils.showCenter(baseModel.msg);
                                }
                            }
                        });
                        break;
                }
            }
        });
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        // A peek height equal to the screen height makes the collapsed state show the whole panel.
        mDialogBehavior.setPeekHeight(getWindowHeight());
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);//影藏界面对话框不消失
                } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    // slideOffset goes negative while the sheet is dragged below its collapsed
                    // position; a drag reaching -0.28 or lower, such as -0.3, dismisses the dialog
                    // once the sheet starts settling.
                    if (slideOffset <= -0.28) {
                        bottomSheetDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                VideoTiktokActivity.this.slideOffset = slideOffset;
            }
        });
    }

    private void initInputTextMsgDialog(View view, boolean isReply, int position) {
        // dismissInputDialog always sets the field to null, so the check at 233 always passes and
        // each call builds a fresh dialog whose listener captures this call's isReply and
        // position.
        dismissInputDialog();
        if (view != null) {
            // getTop is the row's offset inside the list; scrolling by it moves the row to the
            // top, e.g. 400 px, and dismiss scrolls back by -400.
            offsetY = view.getTop();
            scrollLocation(offsetY);
        } else {
            offsetY = 0;
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(this, this, R.style.dialog_center,mVideoList,mCurPos);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    addComment(isReply, position, msg);
                }

                @Override
                public void dismiss() {
                    scrollLocation(-offsetY);
                }
            });
        }
        showInputTextMsgDialog();
    }

    /**
     * Posts a comment on the current video and, on success, adds a local copy to the list without
     * reloading the comments.
     */
    private void addComment(boolean isReply, int position, String msg) {
        Map<String, String> map = new HashMap<>();
        // Both branches tag the comment with the id of the video at mCurPos, read when the comment
        // is sent.
        int id = mVideoList.get(mCurPos).getId();
        // A reply is sent as floor 2 with the parent comment's id; a top-level comment is sent as
        // floor 1 with commentId "0".
        if (isReply) {//二级评论
            map.put("content", msg);
            map.put("floor", "2");
            map.put("resourceId", id + "");
            map.put("type", "3");
            map.put("commentId", dataBeans.get(position).getCommentId());
            OkGo.<String>post(HttpApi.comment).upJson(gson.toJson(map)).execute(new JsonCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {
                    BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                    if (baseModel.status == 1) {
                        // The server returns the new comment's id in data; the author fields come
                        // from the stored user-info preferences and the time is in seconds.
                        String commentId = baseModel.data;
                        String headPic = spUtilsInfo.getString("headPic");
                        String userId = spUtilsInfo.getString("uid");
                        String nickName = spUtilsInfo.getString("nickName");
                        String owner = spUtilsInfo.getString("identityType");
                        String uTitle = spUtilsInfo.getString("identityName");
                        String jobTitle = spUtilsInfo.getString("jobName");
                        List<VideoTiktoModel.DataBeanX.DataBean> dataBeansOne = new ArrayList<>();
                        VideoTiktoModel.DataBeanX.DataBean dataBean = new VideoTiktoModel.DataBeanX.DataBean(userId, nickName, headPic, owner, uTitle, jobTitle, commentId, dataBeans.get(position).getCommentId(), id, msg, 0, System.currentTimeMillis() / 1000, 0, 0, null);
                        dataBeansOne.add(dataBean);
                        List<VideoTiktoModel.DataBeanX.DataBean> newData = dataBeans.get(position).getArticleCommentTwo();
                        if (newData == null) {
                            newData = new ArrayList<>();
                        }
                        // The reply goes first in the parent's second-level list, which is created
                        // when the parent had none.
                        newData.addAll(0, dataBeansOne);
                        dataBeans.get(position).setArticleCommentTwo(newData);
                        dataBeans.get(position).setCommentCount(dataBeans.get(position).getCommentCount() + 1);
                        commentFirstAdapter.setList(dataBeans);
                        MyToastUtils.showCenter("评论成功");
                        // The video's comment count is raised locally and the sheet header is
                        // refreshed from it, without a new fetch.
                        int commentNum=mVideoList.get(mCurPos).getCommentNum();
                        mVideoList.get(mCurPos).setCommentNum(commentNum+1);
                        tvCommentNum.setText(mVideoList.get(mCurPos).getCommentNum()+"  条评论");
                    } else {
                        MyToastUtils.showCenter(baseModel.msg);
                    }
                }
            });
        } else {//一级评论
            map.put("content", msg);
            map.put("floor", "1");
            map.put("resourceId", id + "");
            map.put("type", "3");
            map.put("commentId", "0");
            OkGo.<String>post(HttpApi.comment).upJson(gson.toJson(map)).execute(new JsonCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {
                    BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                    if (baseModel.status == 1) {
                        String commentId = baseModel.data;
                        String headPic = spUtilsInfo.getString("headPic");
                        String userId = spUtilsInfo.getString("uid");
                        String nickName = spUtilsInfo.getString("nickName");
                        String owner = spUtilsInfo.getString("identityType");
                        String uTitle = spUtilsInfo.getString("identityName");
                        String jobTitle = spUtilsInfo.getString("jobName");
                        // dataBeans now holds only the new comment, which addData inserts at
                        // position 0 before the list scrolls to the top.
                        dataBeans = new ArrayList<>();
                        VideoTiktoModel.DataBeanX.DataBean dataBean = new VideoTiktoModel.DataBeanX.DataBean(userId, nickName, headPic, owner, uTitle, jobTitle, commentId, "", id, msg, 0, System.currentTimeMillis() / 1000, 0, 0, null);
                        dataBeans.add(dataBean);
                        commentFirstAdapter.addData(0, dataBeans);
                        rvDialog.scrollToPosition(0);
                        MyToastUtils.showCenter("评论成功");
                        int commentNum=mVideoList.get(mCurPos).getCommentNum();
                        mVideoList.get(mCurPos).setCommentNum(commentNum+1);
                        tvCommentNum.setText(mVideoList.get(mCurPos).getCommentNum()+"  条评论");
                    } else {
                        MyToastUtils.showCenter(baseModel.msg);
                    }
                }
            });
        }

    }

    /**
     * Closes and cancels any open input dialog and drops it, so the next open builds a new one.
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    /**
     * Errors raised by the scroll are printed and ignored.
     */
    public void scrollLocation(int y) {
        try {
            rvDialog.smoothScrollBy(0, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full display height in pixels, used as the sheet's peek height.
     */
    private int getWindowHeight() {
        Resources res = getResources();
        return res.getDisplayMetrics().heightPixels;
    }


    private void initRecyclerView() {
        // The adapter and the pager share mVideoList, so request can append pages and simply
        // notify the adapter.
        mTikTokAdapter = new TikTokAdapter(mVideoList, this);
        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(mTikTokAdapter);
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //            第一次记录
                startPlay(index);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                //滑动到下一页 释放前一页，所以是position
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                //滑动到新的一页 开始新的播放
                if (mCurPos == position) {
                    return;
                }
                // Every forward swipe requests the next page of videos, e.g. pageIndex 1 becomes 2
                // on the first one.
                if (isNext) {
                    addData();
                }
                viewGuide.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);
                startPlay(position);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTikto(VideoTiktoEvent event) {
        int position = event.position;
        int type = event.type;
        mVideoList.get(position).getId();
        // Only events for position 0 act: type 0 closes the screen and posts the current list
        // back, and type 1 opens the comment sheet.
        if (type == 0 && position == 0) {
            finish();
            EventBus.getDefault().post(new VideoPalyBean(mVideoList));
        } else if (type == 1 && position == 0) {
            // Clearing the offset keeps a value left from an earlier drag from dismissing the
            // sheet the first time it settles.
            slideOffset = 0;
            bottomSheetDialog.show();
            // Reopening the sheet always starts again from the first comment page for the current
            // video.
            pageCommentIndex = 1;
            requestComment();
            commentFirstAdapter.notifyDataSetChanged();
            Glide.with(this).load(mVideoList.get(mCurPos).getHeadPic()).placeholder(R.mipmap.iv_head_defult)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivHead);
            tvCommentNum.setText(mVideoList.get(mCurPos).getCommentNum()+"  条评论");
        }
    }

    private void requestComment() {
        int id = mVideoList.get(mCurPos).getId();
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", id + "");
        map.put("pageNum", pageCommentIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        OkGo.<BaseEntity<VideoTiktoModel.DataBeanX>>post(HttpApi.getVideoComment).upJson(gson.toJson(map)).execute(new JsonCallback<BaseEntity<VideoTiktoModel.DataBeanX>>(VideoTiktokActivity.this) {
            @Override
            public void onSuccess(Response<BaseEntity<VideoTiktoModel.DataBeanX>> response) {
                BaseEntity<VideoTiktoModel.DataBeanX> body = response.body();
                body.data.getTotal();
                List<VideoTiktoModel.DataBeanX.DataBean> data = body.data.getData();
                // Page 1 replaces the adapter's comments and later pages append to them.
                if (pageCommentIndex == 1) {
                    commentFirstAdapter.setList(data);
                } else {
                    commentFirstAdapter.addData(data);
                }
                // With no next page, a first page of 10 or fewer comments turns load-more off
                // entirely; otherwise the list is marked ended. For example, page 1 with 7
                // comments disables load-more.
                if (!response.body().data.isHasNextPage()) {
                    if (pageCommentIndex == 1 && data.size() <= 10) {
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

    private void startPlay(int position) {
        // The holder is read from the tag of the first child currently attached to rv.
        TikTokAdapter.VideoHolder viewHolder = (TikTokAdapter.VideoHolder) rv.getChildAt(0).getTag();
        //释放之前的资源
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);
        VideoFabuModel.DataBeanX.DataBean tiktok = mVideoList.get(position);
        // The URL is resolved through PreloadManager rather than used as given.
        String playUrl = PreloadManager.getInstance(this).getPlayUrl(tiktok.getVideoUrl());
        mVideoView.setUrl(playUrl);
        mController.addControlComponent(viewHolder.mTikTokView, true);
        //playerView添加到容器中
        viewHolder.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        // mCurPos changes only after playback starts, so onPageRelease and the comment code see
        // the new index from here on.
        mCurPos = position;
        int id = mVideoList.get(position).getId();
        // Calls the video detail endpoint for this video and, on any successful response, adds one
        // to the local play count at the captured position.
        OkGo.<String>get(HttpApi.videoDetail + id).execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                int playNum = mVideoList.get(position).getPlayNum();
                mVideoList.get(position).setPlayNum(playNum + 1);
            }
        });
    }

    private void loadMore() {
        // Increments before the request so it fetches the page after the last one loaded.
        pageIndex++;
        request();
    }

    private void initVideoView() {
        mVideoView = new VideoView(this);
        // Loops the current video and fills the screen with center crop; the TikTok controller
        // receives each page's view in startPlay.
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        //use custom player controller,根据需求，替换成自己的控制器即可
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }


    private void request() {
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", ConstantsUtils.PAGESIZE);
        map.put("userId", userId);
        OkGo.<BaseEntity<VideoFabuModel.DataBeanX>>post(HttpApi.getUserVideo).upJson(gson.toJson(map)).execute(new JsonCallback<BaseEntity<VideoFabuModel.DataBeanX>>() {
            @Override
            public void onSuccess(Response<BaseEntity<VideoFabuModel.DataBeanX>> response) {
                VideoFabuModel.DataBeanX data = response.body().data;
                // An empty page only shows a toast; pageIndex has already advanced, so the next
                // swipe asks for the page after it.
                if (data.getData().size() == 0) {
                    MyToastUtils.showCenter("没有更多视频推荐");
                } else {
                    mVideoList.addAll(data.getData());
                    mTikTokAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts the current list, including pages appended here, before finishing; the method
        // returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new VideoPalyBean(mVideoList));
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call made in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards to loadMore; onPageSelected calls it on each forward swipe.
     */
    public void addData() {
        loadMore();
    }

}
