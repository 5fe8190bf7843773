/*
 * Lets the user choose how the app's theme is picked and stores the choice as a string under
 * "theme" in the "userInfo" SPUtils store. The value is "跟随系统" when the switch is on, or "普通模式" or
 * "深色模式" from two rows shown when the switch is off. initView sets up the screen from the stored
 * value, and the listeners write the new value at once on each choice. baseInfo tracks whether the
 * last choice differs from the value read at start. While it is 1, leaving by the back arrow or
 * the back key opens a dialog that can relaunch the app.
 */
package com.example.lenovo.weart.uimine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.views.CancelDialog;

/**
 * 深色模式
 */
public class ThemeChangeActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.switch_theme)
    Switch switchTheme;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.iv_normal_select)
    ImageView ivNormalSelect;
    @BindView(R.id.tv_normal_view)
    TextView tvNormalView;
    @BindView(R.id.tv_dark)
    TextView tvDark;
    @BindView(R.id.iv_dark_select)
    ImageView ivDarkSelect;
    @BindView(R.id.tv_dark_view)
    TextView tvDarkView;
    @BindView(R.id.rl_normal)
    RelativeLayout rlNormal;
    @BindView(R.id.rl_dark)
    RelativeLayout rlDark;
    private SPUtils spUtils;
    /**
     * Read once in initView and never updated, so every comparison below is against the setting in
     * force when the screen opened.
     */
    private String theme;
    /**
     * 1 when the last choice differs from theme, else 0. Example: opening with "普通模式", tapping the
     * dark row sets 1, and tapping the normal row again sets it back to 0.
     */
    private int baseInfo=0;
    private CancelDialog cancelDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_theme_ui;
    }

    @Override
    protected void initView() {

        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("深色模式");

        spUtils = SPUtils.getInstance("userInfo");
        theme = spUtils.getString("theme");
        cancelDialog = new CancelDialog(this);
        initDialog();
        // With nothing stored, the screen shows the follow-system state: switch on and both rows
        // hidden.
        if (TextUtils.isEmpty(theme)) {
            rlDark.setVisibility(View.GONE);
            rlNormal.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
            switchTheme.setChecked(true);

        } else if ("跟随系统".equals(theme)) {
            switchTheme.setChecked(true);
            tvLine.setVisibility(View.GONE);
            rlDark.setVisibility(View.GONE);
            rlNormal.setVisibility(View.GONE);
        } else if ("普通模式".equals(theme)) {
            switchTheme.setChecked(false);
            tvLine.setVisibility(View.VISIBLE);
            ivDarkSelect.setVisibility(View.GONE);
            ivNormalSelect.setVisibility(View.VISIBLE);
        } else if ("深色模式".equals(theme)) {
            switchTheme.setChecked(false);
            tvLine.setVisibility(View.VISIBLE);
            ivDarkSelect.setVisibility(View.VISIBLE);
            ivNormalSelect.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        initListener();
    }

    private void initListener() {
        switchTheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the switch on stores "跟随系统" at once. Turning it off only shows the rows,
                // preselecting the one that matches isDarkMode(), and stores nothing until a row
                // is tapped.
                if (b) {
                    rlDark.setVisibility(View.GONE);
                    rlNormal.setVisibility(View.GONE);
                    tvLine.setVisibility(View.GONE);
                    if (theme.equals("跟随系统")) {
                        baseInfo = 0;
                    } else {
                        baseInfo = 1;
                    }
                    spUtils.put("theme", "跟随系统");

                } else {
                    rlDark.setVisibility(View.VISIBLE);
                    rlNormal.setVisibility(View.VISIBLE);
                    tvLine.setVisibility(View.VISIBLE);
                    if (isDarkMode()) {
                        ivDarkSelect.setVisibility(View.VISIBLE);
                        ivNormalSelect.setVisibility(View.GONE);
                    } else {
                        ivNormalSelect.setVisibility(View.VISIBLE);
                        ivDarkSelect.setVisibility(View.GONE);
                    }
                }
            }
        });

        rlNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivNormalSelect.setVisibility(View.VISIBLE);
                ivDarkSelect.setVisibility(View.GONE);

                if (theme.equals("普通模式")){
                    baseInfo = 0;
                }else {
                    baseInfo = 1;
                }

                spUtils.put("theme", "普通模式");

            }


        });

        rlDark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivNormalSelect.setVisibility(View.GONE);
                ivDarkSelect.setVisibility(View.VISIBLE);

                if (theme.equals("深色模式")){
                    baseInfo = 0;
                }else {
                    baseInfo = 1;
                }

                spUtils.put("theme", "深色模式");

            }
        });


    }
    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {

        // The dialog appears only when a change is pending (baseInfo 1); otherwise the screen just
        // closes.
        if (baseInfo==1){
            cancelDialog.show();
        }else {
            finish();
        }

    }

    private void initDialog() {
        // Two-button dialog. The positive button relaunches the app so the stored theme applies at
        // start. The negative one only dismisses, leaving the screen open with the new value
        // already stored.
        cancelDialog.setSingle(false)
                .setPositive("确定").setNegtive("取消")
                .setTitle("新的设置需要重启APP才能生效")
                .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelDialog.dismiss();
                        AppUtils.relaunchApp(true);
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so it follows the same rule as the back arrow instead of
        // the default back handling; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK ){
            if (baseInfo==1){
                cancelDialog.show();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the package's launch intent with FLAG_ACTIVITY_CLEAR_TOP. Nothing starts if there is
     * no launch intent, and only a log line is written if the package manager is null.
     */
    public static void restartApp(Context context) {
        Intent intent;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } else {
            LogUtils.e("null == packageManager");
        }
    }
}
