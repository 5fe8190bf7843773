/*
 * Lets the user pick one picture as a cover and returns its URL. initData merges up to three
 * picture lists from the extras into picList, which backs a horizontal strip, and shows the preset
 * cover. Tapping a picture replaces coverPath and the preview. Confirm routes by coverPath: a web
 * address is posted at once, while a local path is uploaded first and the returned URL is posted.
 * Posting a FilePathBean on the default EventBus is the only result, and the activity then
 * finishes.
 */
package com.example.lenovo.weart.uifabu.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.eventbean.FilePathBean;
import com.example.lenovo.weart.uifabu.shareart.adapter.ChoseFacePicAdapter;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.LoadingDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks the cover of a work among its pictures ("picList", "picListTwo", "picListThree"; the
 * current cover in "coverPic"). The chosen picture is uploaded if it is still local, and its URL
 * goes back as a FilePathBean.
 */
public class ChoseFaceActivity extends BaseActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.iv_face_show)
    ImageView ivFaceShow;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * The adapter's list. addPics fills it in initData, and the adapter is notified once
     * afterwards.
     */
    private List<LocalMedia> picList = new ArrayList<>();
    private ChoseFacePicAdapter facePicAdapter;
    /**
     * Holds either a web address or a local path; confirm chooses between uploading and sending
     * directly by its prefix.
     */
    private String coverPath;
    private LoadingDialog loadingDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_chose_face;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("选择封面");
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recycler.setLayoutManager(manager);
        // initData uses facePicAdapter, so this setup has to run before it.
        facePicAdapter = new ChoseFacePicAdapter(R.layout.item_chose_face, picList);
        recycler.setAdapter(facePicAdapter);
        facePicAdapter.setOnItemClickListener((adapter, view, position) -> {
            LocalMedia media = picList.get(position);
            // Prefers the compressed file and otherwise uses the original path; a cut path is not
            // considered here.
            coverPath = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            showCover();
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // A missing key gives null, which addPics skips, so any of the three lists may be absent.
        addPics((List<LocalMedia>) bundle.getSerializable("picList"));
        addPics((List<LocalMedia>) bundle.getSerializable("picListTwo"));
        addPics((List<LocalMedia>) bundle.getSerializable("picListThree"));
        // One notification after all three lists are added.
        facePicAdapter.notifyDataSetChanged();
        // The preset cover may already be a URL, in which case confirm sends it without uploading.
        coverPath = bundle.getString("coverPic");
        showCover();
    }

    private void addPics(List<LocalMedia> list) {
        if (list != null) {
            picList.addAll(list);
        }
    }

    private void showCover() {
        // An empty path leaves the preview as it is.
        if (!TextUtils.isEmpty(coverPath)) {
            Glide.with(this).load(coverPath).centerCrop().into(ivFaceShow);
        }
    }

    @OnClick({R.id.iv_cancel, R.id.iv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_confirm:
                if (TextUtils.isEmpty(coverPath)) {
                    MyToastUtils.showCenter("请选择封面");
                } else if (coverPath.startsWith("http")) {
                    sendCover(coverPath);
                } else {
                    upLoadCover();
                }
                break;
        }
    }

    private void upLoadCover() {
        // The dialog is not cancelable, so only the upload callbacks close it.
        loadingDialog = new LoadingDialog.Builder(this)
                .setMessage("上传中...")
                .setCancelable(false)
                .create();
        loadingDialog.show();
        // The uploader may call back on another thread, so the result is handled on the UI thread.
        OssManager.getInstance().upload(this, 0, coverPath, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int index, String objectKey, String url) {
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    sendCover(url);
                });
            }

            @Override
            public void onFailure(int index) {
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    MyToastUtils.showCenter("封面上传失败");
                });
            }

            @Override
            public void onProgress(int index, long currentSize, long totalSize) {

            }
        });
    }

    private void sendCover(String url) {
        // Finishing right after the post returns the user to the screen that receives the
        // FilePathBean.
        EventBus.getDefault().post(new FilePathBean(url));
        finish();
    }
}
