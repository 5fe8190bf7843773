/*
 * Edits the title and the front and back pictures of a business card, then saves it. Picked
 * pictures are held as local paths. Confirm checks that a title and a front picture exist, shows a
 * blocking dialog, and runs upLoadFont, upLoadBack and commitCard one after another; each step
 * starts the next from its callback. Each successful upload writes its URL back into fontPath or
 * backPath, so after a failure a second confirm uploads only what is still local. The dialog is
 * closed by an upload failure or by the request's success or error callback.
 */
package com.example.lenovo.weart.uifabu.collect.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.LoadingDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds a business card, or edits one when "id" is not empty (then "title", "font", "back" and
 * "status" hold its values). Local pictures are uploaded first, then the card is posted to
 * businessCart; CardMannerActivity reloads its list on return.
 */
public class AddCardActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.et_card_title)
    EditText etCardTitle;
    @BindView(R.id.iv_card_font)
    ImageView ivCardFont;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;

    /**
     * Null or empty for a new card; commitCard sends it as an empty string.
     */
    private String id;
    /**
     * Stays 1 for a new card. When editing, it comes from the extras and is sent back unchanged.
     */
    private int status = 1;
    /**
     * Either a URL (already uploaded) or a local path still to upload.
     */
    private String fontPath;
    /**
     * Optional. An empty value skips its upload and is sent as an empty string.
     */
    private String backPath;
    /**
     * Serializes the request map and parses the response in commitCard.
     */
    private Gson gson;
    /**
     * Made anew on each confirm; the upload failure and request callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
        gson = new Gson();
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        // CardMannerActivity reuses its Intent, so the other extras are read only when editing.
        if (TextUtils.isEmpty(id)) {
            tvTitle.setText("添加名片");
        } else {
            tvTitle.setText("编辑名片");
            etCardTitle.setText(getIntent().getStringExtra("title"));
            // Paths from the extras that start with http are not uploaded again on save.
            fontPath = getIntent().getStringExtra("font");
            backPath = getIntent().getStringExtra("back");
            // Falls back to 1 if the extra is missing.
            status = getIntent().getIntExtra("status", 1);
            showPic(fontPath, ivCardFont);
            showPic(backPath, ivCardBack);
        }
    }

    private void showPic(String path, ImageView imageView) {
        // An empty path leaves the view's current image.
        if (!TextUtils.isEmpty(path)) {
            Glide.with(this).load(path).centerCrop().into(imageView);
        }
    }

    /**
     * Single picture from the gallery; isFont tells which side it is for.
     */
    private void chosePic(boolean isFont) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isCompress(true)
                .minimumCompressSize(ConstantsUtils.PICSIZE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Single selection mode, so only the first item is read.
                        LocalMedia media = result.get(0);
                        // The compress path can be empty, so the original path is the fallback.
                        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
                        if (isFont) {
                            fontPath = path;
                            showPic(fontPath, ivCardFont);
                        } else {
                            backPath = path;
                            showPic(backPath, ivCardBack);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.iv_card_font, R.id.iv_card_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_confirm:
                // The title is trimmed, so a title of only spaces is refused.
                if (TextUtils.isEmpty(etCardTitle.getText().toString().trim())) {
                    MyToastUtils.showCenter("请输入名片名称");
                } else if (TextUtils.isEmpty(fontPath)) {
                    MyToastUtils.showCenter("请上传名片正面");
                } else {
                    loadingDialog = new LoadingDialog.Builder(this)
                            .setMessage("保存中...")
                            .setCancelable(false)
                            .create();
                    loadingDialog.show();
                    // Starts the upload chain; commitCard runs only once the front is a URL and
                    // the back is either a URL or empty.
                    upLoadFont();
                }
                break;
            case R.id.iv_card_font:
                chosePic(true);
                break;
            case R.id.iv_card_back:
                chosePic(false);
                break;
        }
    }

    /**
     * Front first, then back, then the card itself; a picture that is already a URL is not sent
     * again.
     */
    private void upLoadFont() {
        // A path with an http prefix, such as an unchanged picture when editing, skips the upload.
        if (fontPath.startsWith("http")) {
            upLoadBack();
            return;
        }
        upLoad(fontPath, url -> {
            // Stored at once, so if the back upload then fails, a second confirm goes straight to
            // the back.
            fontPath = url;
            upLoadBack();
        });
    }

    private void upLoadBack() {
        // With no back picture, or one already uploaded, the chain goes straight to saving.
        if (TextUtils.isEmpty(backPath) || backPath.startsWith("http")) {
            commitCard();
            return;
        }
        upLoad(backPath, url -> {
            backPath = url;
            commitCard();
        });
    }

    /**
     * Continuation for upLoad, so each side can choose its own next step.
     */
    private interface OnUrl {
        void onUrl(String url);
    }

    /**
     * The uploader may call back on another thread, so the result is handled on the UI thread.
     */
    private void upLoad(String path, OnUrl onUrl) {
        OssManager.getInstance().upload(this, 0, path, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int index, String objectKey, String url) {
                runOnUiThread(() -> onUrl.onUrl(url));
            }

            @Override
            public void onFailure(int index) {
                // The chain stops here, and the failed side keeps its local path for a retry.
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    MyToastUtils.showCenter("名片图片上传失败");
                });
            }

            @Override
            public void onProgress(int index, long currentSize, long totalSize) {

            }
        });
    }

    /**
     * An empty id adds a card, an id updates that card. The body looks like
     * {"id":"","title":"t","frontPic":"https://...","backPic":"","status":"1"}.
     */
    private void commitCard() {
        Map<String, String> map = new HashMap<>();
        // A null id is also sent as an empty string.
        map.put("id", TextUtils.isEmpty(id) ? "" : id);
        map.put("title", etCardTitle.getText().toString().trim());
        map.put("frontPic", fontPath);
        map.put("backPic", TextUtils.isEmpty(backPath) ? "" : backPath);
        // The int is sent as a string, for example "1".
        map.put("status", status + "");
        OkGo.<String>post(HttpApi.businessCart)
                .upJson(gson.toJson(map))
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                        // Status 1 closes the page. Any other status shows the server's message
                        // and keeps the form open, with already uploaded pictures now stored as
                        // URLs.
                        if (baseModel.status == 1) {
                            finish();
                        } else {
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The form stays open, so the user can confirm again.
                        loadingDialog.dismiss();
                    }
                });
    }
}
