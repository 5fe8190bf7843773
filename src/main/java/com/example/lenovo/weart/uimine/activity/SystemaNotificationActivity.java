/*
 * Shows whether the app may post notifications and mirrors four push preferences held by the
 * server in four switches. On start it checks the system notification setting and loads the
 * preferences with a GET to HttpApi.userNoticeSetting. It then wires each switch so that a toggle
 * sends the one changed key back with a PUT to the same address. The status label is checked again
 * in onRestart, so coming back from the system settings screen refreshes it. The url, Gson and
 * Intent built in initView are used by these later steps, so initView must run before them.
 */
package com.example.lenovo.weart.uimine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.bean.NotifiBean;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PutRequest;

import java.util.HashMap;
import java.util.Map;

public class SystemaNotificationActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_isNot)
    TextView tvIsNot;
    @BindView(R.id.tv_5)
    TextView tvView;
    @BindView(R.id.switch_pl)
    Switch switchPl;
    @BindView(R.id.switch_sx)
    Switch switchSx;
    @BindView(R.id.switch_tj)
    Switch switchTj;
    @BindView(R.id.switch_other)
    Switch switchOther;
    /**
     * Reused for every tap on the status label; each tap sets its action and extras again before
     * starting it.
     */
    private Intent intent;
    private String url;
    private Gson gson;
    /**
     * Scratch values written by changeSwitch: the preference key and its "0" or "1" value for the
     * request being built.
     */
    private String status,isType;



    @Override
    protected int initLayout() {
        return R.layout.mine_sys_notify_activity;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("消息通知");

        this.intent = new Intent();
        gson = new Gson();
        url = HttpApi.userNoticeSetting;

        // The extra text view is hidden when isDarkMode() reports true and shown otherwise.
        if (isDarkMode()) {
            tvView.setVisibility(View.GONE);
        } else {
            tvView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        initNoti();
        reauest();
        initSwitch();
    }

    /**
     * 检测是否打开通知权限
     */
    private void initNoti() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        if (notification.areNotificationsEnabled()) {
            tvIsNot.setText("已开启");
        } else {
            tvIsNot.setText("去开启");
            // The click handler is added only when notifications are off; with them on, the label
            // just reads "已开启" and does nothing when tapped.
            tvIsNot.setOnClickListener(view -> {
                // Picks the settings screen by API level. From Android 8.0 it is the app
                // notification page with EXTRA_APP_PACKAGE. From 5.0 to 7.1 it is the same action
                // with "app_package" and "app_uid" extras. Below 5.0 it is the app details page,
                // addressed by a package: URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                } else {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                }
                startActivity(intent);
            });


        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initNoti();
    }

    private void reauest() {
        OkGo.<BaseEntity<NotifiBean.DataBean>>get(url)
                .execute(new JsonCallback<BaseEntity<NotifiBean.DataBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<NotifiBean.DataBean>> response) {
                        NotifiBean.DataBean data = response.body().data;
                        int pushComment = data.getPushComment();
                        int pushIm = data.getPushIm();
                        int pushRecommend = data.getPushRecommend();
                        int pushOther = data.getPushOther();
                        // Each flag maps 0 to off and 1 to on; any other value leaves that switch
                        // in the state it already has.
                        if (pushComment == 0) {
                            switchPl.setChecked(false);
                        } else if (pushComment == 1) {
                              switchPl.setChecked(true);
                        }
                        if (pushIm == 0) {
                            switchSx.setChecked(false);
                        } else if (pushIm == 1) {
                           switchSx.setChecked(true);
                        }
                        if (pushRecommend == 0) {
                            switchTj.setChecked(false);
                        } else if (pushRecommend == 1) {
                            switchTj.setChecked(true);
                        }

                        if (pushOther == 0) {
                            switchOther.setChecked(false);
                        } else if (pushOther == 1) {
                            switchOther.setChecked(true);
                        }

                    }
                });
    }

    private void initSwitch() {
        // The second argument is a type code that changeSwitch turns into a key: 1 pushComment, 2
        // pushIm, 3 pushRecommend, 4 pushOther.
        switchPl.setOnCheckedChangeListener((compoundButton, b) -> changeSwitch(b, 1));
        switchSx.setOnCheckedChangeListener((compoundButton, b) -> changeSwitch(b, 2));
        switchTj.setOnCheckedChangeListener((compoundButton, b) -> changeSwitch(b, 3));
        switchOther.setOnCheckedChangeListener((compoundButton, b) -> changeSwitch(b, 4));
    }

    /**
     * Builds a one-entry JSON object and PUTs it. For example, switching off switchSx gives type 2
     * and b false, so the body is {"pushIm":"0"}. The value is sent as a string, not a number. A
     * type outside 1 to 4 leaves isType and status as the previous call set them.
     */
    private void changeSwitch(boolean b,int type) {

        Map<String, String> map = new HashMap<>();
        switch (type){
            case 1:
                isType = "pushComment";
                if (b) {
                    status = "1";
                } else {
                    status = "0";
                }
                break;
            case 2:
                isType = "pushIm";
                if (b) {
                    status = "1";
                } else {
                    status = "0";
                }
                break;
            case 3:
                isType = "pushRecommend";
                if (b) {
                    status = "1";
                } else {
                    status = "0";
                }
                break;
            case 4:
                isType = "pushOther";
                if (b) {
                    status = "1";
                } else {
                    status = "0";
                }
                break;
            default:
                break;
        }

        map.put(isType, status);
        String s = gson.toJson(map);
        // onSuccess is empty, so the reply is not read and the switch keeps the state the user
        // set.
        PutRequest<String> put = OkGo.put(url);
        put.upJson(s)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });

    }

    @OnClick({R.id.iv_cancel})
    public void onViewClicked() {
        finish();
    }
}
