/*
 * Empties the internal cache directory and, only while external storage is mounted, the external
 * one, deleting their contents recursively but keeping the top directories.
 */
package com.example.lenovo.weart.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Clears the app's cache: the internal cache folder and, when mounted, the external one.
 */
public class DataCleanManager {

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    //删除目录下的所有文件(保留目录本身)
    private static void deleteDir(File dir) {
        // A null directory, for example an unavailable external cache, is skipped.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles gives null on an I/O error.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subfolders are emptied first because File.delete fails on a non-empty directory.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // The delete result is ignored.
            child.delete();
        }
    }
}
