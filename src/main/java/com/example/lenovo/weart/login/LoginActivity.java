/*
 * Runs a phone-number login screen with two modes, a one-time code and a password, tracked
 * together by the type and ver fields. Clicks and the phone text watcher arrive through
 * onViewClicked and setEtPhone. naLogin posts the credentials and, on success, saves the profile
 * into the "userInfo" preferences, broadcasts the token and leaves through startHome; the close
 * button and the back key leave through startHome too. WeChat and Alipay buttons only hand off to
 * their SDK helpers. initData creates gson and countDownTimer, so it must run before any click
 * handler uses them.
 */
package com.example.lenovo.weart.login;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.LoginInfoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.eventbean.MainStateBean;
import com.example.lenovo.weart.eventbean.TokenBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.ALiLoginUtils;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.CountDownTimerUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.MarginView;
import com.example.lenovo.weart.views.vcview.VerificationCodeInputView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseKeyboardActivity {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_select_quhao)
    TextView tvSelectQuhao;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_pwd_view)
    TextView tvPwdView;
    @BindView(R.id.tv_phone_error)
    TextView tvPhoneError;
    @BindView(R.id.ver_code)
    VerificationCodeInputView verCode;
    @BindView(R.id.et_pwd_key)
    EditText etPwdKey;
    @BindView(R.id.rl_ver_code)
    RelativeLayout rlVerCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_change_style)
    TextView tvChangeStyle;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    /**
     * type and ver read together: type 0 with ver 0 means the code row is hidden and the login
     * button asks for a code; type 0 with ver 1 submits the code; type 1 submits a password
     * whatever ver is. Once ver is set to 1, no code in this class sets it back to 0.
     */
    private int type = 0;//0是无密码登陆，1是有密码登陆
    private int ver = 0;//0是没有验证码界面，1是有验证码界面
    /**
     * Created in initData and bound to tvCode; it is started both by tv_code and by the first
     * code-mode login press, and cancelled in onDestroy.
     */
    private CountDownTimerUtils countDownTimer;
    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    /**
     * 电话号码
     */
    private String phone;
    /**
     * 跳转设置密码页面用的intent
     */
    private Intent intent;

    /**
     * 来源页面标记
     */
    private String tag;
    /**
     * Tab index passed in by the caller (default 0); startHome forwards it only when tag is
     * "MainActivity".
     */
    private int curIndex;
    private Gson gson;
    /**
     * Preference store named "userInfo", written only by a successful naLogin: it keeps the raw
     * response plus each profile field under its own key.
     */
    private SPUtils spUtilsInfo;
    private Intent intentGet;
    private IWXAPI api;

    @Override
    protected void initView() {
        // One Intent is created here and reused for every launch of the password setup page.
        intent=new Intent();
        intentGet=getIntent();
        tag=intentGet.getStringExtra("tag");
        curIndex=intentGet.getIntExtra("curIndex",0);
    }

    /**
     * Any edit to the phone number hides the format error, so the error shown by a failed login
     * press lasts only until the next keystroke.
     */
    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtPhone(Editable s) {
        tvPhoneError.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        gson=new Gson();
        MarginView.setLoginTvMargin(tvLogin, SizeUtils.dp2px(70));
        // The phone field takes focus and the soft keyboard opens 200 ms after initData runs.
        new Handler().postDelayed(() -> {
            etPhone.setFocusable(true);
            etPhone.requestFocus();
            KeyboardUtils.showSoftInput();
        }, 200);

        // A height of 0 means the keyboard is hidden, so the code boxes get cursor colour 0. When
        // the keyboard is shown and focus is not on the phone field, they get the visible theme
        // colour.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height == 0) {
                verCode.setVcivEtCursorColor(0);
            } else {
                if (!etPhone.isFocused()) {
                    verCode.setVcivEtCursorColor
                            (
                                    getResources().getColor
                                            (
                                                    R.color.color_353A3F_change_color_DEFFFFFF
                                            )
                            );
                }
            }
        });
        // 60000 ms counted in 1000 ms ticks gives 60 one-second steps shown on tvCode.
        countDownTimer = new CountDownTimerUtils(tvCode, 60000, 1000, 1);
        spUtilsInfo=SPUtils.getInstance("userInfo");
    }

    /**
     * 微信登录
     *
     * @param view
     */
    public void onWeChatLoginClick(View view) {
        // Stops with a toast if WeChat is not installed; otherwise it registers the app id and
        // sends a SendAuth request with scope snsapi_userinfo. No reply to this request is handled
        // in this class.
        api = WXAPIFactory.createWXAPI(this, ConstantsUtils.APP_ID, false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(ConstantsUtils.APP_ID);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.transaction = ConstantsUtils.APP_ID;
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    @OnClick({R.id.iv_close, R.id.tv_change_style,R.id.iv_wechat, R.id.iv_zhifubao,R.id.tv_code, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat:
                onWeChatLoginClick(view);
                break;
            case R.id.iv_zhifubao:
                new ALiLoginUtils(LoginActivity.this).authV2();
                break;
            case R.id.tv_code:
                // The countdown starts before the request is sent and whatever the server answers;
                // this path does not check the phone format.
                countDownTimer.start();
                sendCode();
                break;
            case R.id.iv_close:
                startHome(1);
                break;
            case R.id.tv_change_style:
                // Switches the mode. From code mode it goes to password mode (password field
                // shown, code row hidden). From password mode it goes back to code mode, and ver
                // picks the layout: with ver 0 the code row stays hidden and the button reads "get
                // code"; with ver 1 the code row is shown and the button reads "log in". Each
                // layout sets a matching bottom margin, 70 or 134 dp.
                if (type == 0) {
                    tvLogin.setText("登  录");
                    etPwd.setVisibility(View.VISIBLE);
                    tvPwdView.setVisibility(View.VISIBLE);
                    rlVerCode.setVisibility(View.GONE);
                    MarginView.setLoginTvMargin(tvLogin, SizeUtils.dp2px(134));
                    tvChangeStyle.setText("使用验证码登录");
                    type = 1;
                } else if (type == 1 && ver == 0) {
                    tvLogin.setText("获取验证码");
                    etPwd.setVisibility(View.GONE);
                    tvPwdView.setVisibility(View.GONE);
                    rlVerCode.setVisibility(View.GONE);
                    tvChangeStyle.setText("账号密码登录");
                    MarginView.setLoginTvMargin(tvLogin, SizeUtils.dp2px(70));
                    type = 0;
                } else if (type == 1 && ver == 1) {
                    tvLogin.setText("登  录");
                    etPwd.setVisibility(View.GONE);
                    tvPwdView.setVisibility(View.GONE);
                    rlVerCode.setVisibility(View.VISIBLE);
                    tvChangeStyle.setText("账号密码登录");
                    MarginView.setLoginTvMargin(tvLogin, SizeUtils.dp2px(134));
                    type = 0;
                }
                break;
            case R.id.tv_login:
                // Checks in order: an empty phone gives a toast, a phone that fails
                // REGEX_MOBILE_EXACT shows tvPhoneError, and only a valid phone reaches the mode
                // branches.
                phone = etPhone.getText().toString().trim();
                String code = verCode.getCode();
                String s = etPwd.getText().toString().trim();
                if (phone.length() > 0) {
                    if (RegexUtils.isMatch(ConstantsUtils.REGEX_MOBILE_EXACT, phone)) {
                        tvPhoneError.setVisibility(View.INVISIBLE);
                        // The first press in code mode does not log in. It reveals and focuses the
                        // code row, starts the countdown, requests a code and sets ver to 1, so
                        // the next press submits the code.
                        if (type == 0 && ver == 0) {
                            rlVerCode.setVisibility(View.VISIBLE);
                            MarginView.setLoginTvMargin(tvLogin, SizeUtils.dp2px(134));
                            etPwdKey.requestFocus();
                            etPwdKey.setFocusable(true);
                            verCode.setFocusable(true);
                            verCode.requestFocus();
                            KeyboardUtils.showSoftInput();
                            tvLogin.setText("登  录");
                            countDownTimer.start();
                            sendCode();
                            ver = 1;
                        } else if (type == 0 && ver == 1) {
                            // An empty code or password stops here with a toast, before any
                            // request is made.
                            if (TextUtils.isEmpty(code)) {
                                MyToastUtils.showCenter("请输入验证码");
                                return;
                            }
                            naLogin();
                        } else if (type == 1) {
                            if (TextUtils.isEmpty(s)) {
                                MyToastUtils.showCenter("请输入密码");
                                return;
                            }
                            naLogin();
                        }
                    } else {
                        tvPhoneError.setVisibility(View.VISIBLE);
                    }
                } else {
                    MyToastUtils.showCenter("请输入手机号");
                }
                break;
        }
    }
    /**
     * Builds the JSON body: "type" as the string "0" or "1", "phone", and then "password" in
     * password mode or "code" in code mode, never both.
     */
    private void naLogin() {
        Map<String, String> stringstringMap = new HashMap<>();
        stringstringMap.put("type", type + "");
        stringstringMap.put("phone", etPhone.getText().toString());
        if (type == 1) {
            stringstringMap.put("password", etPwd.getText().toString());
        } else {
            stringstringMap.put("code", verCode.getCode());
        }
        OkGo.<String>post(HttpApi.naLogin)
                .upJson(gson.toJson(stringstringMap))
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null body ends the callback with no message and no navigation.
                        if(response.body()==null){
                            return;
                        }
                        LoginInfoModel loginInfoModel = gson.fromJson(response.body(), LoginInfoModel.class);
                        // Status 1 with code 20002 opens LoginPasswordActivity with the phone and
                        // empty openid extras, and this screen stays open. Status 1 with any other
                        // code counts as a full login. Any other status shows the server's msg.
                        if(loginInfoModel.getStatus()==1){
                            if(loginInfoModel.getCode() == 20002){
                                intent.setClass(LoginActivity.this,LoginPasswordActivity.class);
                                intent.putExtra("phone", phone);
                                    intent.putExtra("wxOpenid", "");
                                    intent.putExtra("aliOpenid", "");
                                startActivity(intent);
                            }else{
                                LoginInfoModel.DataBean data = loginInfoModel.getData();
                                // The whole response JSON is kept under "userInfo" next to the
                                // separate fields, so readers can use either form.
                                spUtilsInfo.put("userInfo", response.body());
                                spUtilsInfo.put("headPic", data.getHeadPic());
                                spUtilsInfo.put("identityName", data.getIdentityName());
                                spUtilsInfo.put("identityType", data.getIdentityType());
                                spUtilsInfo.put("nickName", data.getNickName());
                                spUtilsInfo.put("phone", data.getPhone());
                                spUtilsInfo.put("realName", data.getRealName());
                                spUtilsInfo.put("sex", data.getSex());
                                spUtilsInfo.put("token",data.getToken());
                                spUtilsInfo.put("uid", data.getUid());
                                spUtilsInfo.put("provinceCode", data.getProvinceCode() );
                                spUtilsInfo.put("provinceName", data.getProvinceName() );
                                spUtilsInfo.put("cityCode", data.getCityCode() );
                                spUtilsInfo.put("cityName", data.getCityName() );
                                spUtilsInfo.put("countyCode", data.getCountyCode() );
                                spUtilsInfo.put("countyName", data.getCountyName() );
                                spUtilsInfo.put("jobCode", data.getJobCode() );
                                spUtilsInfo.put("jobName", data.getJobName() );
                                // The token is broadcast before startHome(2) finishes the
                                // activity.
                                EventBus.getDefault().post(new TokenBean(data.getToken()));
                                MyToastUtils.showCenter("登录成功");
                                startHome(2);
                            }
                        }else{
                            MyToastUtils.showCenter(loginInfoModel.getMsg());
                        }
                    }
                });
    }
    /**
     * 返回主页面
     */
    private void startHome(int state){
        if("MainActivity".equals(tag)){
            EventBus.getDefault().post(new MainStateBean("1",curIndex+""));
        }else if("MessFragment".equals(tag)){
            EventBus.getDefault().post(new MainStateBean("1","0"));
        }else if("MineFragment".equals(tag)){
            EventBus.getDefault().post(new MainStateBean("1","0"));
        }
        EventBus.getDefault().post(new LoginH5(state));
        finish();
    }

    /**
     * Requests a code for the trimmed phone with the LOGINYANCODE type. Only a status other than 1
     * gives feedback, as a toast with the server's msg; success is silent.
     */
    private void sendCode() {
        Map<String, String> stringstringMap = new HashMap<>();
        stringstringMap.put("phone", etPhone.getText().toString().trim());
        stringstringMap.put("type", ConstantsUtils.LOGINYANCODE);
        OkGo.<String>post(HttpApi.phoneCode)
                .upJson(gson.toJson(stringstringMap))
                .execute(new JsonCallback<String>(this){
                    @Override
                    public void onSuccess(Response<String> t) {
                        BaseModel baseModel = gson.fromJson(t.body(), BaseModel.class);
                        if(baseModel.status != 1){
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the timer.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through startHome(1), so the caller gets the same events as
        // the close button; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startHome(1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
