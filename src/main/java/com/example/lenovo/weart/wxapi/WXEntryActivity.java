/*
 * Receives the results that the WeChat SDK sends back to the app after a login request or a share,
 * and acts on them. The SDK is created in onCreate, and each incoming intent, first or later, goes
 * through handleIntent, which calls onReq or onResp. For a granted login, onResp sends the
 * returned code to the app's server. The reply either opens phone binding with the WeChat profile,
 * or saves the session to the "userInfo" preferences and restarts the home screen. The preference
 * store, Gson instance and one reusable Intent are fields shared by onResp, its callback and
 * startHome.
 */
package com.example.lenovo.weart.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.bean.ThirdLoginModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.TokenBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.BindPhoneActivity;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;
    /**
     * Preference file named "userInfo", where a login session is saved under its own keys and also
     * whole as the raw response.
     */
    private SPUtils spUtilsInfo;
    private Gson gson;
    /**
     * One Intent reused for both the phone-binding screen and the home screen; setClass replaces
     * its target each time.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument turns off the SDK's signature check; the SDK must exist before
        // handleIntent can dispatch the result.
        api = WXAPIFactory.createWXAPI(this, ConstantsUtils.APP_ID, false);
        api.handleIntent(getIntent(), this);
        gson = new Gson();
        spUtilsInfo = SPUtils.getInstance("userInfo");
        intent = new Intent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the result now being handled
        // when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(TAG, baseReq.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        // Denied or cancelled results only close the screen; a successful result is branched again
        // by its type.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Type 2 is treated as a share result, so the "share cancelled" toast appears only
                // for shares and not for a cancelled login.
                if (resp.getType() == 2) {
                    MyToastUtils.showCenter("取消分享");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    // Type 1 is treated as a login result, so the response is cast to
                    // SendAuth.Resp to read the one-time authorization code.
                    case 1:
                        String code = ((SendAuth.Resp) resp).code;
                        // The WeChat code is sent to the app's own server with type=1, and the
                        // server's reply decides the next screen.
                        OkGo.get(HttpApi.thridLogin + "?code=" + code + "&type=1")
                                .execute(new JsonCallback<String>() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        ThirdLoginModel thirdLoginModel = gson.fromJson(response.body(), ThirdLoginModel.class);
                                        ThirdLoginModel.DataBean data = thirdLoginModel.getData();
                                        // A status other than 1 shows the server's message. With
                                        // status 1, only codes 200 and 20005 lead anywhere; any
                                        // other code does nothing.
                                        if (thirdLoginModel.getStatus() == 1) {
                                            int code = thirdLoginModel.getCode();
                                            if (code == 200) {
                                                // Code 200 passes the WeChat avatar, nickname,
                                                // openid and sex to BindPhoneActivity, tagged
                                                // "wxLogin" so that screen knows where they came
                                                // from.
                                                intent.setClass(WXEntryActivity.this,BindPhoneActivity.class);
                                                intent.putExtra("tag","wxLogin");
                                                intent.putExtra("headimgurl",data.getHeadimgurl());
                                                intent.putExtra("nickname",data.getNickname());
                                                intent.putExtra("openid",data.getOpenid());
                                                intent.putExtra("sex",data.getSex());
                                                startActivity(intent);
                                            } else if (code == 20005) {
                                                // Code 20005 stores the full body plus each profile,
                                                // region and job field, so later screens can read
                                                // single values without parsing the JSON again.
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
                                                spUtilsInfo.put("provinceCode",data.getProvinceCode());
                                                spUtilsInfo.put("provinceName",data.getProvinceName());
                                                spUtilsInfo.put("cityCode",data.getCityCode());
                                                spUtilsInfo.put("cityName",data.getCityName());
                                                spUtilsInfo.put("countyCode",data.getCountyCode());
                                                spUtilsInfo.put("countyName",data.getCountyName());
                                                spUtilsInfo.put("jobCode",data.getJobCode());
                                                spUtilsInfo.put("jobName",data.getJobName());
                                                // Posting the new token lets any EventBus
                                                // subscribers refresh their session without
                                                // re-reading preferences.
                                                EventBus.getDefault().post(new TokenBean(data.getToken()));
                                                MyToastUtils.showCenter("登录成功");
                                                startHome();
                                            }

                                        } else {
                                            MyToastUtils.showCenter(thirdLoginModel.getMsg());
                                        }

                                    }
                                });
                        break;
                    case 2:
                        MyToastUtils.showCenter("分享成功");
                        break;
                    default:
                }
                break;
            default:
        }
        // Reached after every branch, including a login whose server request is still pending, so
        // the callback above runs after this screen has started closing.
        finish();
    }

    private void startHome() {
        // Existing MainActivity instances are closed before the new one starts, and the login
        // screen is closed afterward, so back navigation doesn't return to login.
        ActivityUtils.finishActivity(MainActivity.class);
        intent.setClass(WXEntryActivity.this,MainActivity.class);
        startActivity(intent);
        ActivityUtils.finishActivity(LoginActivity.class);
    }

    /**
     * Expects a JSON body with access_token and openid keys. A malformed body or a missing key
     * throws JSONException, which is only printed.
     */
    private void getAccessToken(String url) {
        OkGo.get(url)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Log.d("fan12", "onResponse");
                        try {
                            JSONObject json = new JSONObject(body);
                            json.getString("access_token");
                            json.getString("openid");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    private void getUserInfo(String accessToken, String openid) {
        // The access token and openid are appended as query parameters exactly as given, with no
        // encoding.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openid;
        OkGo.get(url)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Log.d("fan123", "onResponse: " + body);
                        // The raw profile JSON is saved in a separate "wx_userInfo" preference
                        // file under "responseInfo" before the screen closes.
                        SPUtils.getInstance("wx_userInfo").put("responseInfo",body);
                        finish();
                    }
                });


    }


}
