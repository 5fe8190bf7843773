/*
 * Lets the user write a circle post about a chosen video, pick a cover frame, mention friends and
 * then publish it. initView reads the video path, duration and circle ids from the launching
 * intent. initData starts the preview and grabs a frame as the default cover. Publishing is an
 * ordered chain of handlerUI messages: video upload success (1) starts the cover upload, cover
 * success (3) starts commitDate, and failures (2, 4) only close the loading dialog. While
 * registered with EventBus, the activity gets the chosen cover and the mentioned friends from
 * other screens.
 */
package com.example.lenovo.weart.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.example.lenovo.weart.bean.CircleFabuAiteModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.AiteFriendsBean;
import com.example.lenovo.weart.eventbean.ChoseCoverEvent;
import com.example.lenovo.weart.eventbean.ClassRefresh;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.BitmapToPathUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.video.activity.VideoChoseCoverActivity;
import com.example.lenovo.weart.views.LoadingDialog;
import com.example.lenovo.weart.views.MsgEditText;
import com.google.gson.Gson;
import com.lihang.ShadowLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoView;

public class CircleVideoActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.et_content)
    MsgEditText etContent;
    @BindView(R.id.tv_title_num)
    TextView tvTitleNum;
    @BindView(R.id.iv_coverPic)
    ImageView ivCoverPic;
    /**
     * Video length from the launching intent (0 if absent), passed on unchanged to the cover
     * chooser.
     */
    private long duration;
    private String videoPath;
    /**
     * One Intent reused for every click in onViewClicked, so extras put by an earlier click (cuId,
     * flag, videoPath) stay on it for later launches.
     */
    private Intent intent;
    /**
     * Local file path of the cover to upload; first set from the frame loaded in initData, then
     * replaced by any ChoseCoverEvent.
     */
    private String coverPath;
    /**
     * OSS URLs filled in by handlerUI (cover on message 3, video on message 1) and read by
     * commitDate, which runs only after both are set.
     */
    private String coverHttpPath;
    private String videoHttpPath;
    private LoadingDialog.Builder builder;
    private Gson gson = new Gson();
    private LoadingDialog dialogFabu;
    /**
     * Circle activity id and name, and the circle id, all from the launching intent; the activity
     * pair is sent only when the name is non-empty.
     */
    private String cuActivityId;
    private String cuActivityName;
    private String cuId;
    private Intent intentGet;
    @BindView(R.id.tv_circle_activity)
    TextView tvCircleActivity;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_v)
    View tvV;
    @BindView(R.id.ShadowLayoutHead)
    ShadowLayout ShadowLayoutHead;

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_video;
    }

    @Override
    protected void initView() {
        tvTitle.setText("编辑信息");
        ivCancel.setImageResource(R.mipmap.iv_x_black_cancel);
        ivConfirm.setImageResource(R.mipmap.iv_fabu_confirm);
        ShadowLayoutHead.setBottomShow(false);
        intent = new Intent();
        // Only text extras are read besides duration; a missing extra leaves the field null.
        intentGet = getIntent();
        videoPath = intentGet.getStringExtra("videoPath");
        duration = intentGet.getLongExtra("duration", 0);
        cuActivityId = intentGet.getStringExtra("cuActivityId");
        cuActivityName = intentGet.getStringExtra("cuActivityName");
        cuId = intentGet.getStringExtra("cuId");
        // An empty or missing activity name hides the divider, the label and the name row
        // together, so the post is not tied to a circle activity.
        if (TextUtils.isEmpty(cuActivityName)) {
            tvV.setVisibility(View.GONE);
            tvCircleActivity.setVisibility(View.GONE);
            tvActivity.setVisibility(View.GONE);
        } else {
            tvV.setVisibility(View.VISIBLE);
            tvCircleActivity.setVisibility(View.VISIBLE);
            tvActivity.setVisibility(View.VISIBLE);
        }
        tvCircleActivity.setText(cuActivityName);

        // Registration must come before any cover or mention event can arrive; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        /**
         * 播放本地视频或者网络视频Url路径
         */
        video.setUrl(videoPath);
        StandardVideoController controller = new StandardVideoController(this);
        //准备播放界面
        PrepareView prepareView = new PrepareView(this);
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        Glide.with(this).load(videoPath).into(thumb);
        controller.addControlComponent(prepareView);
        prepareView.setClickStart();
        //播放结束界面
        CompleteView myCompleteView = new CompleteView(this);
        controller.addControlComponent(myCompleteView);
        video.setVideoController(controller);
        // Loads the video path as a bitmap, which gives a still frame as the default cover and
        // writes it to a file so upCover has something to upload even if the user never opens the
        // cover chooser.
        Glide.with(this)
                .asBitmap()
                .load(videoPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ivCoverPic.setImageBitmap(resource);
                        coverPath = BitmapToPathUtils.bitmapToFile(resource);
                    }
                });

    }

    /**
     * 监听输入内容，更新字数显示
     *
     * @param text
     */
    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtZuoDesc(Editable text) {
        // For example 42 characters shows "42/100"; the span covers the first three characters, so
        // at 100 the whole "100" turns red, while at 42 it colours "42/" in the normal grey.
        int length = text.length();
        tvTitleNum.setText(length + "/100");
        SpannableString ss = new SpannableString(tvTitleNum.getText().toString());
        if (length == 100) {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        } else {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色

        }
        tvTitleNum.setText(ss);
    }

    /**
     * 选择封面完成后
     *
     * @param choseCoverEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCoverPath(ChoseCoverEvent choseCoverEvent) {
        // Overrides the frame-derived cover; the new path is what upCover will upload.
        coverPath = choseCoverEvent.coverPath;
        Glide.with(this)
                .asBitmap()
                .load(coverPath)
                .into(ivCoverPic);
    }

    /**
     * 通知界面更新所有的@
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAite(AiteFriendsBean aiteFriendsBean) {
        String userNcikName = aiteFriendsBean.getName();
        String userId = aiteFriendsBean.getUserId();
        // Keyed by user id, so mentioning the same friend twice keeps one entry; commitDate later
        // looks names up here by id.
        mapAite.put(userId, userNcikName);
        etContent.addAtSpan(userNcikName, "", userId);
    }

    @OnClick({R.id.iv_ait, R.id.iv_cancel, R.id.iv_coverPic,  R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ait:
                intent.setClass(this, CircleAiteActivity.class);
                intent.putExtra("cuId", cuId);
                // flag 2 is passed to CircleAiteActivity with the circle id; the chosen friend
                // comes back as an AiteFriendsBean event.
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_coverPic:
                if (videoPath.startsWith("content://")){
                    intent.putExtra("videoPath", getFilePathForN(this, Uri.parse(videoPath)));
                }else {
                    intent.putExtra("videoPath", videoPath);
                }
                intent.setClass(this, VideoChoseCoverActivity.class);
                intent.putExtra("duration", duration);
                intent.putExtra("pathCover", coverPath);
                startActivity(intent);
                break;
            case R.id.rl_right:
                // Only the text is required; cover and video are taken from the fields as they
                // are.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    MyToastUtils.showCenter("请输入视频内容");
                } else {
                    initDialog("发布中");
                    // Starts the publish chain; the dialog opened just before stays up until a
                    // failure message or the commitDate callback closes it.
                    upLoadVideo();
                }
                break;
        }
    }

    /**
     * 上传封面
     */
    private void upCover() {
        // Uploads coverPath through the same OSS video upload call with index 0 and reports the
        // result to handlerUI as message 3 (URL in obj) or 4.
        OssManager.getInstance().uploadVideo(CircleVideoActivity.this, 0, coverPath, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int index, String originalPath, String ossUrl) {
                Message message = Message.obtain();
                message.obj = ossUrl;
                message.what = 3;
                handlerUI.sendMessage(message);
            }

            @Override
            public void onProgress(int index, long progress, long total) {
            }

            @Override
            public void onFailure(int index) {
                // Failure only sends code 4; the dialog closes and no post is made.
                handlerUI.sendEmptyMessage(4);
            }
        });
    }

    /**
     * 上传视频
     */
    private void upLoadVideo() {
        //上传视频
        OssManager.getInstance().uploadVideo(CircleVideoActivity.this, 0, videoPath, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int index, String originalPath, String ossUrl) {
                Message message = Message.obtain();
                message.obj = ossUrl;
                // Code 1 hands the video URL to handlerUI, which stores it and then starts the
                // cover upload.
                message.what = 1;
                handlerUI.sendMessage(message);
            }

            @Override
            public void onProgress(int index, long progress, long total) {
            }

            @Override
            public void onFailure(int index) {
                // Code 2 only closes the dialog, so a failed video upload never uploads the cover
                // or posts.
                handlerUI.sendEmptyMessage(2);
                MyToastUtils.showCenter("视频上传失败");
            }
        });
    }

    private void initDialog(String content) {
        // The dialog cannot be cancelled by the user; it closes only from handlerUI codes 2 and 4
        // or from the commitDate callbacks.
        builder = new LoadingDialog.Builder(CircleVideoActivity.this)
                .setMessage(content + "...")
                .setCancelable(false);
        dialogFabu = builder.create();
        dialogFabu.show();
    }

    /**
     * User id to display name of every friend mentioned through getAite.
     */
    HashMap<String, String> mapAite = new HashMap<>();
    /**
     * Created by the no-argument constructor while the activity is built, so messages are handled
     * on the main thread and each step of the chain runs there, in order 1, then 3.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    videoHttpPath = (String) msg.obj;
                    upCover();//上传封面
                    break;
                case 3:
                    coverHttpPath = (String) msg.obj;
                    commitDate();//提交数据
                    break;
                case 2:
                case 4:
                    if (dialogFabu.isShowing() && dialogFabu != null) {
                        dialogFabu.dismiss();
                    }
                    break;
            }
        }
    };

    private void commitDate() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // etContent supplies the ids of the mentions still in the text as one comma-joined string;
        // an empty string means no atInfo is sent.
        String userIdString = etContent.getUserIdString();
        String content = etContent.getText().toString();
        if (!TextUtils.isEmpty(userIdString)) {
            List<CircleFabuAiteModel> atInfo = new ArrayList<>();
            // For example "12,34" gives two entries, each paired with its mapAite name with every
            // "@" removed, such as "@Ann" to "Ann".
            String[] ids = userIdString.split(",");
            for (int i = 0; i < ids.length; i++) {
                String s = mapAite.get(ids[i]);
                s = s.replace("@", "");
                atInfo.add(new CircleFabuAiteModel(ids[i], s));
            }
            // atInfo is sent as a JSON string inside the outer JSON body, not as a nested array.
            String s = gson.toJson(atInfo);
            hashMap.put("atInfo", s);
        }
        hashMap.put("content", content);
        hashMap.put("cuId", cuId);
        // type "2" is sent with every post made from this screen.
        hashMap.put("type", "2");
        hashMap.put("cover", coverHttpPath);
        hashMap.put("media", videoHttpPath);
        if (!TextUtils.isEmpty(cuActivityName)) {
            hashMap.put("cuActivityId", cuActivityId + "");
            hashMap.put("cuActivityName", cuActivityName);
        }
        String params = gson.toJson(hashMap);
        // The whole map goes as a JSON request body; the dialog is dismissed in both callbacks
        // before the result is handled.
        OkGo.<BaseModel>post(HttpApi.postCircle)
                .upJson(params)
                .execute(new JsonCallback<BaseModel>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        dialogFabu.dismiss();
                        // status 1 counts as success: a ClassRefresh event is posted and the
                        // screen closes; any other status shows the server message and leaves the
                        // screen open for another try.
                        if (response.body().status == 1) {
                            MyToastUtils.showCenter("发布成功");
                            EventBus.getDefault().post(new ClassRefresh());
                            CircleVideoActivity.this.finish();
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

    /**
     * Copies the content behind a URI into the app files directory under its display name and
     * returns the new file's path, or null if the name would land outside that directory or any
     * step throws.
     */
    private static String getFilePathForN(Context context, Uri uri) {
        Cursor returnCursor = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            returnCursor = context.getContentResolver().query(uri, null, null, null, null);
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            String name = (returnCursor.getString(nameIndex));
            // Only the last name segment is kept, so "a/b.mp4" becomes "b.mp4" inside getFilesDir;
            // an existing file with that name is overwritten.
            File file = new File(context.getFilesDir(), new File(name).getName());
            File parent = file.getCanonicalFile().getParentFile();
            // Compares canonical paths, so a name that resolves to a different directory, such as
            // "..", is rejected before anything is written.
            if (parent == null || !parent.equals(context.getFilesDir().getCanonicalFile())) {
                returnCursor.close();
                return null;
            }
            inputStream = context.getContentResolver().openInputStream(uri);
            outputStream = new FileOutputStream(file);
            int read = 0;
            // The buffer is at most 1 MiB: 300 bytes available gives a 300-byte buffer, 5 MiB
            // available gives 1 MiB, and the loop reads until -1, however many bytes that takes.
            int maxBufferSize = 1 * 1024 * 1024;
            int bytesAvailable = inputStream.available();
            // available() may report 0 for content streams; an empty buffer would never reach end of stream
            int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;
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
        } finally {
            // Closes whatever is still open after an early return or an exception; the explicit
            // closes above already ran on the success path.
            closeQuietly(returnCursor);
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        return null;
    }

    /**
     * Ignores null and any exception from close, so one failed close does not stop the others in
     * the finally block.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base teardown, and EventBus is unregistered last to
        // pair with initView.
        video.release();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
