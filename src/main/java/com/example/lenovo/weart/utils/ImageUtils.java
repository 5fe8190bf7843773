/*
 * Computes a factor for scaling an image file to the screen width by decoding the file and
 * comparing its pixel size with the default display. It returns 2.0 when the path is empty or
 * decoding gives no bitmap. The context must be an Activity, because it is cast to one to reach
 * the WindowManager.
 */
package com.example.lenovo.weart.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.WindowManager;

public class ImageUtils {
    public static float getImageScale(Context context, String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return 2.0f;
        }
        Bitmap bitmap = null;
        try {
            // The whole bitmap is decoded only to read its size; on OutOfMemoryError bitmap stays
            // null and the method falls back to 2.0.
            bitmap = BitmapFactory.decodeFile(imgPath);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return 2.0f;
        }
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        WindowManager wm = ((Activity) context)
                .getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        //缩放的比例
        float scale;
        // Only the case that falls through to else gives 1.0: equal width with fitting height.
        if (imgWidth > width && imgHeight > height) {
            //图片过大，所以要缩小图片，设置缩放比例
            scale = width * 1.0f / imgWidth;
        } else if (imgWidth < width && imgHeight <= height) {
            //图片小，所以放大
            scale = width * 1.0f / imgWidth;
        } else if (imgWidth <= width && imgHeight > height) {
            // Every branch except the last uses width / imgWidth; for example, screen width 1080
            // and image width 2160 give 0.5.
            scale = width * 1.0f / imgWidth;
        } else if (imgWidth > width && imgHeight <= height) {
            //缩小图片
            scale = width * 1.0f / imgWidth;
        } else {
            //正常状态
            scale = 1.0f;
        }
        // Only the dimensions were needed, so the pixel memory is released before returning.
        bitmap.recycle();
        return scale;
    }
}
