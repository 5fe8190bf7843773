package com.example.lenovo.weart.video.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The comment input of the theme video pages; it works as InputTextMsgDialog, including its
 * OnTextSendListener.
 */
public class BannerInputTextMsgDialog extends InputTextMsgDialog {

    public BannerInputTextMsgDialog(@NonNull Context context, Activity activity, int theme, List<?> videoList, int position) {
        super(context, activity, theme, videoList, position);
    }
}
