// Stand-in for the unserved OkGo library (com.lzy.okgo): base of the app's request callbacks.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * convertResponse runs on OkHttp's worker thread and turns the raw response into T; onStart runs on
 * the calling thread before the request is sent; onSuccess or onError, then onFinish, run on the main
 * thread.
 */
public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public void onSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
