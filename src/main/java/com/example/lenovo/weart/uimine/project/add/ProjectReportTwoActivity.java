/*
 * Runs the second step of a project report: it collects contact fields and front and back ID-card
 * photos, then posts them as JSON together with the step-one values it reads from the launching
 * intent. Each photo side has a local path (picked, still to upload) and a remote URL (uploaded or
 * taken from the profile), and a non-empty local path takes precedence. On submit, local photos
 * are uploaded to OSS one after the other, and each upload reports back through handlerUI, which
 * chains the next upload or calls commit. Cancel, the save button and the back key all store the
 * fields as a draft and finish; initSp restores that draft on the next visit.
 */
package com.example.lenovo.weart.uimine.project.add;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.PeoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ProjectReportEvent;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
import com.example.lenovo.weart.views.CancelDialog;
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

import org.greenrobot.eventbus.EventBus;

public class ProjectReportTwoActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_up_to)
    TextView tvUpTo;
    @BindView(R.id.tv_commit_to)
    TextView tvCommitTo;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.et_link_name)
    EditText etLinkName;
    @BindView(R.id.et_link_phone)
    EditText etLinkPhone;
    @BindView(R.id.et_email_address)
    EditText etEmailAddress;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_job_name)
    EditText etJobName;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.iv_photo_font)
    ImageView ivPhotoFont;
    @BindView(R.id.iv_photo_back)
    ImageView ivPhotoBack;
    /**
     * Set in onViewClicked just before the action sheet opens, and read in setPic when the picker
     * returns, so the sheet itself never needs to know which side it serves; any value other than
     * 0 or 1 makes setPic ignore the result.
     */
    private int flag = 0;//0:表示正面图，1：表示背面图
    private ActionSheetDialog dialog;
    private RequestOptions requestOptions;
    //获取第一步的数据
    private String projectName;
    private String projectAddress;
    private String projectRequire;
    private String projectScale;
    private String projectType;
    private String startTime;
    private String endTime;
    private String projectPro;
    private String mode;
    private String beizhu;
    private String company;
    private Intent intent;
    private Intent intentGet;
    private SPUtils spUtilsReport;
    /**
     * Local compressed file paths of the picked photos; a non-empty value means that side still
     * has to be uploaded before submit.
     */
    private String headPath;
    private String backPath;
    /**
     * Remote URLs of the photos, filled by an OSS upload, by the profile fetch or from the draft;
     * they are sent as cardFront and cardBack only when the matching local path is empty or has
     * just been uploaded.
     */
    private String headPathHttp;
    private String backPathHttp;
    /**
     * Kept as a field so that the upload callbacks in handlerUI can add cardFront and cardBack to
     * the same map that onViewClicked filled before commit serialises it.
     */
    private Map<String, String> mapProjectReport = new HashMap<>();

    private Gson gson;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    private CancelDialog cancelDialog;


    @Override
    protected int initLayout() {
        return R.layout.activity_add_project_report_two;
    }

    @Override
    protected void initView() {
        tvTitle.setText("项目报备");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        KeyboardUtils.fixAndroidBug5497(this);
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A height of 0 means the soft keyboard is hidden, so the bottom buttons come
                // back; while typing they are hidden so they don't sit above the keyboard.
                if (height == 0) {
                    tvUpTo.setVisibility(View.VISIBLE);
                    tvCommitTo.setVisibility(View.VISIBLE);
                } else {
                    tvUpTo.setVisibility(View.GONE);
                    tvCommitTo.setVisibility(View.GONE);
                }
            }
        });
        // This preference file holds the second-step draft across visits. saveDraft writes it and
        // initSp reads it, with the same keys on both sides.
        spUtilsReport = SPUtils.getInstance("projectReport");
        // The placeholder covers both the empty slot and the loading time, and it follows the
        // dark-mode setting; the same options serve every Glide load on this screen.
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        if(isDarkMode()) {
            requestOptions.placeholder(R.mipmap.iv_add_id_card_dark);//加载占位图
        } else {
            requestOptions.placeholder(R.mipmap.iv_add_id_card);
        }
        intent = new Intent();
        intentGet = getIntent();
        gson = new Gson();
        // Step-one extras are read here once; commit later copies them into the request map.
        initGet();
        builder = new LoadingDialog.Builder(this)
                .setMessage("提交中...")
                .setCancelable(false);
        loadingDialog = builder.create();
        // Must run after requestOptions is built, because initSp loads the draft photos with it.
        initSp();
        cancelDialog = new CancelDialog(this);
        // The dialog is configured once here, but its button listener is attached on each tap of
        // tvPerson, which replaces the previous one.
        cancelDialog.setSingle(false).setPositive("确定").setNegtive("取消").setTitle("是否获取本人信息,点击确认将覆盖现有信息");
        tvPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelDialog.dismiss();
                        // Fetches the user's own certification profile; on success it overwrites
                        // the name, company and phone fields and any photo the profile has, while
                        // the job field is left as it is.
                        OkGo.<BaseEntity<PeoModel.DataBean>>get(HttpApi.cert).execute(new JsonCallback<BaseEntity<PeoModel.DataBean>>() {
                            @Override
                            public void onSuccess(Response<BaseEntity<PeoModel.DataBean>> response) {
                                PeoModel.DataBean dataBean = response.body().data;
                                String companyName = dataBean.getCompanyName();
                                String emailAddress = dataBean.getContactInfo();
                                String linkPhone = dataBean.getPhone();
                                headPathHttp = dataBean.getIdCardFront();
                                if (!TextUtils.isEmpty(headPathHttp)) {
                                    // Clearing the local path makes the profile URL win both on
                                    // submit and in the draft; otherwise a picked local photo
                                    // would still be uploaded instead of the profile image.
                                    headPath = "";
                                    Glide.with(ProjectReportTwoActivity.this).load(headPathHttp).apply(requestOptions).into(ivPhotoFont);
                                }
                                backPathHttp = dataBean.getIdCardBack();
                                if (!TextUtils.isEmpty(backPathHttp)) {
                                    backPath = "";
                                    Glide.with(ProjectReportTwoActivity.this).load(backPathHttp).apply(requestOptions).into(ivPhotoBack);
                                }
                                String linkName = dataBean.getTrueName();
                                etLinkName.setText(linkName);
                                etCompanyName.setText(companyName);
                                etLinkPhone.setText(linkPhone);
                                // An email is filled in only if it passes the email check, so a
                                // non-email contact value leaves the field unchanged instead of
                                // failing validation at submit time.
                                if (!TextUtils.isEmpty(emailAddress) && RegexUtils.isEmail(emailAddress)) {
                                    etEmailAddress.setText(emailAddress);
                                }

                            }
                        });
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                    }
                }).show();
            }
        });
    }

    /**
     * SPUtils returns an empty string for keys that were never saved, so a first visit leaves
     * every field blank and loads no image. For each photo side the local path is shown first, and
     * the remote URL is shown only when no local path was saved.
     */
    private void initSp() {
        String linkName = spUtilsReport.getString("linkName");
        String linkPhone = spUtilsReport.getString("linkPhone");
        String emailAddress = spUtilsReport.getString("emailAddress");
        String companyName = spUtilsReport.getString("companyName");
        String jobName = spUtilsReport.getString("jobName");
        etLinkName.setText(linkName);
        etLinkPhone.setText(linkPhone);
        etCompanyName.setText(companyName);
        etEmailAddress.setText(emailAddress);
        etJobName.setText(jobName);
        headPath = spUtilsReport.getString("headPath");
        backPath = spUtilsReport.getString("backPath");
        headPathHttp = spUtilsReport.getString("headPathHttp");
        backPathHttp = spUtilsReport.getString("backPathHttp");
        if (!TextUtils.isEmpty(headPath)) {
            Glide.with(this).load(headPath).apply(requestOptions).into(ivPhotoFont);
        } else if (!TextUtils.isEmpty(headPathHttp)) {
            Glide.with(this).load(headPathHttp).apply(requestOptions).into(ivPhotoFont);
        }
        if (!TextUtils.isEmpty(backPath)) {
            Glide.with(this).load(backPath).apply(requestOptions).into(ivPhotoBack);
        } else if (!TextUtils.isEmpty(backPathHttp)) {
            Glide.with(this).load(backPathHttp).apply(requestOptions).into(ivPhotoBack);
        }

    }

    /**
     * Missing extras stay null; these values are passed on unchanged into the request map.
     */
    private void initGet() {
        //获取第一步的数据
        projectName = intentGet.getStringExtra("projectName");
        projectAddress = intentGet.getStringExtra("projectAddress");
        projectRequire = intentGet.getStringExtra("projectRequire");
        projectScale = intentGet.getStringExtra("projectScale");
        projectType = intentGet.getStringExtra("projectType");
        startTime = intentGet.getStringExtra("startTime");
        endTime = intentGet.getStringExtra("endTime");
        projectPro = intentGet.getStringExtra("projectPro");
        mode = intentGet.getStringExtra("mode");
        beizhu = intentGet.getStringExtra("beizhu");
        company = intentGet.getStringExtra("company");
    }

    @Override
    protected void initData() {
        // The sheet is built once and reused for both photo slots; both entries send their result
        // to setPic, which uses flag to decide the side.
        dialog = new ActionSheetDialog(this);
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which -> {
            PictureSelector.create(ProjectReportTwoActivity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())//传入一个自己实现的加载引擎GlideEngine
                    .theme(R.style.picture_default_style)
                    .isCompress(true)//压缩图片
                    .compressQuality(100)//图片压缩后输出质量0~100
                    .minimumCompressSize(ConstantsUtils.PICSIZE)//小于该大小的图片不压缩
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            setPic(result);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, which -> {
            PictureSelector.create(ProjectReportTwoActivity.this)
                    .openGallery(PictureMimeType.ofImage())//加载图片
                    .imageEngine(GlideEngine.createGlideEngine())//传入一个自己实现的加载引擎GlideEngine
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .theme(R.style.picture_default_style)
                    .selectionMode(PictureConfig.SINGLE)
                    .isPreviewImage(true)
                    .isCamera(false)
                    .isCompress(true)//压缩图片
                    .compressQuality(100)//图片压缩后输出质量0~100
                    .minimumCompressSize(ConstantsUtils.PICSIZE)//小于该大小的图片不压缩
                    .synOrAsy(true)//开启同步操作
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            setPic(result);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
    }

    /**
     * Only the first selected item is used. Its compressed path is both shown as the preview and
     * later uploaded, and it replaces any earlier local path for that side.
     */
    final void setPic(List<LocalMedia> result) {
        switch (flag) {
            case 0:
                headPath = result.get(0).getCompressPath();
                Glide.with(this).load(headPath).apply(requestOptions).into(ivPhotoFont);
                break;
            case 1:
                backPath = result.get(0).getCompressPath();
                Glide.with(this).load(backPath).apply(requestOptions).into(ivPhotoBack);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_cancel, R.id.tv_up_to, R.id.tv_commit_to, R.id.iv_photo_back, R.id.iv_photo_font})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel and the save button fall through to the same draft-and-finish path as the
            // back key.
            case R.id.iv_cancel:
            case R.id.tv_up_to:
                saveDraft();
                break;
            case R.id.iv_photo_back:
                flag = 1;
                dialog.show();
                break;
            case R.id.iv_photo_font:
                flag = 0;
                dialog.show();
                break;
            // Validation order is name, non-empty phone, phone format, then email. The email is
            // optional: an empty value passes, while a value such as "abc" stops with a toast.
            // Company and job may be empty.
            case R.id.tv_commit_to:
                String linkName = etLinkName.getText().toString();
                String linkPhone = etLinkPhone.getText().toString();
                String emailAddress = etEmailAddress.getText().toString();
                String companyName = etCompanyName.getText().toString();
                String jobName = etJobName.getText().toString();
                if (TextUtils.isEmpty(linkName)) {
                    MyToastUtils.showCenter("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(linkPhone)) {
                    MyToastUtils.showCenter("请填写手机号");
                    return;
                }
                if (!RegexUtils.isMatch(ConstantsUtils.REGEX_MOBILE_EXACT, linkPhone)) {
                    MyToastUtils.showCenter("请输入11位有效手机号");
                    return;
                }
                if (!(TextUtils.isEmpty(emailAddress) || RegexUtils.isEmail(emailAddress))) {
                    MyToastUtils.showCenter("请输入正确格式的邮箱");
                    return;
                }

                // Step-one values are sent under the server's names, for example projectRequire
                // becomes projectNeed, projectPro becomes currentProgress, mode becomes
                // assignmentMethod and beizhu becomes remark.
                mapProjectReport.put("projectName", projectName);
                mapProjectReport.put("projectAddress", projectAddress);
                mapProjectReport.put("projectNeed", projectRequire);
                mapProjectReport.put("projectScale", projectScale);
                mapProjectReport.put("projectType", projectType);
                mapProjectReport.put("startTime", startTime);
                mapProjectReport.put("endTime", endTime);
                mapProjectReport.put("currentProgress", projectPro);
                mapProjectReport.put("assignmentMethod", mode);
                mapProjectReport.put("remark", beizhu);
                mapProjectReport.put("developmentCompany", company);
                //第二步的数据
                mapProjectReport.put("companyName", companyName);
                mapProjectReport.put("concatPerson", linkName);
                mapProjectReport.put("phone", linkPhone);
                mapProjectReport.put("email", emailAddress);
                mapProjectReport.put("position", jobName);
                // There are three routes. With a local front photo, its upload goes first and the
                // back upload is chained from the handler. With only a local back photo, just that
                // is uploaded. With no local photos, the remote URLs are used directly and the
                // data is posted at once.
                loadingDialog.show();
                if (!TextUtils.isEmpty(headPath)) {
                    upHead(headPath);
                } else if (!TextUtils.isEmpty(backPath)) {
                    upBack(backPath);
                } else {
                    if (!TextUtils.isEmpty(headPathHttp)) {
                        mapProjectReport.put("cardFront", headPathHttp);
                    }
                    if (!TextUtils.isEmpty(backPathHttp)) {
                        mapProjectReport.put("cardBack", backPathHttp);
                    }
                    commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Task id 0 is passed for every upload. A success posts what 1 with the remote URL so that the
     * map update and the next step run on the main thread through handlerUI, and a failure posts
     * what 3 to close the loading dialog.
     */
    private void upHead(String head) {
        if (!TextUtils.isEmpty(head)) {
            OssManager ossManager = OssManager.getInstance();
            ossManager.upload(
                    ProjectReportTwoActivity.this,//上下文对象
                    0,//任务ID
                    head,//本地文件路径
                    new OssManager.OnUploadListener() {
                        @Override
                        public void onSuccess(int taskId, String fileKey, String httpPath) {
                            Message message = Message.obtain();
                            message.obj = httpPath;
                            message.what = 1;
                            handlerUI.sendMessage(message);
                        }

                        @Override
                        public void onFailure(int taskId) {
                            ProjectReportTwoActivity.this.handlerUI.sendEmptyMessage(3);
                        }

                        @Override
                        public void onProgress(int taskId, long currentSize, long totalSize) {

                        }
                    }
            );
        }
    }

    /**
     * Mirrors upHead but reports success as what 2, which always ends in commit because the back
     * side is the last upload in the chain.
     */
    private void upBack(String back) {
        if (!TextUtils.isEmpty(back)) {
            OssManager ossManager = OssManager.getInstance();
            ossManager.upload(
                    ProjectReportTwoActivity.this,//上下文对象
                    0,//任务ID
                    back,//本地文件路径
                    new OssManager.OnUploadListener() {
                        @Override
                        public void onSuccess(int taskId, String fileKey, String httpPath) {
                            Message message = Message.obtain();
                            message.obj = httpPath;
                            message.what = 2;
                            handlerUI.sendMessage(message);
                        }

                        @Override
                        public void onFailure(int taskId) {
                            ProjectReportTwoActivity.this.handlerUI.sendEmptyMessage(3);
                        }

                        @Override
                        public void onProgress(int taskId, long currentSize, long totalSize) {

                        }
                    }
            );
        }
    }

    /**
     * Example with both photos picked locally: the submit tap calls upHead; what 1 stores the
     * front URL and, since backPath is set, calls upBack; what 2 stores the back URL and adds both
     * card keys; commit then sends a single POST.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    headPathHttp = (String) msg.obj;
                    mapProjectReport.put("cardFront", headPathHttp);
                    // If only the front was picked locally, any remote back URL, from the profile
                    // or the draft, is attached here so it isn't lost.
                    if (TextUtils.isEmpty(backPath)) {
                        if (!TextUtils.isEmpty(backPathHttp)) {
                            mapProjectReport.put("cardBack", backPathHttp);
                        }
                        commit();
                    } else {
                        upBack(backPath);
                    }
                    break;
                case 2:
                    backPathHttp = (String) msg.obj;
                    if (!TextUtils.isEmpty(headPathHttp)) {
                        mapProjectReport.put("cardFront", headPathHttp);
                    }
                    mapProjectReport.put("cardBack", backPathHttp);
                    commit();
                    break;
                case 3:
                    // The dialog may already be closed, because commit dismisses it before
                    // posting, so it is checked before dismissing.
                    if (loadingDialog != null && loadingDialog.isShowing()) {

                        loadingDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * Serialises the accumulated map as the JSON body. A response with status 1 posts
     * ProjectReportEvent(true) and closes both this screen and ProjectReportFirstActivity, so the
     * whole two-step flow ends. Any other status only shows the server message and keeps the form
     * open for another try.
     */
    private void commit() {
        String jsonProjectReport = gson.toJson(mapProjectReport);
        loadingDialog.dismiss();
        OkGo.<String>post(HttpApi.filingSubmit).upJson(jsonProjectReport).execute(new JsonCallback<String>(ProjectReportTwoActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                ProjectReportTwoActivity.this.handlerUI.sendEmptyMessage(3);
                // The body is parsed a second time as BaseModel to read status and msg.
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                MyToastUtils.showCenter(baseModel.msg);
                if (baseModel.status == 1) {
                    EventBus.getDefault().post(new ProjectReportEvent(true));
                    finish();
                    ActivityUtils.finishActivity(ProjectReportFirstActivity.class);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ProjectReportTwoActivity.this.handlerUI.sendEmptyMessage(3);
            }
        });
    }

    //保存填写内容，结束页面
    private void saveDraft() {
        // The field text and all four photo values are saved, so initSp can restore both pending
        // local photos and photos that are already remote.
        String linkName = etLinkName.getText().toString();
        String linkPhone = etLinkPhone.getText().toString();
        String emailAddress = etEmailAddress.getText().toString();
        String companyName = etCompanyName.getText().toString();
        String jobName = etJobName.getText().toString();
        spUtilsReport.put("linkName", linkName);
        spUtilsReport.put("linkPhone", linkPhone);
        spUtilsReport.put("emailAddress", emailAddress);
        spUtilsReport.put("companyName", companyName);
        spUtilsReport.put("jobName", jobName);
        spUtilsReport.put("headPath", headPath);//本地照片路径，不是网络的
        spUtilsReport.put("headPathHttp", headPathHttp);
        spUtilsReport.put("backPath", backPath);
        spUtilsReport.put("backPathHttp", backPathHttp);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and ends in saveDraft's finish, so leaving by back always keeps
        // a draft, the same as cancel; other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveDraft();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
