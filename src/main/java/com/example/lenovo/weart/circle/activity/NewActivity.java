/*
 * Screen that creates a new activity for the circle whose cuId arrives in the launching intent.
 * The user enters a title and rules, picks start and end dates with two date pickers, and chooses
 * a 4:3 cropped cover from the camera or the gallery. Confirm validates the form, then upLoadPic
 * shows a non-cancelable loading dialog and uploads the cover through OssManager. On success the
 * returned object name goes through handlerUI to commitData, which posts the form as JSON to
 * HttpApi.act. A status of 1 posts ClassRefresh on EventBus and closes the screen.
 */
package com.example.lenovo.weart.circle.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ClassRefresh;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
import com.example.lenovo.weart.views.LoadingDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.UCropOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建活动
 */
public class NewActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.et_circle_title)
    EditText etCircleTitle;
    @BindView(R.id.et_circle_content)
    EditText etCircleContent;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;

    /**
     * The action sheet offering camera or gallery. initPicDialog fills it, and the iv_add_image
     * click shows it.
     */
    private ActionSheetDialog dialog;
    /**
     * Local path of the cropped cover. It stays null until setPic runs, and confirm refuses to
     * proceed while it is empty.
     */
    private String path;
    private TimePickerView pvStartTime;
    private TimePickerView pvEndTime;
    /**
     * startDate and endDate are set only by the picker callbacks, and each callback checks its
     * value against the other. commitData reads both and needs them non-null.
     */
    private Date startDate;
    private Date endDate;
    private String cuId;
    private Gson gson;
    /**
     * Bounds for both pickers. selectedDate is the wheel position shown when a picker opens, taken
     * from the current time.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    private Calendar selectedDate;
    private LoadingDialog loadingDialog;
    /**
     * A new builder and loadingDialog are created on every upload. Both success and failure paths
     * dismiss the current loadingDialog.
     */
    private LoadingDialog.Builder builder;

    //    图片上传成功之后用来上传活动数据的handler
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String cover = (String) msg.obj;
//                开始上传活动数据
                commitData(cover);
            }
        }
    };

    /**
     * Builds a flat string map and serializes it with Gson. Times are sent as whole seconds:
     * getTime() / 1000 drops the milliseconds, so 90500 ms becomes "90". The title and rules are
     * read again here, at send time. effect is always sent as "0".
     */
    private void commitData(String cover) {
        Map<String, String> map = new HashMap<>();
        map.put("startTime", startDate.getTime() / 1000 + "");
        map.put("endTime", endDate.getTime() / 1000 + "");
        map.put("cover", cover);
        map.put("cuId", cuId);
        map.put("effect", "0");
        map.put("title", etCircleTitle.getText().toString());
        map.put("regulation", etCircleContent.getText().toString());
        String json = gson.toJson(map);
        PostRequest<BaseModel> request = OkGo.<BaseModel>post(HttpApi.act).upJson(json);
        request.execute(new JsonCallback<BaseModel>(NewActivity.this) {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Only status 1 counts as success. Any other status shows the server's msg and
                // keeps the screen open so the user can try again.
                if (response.body().status == 1) {
                    MyToastUtils.showCenter("创建成功");
                    // ClassRefresh tells other screens listening on EventBus to reload before this
                    // one finishes.
                    EventBus.getDefault().post(new ClassRefresh());
                    finish();
                } else {
                    MyToastUtils.showCenter(response.body().msg);
                }
                // Dismissed on both outcomes, since the dialog opened in upLoadPic cannot be
                // canceled by the user.
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                // Runs after the base callback's own error handling, so the blocking dialog never
                // stays up after a failed request.
                loadingDialog.dismiss();
            }
        });

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_new_activity;
    }

    @Override
    protected void initData() {
        selectedDate = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here and 11 below are the first and twelfth months.
        // Both pickers limit their wheels to this range.
        startCalendar.set(2000, 0, 1);
        endCalendar = Calendar.getInstance();
        endCalendar.set(2030, 11, 1);
        initStartTimePicker();
        initEndTimePicker();
        // The dialog must exist before initPicDialog adds its sheet items to it.
        dialog = new ActionSheetDialog(this);
        initPicDialog();
    }

    private void initPicDialog() {
        // The crop screen's toolbar and status bar use one dark color, with white toolbar widgets.
        UCropOptions options = new UCropOptions();
        options.setToolbarColor(Color.parseColor("#393A3E"));
        options.setStatusBarColor(Color.parseColor("#393A3E"));
        options.setToolbarWidgetColor(Color.WHITE);
        // Both sheet items crop to a fixed 4:3 frame with rotation and free-style crop disabled,
        // and both deliver their result to setPic. The camera item returns straight after
        // cropping. The gallery item allows one image, hides the in-gallery camera and shows a
        // preview. Cancelling either leaves path unchanged.
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue
                , which -> PictureSelector.create(NewActivity.this).openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine()).theme(R.style.picture_default_style).isCompress(true)
                        .isEnableCrop(true).isSingleDirectReturn(true).rotateEnabled(false).withAspectRatio(4, 3)
                        .hideBottomControls(true).freeStyleCropEnabled(false).basicUCropConfig(options)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .showCropFrame(true).compressQuality(100).minimumCompressSize(ConstantsUtils.PICSIZE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> selectList) {
                                setPic(selectList);
                            }

                            @Override
                            public void onCancel() {

                            }
                        })).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue
                , which -> PictureSelector.create(NewActivity.this).openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .theme(R.style.picture_default_style).selectionMode(PictureConfig.SINGLE)
                        .isPreviewImage(true).isCamera(false).isCompress(true).isEnableCrop(true)
                        .rotateEnabled(false).withAspectRatio(4, 3).hideBottomControls(true).freeStyleCropEnabled(false)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).showCropFrame(true)
                        .compressQuality(100).minimumCompressSize(ConstantsUtils.PICSIZE).synOrAsy(true)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> selectList) {
                                setPic(selectList);
                            }

                            @Override
                            public void onCancel() {

                            }
                        })).builder().setCancelable(true).setCanceledOnTouchOutside(true);
    }

    /**
     * Takes the first item's cut path, which exists because cropping is enabled, and shows it in
     * ivAddImage. The list must hold at least one item.
     */
    final void setPic(List<LocalMedia> selectList) {
        path = selectList.get(0).getCutPath();
        Glide.with(NewActivity.this)
                .asBitmap()
                .load(path)
                .into(ivAddImage);
    }

    private void initEndTimePicker() {
        //时间选择器
        pvEndTime = new TimePickerBuilder(this, (date, v) -> {
            if (startDate != null) {
                if (date.getTime() >= startDate.getTime()) {
                    endDate = date;
                    tvEndTime.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                } else {
                    MyToastUtils.showCenter("结束时间不能小于开始时间");
                }
            } else {
                endDate = date;
                tvEndTime.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
            }
        }).setDate(selectedDate).setRangDate(startCalendar, endCalendar).setLayoutRes(R.layout.pickerview_custom_time,
                v -> {
                    final TextView tv_finish = v.findViewById(R.id.tv_finish);
                    final TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(view -> {
                        pvEndTime.returnData();
                        pvEndTime.dismiss();
                    });
                    tv_cancel.setOnClickListener(view -> pvEndTime.dismiss());
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .build();

    }

    private void initStartTimePicker() {
        //时间选择器
        pvStartTime = new TimePickerBuilder(this, (date, v) -> {
            if (endDate != null) {
                if (date.getTime() <= endDate.getTime()) {
                    startDate = date;
                    tvStartTime.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                } else if (date.getTime() > endDate.getTime()) {
                    MyToastUtils.showCenter("开始时间不能大于结束时间");
                }
            } else {
                startDate = date;
                tvStartTime.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
            }
        }).setDate(selectedDate).setRangDate(startCalendar, endCalendar).setLayoutRes(R.layout.pickerview_custom_time,
                v -> {
                    final TextView tv_finish = v.findViewById(R.id.tv_finish);
                    final TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(view -> {
                        pvStartTime.returnData();
                        pvStartTime.dismiss();
                    });
                    tv_cancel.setOnClickListener(view -> pvStartTime.dismiss());
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .build();
    }

    @Override
    protected void initView() {
        tvTitle.setText("新建活动");
        // cuId may be null if the intent lacks the extra. It is sent unchanged in commitData.
        cuId = getIntent().getStringExtra("cuId");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
        // Created here and used later only by commitData.
        gson = new Gson();
    }

    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.tv_start_time, R.id.tv_end_time, R.id.iv_add_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_confirm:
                // The checks run in a fixed order, and the first failure shows its toast and
                // returns. For example, an empty title with no cover reports only the title. The
                // date labels are checked instead of the Date fields because this class sets each
                // label only together with its date.
                String title = etCircleTitle.getText().toString();
                String content = etCircleContent.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    MyToastUtils.showCenter("请输入活动标题");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    MyToastUtils.showCenter("请输入活动规则");
                    return;
                }
                String startTime = tvStartTime.getText().toString();
                if (TextUtils.isEmpty(startTime)) {
                    MyToastUtils.showCenter("请选择活动开始时间");
                    return;
                }
                String endTime = tvEndTime.getText().toString();
                if (TextUtils.isEmpty(endTime)) {
                    MyToastUtils.showCenter("请选择活动结束时间");
                    return;
                }
                if (TextUtils.isEmpty(path)) {
                    MyToastUtils.showCenter("请上传封面图片");
                    return;
                }
                // All inputs are present, so the cover is uploaded first. The form itself is sent
                // only after the upload succeeds, through handlerUI.
                upLoadPic();
                break;
            case R.id.tv_start_time:
                // The null checks guard against a tap arriving before initData has built the
                // pickers.
                if (pvStartTime != null) {
                    pvStartTime.show();
                }
                break;
            case R.id.tv_end_time:
                if (pvEndTime != null) {
                    pvEndTime.show();
                }
                break;
            case R.id.iv_add_image:
                dialog.show();
                break;
        }
    }

    private void upLoadPic() {
        // setCancelable(false) keeps the user from dismissing the dialog while the upload and post
        // are in flight.
        builder = new LoadingDialog.Builder(this).setMessage("创建中...").setCancelable(false);
        loadingDialog = builder.create();
        loadingDialog.show();
        // Index 0 marks this single image. The index comes back in every callback but is not used
        // here.
        OssManager.getInstance().upload(this, 0, path, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int localUrlIndex, String localUrl, String objName) {
//                        图片上传成功回到主线程把数据上传到服务器

                Message msg = Message.obtain();
                msg.obj = objName;
                msg.what = 1;
                handlerUI.sendMessage(msg);
            }

            @Override
            public void onFailure(int localUrlIndex) {
                // The failure callback may arrive off the UI thread, so the dialog and toast are
                // switched onto it. commitData is not reached on this path.
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    MyToastUtils.showCenter("封面上传失败");
                });
            }

            @Override
            public void onProgress(int localUrlIndex, long currentSize, long totalSize) {

            }


        });
    }
}
