// Stand-in for the unserved OkGo library (com.lzy.okgo): a POST request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.HttpUrl;

/** POST with the JSON given to upJson, or else the params form-encoded. */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(okhttp3.Request.Builder builder, HttpUrl httpUrl) {
        return builder.url(httpUrl).post(generateRequestBody());
    }
}
