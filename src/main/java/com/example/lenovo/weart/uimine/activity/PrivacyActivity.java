/*
 * Shows one of three protocol pages in a WebView, chosen by the launching intent's "flag" extra. A
 * value of 1 or 2 picks its own title and page, and any other value, including a missing extra,
 * picks the user protocol. initView reads flag and sets the title, and initData depends on that
 * flag to pick the URL.
 */
package com.example.lenovo.weart.uimine.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    /**
     * The host is read from the system property weart.agreement.url, with a fixed default; each
     * page path starting with "/" is appended to it, so a value ending in a slash would double it.
     */
    private static final String AGREEMENT_HOST = System.getProperty("weart.agreement.url", "http://203.0.113.10:8000");
    @BindView(R.id.web)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    private int flag;

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        // A missing extra reads as 0, which falls through to the user protocol in both methods.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            tvTitle.setText("隐私政策");
        } else if (flag == 2) {
            tvTitle.setText("建组协议");
        } else {
            tvTitle.setText("用户协议");
        }
    }

    @Override
    protected void initData() {
        if (flag == 1) {
            webView.loadUrl(AGREEMENT_HOST + "/protocol/privacy_policy.html");
        } else if (flag == 2) {
            webView.loadUrl(AGREEMENT_HOST + "/protocol/community_protocol.html");
        } else {
            webView.loadUrl(AGREEMENT_HOST + "/protocol/app_user_protocol.html");
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_privacy;
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }
}
