package com.example.lenovo.weart.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the code button: while running the button is disabled and shows the seconds
 * left; when done it is enabled again. type 1 is the login screen's wording, 0 the bind screen's.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;
    private final int type;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, int type) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.type = type;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        long seconds = (millisUntilFinished + 999) / 1000;
        if (type == 1) {
            mTextView.setText(seconds + "s后重新获取");
        } else {
            mTextView.setText("重新发送(" + seconds + "s)");
        }
    }

    @Override
    public void onFinish() {
        mTextView.setText(type == 1 ? "重新获取" : "发送验证码");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
