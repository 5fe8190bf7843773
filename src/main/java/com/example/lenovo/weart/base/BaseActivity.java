/*
 * Base class for screens. A subclass supplies a layout id, and onCreate inflates it, binds
 * ButterKnife views, applies the saved night-mode choice, styles the system bars according to the
 * subclass's simple name, and then calls initView and initData in that order. Binding comes first
 * so that initView and initData can use the bound views.
 */
package com.example.lenovo.weart.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {

    private SPUtils spUtils;
    /**
     * This is the runtime subclass's simple name, not "BaseActivity"; renaming a listed activity
     * silently changes its bar style.
     */
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        ButterKnife.bind(this);
        spUtils = SPUtils.getInstance("userInfo");
        // The stored values mean follow system, normal mode and dark mode; any other value,
        // including a missing key, leaves the current night mode as it is.
        String theme = spUtils.getString("theme");
        if ("跟随系统".equals(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if ("普通模式".equals(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if ("深色模式".equals(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // The listed screens get light status-bar icons and no fitsSystemWindows, so their content
        // is laid out under the status bar.
        if ("MineResumeActivity".equals(TAG) || "UserHomePageActivity".equals(TAG) || "VideoChoseCoverActivity".equals(TAG) || "ShowReelAddProDetialActivity".equals(TAG)|| "ArticleDetialPreViewActivity".equals(TAG)|| "CircleHomePageActivity".equals(TAG) || "GuideActivity".equals(TAG)|| "CircleVideoPlayActivity".equals(TAG)) {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                    .navigationBarDarkIcon(true)
                    .statusBarDarkFont(false)
                    .init();
        } else if ("CircleActivityHomePageActivity".equals(TAG)) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.background_color)
                    .statusBarDarkFont(!isDarkMode())
                    .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                    .navigationBarDarkIcon(true)
                    .init();
        } else if (!"MainActivity".equals(TAG)) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.statusBar_color)
                    .statusBarDarkFont(!isDarkMode())
                    .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                    .navigationBarDarkIcon(true)
                    .init();
        }
        initView();
        initData();
    }

    public boolean isDarkMode() {
        // Masks uiMode down to its night bits, so the answer follows the configuration now
        // applied, not the saved theme string.
        int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    protected abstract int initLayout();
    protected abstract void initView();
    protected abstract void initData();
}
