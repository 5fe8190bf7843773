package com.example.lenovo.weart.utils;

import com.cretin.www.cretinautoupdatelibrary.interfaces.DownloadConnection;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update library's download connection on OkHttp: one GET of the apk URL.
 */
public class OkHttp3Connection implements DownloadConnection {
    private final OkHttpClient client;
    private final Request request;
    private Response response;

    OkHttp3Connection(OkHttpClient client, String url) {
        this.client = client;
        this.request = new Request.Builder().url(url).get().build();
    }

    @Override
    public void execute() throws IOException {
        response = client.newCall(request).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) {
            throw new IOException("Please invoke execute first!");
        }
        return response.code();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (response == null || response.body() == null) {
            throw new IOException("Please invoke execute first!");
        }
        return response.body().byteStream();
    }

    @Override
    public void ending() {
        if (response != null) {
            response.close();
        }
        response = null;
    }

    /**
     * Makes connections that share one OkHttpClient built from the given builder.
     */
    public static class Creator implements DownloadConnection.Creator {
        private final OkHttpClient client;

        public Creator(OkHttpClient.Builder builder) {
            this.client = builder.build();
        }

        @Override
        public DownloadConnection create(String url) throws IOException {
            return new OkHttp3Connection(client, url);
        }
    }
}
