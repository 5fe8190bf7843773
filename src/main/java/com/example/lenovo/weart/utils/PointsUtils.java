/*
 * Sends a GET request to the buriedPoint URL with pointId appended, parses the reply as a
 * BaseModel and does nothing with it.
 */
package com.example.lenovo.weart.utils;

import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class PointsUtils {
    public void points(int pointId) {
        OkGo.<BaseModel>get(HttpApi.buriedPoint + pointId)
                .execute(new JsonCallback<BaseModel>() {
                    // Nothing is done on success; the call is fire-and-forget.
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                    }

                });
    }
}
