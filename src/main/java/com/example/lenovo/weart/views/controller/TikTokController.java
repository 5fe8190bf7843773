package com.example.lenovo.weart.views.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Controller of the vertical video pages. It has no views of its own: each page's TikTokView is
 * added as a component. Playback starts on mobile data without the data-usage warning, as a feed
 * that plays on swipe needs.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
