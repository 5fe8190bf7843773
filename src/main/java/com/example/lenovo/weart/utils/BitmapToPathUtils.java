package com.example.lenovo.weart.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a Bitmap as a JPEG in the app's cache folder and returns the file's path.
 */
public class BitmapToPathUtils {

    //返回图片路径,失败时为空串
    public static String bitmapToFile(Bitmap bitmap) {
        File dir = new File(Utils.getApp().getCacheDir(), "cover");
        dir.mkdirs();
        File file = new File(dir, "cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }
}
