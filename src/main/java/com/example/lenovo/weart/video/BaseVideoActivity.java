package com.example.lenovo.weart.video;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Base of the full-screen video pages. The subclass gives the layout and sets up its views and
 * mVideoView in initView; the base pauses, resumes and releases the player with the activity,
 * and lets the player handle back first (for example to leave its full screen).
 */
public abstract class BaseVideoActivity<T extends VideoView> extends AppCompatActivity {
    protected T mVideoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // The video runs under a transparent status bar.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        initView();
    }

    protected abstract int getLayoutResId();

    protected abstract void initView();

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
