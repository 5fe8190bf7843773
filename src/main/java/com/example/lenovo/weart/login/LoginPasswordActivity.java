/*
 * Runs the last step of a third-party sign-up: the screen takes the phone number and the
 * third-party profile from the launching intent, has the user pick a password and accept the
 * agreements, then posts one registration request. initView must run before any click, since it
 * fills the fields that onViewClicked sends. When the server answers with status 1, the returned
 * profile is cached in the "userInfo" preferences and the token is broadcast on EventBus. The
 * screen then opens PersonInfoActivity and closes itself and the earlier login screens.
 */
package com.example.lenovo.weart.login;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.LoginInfoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.TokenBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.activity.PrivacyActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置登陆密码
 */
public class LoginPasswordActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_argen)
    TextView tvArgen;
    @BindView(R.id.tv_next_to)
    TextView tvNextTo;
    /**
     * One Intent is reused for both agreement links and for the move to PersonInfoActivity, so
     * extras set by a link click are still on it later.
     */
    private Intent intent;
    private Intent intentGet;
    private String phone;
    private String headimgurl;
    private String nickname;
    private String openid;
    private int sex;

    /**
     * Never read or written below.
     */
    private HashMap<String, String> map = new HashMap<>();
    private Gson gson;
    private SPUtils spUtilsInfo;
    /**
     * Copied from the "tag" extra; only "aliLogin" and "wxLogin" change the request body.
     */
    private String tagType;

    @Override
    protected void initView() {
        intent = new Intent();
        intentGet = getIntent();
        gson = new Gson();
        tagType = intentGet.getStringExtra("tag");
        phone = intentGet.getStringExtra("phone");
        headimgurl = intentGet.getStringExtra("headimgurl");
        nickname = intentGet.getStringExtra("nickname");
        openid = intentGet.getStringExtra("openid");
        // Defaults to 0 when the launching intent has no "sex" extra.
        sex = intentGet.getIntExtra("sex", 0);

        // Named preferences store shared with the other screens that read the cached profile.
        spUtilsInfo = SPUtils.getInstance("userInfo");
    }

    @Override
    protected void initData() {
        initTextColor();
    }

    /**
     * Makes the two bracketed titles in the agreement sentence tappable. In this string, indices
     * 13 to 20 hold 《用户服务协议》 and 22 to 27 hold 《隐私政策》, so the exclusive ranges 13–21 and 22–28
     * cover each title and its brackets exactly.
     */
    private void initTextColor() {

        SpannableString spannableString = new SpannableString("我已阅读并同意WeArt的《用户服务协议》与《隐私政策》");

        ForegroundColorSpan clickSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
        // Tapping this span opens PrivacyActivity with flag 0. updateDrawState drops the underline
        // that ClickableSpan adds by default.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                intent.setClass(LoginPasswordActivity.this, PrivacyActivity.class);
                intent.putExtra("flag", 0);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 13, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span is applied over the same range, so the link shows in red with no
        // underline.
        spannableString.setSpan(clickSpan, 13, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ForegroundColorSpan clickSpanSecond = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
        // Same as the first link, but it passes flag 1 to PrivacyActivity.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                intent.setClass(LoginPasswordActivity.this, PrivacyActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickSpanSecond, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // A highlight colour of 0 is fully transparent, so no coloured box flashes behind a tapped
        // link.
        tvArgen.setHighlightColor(0);
        // Without LinkMovementMethod the TextView ignores touches on ClickableSpans, and neither
        // link would respond.
        tvArgen.setMovementMethod(LinkMovementMethod.getInstance());
        tvArgen.setText(spannableString);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_login_pwd;
    }


    @OnClick({R.id.iv_close, R.id.tv_next_to})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_next_to:
                String pwd = etPwd.getText().toString().trim();
                // ConstantsUtils.REGEX_PWD_EXACT decides what is valid. The toast text tells the
                // user the expected form.
                boolean matchPwd = RegexUtils.isMatch(ConstantsUtils.REGEX_PWD_EXACT, pwd);
                if (!matchPwd) {
                    MyToastUtils.showCenter("密码为6-15位英文数字组合");
                } else {
                    if (checkbox.isChecked()) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("password", pwd);
                            jsonObject.put("phone", phone);

                            // The third-party profile goes in a nested object under
                            // "thirdLoginDTO". Its "type" is "2" for tag "aliLogin" and "1" for
                            // tag "wxLogin". Any other tag leaves "type" out.
                            JSONObject jsonObjectInfo = new JSONObject();
                            jsonObjectInfo.put("headimgurl",headimgurl);
                            jsonObjectInfo.put("nickname",nickname);
                            jsonObjectInfo.put("openid",openid);
                            jsonObjectInfo.put("sex",sex);

                            if ("aliLogin".equals(tagType)) {
                                jsonObjectInfo.put("type","2");
                            }else if ("wxLogin".equals(tagType)) {
                                jsonObjectInfo.put("type","1");
                            }

                            jsonObject.put("thirdLoginDTO",jsonObjectInfo);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The request is async, and onSuccess runs with the raw body as a string,
                        // which Gson parses into LoginInfoModel.
                        OkGo.<String>post(HttpApi.nauserReg).upJson(jsonObject).execute(new JsonCallback<String>() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                LoginInfoModel loginInfoModel = gson.fromJson(response.body(), LoginInfoModel.class);
                                int status = loginInfoModel.getStatus();
                                // Only status 1 counts as success. Any other status shows the
                                // server's msg and leaves the user on this screen.
                                if (status == 1) {
                                    LoginInfoModel.DataBean data = loginInfoModel.getData();

                                    // The whole raw body is kept under "userInfo", and the main
                                    // fields are also stored one key each, so readers can use
                                    // either form.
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

                                    // Subscribers listening for TokenBean get the new token
                                    // without having to read the preferences.
                                    EventBus.getDefault().post(new TokenBean(data.getToken()));

                                    intent.setClass(LoginPasswordActivity.this, PersonInfoActivity.class);
                                    startActivity(intent);
                                    finish();

                                    // Closing these earlier screens means the back button from
                                    // PersonInfoActivity does not return into the login flow.
                                    ActivityUtils.finishActivity(BindPhoneActivity.class);
                                    ActivityUtils.finishActivity(LoginActivity.class);

                                } else {
                                    MyToastUtils.showCenter(loginInfoModel.getMsg());
                                }
                            }
                        });
                    } else {
                        MyToastUtils.showCenter("请同意用户协议及隐私政策");
                    }
                }
                break;
        }
    }
}
