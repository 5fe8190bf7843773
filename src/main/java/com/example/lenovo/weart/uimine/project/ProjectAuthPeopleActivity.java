/*
 * Collects and submits an identity verification, either personal (real name, 18-digit ID number,
 * both ID-card photos, optional extra images) or enterprise (name, optional company, contact phone
 * and card photos). initView reads launch extras and cached option lists to decide which type is
 * offered, and whether earlier ID data locks the ID photos and the type picker. Photo taps set
 * flag and open a camera/gallery sheet whose listeners hand the pick to setPic, while the grid's
 * listener adds images to mAdapter. Submitting validates the form, then chains uploads through
 * handlerUI messages, each success starting the next step until commitMes or commitCard posts JSON
 * and message 4 closes the loading dialog.
 */
package com.example.lenovo.weart.uimine.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.AuthPeopleBean;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uifabu.GridImageAdapter;
import com.example.lenovo.weart.uimine.activity.H5UserInfoActivity;
import com.example.lenovo.weart.uimine.activity.PrivacyActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
import com.example.lenovo.weart.views.LoadingDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 认证人
 */

public class ProjectAuthPeopleActivity extends BaseKeyboardActivity {


    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.iv_photo_font)
    ImageView ivPhotoFont;
    @BindView(R.id.iv_photo_back)
    ImageView ivPhotoBack;
    @BindView(R.id.tv_font)
    TextView tvFont;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_role_fun)
    TextView tvRoleFun;
    @BindView(R.id.tv_x2_title)
    TextView tvX2Title;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_auth_number)
    EditText etAuthNumber;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_auth_job)
    TextView tvAuthJob;
    @BindView(R.id.view_name2)
    View viewName2;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.view_company)
    View viewCompany;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.iv_card_font)
    ImageView ivCardFont;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.tv_card_font)
    TextView tvCardFont;
    @BindView(R.id.tv_card_back)
    TextView tvCardBack;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_auth_name)
    EditText etAuthName;
    @BindView(R.id.view_name)
    View viewName;
    @BindView(R.id.tv_argen)
    TextView tvArgen;
    @BindView(R.id.rl_shen)
    RelativeLayout rlShen;
    /**
     * Slot that setPic fills with the next picked image: 0 ID front, 1 ID back, 2 card front, 3
     * card back; the tap handler sets it just before the sheet opens.
     */
    private int flag = 0;

    /**
     * Type picker; it stays null when initView returns early for lack of cached options, which is
     * why the tap handler null-checks it before show.
     */
    private OptionsPickerView pickerViewJob;
    /**
     * Entries shown by the picker, filled in initView; for a fixed identityType it holds a single
     * entry, so the picker's index 0 is that entry.
     */
    private List<AuthPeopleBean> jobList = new ArrayList<>();

    private Gson gson;
    private SPUtils spUtils;
    private SPUtils spUtilsInfo;
    /**
     * Selected type code; the submit branch handles only "1" (personal) and "2" (enterprise), so
     * while it is null after an early return in initView a submit tap does nothing.
     */
    private String authCode;
    //正面
    private String headPath;
    /**
     * Remote URL of the ID front, set by handler message 1 and sent as idCardFront by commitMes.
     */
    private String headPathHttp;
    //背面
    private String backPath;
    /**
     * Remote URL of the ID back, set by handler message 2 and sent as idCardBack by commitMes.
     */
    private String backPathHttp;
    //效果图多图
    private String desPicHttp;
    /**
     * One Intent reused for every screen opened from here; each launch sets its target class and
     * its extra on the same object before starting it.
     */
    private Intent intent;
    private Intent intentGet;
    /**
     * Extras from the launching screen; when idCardFront, idCardBack or realName is non-empty, the
     * ID photo taps and the type picker are ignored and submit only sends the ID number.
     */
    private String identityType;
    private String realName;
    private String idCardFront;
    private String idCardBack;
    private LoadingDialog.Builder builder;
    /**
     * Non-cancelable dialog shown on submit; each failure callback and each server response in the
     * chain sends message 4 so it is dismissed.
     */
    private LoadingDialog loadingDialog;
    /**
     * Local compressed paths of the enterprise card images from slots 2 and 3, and their remote
     * URLs from messages 5 and 6; commitCard sends each URL only when it is set.
     */
    private String headCardPath;
    private String headCardPathHttp;
    private String backCardPath;
    private String backCardPathHttp;

    @Override
    protected int initLayout() {
        return R.layout.activity_project_auth_people;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        tvTitle.setText("身份认证");
        intent = new Intent();
        intentGet = getIntent();
        gson = new Gson();
        // Prefilled identity data; any non-empty value puts the screen in the locked mode checked
        // by the tap handlers.
        identityType = intentGet.getStringExtra("identityType");
        idCardFront = intentGet.getStringExtra("idCardFront");
        idCardBack = intentGet.getStringExtra("idCardBack");
        realName = intentGet.getStringExtra("realName");
        etAuthName.setText(realName);
        // Showing the passed-in front image and storing it in headPath lets the personal check for
        // a front photo pass without a new pick; the name field is then locked as well.
        if (!TextUtils.isEmpty(idCardFront)) {
            if (isDarkMode()) {
                Glide.with(this).load(idCardFront).centerCrop()
                        .placeholder(R.mipmap.iv_add_id_card_dark).into(ivPhotoFont);
            } else {
                Glide.with(this).load(idCardFront).centerCrop()
                        .placeholder(R.mipmap.iv_add_id_card).into(ivPhotoFont);
            }
            headPath = idCardFront;
            etAuthName.setEnabled(false);
        }
        // Same for the back image, which fills backPath so the back-photo check passes.
        if (!TextUtils.isEmpty(idCardBack)) {
            if (isDarkMode()) {
                Glide.with(this).load(idCardBack).centerCrop()
                        .placeholder(R.mipmap.iv_add_id_card_dark).into(ivPhotoBack);
            } else {
                Glide.with(this).load(idCardBack).centerCrop()
                        .placeholder(R.mipmap.iv_add_id_card).into(ivPhotoBack);
            }
            backPath = idCardBack;
            etAuthName.setEnabled(false);
        }
        // Built once here and reused for every submit attempt.
        builder = new LoadingDialog.Builder(this)
                .setMessage("提交中...")
                .setCancelable(false);
        loadingDialog = builder.create();
        // allJson holds cached option lists as JSON under key all_json; userInfo holds the stored
        // phone, shown as the contact hint and used by commitCard when the phone field is left
        // empty.
        spUtils = SPUtils.getInstance("allJson");
        spUtilsInfo = SPUtils.getInstance("userInfo");
        String phone = spUtilsInfo.getString("phone");
        etPhone.setHint("不做修改默认为" + phone);
        String allJson = spUtils.getString("all_json");
        // Without cached options the method stops here: jobList stays empty, authCode stays null,
        // themeId stays 0 and the picker is never built.
        if (TextUtils.isEmpty(allJson)) return;
        AllCommonModel aModel = gson.fromJson(allJson, AllCommonModel.class);
        // Index 0 of this list is read as the personal entry and index 1 as the enterprise entry,
        // so the "0" branch needs at least one entry and the "1" branch at least two.
        List<AllCommonModel.DataBean.threeBean> three = aModel.getData().getThree();
        // Order matters: contains("1") is tested before equals("2"), so a value such as "12" takes
        // the enterprise branch, and a value such as "3" matches nothing, adding no entry and
        // leaving authCode null.
        if (TextUtils.isEmpty(identityType) || identityType.equals("0")) {
            for (int i = 0; i < three.size(); i++) {
                jobList.add(new AuthPeopleBean(three.get(i).getValueName(), three.get(i).getValueCode()));
            }
            // Preselects entry 0 without calling showEnterpriseFields, so the layout stays as inflated until
            // the user picks.
            authCode = three.get(0).getValueCode();
        } else if (identityType.contains("1")) {
            jobList.add(new AuthPeopleBean(three.get(1).getValueName(), three.get(1).getValueCode()));
            tvAuthJob.setText(three.get(1).getValueName());
            authCode = three.get(1).getValueCode();
            showEnterpriseFields(true);
            tvPhoto.setText("上传名片");
        } else if (identityType.equals("2")) {
            jobList.add(new AuthPeopleBean(three.get(0).getValueName(), three.get(0).getValueCode()));
            tvAuthJob.setText(three.get(0).getValueName());
            authCode = three.get(0).getValueCode();
            showEnterpriseFields(false);
            tvPhoto.setText("身份证");
        }
        // Theme for the grid picker and image previews; it is set only on this path, after the
        // early return.
        themeId = R.style.picture_default_style;
        // Built after jobList is filled above, so the wheel is given the entries for this
        // identityType.
        initPickerViewJob();
    }

    /**
     * Choosing an entry stores its code in authCode and shows its name. With no identityType or "0",
     * index 0 shows the personal fields and index 1 the enterprise fields; other indices leave the
     * layout as it is.
     */
    private void initPickerViewJob() {
        pickerViewJob = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // options1 indexes jobList; with a fixed identityType there is one entry, so it is
            // always 0 there.
            String tx = jobList.get(options1).getValueName();
            authCode = jobList.get(options1).getValueCode();
            tvAuthJob.setText(tx);
            if (TextUtils.isEmpty(identityType) || identityType.equals("0")) {
                if (options1 == 0) {
                    showEnterpriseFields(false);
                    tvPhoto.setText("身份证");
                } else if (options1 == 1) {
                    showEnterpriseFields(true);
                    tvPhoto.setText("上传名片");
                }
            } else if (identityType.equals("1")) {
                showEnterpriseFields(true);
                tvPhoto.setText("上传名片");
            } else if (identityType.equals("2")) {
                showEnterpriseFields(false);
                tvPhoto.setText("身份证");
            }
        }).setLayoutRes(R.layout.pickerview_custom_type, v -> {
            TextView tvFinish = v.findViewById(R.id.tv_finish);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            tvFinish.setOnClickListener(v0 -> {
                pickerViewJob.returnData();
                pickerViewJob.dismiss();
            });
            tvCancel.setOnClickListener(v1 -> pickerViewJob.dismiss());
        }).setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();
        pickerViewJob.setPicker(jobList);
    }

    /**
     * Switches between the enterprise widgets (company, contact phone, card images) and the
     * personal ones (ID photos, ID number, role link); each listed view gets one of the two
     * visibilities.
     */
    private void showEnterpriseFields(boolean enterprise) {
        int enterpriseVisibility, personalVisibility;
        if (enterprise) {//企业认证
            enterpriseVisibility = View.VISIBLE;
            personalVisibility = View.GONE;
        } else {//个人认证
            enterpriseVisibility = View.GONE;
            personalVisibility = View.VISIBLE;
        }
        tvCompany.setVisibility(enterpriseVisibility);
        etCompanyName.setVisibility(enterpriseVisibility);
        viewCompany.setVisibility(enterpriseVisibility);
        tvPhone.setVisibility(enterpriseVisibility);
        etPhone.setVisibility(enterpriseVisibility);
        viewPhone.setVisibility(enterpriseVisibility);
        ivCardFont.setVisibility(enterpriseVisibility);
        ivCardBack.setVisibility(enterpriseVisibility);
        tvCardFont.setVisibility(enterpriseVisibility);
        tvCardBack.setVisibility(enterpriseVisibility);
        // The extra-image grid and its labels are toggled only when no ID images were passed in,
        // so in locked mode they keep whatever visibility they already had.
        if (TextUtils.isEmpty(idCardFront) && TextUtils.isEmpty(idCardBack)) {
            view.setVisibility(personalVisibility);
            tvUp.setVisibility(personalVisibility);
            tvHint.setVisibility(personalVisibility);
            recycler.setVisibility(personalVisibility);
        }
        ivPhotoFont.setVisibility(personalVisibility);
        ivPhotoBack.setVisibility(personalVisibility);
        tvFont.setVisibility(personalVisibility);
        tvBack.setVisibility(personalVisibility);
        tvRoleFun.setVisibility(personalVisibility);
        tvX2Title.setVisibility(personalVisibility);
        tvNumber.setVisibility(personalVisibility);
        etAuthNumber.setVisibility(personalVisibility);
        viewName2.setVisibility(personalVisibility);
    }

    @Override
    protected void initData() {
        // Sets up the agreement links, then the photo sheet and the multi-image grid.
        initTextColor();
        initProjectPic();
    }

    /**
     * 多图初始化
     */
    private ActionSheetDialog dialog;
    /**
     * Package-visible so GridResultListener can append picked images and refresh it; its data is
     * the list that ossUpLoadMultiHaibao uploads.
     */
    GridImageAdapter mAdapter;
    private List<LocalMedia> selectList;
    /**
     * Cap on grid images; each gallery launch asks for at most this minus the images already held,
     * e.g. 9 - 4 = 5.
     */
    private int maxSelectNum = 9;
    private int themeId;

    /**
     * One sheet serves the four photo slots, and its results reach setPic; the grid has its own
     * gallery launch whose results go through GridResultListener into mAdapter.
     */
    private void initProjectPic() {
        dialog = new ActionSheetDialog(this);
        // Both sheet items compress the image, and setPic reads getCompressPath, which is why
        // compression is enabled for each of them.
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which -> PictureSelector.create(ProjectAuthPeopleActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .isCompress(true)
                .compressQuality(100)
                .minimumCompressSize(ConstantsUtils.PICSIZE)
                .forResult(new CameraResultListener(ProjectAuthPeopleActivity.this)))
                .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, which -> {
            // Single-selection mode, so the list.get(0) in setPic is the one chosen image.
            PictureSelector.create(ProjectAuthPeopleActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .theme(R.style.picture_default_style)
                    .selectionMode(PictureConfig.SINGLE)
                    .isPreviewImage(true)
                    .isCamera(false)
                    .isCompress(true)
                    .compressQuality(100)
                    .minimumCompressSize(ConstantsUtils.PICSIZE)
                    .synOrAsy(true)
                    .forResult(new GalleryResultListener(ProjectAuthPeopleActivity.this));
        })
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);


        // Three-column vertical grid for the extra images.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        //某些布局中需要加下列代码
        recycler.setNestedScrollingEnabled(false);
        // The adapter's add-tile callback opens a multi-select gallery with the camera allowed;
        // maxSelectNum minus the current count limits each pick so the total stays within nine.
        mAdapter = new GridImageAdapter(this, () -> PictureSelector.create(ProjectAuthPeopleActivity.this)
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
                .forResult(new GridResultListener(ProjectAuthPeopleActivity.this)));
        recycler.setAdapter(mAdapter);
        // Tapping an image opens a full-screen preview of all grid images, starting at that
        // position; nothing opens while the grid is empty.
        mAdapter.setOnItemClickListener((v, position) -> {
            selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                PictureSelector.create(ProjectAuthPeopleActivity.this)
                        .themeStyle(themeId)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
    }

    /**
     * Turns the two bracketed titles in the agreement sentence into red links with no underline;
     * the title marks sit at 13 and 22, so ranges 13–21 and 22–28 (end exclusive) cover the first
     * title and the second title.
     */
    private void initTextColor() {
        SpannableString spannableString = new SpannableString("我已阅读并同意WeArt的《用户服务协议》与《隐私政策》");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                intent.setClass(ProjectAuthPeopleActivity.this, PrivacyActivity.class);
                intent.putExtra("flag", 0);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline so the red color span is the only styling.
                ds.setUnderlineText(false);
            }
        }, 13, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, 13, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_red));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                intent.setClass(ProjectAuthPeopleActivity.this, PrivacyActivity.class);
                // This link puts flag 1; the first link puts 0, as the intent is shared.
                intent.putExtra("flag", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan1, 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the clickable spans respond to taps, and the
        // transparent highlight avoids a colored box while pressed.
        tvArgen.setHighlightColor(Color.TRANSPARENT);
        tvArgen.setMovementMethod(LinkMovementMethod.getInstance());
        tvArgen.setText(spannableString);
    }

    /**
     * Called by the camera and gallery listeners; shows the first image's compressed file in the
     * slot chosen by flag and stores that path for the submit checks and uploads; a flag outside
     * 0–3 changes nothing.
     */
    final void setPic(List<LocalMedia> list) {
        switch (flag) {
            case 0:
                // Only the placeholder follows dark mode; the loaded image is the same either way.
                if (isDarkMode()) {
                    Glide.with(this).load(list.get(0).getCompressPath()).centerCrop()
                            .placeholder(R.mipmap.iv_add_id_card_dark).into(ivPhotoFont);
                } else {
                    Glide.with(this).load(list.get(0).getCompressPath()).centerCrop()
                            .placeholder(R.mipmap.iv_add_id_card).into(ivPhotoFont);
                }
                headPath = list.get(0).getCompressPath();
                break;
            case 1:
                if (isDarkMode()) {
                    Glide.with(this).load(list.get(0).getCompressPath()).centerCrop()
                            .placeholder(R.mipmap.iv_add_id_card_dark).into(ivPhotoBack);
                } else {
                    Glide.with(this).load(list.get(0).getCompressPath()).centerCrop()
                            .placeholder(R.mipmap.iv_add_id_card).into(ivPhotoBack);
                }
                backPath = list.get(0).getCompressPath();
                break;
            case 2:
                if (isDarkMode()) {
                    Glide.with(this).load(list.get(0).getCompressPath()).centerCrop()
                            .placeholder(R.mipmap.iv_add_id_card_dark).into(ivCardFont);
                } else {
                    Glide.with(this).load(list.get(0).getCompressPath()).centerCrop()
                            .placeholder(R.mipmap.iv_add_id_card).into(ivCardFont);
                }
                headCardPath = list.get(0).getCompressPath();
                break;
            case 3:
                if (isDarkMode()) {
                    Glide.with(this).load(list.get(0).getCompressPath()).centerCrop()
                            .placeholder(R.mipmap.iv_add_id_card_dark).into(ivCardBack);
                } else {
                    Glide.with(this).load(list.get(0).getCompressPath()).centerCrop()
                            .placeholder(R.mipmap.iv_add_id_card).into(ivCardBack);
                }
                backCardPath = list.get(0).getCompressPath();
                break;
        }
    }

    /**
     * ButterKnife routes taps on these eight view ids here, and the switch dispatches on the id.
     */
    @OnClick({R.id.iv_cancel, R.id.tv_commit, R.id.tv_role_fun, R.id.iv_photo_font, R.id.iv_photo_back, R.id.tv_auth_job, R.id.iv_card_font, R.id.iv_card_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_auth_job:
                // The type can be changed only when no earlier identity data was passed in.
                if (TextUtils.isEmpty(idCardBack) && TextUtils.isEmpty(idCardFront) && TextUtils.isEmpty(realName)) {
                    if (pickerViewJob != null) {
                        pickerViewJob.show();
                    }
                }
                break;
            case R.id.tv_commit:
                String name = etAuthName.getText().toString();
                // Personal checks run in order and only the first failing one is shown; the ID
                // number must pass RegexUtils.isIDCard18 after trimming.
                if ("1".equals(authCode)) {//个人认证
                    String number = etAuthNumber.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        MyToastUtils.showCenter("请填写你的真实姓名");
                    } else if (!RegexUtils.isIDCard18(number)) {
                        MyToastUtils.showCenter("请输入有效的身份证号码");
                    } else if (TextUtils.isEmpty(headPath)) {
                        MyToastUtils.showCenter("请上传个人信息面");
                    } else if (TextUtils.isEmpty(backPath)) {
                        MyToastUtils.showCenter("请上传国徽面");
                    } else if (!checkbox.isChecked()) {
                        MyToastUtils.showCenter("请同意用户协议及隐私政策");
                    } else {
                        loadingDialog.show();
                        // Fresh data starts the upload chain: front photo (message 1), back photo
                        // (message 2), grid images (message 3), then commitMes; in locked mode
                        // only the ID number is posted to suppIdCardNumber and the activity closes
                        // on status 1.
                        if (TextUtils.isEmpty(idCardBack) && TextUtils.isEmpty(idCardFront) && TextUtils.isEmpty(realName)) {
                            //上传正面照片
                            upLoadFontPic(headPath);
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("idCardNumber", number);
                            String json = gson.toJson(map);
                            OkGo.<BaseModel>post(HttpApi.suppIdCardNumber).upJson(json).execute(new JsonCallback<BaseModel>() {

                                @Override
                                public void onSuccess(Response<BaseModel> response) {
                                    // Dismissed before the status is checked, so the dialog closes
                                    // on both outcomes.
                                    handlerUI.sendEmptyMessage(4);
                                    if (response.body().status == 1) {
                                        finish();
                                    } else {
                                        MyToastUtils.showCenter(response.body().msg);
                                    }
                                }

                                @Override
                                public void onError(Response<BaseModel> response) {
                                    super.onError(response);
                                    handlerUI.sendEmptyMessage(4);
                                }
                            });
                        }
                    }
                } else if ("2".equals(authCode)) {//企业认证
                    // Enterprise needs only a name and the accepted agreement; the card images and
                    // company name are optional.
                    if (TextUtils.isEmpty(name)) {
                        MyToastUtils.showCenter("请填写你的真实姓名");
                    } else if (!checkbox.isChecked()) {
                        MyToastUtils.showCenter("请同意用户协议及隐私政策");
                    } else {
                        loadingDialog.show();
                        //正面上传
                        if (!TextUtils.isEmpty(headCardPath)) {
                            upLoadCardFontPic(headCardPath);
                        } else if (!TextUtils.isEmpty(backCardPath)) {
                            upLoadCardBackPic(backCardPath);
                        } else {
                            commitCard();
                        }
                    }
                }
                break;
            case R.id.tv_role_fun:
                // Puts auth true on the shared intent before opening H5UserInfoActivity.
                intent.setClass(this, H5UserInfoActivity.class);
                intent.putExtra("auth", true);
                startActivity(intent);
                break;
            case R.id.iv_photo_font:
                // flag is set before the sheet opens so the result lands in this slot; in locked
                // mode the flag still changes but no sheet appears.
                flag = 0;
                if (TextUtils.isEmpty(idCardBack) && TextUtils.isEmpty(idCardFront) && TextUtils.isEmpty(realName)) {
                    dialog.show();
                }
                break;
            case R.id.iv_photo_back:
                flag = 1;
                if (TextUtils.isEmpty(idCardBack) && TextUtils.isEmpty(idCardFront) && TextUtils.isEmpty(realName)) {
                    dialog.show();
                }
                break;
            case R.id.iv_card_font:
                // The card slots open the sheet even in locked mode.
                flag = 2;
                dialog.show();
                break;
            case R.id.iv_card_back:
                flag = 3;
                dialog.show();
                break;
        }
    }

    /**
     * Message codes drive the uploads one step at a time: 1 front URL then back upload, 2 back URL
     * then grid upload, 3 joined grid URLs then commitMes, 4 dismiss loading, 5 card front URL
     * then back or commit, 6 card back URL then commitCard; created on the thread that builds the
     * activity, so each step runs there.
     */
    @SuppressLint("HandlerLeak")
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    headPathHttp = (String) msg.obj;
                    //上传背面照片
                    upLoadBackPic(backPath);
                    break;
                case 2:
                    backPathHttp = (String) msg.obj;
                    //上传效果图多图到http
                    ossUpLoadMultiHaibao();
                    break;
                case 3:
                    // Keys are upload indices, so reading 0 to size-1 joins the URLs in grid
                    // order; e.g. {1:"b", 0:"a"} gives "a,b".
                    Map<Integer, String> picMap = (Map<Integer, String>) msg.obj;
                    StringBuilder builder = new StringBuilder();
                    for (int j = 0; j < picMap.size(); j++) {
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append(picMap.get(j));
                    }
                    desPicHttp = builder.toString();
                    //上传信息到服务器
                    commitMes();
                    break;
                case 4:
                    // The checks let message 4 arrive more than once, e.g. once for each failed
                    // grid image.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                case 5:
                    headCardPathHttp = (String) msg.obj;
                    // Without a back card image the commit goes ahead with only the front URL.
                    if (TextUtils.isEmpty(backCardPath)) {
                        commitCard();
                    } else {
                        upLoadCardBackPic(backCardPath);
                    }
                    break;
                case 6:
                    backCardPathHttp = (String) msg.obj;
                    commitCard();
                    break;
            }
        }
    };

    /**
     * 企业名片正面上传
     */
    private void upLoadCardFontPic(String path) {
        // Index 0 is passed for this single upload; the URL goes to the handler as message 5 so
        // the next step runs on the handler's thread.
        OssManager.getInstance().upload(this, 0, path, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int index, String requestId, String path_http) {
                Message message = Message.obtain();
                message.obj = path_http;
                message.what = 5;
                handlerUI.sendMessage(message);
            }

            @Override
            public void onFailure(int index) {
                // Failure ends the chain here: the dialog closes and neither the back upload nor
                // commitCard runs.
                handlerUI.sendEmptyMessage(4);
                MyToastUtils.showCenter("名片正面图上传失败");
            }

            @Override
            public void onProgress(int index, long currentSize, long totalSize) {

            }
        });
    }

    /**
     * 正面上传
     */
    private void upLoadFontPic(String path) {
        // The URL comes back as message 1, whose handler stores it and starts the back upload.
        OssManager.getInstance().upload(this, 0, path, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int index, String requestId, String path_http) {
                Message message = Message.obtain();
                message.obj = path_http;
                message.what = 1;
                handlerUI.sendMessage(message);
            }

            @Override
            public void onFailure(int index) {
                // Failure ends the personal chain: the dialog closes and the back and grid uploads
                // never start.
                handlerUI.sendEmptyMessage(4);
                MyToastUtils.showCenter("正面照上传失败");
            }

            @Override
            public void onProgress(int index, long currentSize, long totalSize) {

            }
        });
    }

    /**
     * 背面上传
     */
    private void upLoadBackPic(String path) {
        // The URL comes back as message 2, whose handler stores it and starts the grid upload.
        OssManager.getInstance().upload(this, 0, path, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int index, String requestId, String path_http) {
                Message message = Message.obtain();
                message.obj = path_http;
                message.what = 2;
                handlerUI.sendMessage(message);
            }

            @Override
            public void onFailure(int index) {
                handlerUI.sendEmptyMessage(4);
                MyToastUtils.showCenter("背面照上传失败");
            }

            @Override
            public void onProgress(int index, long currentSize, long totalSize) {

            }
        });
    }

    /**
     * 企业名片背面
     */
    private void upLoadCardBackPic(String path) {
        // The URL comes back as message 6, whose handler stores it and calls commitCard.
        OssManager.getInstance().upload(this, 0, path, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int index, String requestId, String path_http) {
                Message message = Message.obtain();
                message.obj = path_http;
                message.what = 6;
                handlerUI.sendMessage(message);
            }

            @Override
            public void onFailure(int index) {
                // Failure only closes the dialog; no toast is shown and commitCard is not reached.
                handlerUI.sendEmptyMessage(4);
            }

            @Override
            public void onProgress(int index, long currentSize, long totalSize) {

            }
        });
    }

    /**
     * 上传多图http
     */
    private void ossUpLoadMultiHaibao() {
        // Reads the grid's current images; with none, commitMes runs directly and desPicHttp stays
        // unset, so artPic is left out.
        selectList = mAdapter.getData();
        if (selectList.size() > 0) {
            List<String> list = new ArrayList<>();
            Map<Integer, String> picMap = new HashMap<>();
            for (int i = 0; i < selectList.size(); i++) {
                list.add(selectList.get(i).getCompressPath());
                // The list reaches the selection's size only on the last pass, so uploadMulti is
                // called once with every compressed path.
                if (list.size() == selectList.size()) {
                    OssManager.getInstance().uploadMulti(this, list,
                            new OssManager.OnUploadListener() {
                                // Success count shared by all callbacks of this upload; message 3
                                // goes out only when it equals the list size, so one failure
                                // leaves commitMes unreached while message 4 closes the dialog.
                                private int tmp = 0;

                                @Override
                                public void onSuccess(int index, String requestId, String path_http) {
                                    tmp++;
                                    // Storing each URL under its index keeps grid order even when
                                    // uploads finish out of order.
                                    picMap.put(index, path_http);
                                    if (tmp == list.size()) {
                                        Message message = Message.obtain();
                                        message.obj = picMap;
                                        message.what = 3;
                                        handlerUI.sendMessage(message);
                                    }
                                }

                                @Override
                                public void onFailure(int index) {
                                    handlerUI.sendEmptyMessage(4);
                                }

                                @Override
                                public void onProgress(int index, long currentSize, long totalSize) {

                                }
                            });
                }
            }
        } else {
            //上传信息到服务器
            commitMes();
        }
    }

    /**
     * 个人
     */
    private void commitMes() {
        // Personal submission: the auth code, the name, the front and back URLs from messages 1
        // and 2, the trimmed ID number, and artPic only when grid URLs exist.
        Map<String, String> map = new HashMap<>();
        map.put("auth", authCode);
        map.put("trueName", etAuthName.getText().toString());
        map.put("idCardFront", headPathHttp);
        map.put("idCardBack", backPathHttp);
        String number = etAuthNumber.getText().toString().trim();
        map.put("idCardNumber", number);
        if (!TextUtils.isEmpty(desPicHttp)) {
            map.put("artPic", desPicHttp);
        }
        String json = gson.toJson(map);
        OkGo.<BaseModel>post(HttpApi.auth).upJson(json).execute(new JsonCallback<BaseModel>(this) {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                handlerUI.sendEmptyMessage(4);
                // Status 1 means accepted, so the toast is shown and the screen closes; otherwise
                // the server's msg is shown and the form stays open for another try.
                if (response.body().status == 1) {
                    MyToastUtils.showCenter("资料已上传，请等待审核通过");
                    finish();
                } else {
                    MyToastUtils.showCenter(response.body().msg);
                }
            }

            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                handlerUI.sendEmptyMessage(4);
            }
        });
    }

    /**
     * 企业
     */
    private void commitCard() {
        // Enterprise submission: card URLs, company name and contact phone are added only when
        // non-empty, and an empty phone field falls back to the stored phone from the hint in
        // initView.
        Map<String, String> map = new HashMap<>();
        map.put("auth", authCode);
        map.put("trueName", etAuthName.getText().toString());
        if (!TextUtils.isEmpty(headCardPathHttp)) {
            map.put("idCardFront", headCardPathHttp);
        }
        if (!TextUtils.isEmpty(backCardPathHttp)) {
            map.put("idCardBack", backCardPathHttp);
        }
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            phone = spUtilsInfo.getString("phone");
        }
        String name = etCompanyName.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            map.put("companyName", name);
        }
        if (!TextUtils.isEmpty(phone)) {
            map.put("contactInfo", phone);
        }
        String json = gson.toJson(map);
        OkGo.<BaseModel>post(HttpApi.auth).upJson(json).execute(new JsonCallback<BaseModel>(this) {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                handlerUI.sendEmptyMessage(4);
                // Same outcome handling as commitMes: close on status 1, otherwise show the
                // server's msg.
                if (response.body().status == 1) {
                    MyToastUtils.showCenter("资料已上传，请等待审核通过");
                    finish();
                } else {
                    MyToastUtils.showCenter(response.body().msg);
                }
            }

            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                handlerUI.sendEmptyMessage(4);
            }
        });
    }
}
