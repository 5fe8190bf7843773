/*
 * Lets the user fill in a profile (nickname, sex, location, job and avatar), prefilled from the
 * "userInfo" preferences, and submits it with a PUT request before opening MainActivity. The
 * location and job pickers are built from JSON cached in the "allJson" preferences, so each picker
 * exists only when its cached JSON is non-empty. An avatar change goes through a picture selector,
 * a square crop, an OssManager upload and a Handler that records the returned URL on the main
 * thread. Picker callbacks and the upload write into shared fields, which modify reads to build
 * the request and, after a status of 1, copies back into "userInfo".
 */
package com.example.lenovo.weart.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.MainActivity;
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

public class PersonInfoActivity extends BaseKeyboardActivity {


    @BindView(R.id.iv_info_mine_head)
    ImageView ivInfoMineHead;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_loction)
    TextView tvLoction;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    /**
     * Local path of the last cropped avatar; set by either picture-selector result and read again
     * by the Handler to show the preview.
     */
    String headPath;

    private Gson gson;
    private ActionSheetDialog dialog;

    private OptionsPickerView pvSex;
    private OptionsPickerView pvJob;
    private OptionsPickerView pvCity;

    private ArrayList<String> sexlist = new ArrayList<>();

    private AllCityBean dataBean;

    /**
     * Three parallel picker columns: provinces, then for each province its cities, then for each
     * city its counties. Index i in one level lines up with index i in the next, which is what
     * lets the picker callback look up all three by the selected indexes.
     */
    private List<AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX> options1Items = new ArrayList();
    private ArrayList<List<AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean>>> options3Items = new ArrayList<>();

    /**
     * Values chosen in the pickers or loaded from preferences; modify sends all of them, and they
     * stay null for any picker the user never confirmed.
     */
    private String sexStr;
    private String provinceName, provinceCode;
    private String cityName, cityCode;
    private String countyName, countyCode;
    /**
     * 1 or 2, following the order of sexlist plus one; initSpInfo reads it back with the same
     * mapping.
     */
    private int sex;
    private String headPic;
    private String nickName;
    private SPUtils spUtils, spUtilsInfo;
    private String allJson;
    /**
     * Remote URL of a freshly uploaded avatar; when empty, modify falls back to headPic from
     * preferences.
     */
    private String headUrl;
    private String jobName, jobCode;
    private String cityJson;


    @Override
    protected void initView() {
        dialog = new ActionSheetDialog(this);
        gson = new Gson();
        spUtils = SPUtils.getInstance("allJson");
        spUtilsInfo = SPUtils.getInstance("userInfo");
        allJson = spUtils.getString("all_json");
        cityJson = spUtils.getString("city_json");

    }

    @Override
    protected void initData() {
        initSpInfo();
        initIDPic();
        initPvSex();
        initPvJob();
        initAddress();
        initKeyBord();
    }

    /**
     * Prefills the form from stored user info. A stored sex other than 1 or 2 leaves sexStr null,
     * so the sex field shows empty and the submit check asks for it.
     */
    private void initSpInfo() {
        nickName = spUtilsInfo.getString("nickName");
        etNickName.setText(nickName);
        sex = spUtilsInfo.getInt("sex");
        if (sex == 1) {
            sexStr = "男";
        } else if (sex == 2) {
            sexStr = "女";
        }
        tvSex.setText(sexStr);

        headPic = spUtilsInfo.getString("headPic");
        Glide.with(this).load(headPic).placeholder(R.mipmap.iv_head_defult).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivInfoMineHead);
    }

    private void initKeyBord() {
        // When the soft keyboard reports a height of 0 (hidden), the nickname field gives up
        // focus.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height == 0) {
                etNickName.clearFocus();
            }
        });
    }

    private void initAddress() {
        // Without cached city JSON, pvCity stays null and a tap on the location field does
        // nothing.
        if (TextUtils.isEmpty(cityJson)) {
            return;
        }
        dataBean = gson.fromJson(cityJson, AllCityBean.class);
        // Provinces are taken from the first top-level district only.
        options1Items = dataBean.getData().getDistricts().get(0).getDistricts();//省份
        for (int i = 0; i < dataBean.getData().getDistricts().get(0).getDistricts().size(); i++) {//遍历省份

            //城市
            List<AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX> cityList = dataBean.getData().getDistricts().get(0).getDistricts().get(i).getDistricts();
            //该省的城市列表（第二级）
            if (cityList.size() == 0) {
                // A province with no cities gets one placeholder city with empty strings, so the
                // second column always has an entry to index. Because it is added to the bean's
                // own list, the inner loop below then visits that placeholder and gives it a
                // placeholder county too.
                cityList.add(new AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX("", "", "", "", new ArrayList<>()));
            }
            ArrayList<ArrayList<AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean>> province_areaList = new ArrayList<>();

            // Worked example: a province with cities A (3 counties) and B (none) adds [A, B] to
            // options2Items and [[3 counties], [placeholder]] to options3Items.
            for (int c = 0; c < dataBean.getData().getDistricts().get(0).getDistricts().get(i).getDistricts().size(); c++) {
                //县
                ArrayList<AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean> areaList = new ArrayList<>();
                // Counties are copied into a new list, so the placeholder below never touches the
                // bean.
                areaList.addAll(dataBean.getData().getDistricts().get(0).getDistricts().get(i).getDistricts().get(c).getDistricts());
                if (areaList.size() == 0) {
                    areaList.addAll(Collections.singleton(new AllCityBean.DataBean.DistrictsBeanXXX.DistrictsBeanXX.DistrictsBeanX.DistrictsBean("", "", "", "", new ArrayList<>())));
                }
                province_areaList.add(areaList);
            }
            options2Items.add(cityList);
            options3Items.add(province_areaList);
        }

        // The picker reports the three selected column indexes, and each one is resolved through
        // the matching parallel list. Placeholder entries have empty names, so the location text
        // can end with blank parts.
        pvCity = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            provinceName = options1Items.get(options1).getName();
            provinceCode = options1Items.get(options1).getAdcode();
            if (options2Items != null) {
                cityName = options2Items.get(options1).get(option2).getName();
                cityCode = options2Items.get(options1).get(option2).getAdcode();
            }


            if (options3Items != null) {
                countyName = options3Items.get(options1).get(option2).get(options3).getName();
                countyCode = options3Items.get(options1).get(option2).get(options3).getAdcode();
            }


            tvLoction.setText(provinceName + " " + cityName + " " + countyName);
        })
                .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                                pvCity.returnData();
                                pvCity.dismiss();
                            }
                    );
                    tvCancel.setOnClickListener(v1 -> pvCity.dismiss());
                }).setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .isCenterLabel(true)
                .isRestoreItem(true)
                .setSelectOptions(0, 0, 0)
                .build();

        pvCity.setPicker(options1Items, options2Items, options3Items);//三级选择器

    }

    private void initPvJob() {
        if (TextUtils.isEmpty(allJson)) {
            return;
        }
        // Shadows the province field: the job list is the "two" list of the cached common data,
        // read only by this picker's callback.
        List<AllCommonModel.DataBean.twoBean> options1Items = gson.fromJson(allJson, AllCommonModel.class).getData().getTwo();
        pvJob = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            jobName = options1Items.get(options1).getValueName();
            jobCode = options1Items.get(options1).getValueCode();
            tvJobName.setText(jobName);
        })
                .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                                pvJob.returnData();
                                pvJob.dismiss();
                            }
                    );
                    tvCancel.setOnClickListener(v1 -> pvJob.dismiss());
                })
                .setDividerType(WheelView.DividerType.WRAP)
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setContentTextSize(16)
                .setSelectOptions(0)
                .build();
        // Single-column picker, so only options1 is meaningful in its callback.
        pvJob.setPicker(options1Items);//一级选择器

    }

    private void initPvSex() {
        // Called once from initData. A second call would append the two entries again.
        sexlist.add("男");
        sexlist.add("女");
        pvSex = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            String tx = sexlist.get(options1);
            // Index 0 gives 1 for the first entry and index 1 gives 2 for the second, matching the
            // mapping in initSpInfo.
            sex = options1 + 1;
            tvSex.setText(tx);
        })
                .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                                pvSex.returnData();
                                pvSex.dismiss();
                            }
                    );
                    tvCancel.setOnClickListener(v1 -> pvSex.dismiss());
                })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .setSelectOptions(sex - 1)
                .build();
        pvSex.setPicker(sexlist);//一级选择器
    }

    private void initIDPic() {
        // Crop toolbar styling shared by the camera option; both options crop to a fixed 1:1
        // square with rotation and free-style resizing off.
        UCropOptions options = new UCropOptions();
        options.setToolbarColor(Color.parseColor("#393A3E"));
        options.setStatusBarColor(Color.parseColor("#393A3E"));
        options.setToolbarWidgetColor(Color.WHITE);
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which -> {//相机
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)// 主题样式设置
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .isCompress(true)// 是否压缩
                    .isEnableCrop(true)// 是否裁剪
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .withAspectRatio(1, 1)//裁剪比例
                    .basicUCropConfig(options)
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .compressQuality(100)
                    .minimumCompressSize(ConstantsUtils.PICSIZE)// 小于xkb的图片不压缩
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        public void onResult(List<LocalMedia> result) {
                            // Only the first result is used, and it is the cropped file rather
                            // than the original, so the avatar is square.
                            headPath = result.get(0).getCutPath();
                            ossUpLoad(headPath);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                which -> {
                    // Gallery path with single selection and no camera tile; its result is handled
                    // the same way as the camera result.
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .theme(R.style.picture_default_style)//主题样式
                            .selectionMode(PictureConfig.SINGLE)//单选
                            .isPreviewImage(true)// 是否可预览图片
                            .isCamera(false)// 是否显示拍照按钮
                            .isCompress(true)//压缩
                            .isEnableCrop(true)// 是否裁剪
                            .rotateEnabled(false) // 裁剪是否可旋转图片
                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                            .withAspectRatio(1, 1)//裁剪比例
                            .compressQuality(100)
                            .minimumCompressSize(ConstantsUtils.PICSIZE)// 小于xkb的图片不压缩
                            .synOrAsy(true)//同步true或异步false 压缩
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                public void onResult(List<LocalMedia> result) {
                                    headPath = result.get(0).getCutPath();
                                    ossUpLoad(headPath);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }).builder().setCancelable(true)
                .setCanceledOnTouchOutside(true);
    }


    /**
     * Uploads the cropped avatar. Progress and failure are ignored, so a failed upload leaves
     * headUrl unchanged and modify keeps sending the stored picture.
     */
    final void ossUpLoad(String headPath) {
        OssManager.getInstance().upload(this, 0, headPath, new OssManager.OnUploadListener() {
            @Override
            public void onProgress(int state, long currSize, long totalSize) {

            }

            @Override
            public void onSuccess(int state, String name, String url) {
                // The URL is handed to handlerUI with what = 1 rather than used here, so that the
                // field write and the image load run on the main looper.
                Message message = Message.obtain();
                message.obj = url;
                message.what = 1;
                handlerUI.sendMessage(message);
            }

            @Override
            public void onFailure(int state) {

            }
        });
    }

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper; any
     * what other than 1 is ignored.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            switch (message.what) {
                case 1:
                    // Stores the remote URL for submission, but the preview loads the local
                    // cropped file in headPath, unless the screen is destroyed by then.
                    headUrl = (String) message.obj;
                    GlideLoadUtils.getInstance().glideLoadCircle(PersonInfoActivity.this, headPath, ivInfoMineHead, R.mipmap.iv_head_defult);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int initLayout() {
        // Layout that supplies every view bound by the BindView fields.
        return R.layout.activity_personal_info;
    }

    @OnClick({R.id.iv_info_mine_head, R.id.iv_photo, R.id.tv_next_to, R.id.tv_sex, R.id.tv_loction, R.id.tv_job_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_info_mine_head:
            case R.id.iv_photo:
                // Both the avatar and the photo icon open the same camera-or-gallery sheet.
                dialog.show();
                break;

            case R.id.tv_next_to:
                // Validation reads the visible texts in order and shows a toast for only the first
                // empty one; modify runs only when all four are filled.
                String name = etNickName.getText().toString();
                // Local String that shadows the int sex field; it is used only for the empty
                // check, and modify still sends the int.
                String sex = tvSex.getText().toString();
                String loc = tvLoction.getText().toString();
                String job = tvJobName.getText().toString();

                if (TextUtils.isEmpty(name)) {
                    MyToastUtils.showCenter("请输入昵称");
                } else if (TextUtils.isEmpty(sex)) {
                    MyToastUtils.showCenter("请选择性别");
                } else if (TextUtils.isEmpty(loc)) {
                    MyToastUtils.showCenter("请选择所在地");
                } else if (TextUtils.isEmpty(job)) {
                    MyToastUtils.showCenter("请选择职业");
                } else {
                    modify();
                }
                break;
            case R.id.tv_sex:
                // A picker can be null when its cached JSON was empty, hence the null checks.
                if (pvSex != null) {
                    pvSex.show();
                }

                break;
            case R.id.tv_loction:
                if (pvCity != null) {
                    pvCity.show();
                }

                break;
            case R.id.tv_job_name:
                if (pvJob != null) {
                    pvJob.show();
                }

                break;
        }
    }

    /**
     * Builds the PUT body from the shared fields and the current nickname text, serialised as a
     * JSON object through Gson.
     */
    private void modify() {
        Map<String, String> params = new HashMap<>();
        params.put("cityCode", cityCode);
        params.put("cityName", cityName);
        params.put("countyCode", countyCode);
        params.put("countyName", countyName);
        params.put("provinceName", provinceName);
        params.put("provinceCode", provinceCode);
        params.put("sex", "" + sex);
        // A new upload wins; otherwise the avatar already stored in preferences is sent again so
        // the server keeps it.
        if (!TextUtils.isEmpty(headUrl)) {
            params.put("headPic", headUrl);
        } else {
            params.put("headPic", headPic);
        }
        params.put("jobName", jobName);
        params.put("jobCode", jobCode);
        params.put("nickName", etNickName.getText().toString());

        String json = gson.toJson(params);

        // Tagging with the activity lets OkGo requests be looked up or cancelled by this tag.
        PutRequest<String> requestPertson = OkGo.<String>put(HttpApi.improveInfo)
                .upJson(json)
                .tag(this);

        requestPertson.execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                // Status 1 is treated as success. startHome finishes this screen, but the callback
                // keeps running, so the preference writes below still happen.
                if (baseModel.status == 1) {
                    startHome();

                    // The same headPic choice as the request, so local data matches what was sent.
                    if (!TextUtils.isEmpty(headUrl)) {
                        spUtilsInfo.put("headPic", headUrl);
                    } else {
                        spUtilsInfo.put("headPic", headPic);
                    }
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

                    MyToastUtils.showCenter("登录成功");
                } else {
                    // Any other status shows the server's message and keeps the user on the form.
                    MyToastUtils.showCenter(baseModel.msg);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Finishes any MainActivity already running before starting a fresh one, then closes this
     * screen.
     */
    private void startHome() {
        ActivityUtils.finishActivity(MainActivity.class);
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves through startHome instead of returning to the previous screen; returning
        // false reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startHome();
        }
        return false;
    }
}
