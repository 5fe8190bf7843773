// Stand-in for the unserved OkGo library (com.lzy.okgo): a request built by chained calls and sent through OkHttp.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * URL, params and tag of one request. execute() sends it asynchronously with the client set by
 * OkGo.setOkHttpClient, adding OkGo's common headers, and posts the callback's results to the main
 * looper. T is the body type the caller names; the callback's convertResponse decides the real one.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    private final String url;
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, char value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** Method and body of the OkHttp request, on a builder whose URL and headers are already set. */
    protected abstract okhttp3.Request.Builder generateRequest(okhttp3.Request.Builder builder, HttpUrl httpUrl);

    public <B> void execute(final AbsCallback<B> callback) {
        final OkGo okGo = OkGo.getInstance();
        callback.onStart((Request<B, ? extends Request>) (Request) this);

        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
            HttpHeaders common = okGo.getCommonHeaders();
            for (String name : common.names()) {
                builder.header(name, common.get(name));
            }
            request = generateRequest(builder, HttpUrl.get(url)).build();
        } catch (RuntimeException e) {
            deliver(callback, Response.<B>error(e, null, null));
            return;
        }

        OkHttpClient client = okGo.getOkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<B>error(e, call, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<B> result;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    result = Response.success(callback.convertResponse(response), call, response);
                } catch (Throwable t) {
                    result = Response.error(t, call, response);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private static <B> void deliver(final AbsCallback<B> callback, final Response<B> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }

    /** Params as key=value pairs in the order they were added. */
    protected Map<String, String> getParams() {
        return params;
    }
}
