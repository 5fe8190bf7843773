package com.example.lenovo.weart.utils;

import android.app.Activity;

/**
 * Stand-in for the Alipay sign-in: the Alipay SDK can't be had in this build, so authV2 does not
 * start an authorisation; it tells the user that Alipay sign-in is not available and the login
 * screen stays as it is.
 */
public class ALiLoginUtils {
    private final Activity activity;

    public ALiLoginUtils(Activity activity) {
        this.activity = activity;
    }

    //支付宝授权登录
    public void authV2() {
        if (activity.isFinishing()) {
            return;
        }
        MyToastUtils.showCenter("暂不支持支付宝登录");
    }
}
