// Stand-in for the unserved OkGo library (com.lzy.okgo): a request that carries a body (form params or JSON).
package com.lzy.okgo.request.base;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/** The body is the JSON given to upJson if any, otherwise the params form-encoded. */
@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    private String json;

    protected BodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R upJson(JSONObject jsonObject) {
        return upJson(jsonObject.toString());
    }

    /** True when upJson or params gave this request something to send. */
    protected boolean hasBody() {
        return json != null || !getParams().isEmpty();
    }

    protected RequestBody generateRequestBody() {
        if (json != null) {
            return RequestBody.create(MEDIA_TYPE_JSON, json);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : getParams().entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return form.build();
    }
}
