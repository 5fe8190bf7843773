/*
 * Sends a local file as a multipart POST under a newly generated object key, and reports progress,
 * the resulting URL or a failure to a listener. All three public entry points go through put. put
 * checks the file, builds the key and the body, wraps the file part in ProgressBody so written
 * bytes are counted, and enqueues the call on OkHttp's worker threads. A single shared Handler
 * carries each result to the main thread. The caller's index travels with each callback so
 * parallel uploads can be matched up.
 */
package com.example.lenovo.weart.alioss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Uploads local files to the object store and reports the stored file's URL. The store's SDK
 * can't be had, so each file goes as a multipart POST (fields "key" and "file") to UPLOAD_URL, a
 * setting; the endpoint answers JSON {"url": "..."}. Every callback runs on the main looper.
 */
public class OssManager {
    /**
     * Read once, when the class is initialized, from the system property weart.oss.url, with a
     * built-in default. It is not final, so code in this package can point later uploads
     * elsewhere.
     */
    static String UPLOAD_URL = System.getProperty("weart.oss.url", "https://oss.artapp.example/upload");

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed manager.
     */
    private static volatile OssManager instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OssManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from building two clients.
     */
    public static OssManager getInstance() {
        if (instance == null) {
            synchronized (OssManager.class) {
                if (instance == null) {
                    instance = new OssManager();
                }
            }
        }
        return instance;
    }

    //上传单张图片(或任意文件),index 原样回传
    public void upload(Context context, int index, String path, OnUploadListener listener) {
        put("image", index, path, listener);
    }

    //上传视频或视频封面
    public void uploadVideo(Context context, int index, String path, OnUploadListener listener) {
        put("video", index, path, listener);
    }

    //多文件上传,每个文件的 index 为它在列表中的位置
    public void uploadMulti(Context context, List<String> paths, OnUploadListener listener) {
        // Every file is enqueued at once, so the uploads run at the same time and their callbacks
        // can interleave in any order. An empty list starts nothing and calls nothing back.
        for (int i = 0; i < paths.size(); i++) {
            put("image", i, paths.get(i), listener);
        }
    }

    private void put(String folder, final int index, String path, final OnUploadListener listener) {
        File file = path == null ? null : new File(path);
        // A null path, a missing file or a directory fails without sending a request. The failure
        // is still posted rather than called directly, so the listener is always called back later
        // on the main thread.
        if (file == null || !file.isFile()) {
            mainHandler.post(() -> listener.onFailure(index));
            return;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Example: file photo.jpg in folder image gives android/image/ plus 32 hex digits plus
        // .jpg. A name without a dot gets no extension, and archive.tar.gz keeps only .gz.
        final String objectKey = "android/" + folder + "/" + UUID.randomUUID().toString().replace("-", "")
                + (dot >= 0 ? name.substring(dot) : "");
        String type = URLConnection.guessContentTypeFromName(name);
        RequestBody fileBody = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
        // Only the file part is wrapped, so progress counts file bytes and its total is the file
        // length, not the size of the whole multipart body.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", objectKey)
                .addFormDataPart("file", name, new ProgressBody(fileBody, index, listener))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        // enqueue returns at once, and both callbacks below run on an OkHttp worker thread, which
        // is why each result is posted to mainHandler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onFailure(index));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // url stays null unless the status is 2xx, a body exists, the body parses as a
                // JSON object, and url is present and not JSON null. For example, {"url": null} or
                // an HTTP 500 ends in onFailure.
                String url = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JsonElement json = JsonParser.parseString(response.body().string());
                        if (json.isJsonObject()) {
                            JsonObject object = json.getAsJsonObject();
                            if (object.has("url") && !object.get("url").isJsonNull()) {
                                url = object.get("url").getAsString();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON is treated the same as a missing url. So is a url value that
                    // is an object or array, because getAsString then throws.
                    url = null;
                } finally {
                    response.close();
                }
                final String httpUrl = url;
                mainHandler.post(() -> {
                    if (httpUrl != null) {
                        listener.onSuccess(index, objectKey, httpUrl);
                    } else {
                        listener.onFailure(index);
                    }
                });
            }
        });
    }

    //按写出的字节报告进度
    private class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final int index;
        private final OnUploadListener listener;

        ProgressBody(RequestBody delegate, int index, OnUploadListener listener) {
            this.delegate = delegate;
            this.index = index;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Copied into a final local because the posted lambda runs later on the main
                    // thread, by which time written may already have grown.
                    final long current = written;
                    mainHandler.post(() -> listener.onProgress(index, current, total));
                }
            });
            delegate.writeTo(counting);
            // Without this flush, bytes still held in the wrapping buffer would not reach the real
            // sink. The last progress report, the one where current reaches total, would then
            // never be posted.
            counting.flush();
        }
    }

    /**
     * For each index the listener gets zero or more onProgress calls, followed by exactly one
     * onSuccess or onFailure.
     */
    public interface OnUploadListener {
        void onSuccess(int index, String objectKey, String url);

        void onFailure(int index);

        void onProgress(int index, long currentSize, long totalSize);
    }
}
