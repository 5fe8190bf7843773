/*
 * Screen for publishing a post that has text, @-mentioned friends and up to nine pictures, and may
 * be linked to an optional activity passed in by the launching Intent. Pictures sit in a grid
 * adapter whose entry 0 is an empty LocalMedia that acts as the add button. Confirming uploads
 * each compressed picture through OssManager. handlerUI then receives either the index-to-URL map,
 * which starts commitDate, or a failure signal. commitDate posts the whole form as JSON, and on
 * success broadcasts ClassRefresh and closes. Mentions arrive as AiteFriendsBean events and are
 * kept both as spans in etContent and in mapAite, which commitDate reads to resolve names.
 */
package com.example.lenovo.weart.circle.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.CircleFabuAiteModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.circle.adapter.PicSelectorAdapter;
import com.example.lenovo.weart.eventbean.AiteFriendsBean;
import com.example.lenovo.weart.eventbean.ClassRefresh;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
import com.example.lenovo.weart.views.LoadingDialog;
import com.example.lenovo.weart.views.MsgEditText;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布动态
 */
public class CircleFabuActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.et_content)
    MsgEditText etContent;
    @BindView(R.id.iv_ait)
    ImageView ivAit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private Gson gson = new Gson();
    private int themeId;//zidingyi
    private Intent intent;
    private Intent intentGet;//获取活动数据
    private List<LocalMedia> mediaList = new ArrayList<>();
    PicSelectorAdapter picSelectorAdapter;
    private ActionSheetDialog sheetDialog;
    private LoadingDialog.Builder builder;
    private LoadingDialog dialogFabu;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    private String picOne;//发布的图片
    private String coverPic;//第一张图用来做封面(可为空)
    private String cuId;
    private String cuActivityId;
    private String cuActivityName;
    @BindView(R.id.tv_view)
    View tvView;


    @Override
    protected int initLayout() {
        return R.layout.activity_circle_fabu;
    }

    @Override
    protected void initView() {
        tvTitle.setText("发布");
        ivConfirm.setImageResource(R.mipmap.iv_fabu_confirm);
        ivCancel.setImageResource(R.mipmap.iv_x_black_cancel);
        // The same picture-selector style is applied to the preview, camera and gallery launches
        // below.
        themeId = R.style.picture_default_style;
        intent = new Intent();
        intentGet = getIntent();
        // Registered here and unregistered in onDestroy, so getAite receives events only while
        // this screen exists.
        EventBus.getDefault().register(this);
        cuActivityId = intentGet.getStringExtra("cuActivityId");
        cuActivityName = intentGet.getStringExtra("cuActivityName");
        cuId = intentGet.getStringExtra("cuId");

        // The activity label, name and divider are shown or hidden together, and only when a name
        // was passed in.
        if (TextUtils.isEmpty(cuActivityName)) {//无活动名称
            tv.setVisibility(View.GONE);
            tvActivityName.setVisibility(View.GONE);
            tvView.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tvActivityName.setVisibility(View.VISIBLE);
            tvView.setVisibility(View.VISIBLE);
        }
        tvActivityName.setText(cuActivityName);
    }

    /**
     * Runs on the main thread because it edits the text field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAite(AiteFriendsBean aiteFriendsBean) {
        String name = aiteFriendsBean.getName();
        String userId = aiteFriendsBean.getUserId();
        // Keeps userId → display name for commitDate; picking the same friend twice overwrites the
        // entry rather than adding one.
        mapAite.put(userId, name);

        // The span carries the userId, which etContent.getUserIdString() later returns as part of
        // its comma-separated id list.
        etContent.addAtSpan(name, "", userId);
    }

    @Override
    protected void initData() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        picSelectorAdapter = new PicSelectorAdapter();
        recycler.setAdapter(picSelectorAdapter);
        // The empty placeholder must stay at index 0: the click handler treats position 0 as
        // "add", upload starts at index 1, and confirm needs size > 1.
        mediaList.add(new LocalMedia());
        picSelectorAdapter.setList(mediaList);

        picSelectorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.fiv:
                    // Positions above 0 are real pictures; position 0 is the placeholder and opens
                    // the camera/gallery sheet.
                    if (position > 0) {//预览图片
                        mediaList = (List<LocalMedia>) adapter.getData();
                        // Only entries with a path are copied, so the placeholder is dropped and
                        // each picture's preview index becomes position - 1.
                        List<LocalMedia> mediaListSend = new ArrayList<>();
                        for (int i = 0; i < mediaList.size(); i++) {
                            if (!TextUtils.isEmpty(mediaList.get(i).getPath()))
                                mediaListSend.add(LocalMedia.parseLocalMedia(mediaList.get(i).getPath(), 0, 0));
                        }
                        // Example: tapping grid position 2 opens the preview at index 1, the
                        // second real picture.
                        PictureSelector.create(this)
                                .themeStyle(themeId)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)//预览图片长按是否可以下载
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position - 1, mediaListSend);
                    } else {//选取照片
                        sheetDialog = new ActionSheetDialog(this);
                        sheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which ->
                                PictureSelector.create(this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .theme(themeId)
                                        .isCompress(true)
                                        .isPreviewImage(true)
                                        .compressQuality(100)//无损
                                        .minimumCompressSize(ConstantsUtils.PICSIZE)  //大于多少kb进行压缩
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(List<LocalMedia> result) {
                                                // New camera shots are appended after existing
                                                // entries, so the placeholder stays first.
                                                picSelectorAdapter.addData(result);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        })).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, which ->
                                PictureSelector.create(this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                        .theme(themeId)
                                        .maxSelectNum(10 - picSelectorAdapter.getData().size())
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .isPreviewImage(true)
                                        .isCamera(false)
                                        .isCompress(true)
                                        .compressQuality(100)//无损
                                        .synOrAsy(true)
                                        .isEnableCrop(false)
                                        .minimumCompressSize(ConstantsUtils.PICSIZE)  //大于多少kb进行压缩
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(List<LocalMedia> result) {
                                                picSelectorAdapter.addData(result);
                                                picSelectorAdapter.notifyDataSetChanged();//刷新
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        }))
                                .builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true).show();
                    }
                    break;
                case R.id.iv_del://删除照片
                    adapter.removeAt(position);
                    break;
            }
        });
    }


    //去@相应好友
    HashMap<String, String> mapAite = new HashMap<>();

    /**
     * Builds a non-cancelable "…"-suffixed loading dialog and keeps it in dialogFabu, which the
     * failure message and both commitDate callbacks dismiss, so it must be shown before upLoadPic
     * starts.
     */
    private void initDialog(String msg) {
        builder = new LoadingDialog.Builder(this)
                .setMessage(msg + "...")
                .setCancelable(false);
        dialogFabu = builder.create();
        dialogFabu.show();
    }

    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.iv_ait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_confirm:
                // Text is checked first. The size > 1 test means at least one real picture besides
                // the placeholder.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    MyToastUtils.showCenter("说点什么哟…");
                } else if (picSelectorAdapter.getData().size() > 1) {
                    initDialog("发布中");
                    upLoadPic();
                } else {
                    MyToastUtils.showCenter("请上传图片");
                }

                break;
            case R.id.iv_ait:
                // Reuses the shared intent field and passes the circle id with flag 1 to the
                // mention picker.
                intent.setClass(this, CircleAiteActivity.class);
                intent.putExtra("cuId", cuId);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
        }
    }


    /**
     * Two message codes come from the upload callbacks: 1 carries the completed index → URL map
     * and continues to commitDate, and 2 signals a failed upload and only closes the loading
     * dialog.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Map<Integer, String> mapque = (Map<Integer, String>) msg.obj;
                    StringBuilder mediaId = new StringBuilder();
                    // Reads keys 0 to size-1 in order, so the URLs keep the grid order as long as
                    // the upload indexes are those positions. Example: {0:"a", 1:"b"} gives media
                    // "a,b" and cover "a".
                    for (int i = 0; i < mapque.size(); i++) {
                        if (mediaId.length() > 0) {
                            mediaId.append(",");
                        }
                        mediaId.append(mapque.get(i));
                    }
                    coverPic = mapque.get(0);
                    picOne = mediaId.toString();
                    commitDate();
                    break;
                case 2:
                    dialogFabu.dismiss();
                    break;
            }
        }
    };

    /**
     * Collects the compressed file paths of every picture after the placeholder and hands them to
     * OssManager in one batch. Results are passed to handlerUI instead of being used directly.
     */
    private void upLoadPic() {
        List<LocalMedia> list = picSelectorAdapter.getData();
        List<String> path = new ArrayList<>();
        Map<Integer, String> mapqus = new HashMap<>();
        // 第0项是添加按钮占位，从1开始取图片
        for (int i = 1; i < list.size(); i++) {
            // The compressed path is used because every selection is made with compression turned
            // on.
            path.add(list.get(i).getCompressPath());
        }
        if (path.size() == list.size() - 1) {
            OssManager.getInstance().uploadMulti(this, path, new OssManager.OnUploadListener() {
                // Counts successful uploads in this batch. When it reaches the number of paths,
                // the map is complete and is sent once.
                int tmp;

                @Override
                public void onProgress(int index, long currentSize, long totalSize) {

                }

                @Override
                public void onSuccess(int index, String requestId, String url) {
                    tmp++;
                    mapqus.put(index, url);

                    // With 3 pictures, only the third onSuccess call sends message 1, whatever
                    // order the indexes arrive in.
                    if (tmp == path.size()) {
                        Message message = Message.obtain();
                        message.obj = mapqus;
                        message.what = 1;
                        handlerUI.sendMessage(message);
                    }
                }

                @Override
                public void onFailure(int index) {
                    handlerUI.sendEmptyMessage(2);
                    // The index is 0-based, so the toast shows it as 1-based.
                    MyToastUtils.showCenter("第" + (index + 1) + "张图片上传失败");
                }
            });
        }
    }

    /**
     * Builds the JSON body from the text, mentions, circle id, cover, optional activity and
     * uploaded media URLs, then posts it. The loading dialog is dismissed on every response.
     */
    private void commitDate() {
        HashMap<String, String> hashMap = new HashMap<>();
        String userIds = etContent.getUserIdString();
        String content = etContent.getText().toString();

        if (!TextUtils.isEmpty(userIds)) {
            List<CircleFabuAiteModel> circleFabuAiteModels = new ArrayList<>();
            // Each id from the span list is paired with the nickname recorded in mapAite. Example:
            // "12,34" gives two CircleFabuAiteModel entries.
            String[] useridsList = userIds.split(",");
            for (int k = 0; k < useridsList.length; k++) {
                String nickname = mapAite.get(useridsList[k]);
                // Removes the "@" marker, so "@Ann" is sent as "Ann".
                nickname = nickname.replace("@", "");
                circleFabuAiteModels.add(new CircleFabuAiteModel(useridsList[k], nickname));
            }
            String atinfo = gson.toJson(circleFabuAiteModels);
            hashMap.put("atInfo", atinfo);
        }


        hashMap.put("content", content);
        hashMap.put("cuId", cuId);
        // type is always sent as "1" from this screen.
        hashMap.put("type", "1");
        hashMap.put("cover", coverPic);

        // The activity fields are added only when an activity id came with the Intent.
        if (!TextUtils.isEmpty(cuActivityId)) {
            hashMap.put("cuActivityId", "" + cuActivityId);
            hashMap.put("cuActivityName", cuActivityName);
        }

        if (!TextUtils.isEmpty(picOne)) {
            hashMap.put("media", picOne);
        }

        String json = gson.toJson(hashMap);
        OkGo.<BaseModel>post(HttpApi.postCircle)
                .upJson(json)
                .execute(new JsonCallback<BaseModel>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        dialogFabu.dismiss();
                        // A status of 1 means success: other lists are told to refresh via
                        // ClassRefresh and the screen closes. Any other status shows the server's
                        // message and keeps the form open.
                        if (response.body().status == 1) {
                            MyToastUtils.showCenter("发布成功");
                            EventBus.getDefault().post(new ClassRefresh());
                            finish();
                        } else {
                            MyToastUtils.showCenter(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel> response) {
                        super.onError(response);
                        dialogFabu.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除订阅
    }
}
