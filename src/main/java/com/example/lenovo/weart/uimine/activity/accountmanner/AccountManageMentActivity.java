/*
 * Sets the back icon and title in initView, shows the phone from the launching intent in initData,
 * and sends both clickable views to one switch on the view id that either closes the screen or
 * opens the password page.
 */
package com.example.lenovo.weart.uimine.activity.accountmanner;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;

/**
 * Account management: shows the bound phone ("phone" extra) and leads to the password change.
 */
public class AccountManageMentActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_change_pwd)
    RelativeLayout rlChangePwd;

    @Override
    protected int initLayout() {
        return R.layout.activity_account_management;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("账号管理");
    }

    @Override
    protected void initData() {
        // A missing extra yields null, and TextView shows null as empty text.
        tvPhone.setText(getIntent().getStringExtra("phone"));
    }

    @OnClick({R.id.iv_cancel, R.id.rl_change_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.rl_change_pwd:
                // This screen is not finished here, so leaving the password page returns to it.
                startActivity(new Intent(this, AccountMannerPwdActivity.class));
                break;
        }
    }
}
