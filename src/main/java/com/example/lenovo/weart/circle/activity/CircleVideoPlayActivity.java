/*
 * Plays one video whose path comes from the intent extra "path". initData builds a controller with
 * prepare, complete, error and VodEtitorControlView components, sets the thumbnail, and starts
 * playback. The lifecycle methods pause, resume and release the player.
 */
package com.example.lenovo.weart.circle.activity;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodEtitorControlView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;

import xyz.doikki.videoplayer.player.VideoView;

public class CircleVideoPlayActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.videoView_play)
    VideoView videoView;

    /**
     * The controller is attached before setUrl and start, so its components are in place when
     * playback begins.
     */
    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("path");
        StandardVideoController controller = new StandardVideoController(this);
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb); //封面图
        // The same path is loaded by Glide as the thumbnail shown before playback starts.
        Glide.with(this).load(path).into(thumb);
        prepareView.setClickStart();
        VodEtitorControlView vodEtitorControlView = new VodEtitorControlView(this);
        //将自定义的控制器添加到控制器中
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(this)); //自动完成播放界面，当视频播放完成后再次点击重新播放
        controller.addControlComponent(new ErrorView(this)); //错误界面
        controller.addControlComponent(vodEtitorControlView);
        // Lets the user seek by dragging the progress bar.
        controller.setCanChangePosition(true); //允许拖动进度条
        videoView.setVideoController(controller); //设置控制器
        videoView.setUrl(path);
        videoView.start();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_video_view_play;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null)
            videoView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null)
            videoView.pause();
    }

    /**
     * 界面销毁时释放播放器
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null)
            videoView.release();
    }

    /**
     * The player gets the back press first; the activity handles it only if videoView is null or
     * the player returns false.
     */
    @Override
    public void onBackPressed() {
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
