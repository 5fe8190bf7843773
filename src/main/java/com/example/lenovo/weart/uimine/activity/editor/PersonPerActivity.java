/*
 * Shows three switches for the user's education, exhibition and artwork settings, each backed by
 * an int that is 0 for off and 1 for on. initView sets each switch from the matching intent extra.
 * initData then attaches listeners that store the new value and send it to the resume endpoint
 * right away; there is no save button. A failed request only shows a toast and leaves the switch
 * in its new position.
 */
package com.example.lenovo.weart.uimine.activity.editor;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonPerActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch_jiaoyu)
    Switch switchJiaoyu;
    @BindView(R.id.switch_zhanlan)
    Switch switchZhanlan;
    @BindView(R.id.switch_zuoping)
    Switch switchZuoping;
    /**
     * Each field holds 0 or 1 after a toggle. An extra value other than 0 or 1 leaves its switch
     * unchanged at the start.
     */
    private int eduSetting, showSetting, rePicSetting;
    private Gson gson;
    @Override
    protected int initLayout() {
        return R.layout.mine_person_per_seting;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("权限设置");
        gson = new Gson();
        Intent intent = getIntent();
        // A missing extra defaults to 0, which shows the switch as off.
        eduSetting = intent.getIntExtra("eduSetting", 0);
        showSetting = intent.getIntExtra("showSetting", 0);
        rePicSetting = intent.getIntExtra("rePicSetting", 0);
        if (eduSetting == 0) {
            switchJiaoyu.setChecked(false);
        } else if (eduSetting == 1) {
            switchJiaoyu.setChecked(true);
        }
        if (showSetting == 0) {
            switchZhanlan.setChecked(false);
        } else if (showSetting == 1) {
            switchZhanlan.setChecked(true);
        }
        if (rePicSetting == 0) {
            switchZuoping.setChecked(false);
        } else if (rePicSetting == 1) {
            switchZuoping.setChecked(true);
        }
    }

    @Override
    protected void initData() {
        // These listeners are attached only after initView has set the starting states. That keeps
        // those setChecked calls from sending requests, as long as initView runs first.
        switchJiaoyu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    eduSetting = 1;
                } else {
                    eduSetting = 0;
                }
                // Each toggle sends only its own key, so one request changes one setting.
                update("eduSetting", eduSetting);
            }
        });
        switchZhanlan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showSetting = 1;
                } else {
                    showSetting = 0;
                }
                update("showSetting", showSetting);
            }
        });
        switchZuoping.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rePicSetting = 1;
                } else {
                    rePicSetting = 0;
                }
                update("rePicSetting", rePicSetting);
            }
        });
    }

    private void update(String key, int flag) {
        // Example: turning the exhibition switch on builds
        // {"opType":"1","type":"1","resumeBase":{"showSetting":1}}. A JSONException is only
        // printed, and the request is still sent.
        JSONObject objectParara = new JSONObject();
        JSONObject jsonObject;
        try {
            objectParara.put("opType", "1");
            objectParara.put("type", "1");
            jsonObject = new JSONObject();
            jsonObject.put(key, flag);
            objectParara.put("resumeBase", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(HttpApi.resume)
                .upJson(objectParara)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                        // A successful update is silent. Only a non-1 status shows the server's
                        // message, and the local field and switch keep the new value either way.
                        if (baseModel.status != 1) {
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }
                });
    }

    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        finish();
    }
}
