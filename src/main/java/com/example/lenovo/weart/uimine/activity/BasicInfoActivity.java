/*
 * Lets the user edit their profile (avatar, nickname, sex, location and job) and save it to the
 * server. Starting values come from intent extras, and the job and location pickers are built from
 * JSON cached in the "allJson" SPUtils store. Any confirmed change sets baseInfo to 1, which makes
 * the back key and the cancel icon ask before leaving. A new avatar is cropped to a square,
 * uploaded through OssManager, and its URL reaches the UI through handlerUI. Saving sends all
 * fields in one PUT to HttpApi.improveInfo; on status 1 it copies them into the "userInfo" store
 * and finishes.
 */
package com.example.lenovo.weart.uimine.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.AllCityBean;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.GlideLoadUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
import com.example.lenovo.weart.views.CancelDialog;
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
import com.lzy.okgo.request.PutRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicInfoActivity extends BaseKeyboardActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_basic_mine_head)
    ImageView ivBasicMineHead;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_loction)
    TextView tvLoction;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    /**
     * Picker labels where index i stands for sex code i + 1, so 男 is 1 and 女 is 2, the same
     * mapping initData uses to turn the intent's code into text.
     */
    private ArrayList<String> sexlist = new ArrayList<>();
    private OptionsPickerView pvSex;
    private OptionsPickerView pvJob;
    private Intent intent;
    private ActionSheetDialog dialog;
    String headPath;
    private SPUtils spUtils;
    private String allJson;
    private String cityJson;
    private Gson gson;
    private String sexStr;
    private OptionsPickerView pvCity;
    /**
     * First picker column: the provinces under the first top-level district of the cached city
     * JSON. options2Items and options3Items run parallel to it: options2Items.get(p) holds the
     * cities of province p, and options3Items.get(p).get(c) holds the counties of city c.
     */
    private List<AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX> options1Items = new ArrayList<>();
    private ArrayList<List<AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX>> options2Items =
            new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean>>>
            options3Items =
            new ArrayList<>();

    /**
     * These start from intent extras and are overwritten by picker choices; modify() sends
     * whatever they hold at that moment, including null for an extra that was never passed.
     */
    private String countyCode;
    private String countyName;
    private String cityCode;
    private String cityName;
    private String provinceCode;
    private String provinceName;
    private String jobCode;
    private String jobName;
    private String realName;
    private String nickName;
    private LoadingDialog dialogBasic;
    private LoadingDialog.Builder builder;
    private AllCityBean dataBean;
    private String headUrl;
    /**
     * Code sent as "sex": 1 or 2 once the sex picker confirms, otherwise the intent value, which
     * defaults to 0.
     */
    private int sex;
    private boolean artist;
    private SPUtils spUtilsInfo;
    private CancelDialog cancelDialog;
    /**
     * Dirty flag, set to 1 by any picker confirmation, a new avatar, or a nickname differing from
     * the original. It is never reset to 0, so once set, back and cancel always go through the
     * unsaved-changes dialog.
     */
    int baseInfo = 0;

    @Override
    protected int initLayout() {
        return R.layout.basic_info_activity;
    }

    @Override
    protected void initView() {
        tvTitle.setText("基础信息");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
        intent = getIntent();
        gson = new Gson();
        spUtilsInfo = SPUtils.getInstance("userInfo");
        spUtils = SPUtils.getInstance("allJson");
        allJson = spUtils.getString("all_json");
        cityJson = spUtils.getString("city_json");
        builder = new LoadingDialog.Builder(this).setMessage("修改中...").setCancelable(false);
        dialogBasic = builder.create();
        cancelDialog = new CancelDialog(this);
    }

    @Override
    protected void initData() {
        // Fills the screen from intent extras before building the pickers, because the pickers
        // read the codes and sex set here to preselect the current values.
        headUrl = intent.getStringExtra("headUrl");
        artist = intent.getBooleanExtra("artist", false);
        Glide.with(this).load(headUrl).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivBasicMineHead);
        nickName = intent.getStringExtra("nickName");
        realName = intent.getStringExtra("realName");
        etNickName.setText(nickName);
        // The real-name row shows only for artists, and each case gets a different background ring
        // behind the avatar.
        if (artist) {
            rlName.setVisibility(View.VISIBLE);
            tvRealName.setText(realName);
            ivBasicMineHead.setBackgroundResource(R.drawable.shape_fdd6b3_oval);
        } else {
            rlName.setVisibility(View.GONE);
            ivBasicMineHead.setBackgroundResource(R.drawable.shape_ffffff_oval);

        }
        provinceName = intent.getStringExtra("provinceName");
        cityName = intent.getStringExtra("cityName");
        countyName = intent.getStringExtra("countyName");
        provinceCode = intent.getStringExtra("provinceCode");
        cityCode = intent.getStringExtra("cityCode");
        countyCode = intent.getStringExtra("countyCode");
        // Concatenation prints a missing extra as "null", e.g. no countyName gives "Province City
        // null".
        tvLoction.setText(provinceName + " " + cityName + " " + countyName);
        jobName = intent.getStringExtra("jobName");
        tvJobName.setText(jobName);
        jobCode = intent.getStringExtra("jobCode");
        sex = intent.getIntExtra("sex", 0);
        // Any code other than 1 or 2 leaves sexStr null, so the sex label starts empty.
        if (sex == 1) {
            sexStr = "男";
        } else if (sex == 2) {
            sexStr = "女";
        }
        tvSex.setText(sexStr);
        initPvSex();
        initPvJob();
        initIDPic();
        initAddress();
        initKeyBord();
    }

    private void initKeyBord() {
        // A height of 0 means the keyboard closed, so the nickname field drops focus instead of
        // keeping an active cursor.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height == 0) {
                etNickName.clearFocus();
            }
        });
    }

    private void initAddress() {
        // Without cached city JSON no location picker is built and pvCity stays null;
        // onViewClicked checks for that before showing it.
        if (TextUtils.isEmpty(cityJson)) return;
        dataBean = gson.fromJson(cityJson, AllCityBean.class);
        options1Items = dataBean.getData().getDistricts().get(0).getDistricts();
        int options1 = 0;
        int option2 = 0;
        int option3 = 0;

        // Finds the wheel positions of the current codes for preselection. A code that is not
        // found leaves its index at 0, and a later match overwrites an earlier one. The city and
        // county searches run across every province, so option2 is the city's position inside
        // whichever province holds it: a cityCode matching the third city of province 5 gives
        // option2 = 2.
        for (int i = 0; i < options1Items.size(); i++) {
            if (!TextUtils.isEmpty(provinceCode) && provinceCode.equals(options1Items.get(i).getAdcode()))
                options1 = i;

            for (int j = 0; j < options1Items.get(i).getDistricts().size(); j++) {
                if (!TextUtils.isEmpty(cityCode) && cityCode.equals(options1Items.get(i).getDistricts().get(j).getAdcode()))
                    option2 = j;

                for (int k = 0; k < options1Items.get(i).getDistricts().get(j).getDistricts().size(); k++) {
                    if (!TextUtils.isEmpty(countyCode) && countyCode.equals(options1Items.get(i).getDistricts().get(j).getDistricts().get(k).getAdcode()))
                        option3 = k;
                }
            }
        }
        // Builds the second and third columns. A province with no cities gets one placeholder city
        // with empty fields, and a city with no counties gets one placeholder county, so every
        // index the wheels can show exists when the selection callback looks it up. The city list
        // added is the list held by dataBean, so the placeholder lands there too, while each
        // county list is a fresh copy.
        for (int i = 0; i < dataBean.getData().getDistricts().get(0).getDistricts().size(); i++) {
            List<AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX> districts = dataBean.getData().getDistricts().get(0).getDistricts().get(i).getDistricts();
            if (districts.size() == 0) {
                districts.add(new AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX("", "", "", "", new ArrayList<>()));
            }
            ArrayList<ArrayList<AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean>> districtsBeans = new ArrayList<>();
            for (int j = 0; j < dataBean.getData().getDistricts().get(0).getDistricts().get(i).getDistricts().size(); j++) {
                ArrayList<AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean> districtsBeanX = new ArrayList<>();
                districtsBeanX.addAll(dataBean.getData().getDistricts().get(0).getDistricts().get(i).getDistricts().get(j).getDistricts());
                if (districtsBeanX.size() == 0) {
                    districtsBeanX.addAll(Collections.singleton(new AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean("", "", "", "", new ArrayList<>())));
                }
                districtsBeans.add(districtsBeanX);
            }
            options2Items.add(districts);
            options3Items.add(districtsBeans);
        }

        // Receives the three wheel indexes and reads names and codes from the parallel lists;
        // choosing a placeholder entry yields empty names and codes.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (provinceIndex, cityIndex, countyIndex, v) -> {
            baseInfo = 1;
            provinceName = options1Items.get(provinceIndex).getName();
            provinceCode = options1Items.get(provinceIndex).getAdcode();
            if (options2Items != null) {
                cityName = options2Items.get(provinceIndex).get(cityIndex).getName();
                cityCode = options2Items.get(provinceIndex).get(cityIndex).getAdcode();
            }
            if (options3Items != null) {
                countyName = options3Items.get(provinceIndex).get(cityIndex).get(countyIndex).getName();
                countyCode = options3Items.get(provinceIndex).get(cityIndex).get(countyIndex).getAdcode();
            }
            tvLoction.setText(provinceName + " " + cityName + " " + countyName);
        })
                .setLayoutRes(R.layout.pickerview_custom_type, view -> {
                    TextView tv_finish = view.findViewById(R.id.tv_finish);
                    TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(v -> {
                        pvCity.returnData();
                        pvCity.dismiss();
                    });
                    tv_cancel.setOnClickListener(v -> pvCity.dismiss());
                }).setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp)).setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .isCenterLabel(true)
                .isRestoreItem(true)
                .setSelectOptions(options1, option2, option3);
        // setPicker links the three columns, so the city and county wheels list the entries of the
        // selected province and city.
        pvCity = builder.build();
        pvCity.setPicker(options1Items, options2Items, options3Items);
    }

    private void initIDPic() {
        // Builds the avatar action sheet with a camera item and a gallery item. Both crop to a 1:1
        // square with the same toolbar colors, and on a result they store the cropped file in
        // headPath and start the upload.
        dialog = new ActionSheetDialog(this);
        UCropOptions options = new UCropOptions();
        options.setToolbarColor(Color.parseColor("#393A3E"));
        options.setStatusBarColor(Color.parseColor("#393A3E"));
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which -> {
            PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)// xml设置主题
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCompress(true)
                    .isEnableCrop(true)
                    .rotateEnabled(false)
                    .freeStyleCropEnabled(false)
                    .withAspectRatio(1, 1)
                    .basicUCropConfig(options)// 配置项
                    .freeStyleCropEnabled(false)
                    .compressQuality(100)// 图片压缩质量
                    .minimumCompressSize(ConstantsUtils.PICSIZE)// 小于 多少kb的图片不压缩
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            baseInfo = 1;
                            // getCutPath is the cropped file, present because cropping is enabled.
                            // headPath is kept so the handler can show this local file once the
                            // upload succeeds.
                            headPath = result.get(0).getCutPath();
                            ossUpLoad(headPath);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, which ->
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 横竖屏设置 默认：自动
                        .theme(R.style.picture_default_style)// xml设置主题
                        .selectionMode(PictureConfig.SINGLE)
                        .isPreviewImage(true) // 是否可预览图片
                        .isCamera(false)  // 是否显示拍照按钮
                        .isCompress(true)// 是否压缩
                        .isEnableCrop(true)// 是否裁剪
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .freeStyleCropEnabled(false)     // 裁剪框是否可拖拽
                        .withAspectRatio(1, 1)// 裁剪比例
                        .compressQuality(100)// 压缩质量
                        .minimumCompressSize(ConstantsUtils.PICSIZE)// 小于多少kb不压缩
                        .synOrAsy(true)//开启同步或异步
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                baseInfo = 1;
                                headPath = result.get(0).getCutPath();
                                ossUpLoad(headPath);
                            }

                            @Override
                            public void onCancel() {

                            }
                        })).builder().setCancelable(true).setCanceledOnTouchOutside(true);

    }

    /**
     * Uploads the cropped avatar under id 0. On success the URL is wrapped in a message with what
     * = 1 and passed to handlerUI, so headUrl and the image view are updated on that handler's
     * thread. Progress and failure callbacks do nothing, so after a failed upload the avatar on
     * screen stays unchanged.
     */
    final void ossUpLoad(String headPath) {
        OssManager.getInstance().upload(BasicInfoActivity.this, 0, headPath, new OssManager.OnUploadListener() {
            @Override
            public void onProgress(int id, long progress, long total) {

            }

            @Override
            public void onSuccess(int id, String filePath, String url) {
                Message message = Message.obtain();
                message.obj = url;
                message.what = 1;
                handlerUI.sendMessage(message);
            }

            @Override
            public void onFailure(int id) {

            }
        });
    }

    /**
     * Built with no explicit looper while the activity is constructed, so it handles messages on
     * the main thread. Only what == 1 is acted on.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // headUrl becomes the uploaded URL, which modify() sends as headPic. The avatar is
                // shown from the local headPath, unless the screen is destroyed by then. If the
                // upload never succeeds, headUrl keeps the value from the intent.
                headUrl = (String) msg.obj;
                GlideLoadUtils.getInstance().glideLoadCircle(BasicInfoActivity.this, headPath, ivBasicMineHead, R.mipmap.iv_head_defult);
            }

        }
    };

    @OnTextChanged(value = R.id.et_nick_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editattrContentChange(Editable s) {
        if (!s.toString().equals(nickName)) {
            baseInfo = 1;
        }
    }

    private void initPvJob() {
        // Without the cached common JSON, or without its "two" list, no job picker is built and
        // pvJob stays null.
        if (TextUtils.isEmpty(allJson)) return;
        AllCommonModel dataBean = gson.fromJson(allJson, AllCommonModel.class);
        if (dataBean == null || dataBean.getData() == null || dataBean.getData().getTwo() == null)
            return;
        List<AllCommonModel.DataBean.twoBean> twos = dataBean.getData().getTwo();
        int option1 = 0;
        // Preselects the entry whose valueCode equals jobCode, with the last match winning, or the
        // first entry when nothing matches.
        for (int i = 0; i < twos.size(); i++) {
            if (!TextUtils.isEmpty(jobCode) && jobCode.equals(twos.get(i).getValueCode())) option1 = i;
        }
        // The confirmed wheel index selects both the shown name and the code that modify() later
        // sends.
        pvJob = new OptionsPickerBuilder(this, (options1, option2, option3, v) -> {
            baseInfo = 1;
            jobName = twos.get(options1).getValueName();
            jobCode = twos.get(options1).getValueCode();
            tvJobName.setText(jobName);
        })
                .setLayoutRes(R.layout.pickerview_custom_type, view -> {
                    TextView tv_finish = view.findViewById(R.id.tv_finish);
                    TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                    tv_finish.setOnClickListener(v -> {
                        pvJob.returnData();
                        pvJob.dismiss();
                    });
                    tv_cancel.setOnClickListener(v -> pvJob.dismiss());
                }).setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp)).setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP).setContentTextSize(16)
                .setSelectOptions(option1).build();
        pvJob.setPicker(twos);
    }

    private void initPvSex() {
        // Appends to sexlist, so this relies on running once per screen; a second run would show
        // four entries.
        sexlist.add("男");
        sexlist.add("女");
        pvSex = new OptionsPickerBuilder(this, (options1, option2, option3, v) -> {
            baseInfo = 1;
            String tx = sexlist.get(options1);
            // Turns the wheel index back into a code: index 0 gives 1 and index 1 gives 2.
            sex = options1 + 1;
            tvSex.setText(tx);
        }).setLayoutRes(R.layout.pickerview_custom_type, view -> {
            TextView tv_finish = view.findViewById(R.id.tv_finish);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_finish.setOnClickListener(v -> {
                pvSex.returnData();
                pvSex.dismiss();
            });
            tv_cancel.setOnClickListener(v -> pvSex.dismiss());
        }).setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp)).setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP).setContentTextSize(16)
                .setSelectOptions(sex - 1).build();
        pvSex.setPicker(sexlist);
    }

    @OnClick({R.id.iv_basic_mine_head, R.id.iv_cancel, R.id.iv_confirm, R.id.tv_loction, R.id.tv_sex, R.id.tv_job_name, R.id.iv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The avatar and the photo icon both open the same action sheet.
            case R.id.iv_basic_mine_head:
            case R.id.iv_photo:
                dialog.show();
                break;
            // The cancel icon follows the same rule as the back key in onKeyDown.
            case R.id.iv_cancel:
                if (baseInfo == 1) {
                    initDialog();
                } else {
                    finish();
                }
                break;
            case R.id.iv_confirm:
                // Only the nickname is required; every other field is sent as it is, even if it
                // was never set.
                if (TextUtils.isEmpty(etNickName.getText().toString())) {
                    MyToastUtils.showCenter("请输入昵称");
                } else {
                    modify();
                }
                break;
            case R.id.tv_loction:
                if (pvCity != null) pvCity.show();
                break;
            case R.id.tv_sex:
                if (pvSex != null) pvSex.show();
                break;
            case R.id.tv_job_name:
                if (pvJob != null) pvJob.show();
                break;
        }
    }

    /**
     * Unsaved-changes prompt. The positive button submits through modify() and leaves finishing to
     * its success path, so a rejected save keeps the screen open. The negative button discards the
     * edits and finishes.
     */
    private void initDialog() {
        cancelDialog
                .setSingle(false)
                .setPositive("提交")
                .setNegtive("退出")
                .setTitle("您还未提交修改后的信息？")
                .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        modify();
                        cancelDialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                        finish();
                    }
                }).show();
    }

    /**
     * Puts every profile field into one JSON object and sends it as a PUT to HttpApi.improveInfo,
     * tagged with this activity. The nickname is read from the edit text at call time, not from
     * the nickName field. On status 1 the same values go into the userInfo store and the activity
     * finishes; any other status shows the server message and stays open.
     */
    private void modify() {

        Map<String, String> params = new HashMap<>();
        params.put("cityCode", cityCode);
        params.put("cityName", cityName);
        params.put("countyCode", countyCode);
        params.put("countyName", countyName);
        params.put("provinceName", provinceName);
        params.put("provinceCode", provinceCode);
        // The code goes as a string, e.g. sex 2 is sent as "2".
        params.put("sex", "" + sex);
        // The uploaded URL if an upload has finished by now, otherwise the URL from the intent.
        params.put("headPic", headUrl);
        params.put("jobName", jobName);
        params.put("jobCode", jobCode);
        params.put("nickName", etNickName.getText().toString());
        String peramas = gson.toJson(params);
        PutRequest<String> request = OkGo.<String>put(HttpApi.improveInfo).upJson(peramas).tag(this);
        request.execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                if (baseModel.status == 1) {
                    // These keys mirror the request, so later reads of the profile store see what
                    // the server accepted.
                    spUtilsInfo.put("headPic", headUrl);
                    spUtilsInfo.put("nickName", etNickName.getText().toString());
                    spUtilsInfo.put("sex", sex);
                    spUtilsInfo.put("provinceCode", provinceCode);
                    spUtilsInfo.put("provinceName", provinceName);
                    spUtilsInfo.put("cityCode", cityCode);
                    spUtilsInfo.put("cityName", cityName);
                    spUtilsInfo.put("countyCode", countyCode);
                    spUtilsInfo.put("countyName", countyName);
                    spUtilsInfo.put("jobCode", jobCode);
                    spUtilsInfo.put("jobName", jobName);
                    finish();
                } else {
                    MyToastUtils.showCenter(baseModel.msg);
                }
                dialogBasic.dismiss();
            }

            @Override
            public void onError(Response<String> response) {
                // Passes the error to the base JsonCallback handling before closing the loading
                // dialog.
                super.onError(response);
                dialogBasic.dismiss();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the dirty flag decides between the prompt and
        // finishing. All other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (baseInfo == 1) {
                initDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
