/*
 * Runs Alipay's login authorisation on a background thread, hands its result back to the main
 * thread, and pulls the result code and auth code out of the returned string. It then sends the
 * auth code to the thirdLogin endpoint, and the server's answer decides the next screen. A status
 * other than 1 only shows the server's message. Code 200 opens BindPhoneActivity with the Alipay
 * profile. Code 20005 stores the user in the "userInfo" preferences, announces the token on
 * EventBus and restarts MainActivity. One instance serves one activity, which it uses for the SDK
 * call, the intents and the final finish.
 */
package com.example.lenovo.weart.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.bean.ThirdLoginModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.TokenBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.BindPhoneActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Alipay sign-in: the Alipay authorisation runs off the main thread, and its auth code goes to thirdLogin
 * with type "2", whose answer is routed as WXEntryActivity routes WeChat's (type "1").
 */
public class ALiLoginUtils {
    /** The login authorisation asked of Alipay; the app's Alipay app id is a placeholder, as the WeChat one. */
    private static final String AUTH_INFO = "apiname=com.alipay.account.auth&app_id=2021000000000000"
            + "&method=alipay.open.auth.sdk.code.get&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT";

    /**
     * Used as the SDK's context, as the source of both intents and as the screen closed after a
     * successful login.
     */
    private final Activity activity;
    private final Gson gson = new Gson();

    public ALiLoginUtils(Activity activity) {
        this.activity = activity;
    }

    //支付宝授权登录
    public void authV2() {
        if (activity.isFinishing()) {
            return;
        }
        // Created on the calling thread but bound to the main looper, so onAuthResult and the OkGo
        // call it makes run on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // authV2 blocks until the user answers in Alipay, which is why it runs on its own
            // thread; the true argument asks the SDK to show its loading view.
            Map<String, String> result = new AuthTask(activity).authV2(AUTH_INFO, true);
            main.post(() -> onAuthResult(result));
        }).start();
    }

    /** Only a granted authorisation (9000, result_code 200) with its auth code logs in; else the screen stays. */
    private void onAuthResult(Map<String, String> result) {
        boolean granted = "9000".equals(result.get("resultStatus"));
        String authCode = null;
        // String.valueOf turns a missing result into "null", which matches neither prefix, so
        // authCode stays null and the login fails below. For "result_code=200&auth_code=abc" the
        // loop keeps granted and sets authCode to "abc".
        for (String pair : String.valueOf(result.get("result")).split("&")) {
            if (pair.startsWith("result_code=")) {
                // The &= lets a result_code other than 200 overturn a resultStatus of 9000, but it
                // can never turn a failure into success. With no result_code at all, resultStatus
                // alone decides.
                granted &= "200".equals(pair.substring("result_code=".length()));
            } else if (pair.startsWith("auth_code=")) {
                authCode = pair.substring("auth_code=".length());
            }
        }
        // An empty auth code fails even when both codes report success.
        if (!granted || TextUtils.isEmpty(authCode)) {
            MyToastUtils.showCenter("授权失败");
            return;
        }
        OkGo.<String>get(HttpApi.thridLogin + "?code=" + authCode + "&type=2")
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ThirdLoginModel thirdLoginModel = gson.fromJson(response.body(), ThirdLoginModel.class);
                        ThirdLoginModel.DataBean data = thirdLoginModel.getData();
                        // Status 1 with a code other than 200 or 20005 falls through every branch,
                        // and nothing happens.
                        if (thirdLoginModel.getStatus() != 1) {
                            MyToastUtils.showCenter(thirdLoginModel.getMsg());
                        } else if (thirdLoginModel.getCode() == 200) {
                            // No phone bound yet: the Alipay profile goes on to binding one.
                            Intent intent = new Intent(activity, BindPhoneActivity.class);
                            intent.putExtra("tag", "aliLogin");
                            intent.putExtra("headimgurl", data.getHeadimgurl());
                            intent.putExtra("nickname", data.getNickname());
                            intent.putExtra("openid", data.getOpenid());
                            intent.putExtra("sex", data.getSex());
                            activity.startActivity(intent);
                        } else if (thirdLoginModel.getCode() == 20005) {
                            // The whole response body is saved under "userInfo" alongside the
                            // individual fields, all in the preferences file of the same name.
                            SPUtils spUtilsInfo = SPUtils.getInstance("userInfo");
                            spUtilsInfo.put("userInfo", response.body());
                            spUtilsInfo.put("headPic", data.getHeadPic());
                            spUtilsInfo.put("identityName", data.getIdentityName());
                            spUtilsInfo.put("identityType", data.getIdentityType());
                            spUtilsInfo.put("nickName", data.getNickName());
                            spUtilsInfo.put("phone", data.getPhone());
                            spUtilsInfo.put("realName", data.getRealName());
                            spUtilsInfo.put("sex", data.getSex());
                            spUtilsInfo.put("token", data.getToken());
                            spUtilsInfo.put("uid", data.getUid());
                            spUtilsInfo.put("provinceCode", data.getProvinceCode());
                            spUtilsInfo.put("provinceName", data.getProvinceName());
                            spUtilsInfo.put("cityCode", data.getCityCode());
                            spUtilsInfo.put("cityName", data.getCityName());
                            spUtilsInfo.put("countyCode", data.getCountyCode());
                            spUtilsInfo.put("countyName", data.getCountyName());
                            spUtilsInfo.put("jobCode", data.getJobCode());
                            spUtilsInfo.put("jobName", data.getJobName());
                            // The token event is posted before the old MainActivity is finished
                            // and the new one started.
                            EventBus.getDefault().post(new TokenBean(data.getToken()));
                            MyToastUtils.showCenter("登录成功");
                            // As WXEntryActivity: a fresh home replaces the old one, and the login screen closes.
                            ActivityUtils.finishActivity(MainActivity.class);
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.finish();
                        }
                    }
                });
    }
}
