// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app), which can't be had here; written from
// utils.ALiLoginUtils' calls. No Alipay app or page is shown: the authorisation answers as the Alipay app
// signed in with the device's one account would.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /** The code the device's Alipay account hands out; the stand-in server's "alipayAuths" say whose it is. */
    private static final String AUTH_CODE = "ali-auth-device";

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers resultStatus 9000 with the auth code in result; once the asking screen is closing, the user has
     * left the authorisation: 6001, cancelled.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> answer = new HashMap<>();
        if (activity.isFinishing()) {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "用户取消");
        } else {
            answer.put("resultStatus", "9000");
            answer.put("result", "success=true&result_code=200&auth_code=" + AUTH_CODE);
            answer.put("memo", "");
        }
        return answer;
    }
}
