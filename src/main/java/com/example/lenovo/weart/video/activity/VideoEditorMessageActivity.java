/*
 * Lets the user give a picked video a title, description, cover and topic, then publish it. The
 * video path, duration and an optional preset topic arrive as Intent extras. The screen previews
 * the video, takes a first-frame cover and loads a hot-topic list into a tag layout. Publishing is
 * a chain of handlerUI messages: the video upload posts what=1, which starts the cover upload; the
 * cover upload posts what=3, which sends the JSON record; failures post 2 or 4 to close the
 * loading dialog. Cancel and back finish the screen and reopen the gallery, which relaunches this
 * activity.
 */
package com.example.lenovo.weart.video.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.VideoTopListBean;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ChoseCoverEvent;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.utils.BitmapToPathUtils;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.LoadingDialog;
import com.google.gson.Gson;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 视频编辑页
 */

public class VideoEditorMessageActivity extends BaseKeyboardActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.iv_coverPic)
    ImageView ivCoverPic;
    @BindView(R.id.et_zuo_name)
    EditText etZuoName;
    @BindView(R.id.tv_title_num)
    TextView tvTitleNum;
    @BindView(R.id.et_zuo_desc)
    EditText etZuoDesc;
    @BindView(R.id.tv_ed_attrdesc_num)
    TextView tvEdAttrdescNum;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;//热门话题
    @BindView(R.id.tv_topName)
    TextView tvTopName;//当前话题
    @BindView(R.id.ShadowLayoutHead)
    ShadowLayout ShadowLayoutHead;
    private String videoPath;
    /**
     * Remote cover URL, stored by handlerUI case 3 just before fabuMessage reads it.
     */
    private String coverHttpPath;
    /**
     * Remote video URL, stored by handlerUI case 1 before the cover upload starts, so it is set by
     * the time fabuMessage runs.
     */
    private String videoHttpPath;
    /**
     * Title and description are captured on confirm, before the uploads start; edits made during
     * the upload are not sent.
     */
    private String zuonameStr;
    private String zuoDescStr;
    /**
     * Replaced by the server list; tag positions in flowLayout index straight into it.
     */
    private List<VideoTopListBean.DataBean> topList;
    private Gson gson;
    private LayoutInflater mInflater;
    /**
     * Positions of selected tags, replaced by the set the layout reports; confirm only checks that
     * it is non-empty, and only when no topic was preset.
     */
    private Set<Integer> selectSet;
    /**
     * Local cover file: first the extracted video frame, then any path delivered through
     * ChoseCoverEvent; upCover uploads whatever it holds at that moment.
     */
    private String coverPath;
    private Intent intent;
    /**
     * One Intent reused both for the cover picker and for relaunching this screen, so extras put
     * earlier remain unless overwritten.
     */
    private Intent intentTo;
    private long duration;
    private LoadingDialog.Builder builder;
    private LoadingDialog dialogFabu;
    /**
     * Preset topic from the launching Intent; a non-empty topicName hides the tag list, skips the
     * selection check, and is what gets published.
     */
    private int topicId;
    private String topicName;
    /**
     * Id and name of the tag clicked last; fabuMessage sends these when no topic is preset.
     */
    private String topId; //tag id
    private String topTitle;//tag标题


    @Override
    protected int initLayout() {
        return R.layout.activity_video_editor;
    }

    /**
     * Reads the extras, picks which topic UI to show, registers for EventBus, and wires the player
     * with a prepare view and a completion view.
     */
    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_x_black_cancel);
        tvTitle.setText("视频编辑");
        ivConfirm.setImageResource(R.mipmap.iv_fabu_confirm);

        intent = getIntent();
        intentTo = new Intent();
        videoPath = intent.getStringExtra("videoPath");
        duration = intent.getLongExtra("duration", 0);
        topicId = intent.getIntExtra("topicId", 0);
        topicName = intent.getStringExtra("topicName");
        // Example: topicName "风景" shows "#风景" and hides the hot-topic tags; an absent or empty
        // name shows the tags instead.
        if (!TextUtils.isEmpty(topicName)) {
            flowLayout.setVisibility(View.GONE);
            tvTopName.setVisibility(View.VISIBLE);
            tvTopName.setText("#" + topicName);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            tvTopName.setVisibility(View.GONE);
        }
        ShadowLayoutHead.setBottomShow(false);

        gson = new Gson();
        topList = new ArrayList<>();
        // getCoverPath only receives events after this call; onDestroy unregisters so the bus does
        // not keep the finished activity.
        EventBus.getDefault().register(this);
        selectSet = new HashSet<>();

        video.setUrl(videoPath);
        StandardVideoController controller = new StandardVideoController(this);
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        // The prepare view's thumbnail is filled by Glide from the video path; setClickStart lets
        // a tap on it start playback.
        ImageView thumb = (ImageView) prepareView.findViewById(R.id.thumb);//封面图
        Glide.with(this).load(videoPath).into(thumb);
        controller.addControlComponent(prepareView);
        prepareView.setClickStart();
        CompleteView completeView = new CompleteView(this);//完成播放界面
        controller.addControlComponent(completeView);
        video.setVideoController(controller);

    }

    @Override
    protected void initData() {
        // Glide decodes a frame of the video as a bitmap, shows it as the cover, and writes it to
        // a file so coverPath has a default before the user picks one.
        Glide.with(this).asBitmap()
                .load(videoPath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ivCoverPic.setImageBitmap(resource);
                coverPath = BitmapToPathUtils.bitmapToFile(resource);
            }
        });

        RequestList();
        // The adapter built in RequestList's callback inflates tags with mInflater, so it has to
        // be set before the response is handled.
        mInflater = LayoutInflater.from(this);

    }

    /**
     * Delivered on the main thread; replaces the local cover path and reloads the cover image from
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCoverPath(ChoseCoverEvent coverEvent) {
        coverPath = coverEvent.coverPath;
        Glide.with(this).asBitmap().load(coverPath).into(ivCoverPic);
    }

    /**
     * 热门话题列表请求
     */
    private void RequestList() {
        // GETs the topic list, parses it with Gson into topList, then attaches a tag adapter plus
        // selection and click listeners to flowLayout.
        OkGo.<String>get(HttpApi.topicList)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        VideoTopListBean videoTopListBean = gson.fromJson(json, VideoTopListBean.class);
                        topList = videoTopListBean.getData();
                        TagAdapter adapter = new TagAdapter<VideoTopListBean.DataBean>(topList) {
                            @Override
                            public View getView(FlowLayout parent, int position, VideoTopListBean.DataBean dataBean) {
                                // Each tag is a CheckedTextView inflated without attaching, with
                                // text "#" plus the topic name at that position.
                                CheckedTextView textView = (CheckedTextView) mInflater.inflate(
                                        R.layout.item_video_flow_text, flowLayout, false);
                                textView.setText("#" + topList.get(position).getName());
                                return textView;
                            }
                        };

                        flowLayout.setAdapter(adapter);
                        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                            @Override
                            public void onSelected(Set<Integer> selectPosSet) {
                                // Keeps the layout's own set of selected positions, which confirm
                                // uses only for the emptiness check.
                                selectSet = selectPosSet;
                            }
                        });

                        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            /**
                             * item 的点击回调
                             * @param view  被点击item的视图
                             * @param position 被点击item的位置
                             * @param parent 父容器
                             */
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // The id and name are taken from the clicked position on every
                                // click, so they follow the last tag touched.
                                topId = topList.get(position).getId();
                                topTitle = topList.get(position).getName();
                                return false;
                            }
                        });

                    }
                });
    }


    @OnTextChanged(value = {R.id.et_zuo_name}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtZuoName(Editable ed) {
        // Shows "n/20" and colors the first two characters: red at exactly 20, grey otherwise.
        // Example: 20 characters gives "20/20" with "20" red; 5 gives "5/20" with "5/" grey.
        int start = ed.length();
        tvTitleNum.setText(start + "/20");
        SpannableString spanString = new SpannableString(tvTitleNum.getText().toString());
        if (start == 20) {
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
            spanString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF));
            spanString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvTitleNum.setText(spanString);
    }

    @OnTextChanged(value = {R.id.et_zuo_desc}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtZuoDesc(Editable ed) {
        // Same counter for the description with limit 100 and a three-character span: 100 gives
        // "100/100" with "100" red; 42 gives "42/100" with "42/" grey.
        int start = ed.length();
        tvEdAttrdescNum.setText(start + "/100");
        SpannableString spanString = new SpannableString(tvEdAttrdescNum.getText().toString());
        if (start == 100) {
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
            spanString.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF));
            spanString.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvEdAttrdescNum.setText(spanString);
    }

    /**
     * 发布描述
     */
    private void fabuMessage() {
        // Builds the publish body from the captured text and both remote URLs, serializes it with
        // Gson, and POSTs it as JSON.
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("title", zuonameStr);
        stringMap.put("content", zuoDescStr);
        stringMap.put("coverPic", coverHttpPath);
        // A preset topic wins; its int id is sent as a string. Otherwise the last clicked hot
        // tag's id and name are sent.
        if (!TextUtils.isEmpty(topicName)) {//话题不为空
            stringMap.put("topicId", topicId + "");
            stringMap.put("topicName", topicName);
        } else {//选中的热门话题
            stringMap.put("topicId", topId);
            stringMap.put("topicName", topTitle);
        }

        stringMap.put("videoUrl", videoHttpPath);

        String json = gson.toJson(stringMap);

        OkGo.<String>post(HttpApi.pushVideo)
                .upJson(json)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        BaseModel baseModel = gson.fromJson(json, BaseModel.class);
                        String msg = baseModel.msg;
                        int status = baseModel.status;
                        // Status 1 means published: toast and finish, with the dialog closed in
                        // onDestroy. Any other status shows the server message and sends 2 to
                        // close the dialog so the user can retry.
                        if (status == 1) {
                            MyToastUtils.showCenter("发布视频成功");
                            finish();
                        } else {
                            MyToastUtils.showCenter(msg);
                            handlerUI.sendEmptyMessage(2);//取消进度条
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network or parse error also closes the dialog through handlerUI,
                        // leaving the screen open.
                        handlerUI.sendEmptyMessage(2);//取消进度条
                    }
                });
    }

    /**
     * 封面图片上传
     */
    private void upCover() {
        // Uploads the local cover with type 0. Success hands the remote URL to handlerUI as
        // what=3, which publishes; failure sends 4 to close the dialog and shows a toast.
        OssManager.getInstance().uploadVideo(this, 0, coverPath, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int type, String path, String httpPath) {
                // Results go through handlerUI, so the next step of the chain runs on the thread
                // that created the handler, the UI thread.
                Message msg = Message.obtain();
                msg.obj = httpPath;
                msg.what = 3;//封面上传成功
                handlerUI.sendMessage(msg);
            }

            @Override
            public void onFailure(int errorCode) {
                handlerUI.sendEmptyMessage(4);//取消进度条
                MyToastUtils.showCenter("封面上传失败");
            }

            @Override
            public void onProgress(int type, long completedByte, long totalByte) {

            }
        });
    }

    /**
     * Cancel relaunches the gallery, confirm validates and starts the upload chain, and tapping
     * the cover opens the cover picker.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.iv_coverPic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                toIntent();
                break;
            case R.id.iv_confirm://发布视频
                zuonameStr = etZuoName.getText().toString();
                zuoDescStr = etZuoDesc.getText().toString();
                // Checks run in order: title, then description, then a hot-topic selection, and
                // the last only when no topic was preset. The first empty one shows its toast and
                // stops.
                if (TextUtils.isEmpty(zuonameStr)) {
                    MyToastUtils.showCenter("请输入视频标题");
                    return;
                } else if (TextUtils.isEmpty(zuoDescStr)) {
                    MyToastUtils.showCenter("请输入作品说明");
                    return;
                } else if (TextUtils.isEmpty(topicName)) {//topicName为空
                    int size = selectSet.size();
                    if (size == 0) {
                        MyToastUtils.showCenter("请选择热门话题");
                        return;
                    }
                }

                // The dialog goes up before the upload; every later failure path sends 2 or 4 so
                // it gets dismissed.
                initDialog("发布中");
                // The video is uploaded first; its URL arrives as what=1, and handlerUI then
                // starts the cover upload.
                OssManager.getInstance().uploadVideo(this, 0, videoPath, new OssManager.OnUploadListener() {
                    @Override
                    public void onSuccess(int type, String path, String httpPath) {
                        Message msg = Message.obtain();
                        msg.obj = httpPath;
                        msg.what = 1;
                        handlerUI.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        handlerUI.sendEmptyMessage(2);//取消进度条
                        MyToastUtils.showCenter("视频上传失败");
                    }

                    @Override
                    public void onProgress(int type, long completedByte, long totalByte) {

                    }
                });
                break;
            case R.id.iv_coverPic:
                if (videoPath.startsWith("content://")) {
                    intentTo.putExtra("videoPath", getFilePathForN(this, Uri.parse(videoPath)));//转换uri
                } else {
                    intentTo.putExtra("videoPath", videoPath);//普通路径
                }
                intentTo.setClass(this, VideoChoseCoverActivity.class);
                intentTo.putExtra("duration", duration);
                // The current cover path is passed along, together with the duration, so the
                // picker has the previous choice.
                intentTo.putExtra("pathCover", coverPath);//之前选圖path
                startActivity(intentTo);
                break;
        }
    }


    /**
     * 上传进度条
     */
    private void initDialog(String type) {
        // Builds a new non-cancelable dialog on each call and replaces dialogFabu; it is shown
        // only while the activity is not finishing.
        builder = new LoadingDialog.Builder(this)
                .setMessage(type + "...")
                .setCancelable(false);
        dialogFabu = builder.create();
        if (!isFinishing() && !dialogFabu.isShowing()) {
            dialogFabu.show();
        }
    }

    /**
     * Created during construction on the UI thread, so it runs there. It drives the publish chain:
     * 1 stores the video URL and uploads the cover, 3 stores the cover URL and publishes, 2 and 4
     * close the dialog.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://视频上传成功
                    videoHttpPath = (String) msg.obj;
                    upCover();
                    break;
                case 2: //取消进度条
                case 4:
                    if (dialogFabu.isShowing()) {
                        if (dialogFabu != null) {
                            dialogFabu.dismiss();
                        }
                    }
                    break;
                case 3:
                    coverHttpPath = (String) msg.obj;
                    fabuMessage();
                    break;
            }
        }
    };

    /**
     * Finishes this screen, then opens a single-choice video gallery with camera, preview and
     * 60-second recording. A pick relaunches this activity with the new path and duration; cancel
     * only logs.
     */
    private void toIntent() {
        finish();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .theme(R.style.picture_default_style)
                .selectionMode(PictureConfig.SINGLE)// SINGLE单选 MULTIPLE多选
                .recordVideoSecond(60)//录像最大秒数
                .isPreviewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Single selection mode, so only the first result is read; an empty path
                        // does nothing.
                        String path = result.get(0).getPath();
                        if (!TextUtils.isEmpty(path)) {
                            // Posts an empty cover path to any registered subscriber before
                            // relaunching with the reused intentTo.
                            EventBus.getDefault().post(new ChoseCoverEvent(""));
                            intentTo.putExtra("videoPath", path);
                            intentTo.setClass(VideoEditorMessageActivity.this, VideoEditorMessageActivity.class);
                            duration = result.get(0).getDuration();
                            intentTo.putExtra("duration", duration);
                            startActivity(intentTo);
                        }
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.e("取消");
                    }
                });
    }

    /**
     * Copies the content behind a URI into the app files directory under its display name and
     * returns the copy's path, or null if any step throws.
     */
    private static String getFilePathForN(Context context, Uri uri) {
        Cursor returnCursor = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            returnCursor = context.getContentResolver().query(uri, null, null, null, null);
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            // File.getName drops any directory part of the display name; the canonical check then
            // throws when the resolved file would not sit directly in the files dir, for example
            // for "..".
            String name = new File(returnCursor.getString(nameIndex)).getName();
            File baseDir = context.getFilesDir();
            File file = new File(baseDir, name);
            if (!baseDir.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
                throw new SecurityException("Invalid file name: " + name);
            }
            inputStream = context.getContentResolver().openInputStream(uri);
            outputStream = new FileOutputStream(file);
            int read = 0;
            // The buffer is the smaller of available() and 1 MiB, e.g. 4096 available gives a 4 KB
            // buffer; available() may report 0, in which case the full 1 MiB is used.
            int maxBufferSize = 1 * 1024 * 1024;
            int bytesAvailable = inputStream.available();
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            if (bufferSize <= 0) {//available() 可能为0
                bufferSize = maxBufferSize;
            }
            final byte[] buffers = new byte[bufferSize];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            returnCursor.close();
            inputStream.close();
            outputStream.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both success and exception, so resources are closed even when the copy fails
            // part way.
            closeQuietly(returnCursor);
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    /**
     * Closes a cursor or stream, ignoring null and logging any IOException instead of throwing.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The back key is consumed and takes the same path as the cancel icon, reopening the gallery
     * instead of simply leaving.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //keyCode为物理返回键对应编码（KEYCODE_BACK）
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toIntent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses playback whenever the screen leaves the foreground, for example while the cover
     * picker is open.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (video != null) {
            video.pause();
        }
    }

    /**
     * Unregisters from EventBus, releases the player, and dismisses any publish dialog still
     * attached to this window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (video != null) {
            video.release();
        }
        if (dialogFabu != null) {
            dialogFabu.dismiss();
        }
    }
}
