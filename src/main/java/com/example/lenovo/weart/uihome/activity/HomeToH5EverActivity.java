/*
 * Shows a web page whose address comes from the launching intent's "url" extra, inside the
 * container supplied to the base web activity. An optional header bar, turned on by the "isHead"
 * extra, shows the "title" extra. The class sets the progress indicator's color and height,
 * shortens page titles before passing them on, and lets the web component handle key presses
 * first.
 */
package com.example.lenovo.weart.uihome.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseAgentWebActivity;

/**
 * 对首页进来 的H5 控制处理
 */
public class HomeToH5EverActivity extends BaseAgentWebActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    protected final String TAG = this.getClass().getSimpleName();

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra reads as false, so the header stays hidden unless the caller asks for
        // it.
        boolean isHead = intent.getBooleanExtra("isHead", false);
        if (isHead) {
            rlHead.setVisibility(View.VISIBLE);
            String title = intent.getStringExtra("title");
            tvTitle.setText(title);
        } else {
            rlHead.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return (ViewGroup) findViewById(R.id.container);
    }

    @Override
    protected int getIndicatorColor() {
        return Color.parseColor("#353A3F");
    }

    @Override
    protected void setTitle(WebView view, String title) {
        // Titles over 10 characters are cut: a 14-character title becomes its first 10 characters
        // plus "...", 13 in all; null, empty or short titles pass unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 10) {
            title = title.substring(0, 10).concat("...");
        }
        super.setTitle(view, title);
    }

    @Override
    protected int getIndicatorHeight() {
        return 1;
    }

    @Override
    protected String getUrl() {
        Intent intent = getIntent();
        // Read again from the intent on every call; a missing extra gives null.
        String url = intent.getStringExtra("url");
        return url;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web component gets the key first, so a press it handles, such as going back in its
        // history, is consumed here; otherwise the activity's default handling runs, including
        // when mAgentWeb is still null.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_home_web;
    }
}
