/*
 * Sets up each subclass activity: it inflates the subclass layout, binds views, applies the night
 * mode saved under the theme key of the userInfo preferences, and styles the status and navigation
 * bars by matching the subclass name. Only after this does it call initView and then initData, so
 * both can rely on bound views and final bar styling. On every touch-down, a focused EditText
 * loses focus and the soft keyboard closes when the touch lands outside that field's box.
 */
package com.example.lenovo.weart.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Description:	用于输入框键盘的隐藏处理
 */
public abstract class BaseKeyboardActivity extends AppCompatActivity {

    /**
     * Holds the runtime subclass's simple name, and onCreate matches it against fixed activity
     * names, so renaming a subclass moves it to the default bar style.
     */
    protected final String TAG = this.getClass().getSimpleName();

    private SPUtils spUtils;

    public BaseKeyboardActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());

        //初始化控件绑定
        ButterKnife.bind(this);

        spUtils = SPUtils.getInstance("userInfo");


        // If the stored text matches none of the three labels, no night mode is set and the app
        // keeps its current default.
        String themeTxt = spUtils.getString("theme");
        if ("跟随系统".equals(themeTxt)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if ("普通模式".equals(themeTxt)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if ("深色模式".equals(themeTxt)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }


        // These screens keep light status-bar icons and do not request fitsSystemWindows, unlike
        // every other branch.
        if ("ShowReelAddProDetailActivity".equals(TAG) || "ShowReelDetialActivity".equals(TAG) || "VideoTiktokActivity".equals(TAG) || "ArticleDetailsActivity".equals(TAG) || "CoverPersonDetailsActivity".equals(TAG)) {  //修改状态栏图标颜色
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                    .navigationBarDarkIcon(true)
                    .statusBarDarkFont(false)
                    .init();
        } else if ("LoginActivity".equals(TAG) || "LoginPasswordActivity".equals(TAG) || "PersonInfoActivity".equals(TAG)) { //修改状态栏图标颜色
            // statusBarDarkFont(!isDarkMode()) gives dark icons in a light configuration and light
            // icons in a night one.
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.fill_statusBar_color)
                    .statusBarDarkFont(!isDarkMode())
                    .navigationBarColor(R.color.fill_statusBar_color)
                    .navigationBarDarkIcon(true)
                    .init();
        } else if ("HomeSearchActivity".equals(TAG) || "CircleHomeSearchActivity".equals(TAG) || "JoinCircleActivity".equals(TAG) || "CircleFriendActivity".equals(TAG)) { //修改状态栏图标颜色
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.background_color)
                    .statusBarDarkFont(!isDarkMode())
                    .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                    .navigationBarDarkIcon(true)
                    .init();
        } else {//修改状态栏图标颜色
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.statusBar_color)
                    .statusBarDarkFont(!isDarkMode())
                    .navigationBarColor(R.color.color_FFFFFF_change_color_2E2E2E)
                    .navigationBarDarkIcon(true)
                    .init();
        }

        //初始化控件
        initView();

        //初始化数据
        initData();
    }

    /**
     * 初始化布局layout
     *
     * @return 布局layout的resID
     */
    protected abstract int initLayout();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is checked, so a drag that starts inside the field and moves out does
        // not close the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // May be null when nothing has focus; isShouldHideInput returns false then, which
            // keeps the next lines from using a null view.
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {

                v.clearFocus();
                KeyboardUtils.hideSoftInput(v);
            }

        }
        // The event is always forwarded, so the tapped view still receives the touch that closed
        // the keyboard.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns true only for an EditText whose window box does not strictly contain the touch.
     * Example: a field at (40, 200) sized 300 by 60 spans x 40..340 and y 200..260, so a touch at
     * (100, 230) gives false and one at (100, 300) gives true. Touches exactly on an edge count as
     * outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {

            int[] leftTop = {0, 0};

            //获取输入框当前的location位置

            v.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];

            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            return !(event.getX() > left && event.getX() < right

                    && event.getY() > top && event.getY() < bottom);

        }


        return false;
    }

    public boolean isDarkMode() {
        // The mask keeps only the night bits of uiMode, so other flags in the same int don't
        // affect the result.
        int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
