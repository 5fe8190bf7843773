/*
 * Shows a screen with a back icon and, unless the identityType extra is "-1", a row that opens
 * ProjectAuthPeopleActivity and passes the same identityType on.
 */
package com.example.lenovo.weart.uimine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;

public class MineCopyRightActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.rl_go_auth)
    RelativeLayout rlGoAuth;

    private Intent intent;
    /**
     * Raw identityType extra; null when the caller did not set it.
     */
    private String identityType;

    @Override
    protected int initLayout() {
        return R.layout.activity_mine_copy_right;
    }

    /**
     * Nothing to load; all setup happens in initView.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("版权认证");
        intent = new Intent();
        identityType = getIntent().getStringExtra("identityType");
        // Only the exact string "-1" hides the row; a missing extra (null) leaves it visible.
        if ("-1".equals(identityType)) {
            rlGoAuth.setVisibility(View.GONE);
        } else {
            rlGoAuth.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_cancel, R.id.rl_go_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.rl_go_auth:
                // The intent is created once in initView and reused, so repeated taps overwrite
                // the same extra.
                intent.setClass(this, ProjectAuthPeopleActivity.class);
                intent.putExtra("identityType", identityType);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
