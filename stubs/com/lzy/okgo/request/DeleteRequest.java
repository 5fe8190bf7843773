// Stand-in for the unserved OkGo library (com.lzy.okgo): a DELETE request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.HttpUrl;

/** DELETE; it carries a body only when upJson or params gave one. */
public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(okhttp3.Request.Builder builder, HttpUrl httpUrl) {
        builder.url(httpUrl);
        return hasBody() ? builder.delete(generateRequestBody()) : builder.delete();
    }
}
