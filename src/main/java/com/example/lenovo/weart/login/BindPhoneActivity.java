/*
 * Binds a phone number to an account that arrives from an external login, whose profile
 * (headimgurl, nickname, openid, sex) and source tag come in as Intent extras. The user enters a
 * phone number, requests a verification code, and then submits phone, code and profile as JSON to
 * checkBindInfo. A successful response either stores the returned user profile and token in the
 * "userInfo" preferences and restarts MainActivity, or forwards the phone and profile to
 * LoginPasswordActivity. gson, the countdown and the preferences are created in initView and used
 * by the click handlers and the network callbacks.
 */
package com.example.lenovo.weart.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.LoginInfoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.TokenBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.CountDownTimerUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_select_quhao)
    TextView tvSelectQuhao;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_phone_error)
    TextView tvPhoneError;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_send_mes)
    TextView tvSendMes;
    @BindView(R.id.tv_next_to)
    TextView tvNextTo;
    /**
     * One Gson instance serializes both request bodies and parses the bind response.
     */
    private Gson gson;
    /**
     * A single Intent is reused for both the password screen and MainActivity; setClass changes
     * only the target, so extras added for one launch stay on it for the other.
     */
    private Intent intent;

    private CountDownTimerUtils countDownTimer;
    private Intent intentGet;
    private SPUtils spUtilsInfo;
    private String tagType;
    private String headimgurl;
    private String nickname;
    private String openid;
    private int sex;

    @Override
    protected int initLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        gson = new Gson();
        // The countdown is tied to the send-code button and cancelled in onDestroy.
        countDownTimer = new CountDownTimerUtils(tvSendMes, 60000, 1000, 0);
        // Preferences file "userInfo" is where the bind response is cached on success.
        spUtilsInfo = SPUtils.getInstance("userInfo");
    }

    @Override
    protected void initData() {
        intent = new Intent();
        intentGet = getIntent();
        tagType = intentGet.getStringExtra("tag");
        headimgurl = intentGet.getStringExtra("headimgurl");
        nickname = intentGet.getStringExtra("nickname");
        openid = intentGet.getStringExtra("openid");
        // sex falls back to 0 when the extra is missing; the string extras are null if absent.
        sex = intentGet.getIntExtra("sex",0);
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtPhone(Editable editable) {
        // Hides the format error as soon as the number is edited after a failed check.
        tvPhoneError.setVisibility(View.INVISIBLE);
    }


    @OnClick({R.id.iv_close, R.id.tv_send_mes, R.id.tv_next_to})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_send_mes: {
                // Empty input shows a toast, input failing REGEX_MOBILE_EXACT shows the inline
                // error, and only a matching number moves focus to the code field and requests a
                // code.
                String phone = etPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    if (!RegexUtils.isMatch(ConstantsUtils.REGEX_MOBILE_EXACT, phone)) {
                        tvPhoneError.setVisibility(View.VISIBLE);
                    } else {
                        etNumber.requestFocus();
                        etNumber.setFocusable(true);
                        KeyboardUtils.showSoftInput(this);
                        // The countdown starts before the request is sent and does not depend on
                        // its result.
                        countDownTimer.start();
                        sendCode();
                    }
                } else {
                    MyToastUtils.showCenter("请输入新手机号");
                }
                break;
            }
            case R.id.tv_next_to: {
                HashMap<String, String> map = new HashMap<>();
                map.put("headimgurl", headimgurl);
                map.put("nickname", nickname);
                map.put("openid", openid);
                // The map holds only strings, so sex is concatenated to text, e.g. 1 becomes "1".
                map.put("sex", sex+"");
                map.put("phone", etPhone.getText().toString());
                map.put("captcha", etNumber.getText().toString());
                // "aliLogin" sends type "2" and "wxLogin" sends type "1"; any other tag leaves
                // type out of the request.
                if ("aliLogin".equals(tagType)) {
                    map.put("type", "2");
                } else if ("wxLogin".equals(tagType)) {
                    map.put("type", "1");
                }
                String json = gson.toJson(map);
                OkGo.<String>post(HttpApi.checkBindInfo).upJson(json).execute(new JsonCallback<String>() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        LoginInfoModel infoModel = gson.fromJson(response.body(), LoginInfoModel.class);
                        // A status other than 1 shows the server message; status 1 with a code
                        // other than 20005 or 200 does nothing.
                        if (infoModel.getStatus() == 1) {
                            if (infoModel.getCode() == 20005) {
                                LoginInfoModel.DataBean bean = infoModel.getData();
                                // The full response body is saved under "userInfo" as well as each
                                // field under its own key.
                                spUtilsInfo.put("userInfo",response.body());
                                spUtilsInfo.put("headPic",bean.getHeadPic());
                                spUtilsInfo.put("identityName",bean.getIdentityName());
                                spUtilsInfo.put("identityType",bean.getIdentityType());
                                spUtilsInfo.put("nickName",bean.getNickName());
                                spUtilsInfo.put("phone",bean.getPhone());
                                spUtilsInfo.put("realName",bean.getRealName());
                                spUtilsInfo.put("sex",bean.getSex());
                                spUtilsInfo.put("token",bean.getToken());
                                spUtilsInfo.put("uid",bean.getUid());
                                spUtilsInfo.put("provinceCode",bean.getProvinceCode());
                                spUtilsInfo.put("provinceName",bean.getProvinceName());
                                spUtilsInfo.put("cityCode",bean.getCityCode());
                                spUtilsInfo.put("cityName",bean.getCityName());
                                spUtilsInfo.put("countyCode",bean.getCountyCode());
                                spUtilsInfo.put("countyName",bean.getCountyName());
                                spUtilsInfo.put("jobCode",bean.getJobCode());
                                spUtilsInfo.put("jobName",bean.getJobName());
                                // The token is broadcast only after all fields are written, so
                                // subscribers reading preferences see the new values.
                                EventBus.getDefault().post(new TokenBean(bean.getToken()));
                                MyToastUtils.showCenter("绑定成功");
                                startHome();
                            } else if (infoModel.getCode() == 200) {
                                // Code 200 hands the phone, original tag and external profile to
                                // the password screen; this activity stays open.
                                intent.setClass(BindPhoneActivity.this, LoginPasswordActivity.class);
                                intent.putExtra("phone", etPhone.getText().toString());
                                intent.putExtra("tag",tagType);
                                intent.putExtra("headimgurl",headimgurl);
                                intent.putExtra("nickname",nickname);
                                intent.putExtra("openid",openid);
                                intent.putExtra("sex",sex);
                                startActivity(intent);
                            }
                        } else {
                            MyToastUtils.showCenter(infoModel.getMsg());
                        }

                    }
                });
            }
            break;
        }
    }

    private void startHome(){
        // Existing MainActivity and LoginActivity are finished before a new MainActivity starts,
        // so back does not return to the login flow.
        ActivityUtils.finishActivity(MainActivity.class);
        ActivityUtils.finishActivity(LoginActivity.class);
        intent.setClass(BindPhoneActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void sendCode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        // The code request uses the LOGINYANCODE type, and its response body is not read.
        map.put("type", ConstantsUtils.LOGINYANCODE);
        String json = gson.toJson(map);
        OkGo.<String>post(HttpApi.phoneCode).upJson(json).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {

            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown keeps it from updating the button after the activity is
        // destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
