/*
 * Lets a user apply to create a group or, when started with an applyId extra, change the cover of
 * an existing application. initView picks the mode; in edit mode it loads the stored application
 * through request() and locks the title, reason and category fields. initData builds the agreement
 * link, the photo action sheet and the category picker. Picking a photo stores a local cropped
 * path in coverPath and sets isupdate. The confirm handler validates input and shows a loading
 * dialog, then either uploads through upLoadPic, whose success goes through handlerUI to
 * commitData, or calls commitData directly with the existing URL.
 */
package com.example.lenovo.weart.circle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.CircleAppLyInfoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ClassRefresh;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uimine.activity.PrivacyActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreatedCircleActivity extends BaseKeyboardActivity {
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
    @BindView(R.id.tv_circle_type)
    TextView tvCircleType;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_pic_one)
    ImageView ivPicOne;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.iv_arrow)
    ImageView tvArrow;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    /**
     * Category wheel; it stays null when initPickerViewType finds no cached JSON.
     */
    private OptionsPickerView pickerViewType;
    /**
     * Category options parsed from the cached JSON; the picker's selected first-column index is an
     * index into this list.
     */
    private List<AllCommonModel.DataBean.sixteen16Bean> circleTypeList = new ArrayList();
    private Intent intent;
    private SPUtils spUtils;
    private ActionSheetDialog dialog;
    private Gson gson;
    private Intent intentGet;
    /**
     * A non-empty applyId selects edit mode and is appended to the info URL; cuId goes into the
     * request body only in edit mode.
     */
    private String applyId,cuId;
    /**
     * Holds the URL loaded from the server, then a local cropped file path after a pick, then the
     * uploaded URL set by handlerUI; an empty value blocks submit.
     */
    private String coverPath;
    /**
     * True while the picked cover is still a local file that has not been uploaded. A submit
     * uploads only when this is set; otherwise it sends the URL already uploaded.
     */
    private boolean isupdate;
    /**
     * Category code and name, filled either from the loaded application or from the picker
     * selection.
     */
    private String valueCode;
    private String valueName;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    /**
     * setPic sets this to 1 in edit mode, and an edit submit goes ahead only then, so the loaded
     * cover alone is never resubmitted.
     */
    private int baseInfo =0;//0代表是数据请求的未编辑封面
    /**
     * Also decides whether cuId is added to the request and whether setPic sets baseInfo.
     */
    private int Flag=0;//0创建 1编辑

    @Override
    protected void initView() {
        // Reused by the agreement link to start PrivacyActivity.
        intent = new Intent();
        intentGet = getIntent();
        // Named preference file from which initPickerViewType reads the category JSON.
        spUtils = SPUtils.getInstance("allJson");
        dialog = new ActionSheetDialog(this);
        gson = new Gson();

        applyId = intentGet.getStringExtra("applyId");
        cuId=intentGet.getStringExtra("cuId");
        // In edit mode the stored application is fetched and the title, reason and category are
        // made read-only, so only the cover can be changed.
        if (!TextUtils.isEmpty(applyId)){
            //编辑
            tvTitle.setText("修改小组");
            Flag=1;
            request();
            etCircleTitle.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            etCircleTitle.setFocusable(false);
            etCircleContent.setFocusable(false);
            etCircleContent.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            tvCircleType.setClickable(false);
            tvCircleType.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            rlView.setBackgroundColor(getResources().getColor(R.color.color_color_F7F7F7F_change_1E1E1E));
            tvArrow.setVisibility(View.GONE);

        }else{
            tvTitle.setText("创建小组");
            Flag=0;
        }
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
    }

    private void request() {
        // The request URL is the info endpoint with applyId appended.
        OkGo.<BaseEntity<CircleAppLyInfoModel.DataBean>>get(HttpApi.circleApplyInfo+applyId).execute(new JsonCallback<BaseEntity<CircleAppLyInfoModel.DataBean>>(this) {
            @Override
            public void onSuccess(Response<BaseEntity<CircleAppLyInfoModel.DataBean>> response) {
                CircleAppLyInfoModel.DataBean data = response.body().data;
                // The server URL becomes coverPath while isupdate stays false, so a submit with no
                // new pick would send this URL unchanged.
                coverPath=data.getCover();
                valueCode=data.getCategoryId();
                valueName = data.getCategoryName();
               String nameTitle = data.getName();
                String reason = data.getReason();

                etCircleTitle.setText(nameTitle);
                etCircleContent.setText(reason);
                tvCircleType.setText(valueName);
                Glide.with(CreatedCircleActivity.this)
                        .asBitmap()
                        .load(coverPath)
                        .into(ivPicOne);
            }
        });

    }

    /**
     * Builds the JSON body from the text fields and the given cover URL and posts it to
     * renewApply. loadingDialog must already exist, because both callbacks dismiss it.
     */
    private void commitData(String url) {
        HashMap map = new HashMap();
        map.put("categoryId","0");//分类的code
        map.put("categoryName","全部");//分类的名字
        map.put("cover",url);//圈子封面
        map.put("name",etCircleTitle.getText().toString());//圈子名字
        map.put("reason",etCircleContent.getText().toString());//申请原因

        // Only edits include cuId in the body.
        if (Flag==1){
            map.put("cuId",cuId);//小组id

        }

        String mapToJson = gson.toJson(map);
        PostRequest<BaseModel> baseModelPostRequest =
                OkGo.<BaseModel>post(HttpApi.renewApply)
                        .upJson(mapToJson);
                baseModelPostRequest.execute(new JsonCallback<BaseModel>(this) {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        // Status 1 counts as accepted: a ClassRefresh event is posted on EventBus
                        // and the screen closes. Any other status shows the server's msg and
                        // leaves the screen open for another try.
                        if (response.body().status==1){
                            MyToastUtils.showCenter("提交成功，请等待审核通过");
                            EventBus.getDefault().post(new ClassRefresh());
                            CreatedCircleActivity.this.finish();
                        }else{
                            MyToastUtils.showCenter(response.body().msg);
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<BaseModel> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_created_circle;
    }

    @Override
    protected void initData() {
        initTextColor();
        initPicDialog();
        initPickerViewType();
    }

    /**
     * Both sheet items, camera and gallery, force a fixed 4:3 crop with compression and pass their
     * result to setPic.
     */
    private void initPicDialog() {
        UCropOptions options = new UCropOptions();
        options.setToolbarColor(Color.parseColor("#393A3E"));//设置标题栏颜色
        options.setStatusBarColor(Color.parseColor("#393A3E"));//设置状态栏颜色
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));//标题字的颜色
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which ->
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.picture_default_style)
                        .isCompress(true)
                        .isEnableCrop(true)//是否裁剪
                        .isSingleDirectReturn(true)
                        .rotateEnabled(false)
                        .withAspectRatio(4,3)
                        .hideBottomControls(true)
                        .freeStyleCropEnabled(false)
                        .basicUCropConfig(options)
                        .setRequestedOrientation(-1)
                        .showCropFrame(true)
                        .compressQuality(100)
                        .minimumCompressSize(ConstantsUtils.PICSIZE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {

                                setPic(result);
                            }

                            @Override
                            public void onCancel() {
                            }
                        }))
                .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, which ->
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(GlideEngine.createGlideEngine())
                                .setRequestedOrientation(-1)
                                .theme(R.style.picture_default_style)
                                .selectionMode(PictureConfig.SINGLE)
                                .isPreviewImage(true)
                                .isCamera(false)
                                .isCompress(true)//是否圧缩
                                .isEnableCrop(true)//是否裁剪
                                .rotateEnabled(false)
                                .withAspectRatio(4,3)
                                .hideBottomControls(true)
                                .freeStyleCropEnabled(false)
                                .setRequestedOrientation(-1)
                                .showCropFrame(true)
                                .compressQuality(100)
                                .minimumCompressSize(ConstantsUtils.PICSIZE)
                                .synOrAsy(true)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {

                                        setPic(result);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                })).builder().setCancelable(true).setCanceledOnTouchOutside(true);
    }
/**
 * Takes the crop output path of the first result as the new cover, marks it as waiting for upload
 * and shows a preview. It needs a non-empty list. A pick in edit mode also sets baseInfo, which
 * allows the edit submit.
 */
final void setPic(List<LocalMedia>list){
    if (Flag==1){
        baseInfo=1;
    }
        // getCutPath is used because crop is enabled for both sources, so the cropped file is the
        // one that gets uploaded.
        coverPath = list.get(0).getCutPath();//获得上传图片的地址

        isupdate = true;
        //Glide加载图片简单用法
        Glide.with(CreatedCircleActivity.this)
                .asBitmap()
                .centerCrop()
                .load(coverPath)
                .into(ivPicOne);
}
    /**
     * Builds the category wheel from the sixteen list in the cached JSON. With no cache it returns
     * before building anything, so pickerViewType stays unset.
     */
    private void initPickerViewType() {
        String all_json = spUtils.getString("all_json");
        if (TextUtils.isEmpty(all_json)) return;
        AllCommonModel allCommonModel = gson.fromJson(all_json, AllCommonModel.class);
        circleTypeList = allCommonModel.getData().getSixteen();

        // options1, the selected first-column index, picks the entry; concatenation with an empty
        // string turns valueCode into a String.
        pickerViewType = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            valueName = circleTypeList.get(options1).getValueName();
            valueCode = circleTypeList.get(options1).getValueCode() + "";
            tvCircleType.setText(valueName);

        })
                .setLayoutRes(R.layout.pickerview_custom_type, view -> {
                    final TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
                    final TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                    // The custom layout supplies its own buttons; returnData fires the selection
                    // callback above before the wheel is dismissed.
                    tvFinish.setOnClickListener(v -> {
                        pickerViewType.returnData();
                        pickerViewType.dismiss();
                    });
                    tvCancel.setOnClickListener(v -> {
                        pickerViewType.dismiss();
                    });
                })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();
        pickerViewType.setPicker(circleTypeList);
    }


    /**
     * Makes only the bracketed agreement title red and clickable; tapping it opens PrivacyActivity
     * with flag 2.
     */
    private void initTextColor() {
        String agreement = "我已阅读并同意WeArt的《建组协议》";
        SpannableString spanStr = new SpannableString(agreement);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_red));//红色

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                intent.setClass(CreatedCircleActivity.this, PrivacyActivity.class);
                intent.putExtra("flag", 2);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline; the colour comes from the separate
                // foreground span.
                ds.setUnderlineText(false);
            }

        };
        // The end offset is exclusive. In the 19-character string, index 13 is the opening 《 and
        // index 18 the closing 》, so 13 to 19 covers the whole six-character bracketed title. Any
        // change to the text needs these offsets recalculated.
        spanStr.setSpan(clickableSpan2, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(foregroundColorSpan, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tvAgree.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setText(spanStr);
    }

    /**
     * Bound by the generated ViewBinding, which debounces these clicks.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.tv_circle_type, R.id.iv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_confirm:
                String title = etCircleTitle.getText().toString();
                String content = etCircleContent.getText().toString();
                // The checks run in order: title, reason, cover, agreement. The first failure
                // shows a toast and returns before any dialog is shown.
                if (TextUtils.isEmpty(title)) {
                    MyToastUtils.showCenter("请输入小组名称");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    MyToastUtils.showCenter("请输入建组理由");
                    return;
                }
                if (TextUtils.isEmpty(coverPath)) {
                    MyToastUtils.showCenter("请上传封面图片");
                    return;
                }
                if (!checkbox.isChecked()) {
                    MyToastUtils.showCenter("请先同意该协议");
                    return;
                }
                // In edit mode nothing is sent until a new cover has been picked (baseInfo 1);
                // otherwise a toast says the cover is unchanged.
                if (Flag==1){
                    if (baseInfo==1){
                        initLoading("修改中...");
                        // In edit mode, isupdate false means an earlier upload on this screen
                        // already replaced coverPath with its URL, so that URL is sent without
                        // uploading again.
                        if(isupdate){
                            upLoadPic();
                        }else{
                            commitData(coverPath);
                        }
                    }else{
                        MyToastUtils.showCenter("您还未修改封面哟");
                    }
                }else{
                    initLoading("创建中...");
                    // With no pending local file the cover is already uploaded, so its URL is
                    // submitted again.
                    if(isupdate){
                        upLoadPic();
                    }else{
                        commitData(coverPath);
                    }
                }

                break;
            case R.id.iv_pic:
                dialog.show();
                break;
            case R.id.tv_circle_type:
                pickerViewType.show();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces loadingDialog with a new non-cancellable dialog; commitData, the upload failure
     * path and handlerUI all dismiss whichever dialog is current.
     */
    private void initLoading(String str) {
        builder = new LoadingDialog.Builder(CreatedCircleActivity.this)
                .setMessage(str)
                .setCancelable(false);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * Brings upload results back to the thread that created the activity. what 1 carries the
     * uploaded URL and leads to commitData, which then dismisses the dialog; what 4 dismisses the
     * dialog and shows an expiry toast.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Storing the URL lets a retry after a failed commit reuse it instead of
                    // uploading again.
                    coverPath = (String) msg.obj;
                    commitData(coverPath);
                    break;
                case 4:
                    loadingDialog.dismiss();
                    MyToastUtils.showCenter("用户信息过期");
                    break;

                default:

            }
        }
    };
    /**
     * Uploads the local coverPath with type 0. Each result is moved to the main thread before it
     * touches views: success through handlerUI, failure through runOnUiThread.
     */
    private void upLoadPic() {
        OssManager.getInstance().upload(this, 0, coverPath, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int type, String key, String httpUrl) {
                // Cleared once the file is uploaded; a failed upload leaves it pending.
                isupdate = false;
                Message obtain = Message.obtain();
                obtain.obj = httpUrl;
                obtain.what = 1;
                handlerUI.sendMessage(obtain);
            }

            @Override
            public void onProgress(int type, long currentSize, long totalSize) {

            }

            @Override
            public void onFailure(int type) {
                // Dismisses the dialog and reports the failure; isupdate stays true, so the next
                // submit tries the upload again.
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    MyToastUtils.showCenter("封面上传失败");
                });
            }
        });
    }
}
