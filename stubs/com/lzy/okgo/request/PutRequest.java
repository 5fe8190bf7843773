// Stand-in for the unserved OkGo library (com.lzy.okgo): a PUT request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.HttpUrl;

/** PUT with the JSON given to upJson, or else the params form-encoded. */
public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(okhttp3.Request.Builder builder, HttpUrl httpUrl) {
        return builder.url(httpUrl).put(generateRequestBody());
    }
}
