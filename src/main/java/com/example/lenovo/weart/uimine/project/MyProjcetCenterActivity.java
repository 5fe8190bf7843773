/*
 * Gates the project center content behind a separate password that can be paired with fingerprint
 * unlock, keeping its state in the "userInfo" SPUtils store under propwd, firstpwd, time and
 * keyMan. initView reads that store, and initKeyPwd picks a panel: the content directly after a
 * recent unlock, a fingerprint prompt, or the code input. Setup needs two matching entries, saves
 * propwd, and then offers a dialog to turn fingerprint on. Every successful unlock path reveals
 * rlContent and stamps the current time. startListening drives FingerprintManager, and the tv_type
 * toggle switches between the two panels.
 */
package com.example.lenovo.weart.uimine.project;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CustomDialog;
import com.example.lenovo.weart.views.vcview.VerificationCodeInputView;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 项目中心
 */

public class MyProjcetCenterActivity extends BaseKeyboardActivity {


    /**
     * Reused for each navigation target opened from onViewClicked.
     */
    private Intent intent;


    @BindView(R.id.iv_project)
    ImageView ivProject;
    @BindView(R.id.iv_baobei)
    ImageView ivBaobei;
    @BindView(R.id.iv_jifen)
    ImageView ivJifen;
    @BindView(R.id.ShadowLayoutHead)
    ShadowLayout ShadowLayoutHead;
    @BindView(R.id.rl_content)
    LinearLayout rlContent;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pwd_code)
    VerificationCodeInputView pwdCode;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rl_pwd)
    LinearLayout rlPwd;
    @BindView(R.id.et_pwd_key)
    EditText et_pwd_key;
    @BindView(R.id.rl_key)
    LinearLayout rlKey;
    /**
     * Shared store holding the password, the pending first setup entry, the last unlock time and
     * the fingerprint choice.
     */
    private SPUtils spUtils;
    private String pwd;
    /**
     * Millisecond time of the last unlock, read from the store; timeMillis is the moment this
     * screen read it.
     */
    private long time;
    private long timeMillis;
    /**
     * True while the fingerprint panel is the active mode. Only the dialog buttons persist it; the
     * tv_type toggle changes it in memory only.
     */
    private boolean keyMan;
    private CustomDialog keyDialog;
    private Intent intentGet;
    /**
     * Count of wrong password entries on this screen. Once it passes 3, even the correct code is
     * refused.
     */
    private int base = 0;
    private FingerprintManager fingerprintManager;
    private BiometricPrompt mBiometricPrompt;
    private CancellationSignal mCancellationSignal;
    @BindView(R.id.tv_pwd_error_hint)
    TextView tvPwdErrorHint;

    @Override
    protected int initLayout() {
        return R.layout.activity_project_center;
    }

    @Override
    protected void initView() {

        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("项目中心");


        // pwd, time and timeMillis are read once here, and initKeyPwd and the input listener
        // compare against these copies.
        spUtils = SPUtils.getInstance("userInfo");
        pwd = spUtils.getString("propwd");
        time = spUtils.getLong("time");
        timeMillis = System.currentTimeMillis();

        intent = new Intent();
        intentGet = getIntent();
        // FingerprintManager exists from API 23, so below that the field stays null and
        // startListening does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //得到FingerprintManager实例
            fingerprintManager = getSystemService(FingerprintManager.class);
        }
        //判断密码状态
        initKeyPwd();
    }

    /**
     * 初始化密码状态
     */
    private void initKeyPwd() {

        //是否首次设立密码
        if (TextUtils.isEmpty(pwd)) {
            // No password exists yet, so only the code input is shown, starting the two-entry
            // setup.
            tvPwd.setText("首次进入请设立独立密码");
            rlKey.setVisibility(View.GONE);
            rlPwd.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.GONE);
            // Focus and the soft keyboard are requested 200 ms later, after the initial layout.
            new Handler().postDelayed(() -> {
                pwdCode.setFocusable(true);
                pwdCode.requestFocus();
                KeyboardUtils.showSoftInput();
            }, 200);

        } else {
            tvPwd.setText("请输入您的独立密码");
            //输入密码
            keyMan = spUtils.getBoolean("keyMan");

            // Skips every check if the last unlock was under 5 * 60 * 1000 = 300000 ms ago. For
            // example, an unlock 120000 ms earlier opens the content directly, while one 400000 ms
            // earlier asks again.
            if (timeMillis - time < 5 * 60 * 1000) {
                rlKey.setVisibility(View.GONE);
                rlPwd.setVisibility(View.GONE);
                rlContent.setVisibility(View.VISIBLE);
            } else {
                // With usable fingerprint support, the saved keyMan choice picks the starting
                // panel and tv_type offers the other one. Without it, only the code input is shown
                // and the toggle is hidden.
                boolean b = supportFingerprint();
                if (b) {
                    tvType.setVisibility(View.VISIBLE);
                    if (keyMan) {
                        rlKey.setVisibility(View.VISIBLE);
                        rlPwd.setVisibility(View.GONE);
                        startListening();
                        tvType.setText("使用密码");
                    } else {
                        rlKey.setVisibility(View.GONE);
                        rlPwd.setVisibility(View.VISIBLE);
                        tvType.setText("使用指纹");
                        new Handler().postDelayed(() -> {
                            pwdCode.setFocusable(true);
                            pwdCode.requestFocus();
                            KeyboardUtils.showSoftInput();
                        }, 200);
                    }
                } else {
                    rlKey.setVisibility(View.GONE);
                    rlPwd.setVisibility(View.VISIBLE);
                    tvType.setVisibility(View.GONE);
                }
            }
        }

        // One listener serves both setup and unlock, chosen by whether pwd was empty when the
        // screen opened.
        pwdCode.setOnInputListener(new VerificationCodeInputView.OnInputListener() {

            @Override
            public void onComplete(String content) {

                //判断是否设置密码
                if (TextUtils.isEmpty(pwd)) {
                    tvPwd.setText("请再次确认您的独立密码");
                    //设置密码
                    //先判断一次
                    String firstpwd = spUtils.getString("firstpwd");
                    if (TextUtils.isEmpty(firstpwd)) {
                        //将输入的密码拿出来存起来，只比较一次，不存在多次密码修改
                        spUtils.put("firstpwd", content);
                        pwdCode.clearCode();
                    } else {
                        if (content.equals(spUtils.getString("firstpwd"))) {
                            spUtils.put("propwd", content);
                            // After saving, devices with fingerprint support get the dialog that
                            // records keyMan and then reveals the content. Other devices go
                            // straight to the content and record the unlock time.
                            if (supportFingerprint()) {
                                KeyboardUtils.hideSoftInput(MyProjcetCenterActivity.this);
                                keyDialog.show();

                            } else {
                                KeyboardUtils.hideSoftInput(MyProjcetCenterActivity.this);
                                rlKey.setVisibility(View.GONE);
                                rlPwd.setVisibility(View.GONE);
                                tvType.setVisibility(View.GONE);
                                rlContent.setVisibility(View.VISIBLE);
                                spUtils.put("time", System.currentTimeMillis());
                            }
                        } else {
                            MyToastUtils.showCenter("两次密码不一致");
                        }
                    }

                } else {
                    //输入密码
                    if (pwd.equals(content) && base <= 3) {
                        KeyboardUtils.hideSoftInput(MyProjcetCenterActivity.this);
                        rlKey.setVisibility(View.GONE);
                        rlPwd.setVisibility(View.GONE);
                        tvType.setVisibility(View.GONE);
                        rlContent.setVisibility(View.VISIBLE);
                        // Stamping the time here is what lets initKeyPwd skip the lock within the
                        // next five minutes.
                        spUtils.put("time", System.currentTimeMillis());
                    } else {
                        // Each wrong entry counts up. Entries 1 to 3 show a toast, and the 4th
                        // makes base 4 and shows the error hint. From then on, the base <= 3 check
                        // refuses every entry, correct or not, for the rest of this screen.
                        base++;
                        if (base > 3) {
                            tvPwdErrorHint.setVisibility(View.VISIBLE);
                        } else {
                            MyToastUtils.showCenter("密码错误");
                        }
                    }
                }
            }

            @Override
            public void onInput() {

            }
        });

    }

    /**
     * 开启监听
     */
    private void startListening() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Cancels any previous listen first, so only one authentication request is active.
            if (mCancellationSignal != null) {
                mCancellationSignal.cancel();
            }
            mCancellationSignal = new CancellationSignal();
            // No crypto object and no flags are passed, so the request only confirms that an
            // enrolled finger matched.
            fingerprintManager.authenticate(null, mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {

                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {


                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    // Results are ignored unless the fingerprint panel is still the active mode,
                    // so a match after switching to the password panel changes nothing.
                    if (keyMan) {
                        MyToastUtils.showCenter("认证成功");
                        rlKey.setVisibility(View.GONE);
                        rlPwd.setVisibility(View.GONE);
                        tvType.setVisibility(View.GONE);
                        rlContent.setVisibility(View.VISIBLE);
                        spUtils.put("time", System.currentTimeMillis());
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    if (keyMan) {
                        MyToastUtils.showCenter("指纹认证失败，请再试一次");
                    }
                }
            }, null);
        }
    }

    @Override
    protected void initData() {
        //初始化Dialog
        initDialog();
    }

    //初始化弹出框
    private void initDialog() {
        // Skips rebuilding while the dialog is on screen.
        if (keyDialog != null && keyDialog.isShowing()) {
            return;
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_key_layout, null);
        // The dialog height is the screen height minus the status bar.
        keyDialog = new CustomDialog(this, inflate, Gravity.CENTER, ScreenUtils.getScreenHeight(this) - BarUtils.getStatusBarHeight());
        // Not cancelable, so the user must pick one of the two buttons; each one records keyMan
        // and unlocks.
        keyDialog.setCancelable(false);
        initUpdateDialogView(inflate);
    }

    private void initUpdateDialogView(View view) {
        Button positive = view.findViewById(R.id.positive);
        Button negtive = view.findViewById(R.id.negtive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enables fingerprint unlock for later visits, then reveals the content and stamps
                // the unlock time like the other success paths.
                spUtils.put("keyMan", true);
                keyDialog.dismiss();
                KeyboardUtils.hideSoftInput(MyProjcetCenterActivity.this);
                rlKey.setVisibility(View.GONE);
                rlPwd.setVisibility(View.GONE);
                tvType.setVisibility(View.GONE);
                rlContent.setVisibility(View.VISIBLE);
                spUtils.put("time", System.currentTimeMillis());
            }
        });
        negtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the positive button, but keeps the code input as the default unlock
                // mode.
                spUtils.put("keyMan", false);
                keyDialog.dismiss();
                KeyboardUtils.hideSoftInput(MyProjcetCenterActivity.this);
                rlKey.setVisibility(View.GONE);
                rlPwd.setVisibility(View.GONE);
                tvType.setVisibility(View.GONE);
                rlContent.setVisibility(View.VISIBLE);
                spUtils.put("time", System.currentTimeMillis());
            }
        });
    }


    @OnClick({R.id.iv_project, R.id.iv_baobei, R.id.iv_jifen, R.id.iv_cancel, R.id.tv_type, R.id.iv_key, R.id.tv_key})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_project:
                intent = new Intent(this, MyProjectActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_baobei:
                intent = new Intent(this, ProJectReportActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_jifen:
                MyToastUtils.showCenter("敬请期待");
                break;
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_type:
                // Switches panels and flips keyMan. Leaving fingerprint mode focuses the code
                // input, and entering it starts a new fingerprint listen.
                if (keyMan) {
                    tvType.setText("使用指纹");
                    rlKey.setVisibility(View.GONE);
                    rlPwd.setVisibility(View.VISIBLE);
                    pwdCode.setFocusable(true);
                    pwdCode.requestFocus();
                    KeyboardUtils.showSoftInput();
                    keyMan = false;
                } else {
                    tvType.setText("使用密码");
                    rlKey.setVisibility(View.VISIBLE);
                    rlPwd.setVisibility(View.GONE);
                    keyMan = true;
                    startListening();
                }
                break;
            // Tapping the fingerprint icon or label restarts listening with a fresh
            // CancellationSignal.
            case R.id.iv_key:
            case R.id.tv_key:
                startListening();
                break;
        }
    }

    /**
     * Returns true only on API 23 or higher with fingerprint hardware, a secure lock screen and at
     * least one enrolled fingerprint. It queries its own FingerprintManager rather than the field.
     */
    public boolean supportFingerprint() {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        } else {
            KeyguardManager keyguardManager = getSystemService(KeyguardManager.class);
            FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
                return false;
            } else if (!keyguardManager.isKeyguardSecure()) {
                return false;
            } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending fingerprint listen when the screen goes away.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
        // Clearing firstpwd means an unfinished setup starts again from the first entry next time.
        spUtils.remove("firstpwd");
    }

}
