/*
 * Changes the account password: the cancel icon closes the screen, and the confirm icon checks the
 * three password fields in turn. Only when every check passes does it send them as a JSON body in
 * a PUT request. A failed check shows one centered toast and stops, so at most one message appears
 * per tap. The server reply is parsed into a BaseModel, and the screen closes only when its status
 * is 1.
 */
package com.example.lenovo.weart.uimine.activity.accountmanner;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class AccountMannerPwdActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.et_ori_pwd)
    EditText etOriPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Created in initView and reused both to build the request body and to parse the reply.
     */
    private Gson gson;

    @Override
    protected int initLayout() {
        return R.layout.mine_account_pwd_change_activity;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("修改密码");
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);

        gson = new Gson();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_cancel, R.id.iv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_confirm:

                String oriPwd = etOriPwd.getText().toString();
                String newPwd = etNewPwd.getText().toString();
                String confirmPwd = etConfirmPwd.getText().toString();

                // Checks run in a fixed order, so the first problem found is the one reported; for
                // example, an empty new password is reported before any mismatch with the
                // confirmation.
                if (TextUtils.isEmpty(oriPwd)) {
                    MyToastUtils.showCenter("请输入原密码");
                } else if (TextUtils.isEmpty(newPwd)) {
                    MyToastUtils.showCenter("请输入新密码");
                } else if (!RegexUtils.isMatch(ConstantsUtils.REGEX_PWD_EXACT, newPwd)) {
                    MyToastUtils.showCenter("新密码为6-15位英文数字组合");
                } else if (TextUtils.isEmpty(confirmPwd)) {
                    MyToastUtils.showCenter("请输入确定新密码");
                } else if (!newPwd.equals(confirmPwd)) {
                    MyToastUtils.showCenter("两次新密码不一致");
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("confirmPassword", confirmPwd);
                    params.put("newPassword", newPwd);
                    params.put("oldPassword", oriPwd);
                    // The map keys become the confirmPassword, newPassword and oldPassword fields
                    // of the JSON body.
                    String json = gson.toJson(params);
                    // Tagging the request with this activity lets OkGo cancel it by that tag.
                    OkGo.<String>put(HttpApi.password)
                            .upJson(json)
                            .tag(this)
                            .execute(new JsonCallback<String>(AccountMannerPwdActivity.this) {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                    // The reply's message is shown in both outcomes; on status 1
                                    // the screen is closed first.
                                    if (baseModel.status == 1) {
                                        finish();
                                    }
                                    MyToastUtils.showCenter(baseModel.msg);
                                }
                            });
                }
                break;
        }
    }
}
