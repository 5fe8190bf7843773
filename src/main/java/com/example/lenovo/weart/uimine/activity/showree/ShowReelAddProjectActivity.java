/*
 * Lets the user assemble work images in a three-column grid, where the gallery picker caps the
 * grid at nine. On confirm it either forwards the image paths to ShowReelAddProDetailActivity for
 * a new work, or, when the "isUpdate" extra is true, uploads the local images through OssManager
 * and submits the full URL list to the server. initView reads the launch extras and the starting
 * list, initData builds the adapter and fills it, and the tv_next_to click drives the rest. In
 * update mode the upload listener counts successes and passes an index-to-URL map to handlerUI,
 * which orders the map and calls updateWorkFile. finalPicList is state shared by the click handler
 * and handlerUI.
 */
package com.example.lenovo.weart.uimine.activity.showree;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ShowReelRefreshBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uimine.adapter.MineAddGridImageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
import com.example.lenovo.weart.views.LoadingDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 添加作品
 *
 **/
public class ShowReelAddProjectActivity extends BaseActivity {

    /**
     * The adapter's getData is the list read at confirm and preview time, so images added or
     * removed in the grid count from there rather than from selectList.
     */
    MineAddGridImageAdapter imageAdapter;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next_to)
    TextView tvNextTo;
    /**
     * intentTo is reused to launch the detail screen; intentGet is the launch intent, read again
     * at confirm for "type".
     */
    private Intent intentTo, intentGet;
    /**
     * Replaced in initView by the list passed in the "result" extra, then reassigned from the
     * adapter data on preview and confirm.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int themeId;
    private List<String> listPicPath;
    private String folderId;
    private String workId;
    private boolean isUpdate;//是否为修改作品图组
    private LoadingDialog dialogFabu;
    private LoadingDialog.Builder builder;
    /**
     * After an update confirm this holds the remote URLs first, then the newly uploaded URLs in
     * upload order; it is cleared at the start of each update confirm.
     */
    private List<String> finalPicList = new ArrayList<>();
    private Gson gson;

    @Override
    protected int initLayout() {
        return R.layout.mine_showreel_activity_add_project;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        // The same theme is used by both the camera and the gallery picker below.
        themeId = R.style.picture_default_style;
        intentTo = new Intent();
        intentGet = getIntent();
        workId = intentGet.getStringExtra("workId");
        isUpdate = intentGet.getBooleanExtra("isUpdate", false);
        folderId = intentGet.getStringExtra("folderId");
        if (isUpdate) {
            tvTitle.setText("修改作品图");
            tvNextTo.setText("完成");
        } else {
            tvTitle.setText("新增作品");
            tvNextTo.setText("下一步");
        }
        gson = new Gson();
        // An unchecked cast of the serializable "result" extra; the result becomes the grid's
        // starting content in initData.
        selectList = (List<LocalMedia>) intentGet.getSerializableExtra("result");
    }

    @Override
    protected void initData() {
        // initAdapter must run first, because addList needs imageAdapter to exist.
        initAdapter();
        imageAdapter.addList(selectList);
    }

    private void initAdapter() {
        //设置图片九宫格，每行3列
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        // The adapter's add callback opens an action sheet with a camera choice and an album
        // choice. The album choice allows 9 minus the current count, so with 4 images in the grid
        // at most 5 more can be picked.
        imageAdapter = new MineAddGridImageAdapter(this, () ->
                new ActionSheetDialog(this)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, i ->
                                //单独拍照
                                PictureSelector.create(this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .theme(themeId)
                                        .isCompress(true)
                                        .compressQuality(100)
                                        .minimumCompressSize(ConstantsUtils.PICSIZE)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(List<LocalMedia> result) {
                                                // Camera results are appended to the grid, and the
                                                // adapter is refreshed so the new image shows.
                                                imageAdapter.addList(result);
                                                imageAdapter.notifyDataSetChanged();
                                            }

                                            // A cancelled pick leaves the grid as it was.
                                            @Override
                                            public void onCancel() {
                                            }
                                        })
                        ).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, i -> {
                            //从相册中选取
                            PictureSelector.create(this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .theme(themeId)
                                    .maxSelectNum(9 - imageAdapter.getData().size())//最大图片选择数量
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .isPreviewImage(true)
                                    .isCamera(false)
                                    .isCompress(true)
                                    .compressQuality(100)
                                    .synOrAsy(true)
                                    .isEnableCrop(false)
                                    .minimumCompressSize(ConstantsUtils.PICSIZE)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            // Album picks are appended in the same way as camera
                                            // shots.
                                            imageAdapter.addList(result);
                                            imageAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        }).builder().setCancelable(true).setCanceledOnTouchOutside(true).show());
        // Tapping an image opens a full-screen preview of the whole current list, starting at the
        // tapped position.
        imageAdapter.setOnItemClickListener((v, position) -> {
            selectList = imageAdapter.getData();
            // An empty grid opens no preview.
            if (CollectionUtils.isNotEmpty(selectList)) {
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
        recycler.setAdapter(imageAdapter);

    }

    private void initDialog(String info) {
        // Each call builds a fresh dialog that cannot be cancelled and stores it in dialogFabu,
        // which the request callbacks then dismiss.
        builder = new LoadingDialog.Builder(this).setMessage(info + "...").setCancelable(false);
        dialogFabu = builder.create();
        dialogFabu.show();
    }

    //提交修改后的作品图组
    private void updateWorkFile() {
        // With no URLs nothing is sent and only a toast is shown. Otherwise the body is JSON of
        // the form {"workId": "...", "files": [url, ...]}.
        if (CollectionUtils.isNotEmpty(finalPicList)) {
            initDialog("修改中");
            Map<String, Object> params = new HashMap<>();
            // The empty-string concatenation turns a null workId into the text "null" rather than
            // a JSON null.
            params.put("workId", "" + workId);
            params.put("files", finalPicList);
            String json = gson.toJson(params);
            PostRequest<String> request = OkGo.post(HttpApi.modifyWorkFile);
            request.upJson(json).execute(new JsonCallback<String>(this) {
                @Override
                public void onSuccess(Response<String> response) {
                    dialogFabu.dismiss();
                    BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                    // Status 1 counts as success: the detail activity and this one are both
                    // finished, and a ShowReelRefreshBean is posted for any subscriber to reload.
                    // Any other status shows the server's msg.
                    if (baseModel.status == 1) {
                        MyToastUtils.showCenter("修改成功");
                        ActivityUtils.finishActivity(ShowReelAddProDetailActivity.class);
                        ShowReelAddProjectActivity.this.finish();
                        EventBus.getDefault().post(new ShowReelRefreshBean());
                    } else {
                        MyToastUtils.showCenter(baseModel.msg);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // The dialog is dismissed on error too, so the screen is not left blocked.
                    super.onError(response);
                    dialogFabu.dismiss();
                }
            });
        } else {
            MyToastUtils.showCenter("至少上传一张作品图");
        }
    }

    @OnClick({R.id.iv_cancel, R.id.tv_next_to})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel://左上角取消-关闭
                finish();
                break;
            case R.id.tv_next_to://下一步-完成
                // Rebuilt on every click, so an earlier confirm leaves no stale paths.
                listPicPath = new ArrayList<>();
                selectList = imageAdapter.getData();
                if (isUpdate) {
                    // Cleared so that pressing confirm again does not add the remote URLs a second
                    // time.
                    finalPicList.clear();
                    //区分需要上传的本地文件和已上传的网络文件
                    List<String> valueList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        String compressPath = localMedia.getCompressPath();
                        // Compress paths starting with "http" count as already uploaded and go
                        // straight to finalPicList; the rest are uploaded. Example: [http-a, /b,
                        // http-c, /d] gives finalPicList [a, c] and valueList [/b, /d].
                        if (!compressPath.startsWith("http")) {
                            valueList.add(compressPath);
                        } else {
                            finalPicList.add(compressPath);
                        }
                    }
                    // Keyed by position in valueList, so the URLs can be put back in order
                    // whatever order the uploads finish in.
                    Map<Integer, String> picMap = new HashMap<>();
                    if (!CollectionUtils.isEmpty(valueList)) {
                        OssManager.getInstance().uploadMulti(this, valueList, new OssManager.OnUploadListener() {
                            // Counts successful callbacks for this batch only; each click creates
                            // a new listener, so the count starts again at zero.
                            private int tmp;

                            @Override
                            public void onSuccess(int i, String s, String s1) {
                                tmp = tmp + 1;
                                picMap.put(i, s1);
                                // Only the success that brings the count up to the batch size
                                // sends the map; with 2 files, the second success sends it.
                                if (tmp == valueList.size()) {
                                    Message message = Message.obtain();
                                    message.obj = picMap;
                                    message.what = 1;
                                    // The map is handed to handlerUI so that ordering and the
                                    // submit run on the thread that created the handler.
                                    handlerUI.sendMessage(message);
                                }
                            }

                            @Override
                            public void onProgress(int i, long l, long l1) {
                            }

                            @Override
                            public void onFailure(int i) {
                                // i indexes valueList, not the whole grid, so the toast's 1-based
                                // number counts only the local images; i = 0 shows image 1.
                                handlerUI.sendEmptyMessage(2);
                                MyToastUtils.showCenter("作品第" + (i + 1) + "张图片上传失败");
                            }
                        });
                    } else {
                        // With only remote images there is nothing to upload, so the list is
                        // submitted at once.
                        updateWorkFile();
                    }
                } else {
                    // For a new work, the compress paths are forwarded as they are, with no upload
                    // at this step.
                    for (LocalMedia localMedia : selectList) {
                        listPicPath.add(localMedia.getCompressPath());
                    }
                    if (CollectionUtils.isNotEmpty(listPicPath)) {
                        intentTo.setClass(this, ShowReelAddProDetailActivity.class);
                        intentTo.putExtra("listPic", (Serializable) listPicPath);
                        intentTo.putExtra("workId", workId);
                        // isEditor is always true from here, together with the incoming workId and
                        // folderId.
                        intentTo.putExtra("isEditor", true);
                        intentTo.putExtra("folderId", folderId);
                        // type is forwarded, with 1 when the launching intent gave none.
                        intentTo.putExtra("type", intentGet.getIntExtra("type", 1));
                        startActivity(intentTo);
                    } else {
                        MyToastUtils.showCenter("至少上传一张作品图");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created with the activity as a field initializer, so it handles messages on the looper of
     * the thread that built the activity.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //按上传序号排列图片地址
                    Map<Integer, String> treeMap = (Map<Integer, String>) msg.obj;
                    List<String> mapValues = new ArrayList<>();
                    // Reads keys 0 to size-1 in turn, which relies on the keys being exactly the
                    // upload indices. Continuing the example, uploads that finish in the order /d
                    // then /b still give {0: B, 1: D}, and finalPicList becomes [a, c, B, D].
                    for (int i = 0; i < treeMap.size(); i++) {
                        String s = treeMap.get(i);
                        mapValues.add(s);
                    }
                    finalPicList.addAll(mapValues);
                    // Runs only after every upload has succeeded, so the submit carries both the
                    // remote URLs and the new ones.
                    updateWorkFile();
                    break;
                default:
                    break;
            }
        }
    };
}
