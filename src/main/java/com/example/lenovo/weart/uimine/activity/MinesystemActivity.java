/*
 * Runs the settings screen. The title and the saved theme label are shown on entry, and taps on
 * its rows go through one click switch that opens other screens. Cache clearing and logout both
 * use one confirmation dialog, which is reconfigured on each tap. The phone number comes from the
 * launching intent and the theme from the "userInfo" preferences. A confirmed logout posts to the
 * sign-out endpoint; when the reply's status is 1, it empties the preferences and the webview
 * databases, posts two EventBus events and closes the screen.
 */
package com.example.lenovo.weart.uimine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.eventbean.MainStateBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.activity.accountmanner.AccountManageMentActivity;
import com.example.lenovo.weart.utils.DataCleanManager;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class MinesystemActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_mes)
    RelativeLayout rlMes;
    @BindView(R.id.rl_us)
    RelativeLayout rlUs;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_log_out)
    TextView tvLogOut;
    /**
     * One Intent is reused for every navigation, so an extra put by one branch ("phone" or "flag")
     * stays on it and is also carried by later launches from this screen.
     */
    private Intent intent, intentGet;
    private String phone;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    private SPUtils spUtils;

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("系统设置");
        initNew();
    }

    private void initNew() {
        intent = new Intent();
        intentGet = getIntent();
        // getStringExtra gives null when the launcher passed no "phone" extra; that null is
        // forwarded as is to account management.
        phone = intentGet.getStringExtra("phone");
        spUtils = SPUtils.getInstance("userInfo");
        String theme = spUtils.getString("theme");
        // TextUtils.isEmpty covers both a missing and an empty stored value, so either one shows
        // the default label.
        if (!TextUtils.isEmpty(theme)) {
            tvTheme.setText(theme);
        } else {
            tvTheme.setText("跟随系统");
        }
        // Both branches set visibility, so tvView's state depends only on isDarkMode() and not on
        // the layout default.
        if (isDarkMode()) {
            tvView.setVisibility(View.GONE);
        }else{
            tvView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        initDialog();
    }

    /**
     * One dialog serves both actions; each tap sets its texts and replaces its listener before
     * show(), so the buttons run whichever action configured it last.
     */
    private void initDialog() {
        cancelDialog = new CancelDialog(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.mine_system_activity;
    }

    /**
     * Each id listed here must have a case in the switch below; a listed id without a case is
     * ignored.
     */
    @OnClick({R.id.iv_cancel, R.id.rl_mes, R.id.rl_us, R.id.tv_clear, R.id.tv_log_out, R.id.rl_account_management, R.id.rl_ys,R.id.theme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.rl_mes:
                intent.setClass(this, SystemaNotificationActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_us:
                intent.setClass(this, H5UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_clear://清除缓存
                // All four texts are set on every tap, because the shared dialog would otherwise
                // keep the texts from the other action.
                cancelDialog.setSingle(false).setPositive("确定").setNegtive("取消")
                        .setTitle("确定删除所有缓存？");
                cancelDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelDialog.dismiss();
                        // The dialog is dismissed first; the cache is cleared and the toast shown
                        // only when the user confirms.
                        DataCleanManager.clearAllCache(MinesystemActivity.this);
                        MyToastUtils.showCenter("清除成功");
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_log_out://退出登录
                cancelDialog.setSingle(false).setPositive("退出").setNegtive("取消")
                        .setTitle("确定退出登录？");
                cancelDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelDialog.dismiss();
                        logOut();
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.rl_account_management://账号管理
                intent.setClass(this, AccountManageMentActivity.class);
                // phone may be null when the launching intent had no such extra.
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.rl_ys://隐私政策
                intent.setClass(this,PrivacyActivity.class);
                // flag 1 makes PrivacyActivity load the privacy page and set the matching title.
                intent.putExtra("flag",1);
                startActivity(intent);
                break;
            case R.id.theme://切换主题
                intent.setClass(this,ThemeChangeActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void logOut() {
        // The body is parsed into a BaseModel; only status 1 counts as logged out, and any other
        // status shows the server's msg and leaves the user logged in.
        OkGo.<String>post(HttpApi.signOut).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel model = new Gson().fromJson(response.body(), BaseModel.class);
                if (model.status == 1) {
                    MyToastUtils.showCenter("退出成功");
                    // Local state is wiped in this order: stored user info, then the webview
                    // databases, then the two events are posted and the screen finishes.
                    MinesystemActivity.clear(MinesystemActivity.this);
                    clearWebView();
                    EventBus.getDefault().post(new MainStateBean("1", "0"));
                    EventBus.getDefault().post(new LoginH5(3));
                    finish();
                } else {
                    MyToastUtils.showCenter(model.msg);
                }
            }
        });
    }

    private CancelDialog cancelDialog;

    private void clearWebView() {
        // deleteDatabase returns false when the database does not exist, so this runs without
        // error on a device that never created these files.
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
    }

    /**
     * Empties the whole "userInfo" store, including the theme label that initNew reads.
     */
    public static void clear(Context context) {
        SPUtils spUtils = SPUtils.getInstance("userInfo");
        spUtils.clear();
    }

}
