/*
 * Adapts OkHttp to FileDownloader's FileDownloadConnection. Headers and the method collect on a
 * Request.Builder; the first getRequestHeaderFields or execute call freezes them into one Request,
 * execute runs it synchronously, and the response getters read the stored Response until ending
 * closes it. Creator builds the OkHttpClient once and passes it to every connection it creates.
 */
package com.example.lenovo.weart.utils;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update library's download connection on OkHttp: one request of the apk URL, GET unless
 * setRequestMethod says otherwise.
 */
public class OkHttp3Connection implements FileDownloadConnection {
    private final OkHttpClient client;
    private final Request.Builder requestBuilder;
    /**
     * Built lazily once; headers or a method set after that no longer reach the request.
     */
    private Request request;
    private Response response;

    OkHttp3Connection(OkHttpClient client, String url) {
        this.client = client;
        this.requestBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // Returning false means this class does not apply the resume offset itself.
        return false;
    }

    @Override
    public boolean setRequestMethod(String method) {
        // A null body means OkHttp rejects methods that need one, such as POST, with
        // IllegalArgumentException.
        requestBuilder.method(method, null);
        return true;
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        if (request == null) {
            request = requestBuilder.build();
        }
        return request.headers().toMultimap();
    }

    @Override
    public void execute() throws IOException {
        if (request == null) {
            request = requestBuilder.build();
        }
        // A blocking call, so it must run off the main thread.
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
    public Map<String, List<String>> getResponseHeaderFields() {
        // Before execute, or after ending, the header getters return null.
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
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
            // Closing releases the connection; resetting the field makes the getters treat the
            // call as not yet executed.
            response.close();
        }
        response = null;
    }

    /**
     * Makes connections that share one OkHttpClient built from the given builder.
     */
    public static class Creator implements FileDownloadHelper.ConnectionCreator {
        private final OkHttpClient client;

        public Creator(OkHttpClient.Builder builder) {
            // Building once lets all connections share one client with its connection pool and
            // settings.
            this.client = builder.build();
        }

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            return new OkHttp3Connection(client, url);
        }
    }
}
