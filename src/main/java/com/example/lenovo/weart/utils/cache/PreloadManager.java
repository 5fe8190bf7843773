package com.example.lenovo.weart.utils.cache;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the preload tasks of the video pages: the URL of each bound page with its position,
 * dropped again when the page leaves the screen. No caching proxy is available, so the URL to
 * play is the original one.
 */
public class PreloadManager {
    private static PreloadManager sPreloadManager;
    private final Map<String, Integer> mPreloadTasks = new LinkedHashMap<>();

    private PreloadManager() {
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager();
        }
        return sPreloadManager;
    }

    public void addPreloadTask(String rawUrl, int position) {
        mPreloadTasks.put(rawUrl, position);
    }

    public void removePreloadTask(String rawUrl) {
        mPreloadTasks.remove(rawUrl);
    }

    public String getPlayUrl(String rawUrl) {
        return rawUrl;
    }
}
