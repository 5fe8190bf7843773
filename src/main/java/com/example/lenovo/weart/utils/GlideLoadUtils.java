/*
 * Loads images into ImageViews with Glide through a lazily created singleton, with overloads for a
 * Context, an Activity or a Fragment as the owner of the request. Each overload first checks that
 * its owner can still take a load (non-null Context, Activity not destroyed, Fragment attached to
 * an activity). If the check fails it logs an error and starts no request. Handing Glide an
 * Activity or Fragment ties the request to that owner's lifecycle. The Activity and Fragment
 * overloads add centre cropping, and one of them also crops to a circle.
 */
package com.example.lenovo.weart.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class GlideLoadUtils {
    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    private static class GlideLoadUtilsHolder {
        private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();
    }

    public static GlideLoadUtils getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }

    /**
     * 非常规加载图片 指定占位符图片
     */
    public void glideLoad(Context context, String url, ImageView img, int ph) {
        if(context != null){
            // The drawable resource ph is shown until the url finishes loading.
            Glide.with(context)
                    .load(url)
                    .placeholder(ph)
                    .into(img);
        }else {
            LogUtils.e("Picture loading failed,context is null");
        }
    }

    public void glideLoad(Context context, String url, ImageView img) {
        if(context != null){
            Glide.with(context)
                    .load(url)
                    .into(img);
        }else {
            LogUtils.e("Picture loading failed,context is null");
        }
    }
    public void glideLoad(Activity activity, String url, ImageView img, int ph){
        // Glide refuses to start a load for a destroyed Activity, so this check skips the request
        // instead.
        if(!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(url)
                    .placeholder(ph)
                    .into(img);
        }else {
            LogUtils.e("Picture loading failed,context is null");
        }
    }
    public void glideLoadCircle(Activity activity, String url,ImageView img, int ph) {
        if(!activity.isDestroyed()) {
            // The image is centre-cropped and shown as a circle inside img.
            Glide.with(activity)
                    .load(url)
                    .centerCrop()
                    .placeholder(ph)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(img);
        }else {
            LogUtils.e("Picture loading failed,context is null");
        }
    }

    /**
     * Fragment
     */
    public void glideLoad(Fragment fragment, String url, ImageView img, int ph ) {
        // A Fragment that is not attached has no activity, so the load is skipped.
        if (fragment != null && fragment.getActivity() != null){
            Glide.with(fragment)
                    .load(url)
                    .centerCrop()
                    .placeholder(ph)
                    .into(img);
        }else{
            LogUtils.e("Picture loading failed,context is null");
        }
    }
}
