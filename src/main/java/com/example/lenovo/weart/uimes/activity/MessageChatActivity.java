/*
 * Shows a one-to-one chat with the user whose id arrives in the targetUserId extra. requestData
 * fetches the whole conversation from HttpApi.content, sets the title and avatar, replaces the
 * adapter's list and scrolls to the last message. Sending happens from the keyboard's send action
 * or the send icon. It posts the typed text and targetUserId as JSON to HttpApi.send and calls
 * requestData again on success, so the list is only refreshed from the server and never changed
 * locally. Tapping a message's avatar opens that user's home page.
 */
package com.example.lenovo.weart.uimes.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.ChatContentModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimes.adapter.ChatMessMultiAdapter;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageChatActivity extends BaseKeyboardActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    private Intent intent;
    private Intent intentGet;
    /**
     * Read once in initView and used by every fetch and send. getStringExtra gives null when the
     * extra was not supplied.
     */
    private String targetUserId;
    private ChatMessMultiAdapter messMultiAdapter;
    private List<ChatContentModel.DataBeanX.DataBean> list;
    /**
     * Reused request body: each send overwrites the content and targetUserId keys before Gson
     * serializes it.
     */
    private HashMap<String, String> map;
    private ChatContentModel.DataBeanX dataBean;
    private Gson gson;

    @Override
    protected void initView() {
        KeyboardUtils.fixAndroidBug5497(this);//解决软键盘压缩问题
        intent = new Intent();
        intentGet = getIntent();
        targetUserId = intentGet.getStringExtra("targetUserId");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        initNew();
        initKeyBord();
    }

    private void initNew() {
        list = new ArrayList<>();
        map = new HashMap<>();
        gson = new Gson();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        messMultiAdapter = new ChatMessMultiAdapter();
        recycler.setAdapter(messMultiAdapter);
    }

    private void initKeyBord() {
        etContent.setOnEditorActionListener((v, actionId, event) -> {
            // 4 is the value of EditorInfo.IME_ACTION_SEND. Both branches return false, so the
            // editor event is never reported as consumed.
            if (actionId== 4) { //发送

                String s = etContent.getText().toString();
                // Empty text only hides the keyboard. Otherwise the field is cleared as soon as
                // the request is queued, without waiting for the reply.
                if (!TextUtils.isEmpty(s)) {
                    map.put("content", s);
                    map.put("targetUserId", targetUserId);
                    OkGo.<String>post(HttpApi.send)
                            .upJson(gson.toJson(map))
                            .execute(new JsonCallback<String>(MessageChatActivity.this) {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    requestData();
                                }
                            });
                    etContent.setText("");

                    KeyboardUtils.hideSoftInput(MessageChatActivity.this);
                    etContent.clearFocus();
                } else {
                    KeyboardUtils.hideSoftInput(MessageChatActivity.this);
                    etContent.clearFocus();
                }
                return false;
            }else {
                return false;
            }

        });
        KeyboardUtils.registerSoftInputChangedListener(this,
                height -> {
                    // A reported keyboard height of 0 means the keyboard closed, so the input
                    // drops focus as well.
                    if (height == 0) {
                        etContent.clearFocus();
                    }
                });
    }

    @Override
    protected int initLayout() {
        return R.layout.mes_chat_activity;
    }

    @Override
    protected void initData() {
        requestData();
        messMultiAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.iv_head:
                    // Takes the row from the adapter's current data and stores that list back in
                    // the list field before reading the userId. Rows without a userId do not
                    // navigate.
                    list = (List<ChatContentModel.DataBeanX.DataBean>) adapter.getData();
                    String userId = list.get(position).getUserId();
                    if (!TextUtils.isEmpty(userId)){
                        intent.setClass(MessageChatActivity.this, UserHomePageActivity.class);
                        intent.putExtra("userId",userId);
                        startActivity(intent);
                    }
                    break;
            }
        });
    }

    final void requestData() {
        OkGo.<BaseEntity<ChatContentModel.DataBeanX>>get(HttpApi.content)
                .params("targetUserId",targetUserId)
                .execute(new JsonCallback<BaseEntity<ChatContentModel.DataBeanX>>(this) {

                    @Override
                    public void onSuccess(Response<BaseEntity<ChatContentModel.DataBeanX>> response) {
                        // Each successful fetch replaces the whole adapter list with the server's
                        // conversation and scrolls to its last entry, which is how sent messages
                        // appear.
                        dataBean = response.body().data;
                        // Shows the picture from getMyselfHeadPic, cropped to a circle, with the
                        // default head image while it loads.
                        Glide.with(MessageChatActivity.this).load(dataBean.getMyselfHeadPic()).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
                        tvTitle.setText(dataBean.getTargetNickName());
                        list = dataBean.getData();
                        messMultiAdapter.setList(list);
                        recycler.scrollToPosition(list.size()-1);
                    }
                });
    }


    @OnClick({R.id.iv_cancel, R.id.iv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            // Follows the same send path as the keyboard action, except that empty text does
            // nothing here instead of hiding the keyboard.
            case R.id.iv_send:
                String s = etContent.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    map.put("content", s);
                    map.put("targetUserId", targetUserId);
                    OkGo.<String>post(HttpApi.send)
                            .upJson(gson.toJson(map))
                            .execute(new JsonCallback<String>(this) {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    requestData();
                                }
                            });
                    etContent.setText("");

                    KeyboardUtils.hideSoftInput(MessageChatActivity.this);
                    etContent.clearFocus();
                }
                break;
        }
    }

}
