package com.example.lenovo.weart.callback;

import android.content.Context;

import com.example.lenovo.weart.eventbean.LoginBean;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * The callback of every request. convertResponse turns the body into T, the type argument of the
 * subclass (a String body is handed over as it is, anything else goes through Gson).
 * A "login expired" answer (status 0, code 10008/10009/10011) posts LoginBean("2"), on which the
 * screens that subscribe show their go-to-login dialog; for a typed T it then ends in onError
 * instead of onSuccess, as there is no data. A screen that passes its Context also gets a toast
 * when a request fails.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private static final Gson GSON = new Gson();
    private Context context;

    public JsonCallback() {
    }

    public JsonCallback(Context context) {
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String json = body.string();
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        boolean loginExpired = isLoginExpired(json);
        if (loginExpired) {
            EventBus.getDefault().post(new LoginBean("2"));
        }
        if (type == String.class) {
            return (T) json;
        }
        if (loginExpired) {
            throw new LoginExpiredException();
        }
        return GSON.fromJson(json, type);
    }

    @Override
    public void onError(Response<T> response) {
        Throwable exception = response.getException();
        LogUtils.e("request failed: " + exception);
        if (context != null && !(exception instanceof LoginExpiredException)) {
            MyToastUtils.showCenter("网络异常,请稍后重试");
        }
    }

    //status 0 且 code 为 10008/10009/10011 时登录已失效
    private static boolean isLoginExpired(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                return false;
            }
            JsonObject object = element.getAsJsonObject();
            if (!object.has("status") || !object.has("code") || object.get("code").isJsonNull()) {
                return false;
            }
            int code = object.get("code").getAsInt();
            return object.get("status").getAsInt() == 0 && (code == 10008 || code == 10009 || code == 10011);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static class LoginExpiredException extends IllegalStateException {
        LoginExpiredException() {
            super("登录失效,请重新登录");
        }
    }
}
