/*
 * Provides one editing screen for three kinds of text, chosen by the intent's int extra "flag": 1
 * edits a group announcement, 2 edits activity rules, and any other value edits the personal
 * resume. initView reads the starting text and the target id from the intent and fills the field.
 * Any edit that differs from that starting text sets baseInfo, and from then on the cancel button
 * and the back key open a confirm dialog instead of closing. Saving, from the confirm button or
 * the dialog's submit button, dispatches on flag to one of three POST methods. Each method
 * finishes the screen when the server returns status 1 and otherwise shows the server's message.
 */
package com.example.lenovo.weart.uimine.activity.editor;

import android.content.Intent;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ClassRefresh;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//个人简历/活动规则/小组公告修改页面
public class PersonJianliActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.et_art_content)
    EditText etArtContent;
    /**
     * Once set to 1 this field stays 1 for the life of the screen, even if the text is edited back
     * to its original value.
     */
    private int baseInfo = 0;//标记是否有改动，return键和返回键的逻辑实现的判断
    private Intent intentGet;
    private CancelDialog cancelDialog;
    private Gson gson;
    /**
     * Any value other than 1 or 2, including the default 0 when the extra is missing, selects the
     * resume path.
     */
    private int flag;//1小组公告，2活动规则
    private String id;
    /**
     * The text passed in through the intent; later edits are compared against it to decide whether
     * there are unsaved changes.
     */
    private String content;

    @Override
    protected int initLayout() {
        return R.layout.mine_person_jianli_activity;
    }

    @Override
    protected void initView() {
        intentGet = getIntent();
        content = intentGet.getStringExtra("content");
        flag = intentGet.getIntExtra("flag", 0);
        if (flag == 1) {
            tvTitle.setText("小组公告");
            etArtContent.setHint("请输入小组公告规则");
            // The announcement path reads its id from the "cuId" extra. In the resume branch id
            // stays null, which is fine because commit does not send an id.
            id = intentGet.getStringExtra("cuId");

        } else if (flag == 2) {
            tvTitle.setText("活动规则");
            etArtContent.setHint("请输入活动规则");
            id = intentGet.getStringExtra("actId");
        } else {
            tvTitle.setText("个人简历");
            etArtContent.setHint("请输入个人简历说明");
        }
        // Filling the field with content itself does not count as a change, because
        // setEtArtContent only marks text that differs from content.
        etArtContent.setText(content);
        // Places the cursor at the end of the text. This reads content's length, so the "content"
        // extra is required.
        etArtContent.setSelection(content.length());
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
        gson = new Gson();
    }

    @Override
    protected void initData() {
        cancelDialog = new CancelDialog(this);
        initCancelDialog();
    }

    @OnTextChanged(value = R.id.et_art_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtArtContent(Editable p0) {
        // Plain string equality: typing one character and deleting it again still matches content
        // at that moment, so no flag is set for that edit.
        if (!p0.toString().equals(content)) {
            baseInfo = 1;
        }
    }

    private void initCancelDialog() {
        // setSingle(false) makes a two-button dialog: the positive button leaves without saving
        // and the negative button submits.
        cancelDialog.setSingle(false)
                .setPositive("退出")
                .setNegtive("提交")
                .setTitle("您还未提交修改后的信息？")
                .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegtiveClick() {
                        // Uses the same flag dispatch as the confirm button. The dialog is
                        // dismissed right after the request starts, and the activity only finishes
                        // later if the request succeeds.
                        if (flag == 1) {
                            commitAnnounce();
                        } else if (flag == 2) {
                            commitRegulation();
                        } else {
                            commit();
                        }
                        cancelDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.iv_cancel, R.id.iv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                //取消按钮
                if (baseInfo == 1) {
                    cancelDialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.iv_confirm:
                //完成按钮
                if (flag == 1) {
                    commitAnnounce();
                } else if (flag == 2) {
                    commitRegulation();
                } else {
                    commit();
                }
                break;
            default:
                break;
        }
    }

    private void commitRegulation() {
        Map<String, String> map = new HashMap<>();
        // Sent body example: {"regulation":"<text>","activityId":"<id>"}, with id taken from the
        // "actId" extra.
        map.put("regulation", etArtContent.getText().toString());
        map.put("activityId", id);
        OkGo.<BaseModel>post(HttpApi.circleRegulation)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        if (response.body().status == 1) {
                            MyToastUtils.showCenter("修改成功");
                            // Posts ClassRefresh so other subscribed screens can reload. Only the
                            // announcement and rules paths post this event; the resume path does
                            // not.
                            EventBus.getDefault().post(new ClassRefresh());
                            finish();
                        } else {
                            MyToastUtils.showCenter(response.body().msg);
                        }
                    }
                });
    }

    private void commitAnnounce() {
        Map<String, String> map = new HashMap<>();
        map.put("announce", etArtContent.getText().toString());
        map.put("cuId", id);
        OkGo.<BaseModel>post(HttpApi.announce)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        if (response.body().status == 1) {
                            MyToastUtils.showCenter("修改成功");
                            EventBus.getDefault().post(new ClassRefresh());
                            finish();
                        } else {
                            MyToastUtils.showCenter(response.body().msg);
                        }
                    }
                });
    }

    private void commit() {
        // Builds {"opType":"1","type":"1","resumeBase":{"resume":"<text>"}}. A JSONException is
        // only printed, and the request is still sent with whatever was added before the failure.
        JSONObject objectParam = new JSONObject();
        JSONObject resumeBase;
        try {
            objectParam.put("opType", "1");
            objectParam.put("type", "1");
            resumeBase = new JSONObject();
            resumeBase.put("resume", etArtContent.getText().toString());
            objectParam.put("resumeBase", resumeBase);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(HttpApi.resume)
                .upJson(objectParam)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body arrives as a raw string and is parsed into BaseModel here,
                        // unlike the other two paths, which receive BaseModel directly.
                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                        if (baseModel.status == 1)
                            finish();
                        else MyToastUtils.showCenter(baseModel.msg);
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the cancel button. Returning true consumes the key
        // so the system does not also close the activity; all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (baseInfo == 1) {
                cancelDialog.show();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
