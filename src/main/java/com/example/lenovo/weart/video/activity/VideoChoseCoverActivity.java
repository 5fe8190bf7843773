/*
 * Lets the user pick a cover frame for a video and reports the choice as an EventBus
 * ChoseCoverEvent. It reads the video path, an optional cover path and the duration from the
 * launching intent. It shows the given cover or a decoded frame, and keeps a loading dialog up
 * while a background thread extracts one downscaled frame per second. Those frames fill a
 * horizontal list; tapping one loads that second at full size, saves it as pathCover2 and marks
 * the cover as changed. Back and confirm post the original or the picked path and close the
 * screen, and back asks first after a change.
 */
package com.example.lenovo.weart.video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.eventbean.ChoseCoverEvent;
import com.example.lenovo.weart.utils.BitmapToPathUtils;
import com.example.lenovo.weart.video.adapter.VideoChoseCoverAdapter;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.LoadingDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoChoseCoverActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.iv_coverPic)
    ImageView ivCoverPic;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private Intent intentGet;
    /**
     * videoPath is the source video, pathCover the cover passed in or decoded from the video, and
     * pathCover2 the file of the frame the user tapped.
     */
    private String videoPath, pathCover,pathCover2;
    private LoadingDialog dialogFabu;
    private LoadingDialog.Builder builder;
    private CancelDialog cancelDialog;
    /**
     * Set only once a tapped frame has been delivered and saved; it decides which path is posted
     * and whether leaving asks for confirmation.
     */
    private boolean isChangeCover = false;
    private List<LocalMedia> localMedia;
    private VideoChoseCoverAdapter videoChoseCoverAdapter;
    /**
     * Video length in milliseconds; it bounds the thumbnail loop.
     */
    private long duration;

    @Override
    protected void initView() {
        localMedia = new ArrayList<>();
        intentGet = getIntent();
        videoPath = intentGet.getStringExtra("videoPath");
        pathCover = intentGet.getStringExtra("pathCover");
        // The first call only builds the leave-confirmation dialog, while the second shows the
        // loading dialog that the frame handler dismisses.
        initDialog();
        initDialog("处理中");
        LocalMedia media = LocalMedia.parseLocalMedia(videoPath, 0, 0);
        localMedia.add(media);
        // With no cover passed in, Glide decodes a frame of the video and writes it to a file;
        // until that callback runs, pathCover keeps the intent's value, which may be null or
        // empty.
        if (!TextUtils.isEmpty(pathCover)){
            Glide.with(this).load(pathCover).into(ivCoverPic);
        }else {
            Glide.with(this).asBitmap().load(videoPath).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    ivCoverPic.setImageBitmap(resource);
                    pathCover = BitmapToPathUtils.bitmapToFile(resource);

                }
            });
        }
        // The default of 0 makes the frame loop run zero times, so the list stays empty.
        duration = intentGet.getLongExtra("duration", 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(linearLayoutManager);
        videoChoseCoverAdapter = new VideoChoseCoverAdapter();
        recycler.setAdapter(videoChoseCoverAdapter);
    }

    /**
     * Not cancelable, so the user cannot dismiss it before the thumbnails arrive.
     */
    private void initDialog(String message) {
        builder = new LoadingDialog.Builder(this)
                .setMessage(message + "...")
                .setCancelable(false);
        dialogFabu = builder.create();
        dialogFabu.show();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_video_opload_face;
    }

    @Override
    protected void initData() {
        // This thread hands message 0 to handleMessage directly, so the frames are extracted here
        // and only the finished list goes to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.dispatchMessage(Message.obtain(mHandler, 0));
            }
        }).start();
    }

    /**
     * Confirming the leave posts the original pathCover, so the tapped frame is discarded;
     * declining keeps the screen open.
     */
    private void initDialog() {
        cancelDialog = new CancelDialog(this);
        cancelDialog.setTitle("是否取消更换封面上传?")
                .setSingle(false)
                .setPositive("是")
                .setNegtive("否")
                .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelDialog.dismiss();
                        finish();
                        EventBus.getDefault().post(new ChoseCoverEvent(pathCover));
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                    }
                });
    }

    /**
     * Back behaves like the hardware back key in onKeyDown; confirm always finishes, posting
     * pathCover2 only when a frame was actually picked.
     */
    @OnClick({R.id.iv_back, R.id.iv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (isChangeCover) {
                    cancelDialog.show();
                } else {
                    EventBus.getDefault().post(new ChoseCoverEvent(pathCover));
                    finish();
                }
                break;
            case R.id.iv_confirm:
                if (isChangeCover) {
                    EventBus.getDefault().post(new ChoseCoverEvent(pathCover2));
                } else {
                    EventBus.getDefault().post(new ChoseCoverEvent(pathCover));
                }
                finish();
                break;
        }
    }

    /**
     * Created in a field initializer with no Looper argument, so it takes the looper of the thread
     * that builds the activity; runOnUiThread below is still what moves the UI work to the main
     * thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one handled, and initData's thread dispatches it once.
            if (msg.what == 0) {
                List<Bitmap> bitmapList = new ArrayList<>();
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(videoPath);
                // One thumbnail per second of video
                for (int i = 0; i < duration; i += 1000) {
                        // i is in milliseconds and getFrameAtTime takes microseconds, hence i *
                        // 1000L; a 3500 ms video gives i = 0, 1000, 2000, 3000, so four
                        // thumbnails.
                        Bitmap bitmap1 = media.getFrameAtTime(i * 1000L);
                        // Downscale each frame to keep memory use low
                        Bitmap scaleBmp = Bitmap.createScaledBitmap(bitmap1, bitmap1.getWidth() / 8,
                                bitmap1.getHeight() / 8, false);
                        // The full-size frame is freed as soon as its scaled copy exists; a
                        // 1080x1920 frame becomes 135x240.
                        bitmap1.recycle();
                        bitmapList.add(scaleBmp);
                }
                // A failing release is ignored because every frame has already been extracted by
                // then.
                try { media.release(); } catch (java.io.IOException ignored) { }
                // The dialog and adapter may only be touched on the main thread, so the finished
                // list is handed over here.
                runOnUiThread(() -> {
                    // A screen destroyed meanwhile (e.g. turned) has lost its dialog's window, and
                    // its new instance reads the frames again.
                    if (isDestroyed()) {
                        return;
                    }
                    dialogFabu.dismiss();
                    videoChoseCoverAdapter.setList(bitmapList);
                    videoChoseCoverAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            RequestOptions requestOptions = new RequestOptions();
                            // The list position equals the thumbnail's second, so position 2 asks
                            // Glide for the frame at 2,000,000 µs, the same time as the thumbnail
                            // at i = 2000.
                            requestOptions.frame(position * 1000000L);
                            Glide.with(VideoChoseCoverActivity.this)
                                    .asBitmap()
                                    .load(videoPath)
                                    .apply(requestOptions)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            ivCoverPic.setImageBitmap(resource);
                                            // Until this callback runs, isChangeCover stays false
                                            // and confirm still posts pathCover.
                                            pathCover2 = BitmapToPathUtils.bitmapToFile(resource);
                                            isChangeCover = true;

                                        }

                                    });
                        }
                    });
                });

            }
        }
    };


    /**
     * Returning true for the back key stops the default finish, so the cover event is always
     * posted or confirmed first; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isChangeCover) {
                cancelDialog.show();
            } else {
                EventBus.getDefault().post(new ChoseCoverEvent(pathCover));
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
