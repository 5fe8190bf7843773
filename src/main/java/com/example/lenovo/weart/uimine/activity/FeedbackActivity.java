/*
 * Collects a feedback message, an optional contact field and up to nine images, then posts them as
 * JSON. Submitting first shows a loading dialog that cannot be cancelled. With images, each
 * compressed file is uploaded through OssManager and the results are gathered in a map by index;
 * when the success count reaches the list size, the handler joins them into one comma string and
 * calls feedCommit. Without images, feedCommit runs straight away with no picture string. Handler
 * message 2 is the only path that hides the dialog; it is sent on an upload failure and after the
 * request finishes either way.
 */
package com.example.lenovo.weart.uimine.activity;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uifabu.GridImageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.LoadingDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseKeyboardActivity {


    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_ed_cotent_num)
    TextView tvEdCotentNum;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Holds the picked images. Its data list gives the picker's remaining quota, the preview
     * source and the upload list, so what it holds at submit time is what gets sent.
     */
    GridImageAdapter mAdapter;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.et_qq)
    EditText etQq;
    private List<LocalMedia> selectList;
    /**
     * Total image cap; the picker is opened for this number minus what the adapter already holds.
     */
    private int maxSelectNum = 9;
    private int themeId;
    private Gson gson;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    /**
     * Request body, reused across submissions; each feedCommit call overwrites the same three
     * keys.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected int initLayout() {
        return R.layout.feed_back_activity;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("意见反馈");
        ivConfirm.setImageResource(R.mipmap.iv_fabu_confirm);


        initNew();

    }

    private void initNew() {
        gson = new Gson();
        themeId = R.style.picture_default_style;
        builder = new LoadingDialog.Builder(this)
                .setMessage("提交中...")
                .setCancelable(false);
        loadingDialog = builder.create();
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editJiaContentTextTitleChange(Editable s) {
        String str = s.toString();
        // The counter reads as count over 250, for example "120/250".
        int num = str.length();
        tvEdCotentNum.setText(num + "/250");
        SpannableString spannableString = new SpannableString(tvEdCotentNum.getText().toString());
        // At exactly 250 the first three characters, the "250" of "250/250", turn red. Any other
        // count applies the muted color to the same first three characters.
        if (num == 250) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
            spannableString.setSpan(colorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF));
            spannableString.setSpan(colorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvEdCotentNum.setText(spannableString);
    }

    @Override
    protected void initData() {
        initSelectPot();
    }

    private void initSelectPot() {
        int spanCount = 3;
        GridLayoutManager manager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);

        recycler.setNestedScrollingEnabled(false);
        mAdapter = new GridImageAdapter(this, () -> {
            PictureSelector.create(FeedbackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .theme(themeId)
                    .minSelectNum(1)
                    .maxSelectNum(maxSelectNum - mAdapter.getData().size())
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isCamera(true)
                    .isCompress(true)
                    .compressQuality(100)
                    .synOrAsy(true)
                    .isEnableCrop(false)
                    .minimumCompressSize(ConstantsUtils.PICSIZE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> list) {

                            // New picks are appended to the images already held, not swapped in
                            // for them.
                            mAdapter.addList(list);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        });

        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> {

            // Previews the whole current list starting at the tapped item; nothing opens while the
            // list is empty.
            selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(FeedbackActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }


        });


    }


    @OnClick({R.id.iv_cancel, R.id.iv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_confirm:
                // Only an empty field is rejected; whitespace alone passes as content, and the
                // contact field is never checked.
                if (TextUtils.isEmpty(etContent.getText())) {
                    MyToastUtils.showCenter("请输入反馈内容");
                } else {
                    comitMes();
                }

                break;
        }
    }

    private void comitMes() {

        // Shown only if not already up, so repeated submits don't call show on a visible dialog.
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
        selectList = mAdapter.getData();
        if (selectList.size() > 0) {


            ArrayList<String> list = new ArrayList<>();

            Map picMap = new HashMap<>();

            for (int i = 0; i < selectList.size(); i++) {
                // The compressed path is the one uploaded, since the picker was set up with
                // compression on.
                String compressPath = selectList.get(i).getCompressPath();
                list.add(compressPath);
            }

            if (list.size() == selectList.size()) {
                // count uploads of this submission only
                tmp = 0;
                OssManager.getInstance().uploadMulti(this, list,
                        new OssManager.OnUploadListener() {
                            @Override
                            public void onSuccess(int index, String objectKey, String objdcPicAuth) {

                                tmp++;
                                // Results are keyed by the index passed to onSuccess, so the
                                // handler can read them back in index order whatever order the
                                // callbacks arrive in.
                                picMap.put(index, objdcPicAuth);

                                // Message 1 goes out once, when the success count equals the list
                                // size. An index that reports failure adds nothing to the count.
                                if (tmp == list.size()) {

                                    Message message = Message.obtain();
                                    message.obj = picMap;
                                    message.what = 1;
                                    handlerUI.sendMessage(message);

                                }
                            }

                            @Override
                            public void onProgress(int index, long progress, long max) {

                            }

                            @Override
                            public void onFailure(int index) {
                                // Hides the dialog and names the image by its one-based position,
                                // so index 0 shows as image 1.
                                handlerUI.sendEmptyMessage(2);
                                MyToastUtils.showCenter("第" + (index + 1) + "张图片上传失败");

                            }
                        });

            }


        } else {
            // Cleared so a picture string left from an earlier submission is not sent again.
            desPicHttp = null;
            feedCommit();
        }


    }

    /**
     * Counts successful uploads and is compared against the upload list size in onSuccess.
     */
    int tmp = 0;
    // 1: all images uploaded, join their urls and submit; 2: hide the loading dialog
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is built during activity construction with no Looper argument, so it
            // runs on the main thread. That lets the upload callbacks hand their results off to UI
            // work and the request here.
            switch (msg.what) {

                case 1:
                    Map<Integer, String> picMap1 = (Map<Integer, String>) msg.obj;
                    StringBuilder builder = new StringBuilder();
                    // Joins keys 0 through size minus one with commas; three uploads give "a,b,c"
                    // in index order.
                    for (int i = 0; i < picMap1.size(); i++) {
                        if (builder.length() > 0)
                            builder.append(",");
                        builder.append(picMap1.get(i));
                    }
                    // Kept in a field for feedCommit. The no-image path sets it to null before
                    // submitting.
                    desPicHttp = builder.toString();

                    feedCommit();
                    break;

                case 2:
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    break;
            }
        }
    };
    private String desPicHttp;

    private void feedCommit() {
        // Content and contact are read at send time, so edits made while uploads ran are included.
        map.put("content", etContent.getText().toString());
        map.put("pic", desPicHttp);
        map.put("chat", etQq.getText().toString());

        OkGo.<BaseEntity<String>>post(HttpApi.feedback)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseEntity<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseEntity<String>> response) {
                        // Dismissal goes through the handler in both outcomes, the same path that
                        // upload failures use.
                        handlerUI.sendEmptyMessage(2);
                        // Status 1 means accepted: a thanks toast shows, then the screen closes.
                        // Any other status shows the server's message and leaves the screen open
                        // for another try.
                        if (response.body().status == 1) {
                            MyToastUtils.showCenter("您的意见我们已经收到，会尽快处理");
                            finish();
                        } else {
                            MyToastUtils.showCenter(response.body().msg);
                        }

                    }

                    @Override
                    public void onError(Response<BaseEntity<String>> response) {
                        super.onError(response);
                        handlerUI.sendEmptyMessage(2);
                    }
                });
    }



}
