/*
 * Receives a decoded Bitmap from a Glide load and hands it to the activity's saveImage, which
 * writes it as a JPEG. It then dismisses the activity's certificate dialog, in that order.
 */
package com.example.lenovo.weart.uimine;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ImageSaveTarget extends SimpleTarget<Bitmap> {
    final MineAuthCopyRightListActivity activity;

    ImageSaveTarget(MineAuthCopyRightListActivity mineAuthListActivity) {
        super();
        activity = mineAuthListActivity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        activity.saveImage(resource);
        activity.customDialogCopyRight.dismiss();
    }
}
