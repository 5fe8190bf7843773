package com.example.lenovo.weart.uihome.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.ChoseTypeModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uihome.adapter.CopyRightApplyAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 版权申请
 */
public class CopyrightApplyActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ShadowLayoutHead)
    ShadowLayout ShadowLayoutHead;
    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.et_zuo_name)
    EditText etZuoName;
    @BindView(R.id.iv_leixing)
    ImageView ivLeixing;
    @BindView(R.id.tv_chose_type)
    TextView tvChoseType;
    @BindView(R.id.rl_works_type)
    RelativeLayout rlWorksType;
    @BindView(R.id.tv_chose_create_time)
    TextView tvChoseCreateTime;
    @BindView(R.id.et_zuo_desc)
    EditText etZuoDesc;
    @BindView(R.id.tv_zuo_decs)
    TextView tvZuoDecs;
    @BindView(R.id.recycler_pic)
    RecyclerView recyclerPic;
    @BindView(R.id.iv_add_detail_pic)
    ImageView ivAddDetailPic;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.works_detail)
    NestedScrollView worksDetail;
    @BindView(R.id.et_chang)
    EditText etChang;
    @BindView(R.id.tv_x2)
    TextView tvX2;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_kuan)
    EditText etKuan;
    @BindView(R.id.tv_size)
    TextView tvSize;
    /**
     * Holds the chosen cover image; it holds at most one item because the gallery uses single
     * selection. An empty list means no cover, and then the apply button does nothing.
     */
    private List<LocalMedia> localMedia;
    /**
     * Snapshot of the adapter's detail images. It is refreshed from the adapter before use, and
     * upLoadDetailPic reads it to build the upload list.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    private ActionSheetDialog sheetDialog;
    private int themeId;
    private CopyRightApplyAdapter copyRightApplyAdapter;
    private TimePickerView pvCustomTime;
    private Gson gson = new Gson();
    private OptionsPickerView pvCustomOptions;
    /**
     * Filled by the two pickers. createTime is epoch seconds as a string and stays null if no date
     * is picked.
     */
    private String typeCode, typeName, childTypeCode, childTypeName, createTime;
    /**
     * URL of the uploaded cover, set by handler message 1.
     */
    private String coverPic;
    /**
     * picOne is the comma-joined list of detail image URLs, or null when there are none.
     * businessField comes from the chosen second-level type and controls which size fields are
     * shown and required.
     */
    private String picOne, businessField;
    private LoadingDialog dialog;
    private LoadingDialog.Builder builder;

    @Override
    protected int initLayout() {
        return R.layout.activity_copyright_apply;
    }

    @Override
    protected void initView() {
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ShadowLayoutHead.setBottomShow(false);
        tvTitle.setText("版权申请");
        themeId = R.style.picture_default_style;
        localMedia = new ArrayList<>();
        // The loading dialog cannot be cancelled, so only the handler's message 4 or the post
        // callbacks can close it.
        builder = new LoadingDialog.Builder(this)
                .setMessage("提交中...")
                .setCancelable(false);
        dialog = builder.create();
    }

    @Override
    protected void initData() {
        initCustomTimePicker();//时间选择
        initCustomOptionPicker();//类型选择
        // Nested scrolling is turned off so the 3-column image grid scrolls with the enclosing
        // NestedScrollView instead of on its own.
        recyclerPic.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerPic.setLayoutManager(gridLayoutManager);
        copyRightApplyAdapter = new CopyRightApplyAdapter();
        recyclerPic.setAdapter(copyRightApplyAdapter);
        copyRightApplyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // mediaList is taken from the adapter before the switch, so the delete branch checks
            // its size after removeAt to hide the grid once the last image is gone.
            mediaList = (List<LocalMedia>) adapter.getData();
            switch (view.getId()) {
                case R.id.iv_del:
                    adapter.removeAt(position);
                    if (mediaList.size() == 0) {
                        recyclerPic.setVisibility(View.GONE);
                    }
                    break;
                case R.id.fiv:
                    // The preview list includes only items with a non-empty path, and each is
                    // rebuilt from its path with zero size values.
                    List<LocalMedia> localMediaList = new ArrayList<>();
                    for (int i = 0; i < mediaList.size(); i++) {
                        if (!TextUtils.isEmpty(mediaList.get(i).getPath())) {
                            localMediaList.add(LocalMedia.parseLocalMedia(mediaList.get(i).getPath(), 0, 0));
                        }
                    }
                    PictureSelector.create(CopyrightApplyActivity.this).themeStyle(themeId).setRequestedOrientation(-1).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, localMediaList);
                    break;
            }
        });
        // The 1000 ms debounce stops a quick double tap from starting two upload chains.
        ClickUtils.applySingleDebouncing(tvApply, 1000, v -> {
            // Without a cover image the tap is ignored with no message.
            if (localMedia.size() == 0) {
                return;
            }
            String job = etZuoName.getText().toString();
            String type = tvChoseType.getText().toString();
            if (TextUtils.isEmpty(job)) {
                MyToastUtils.showCenter("请输入作品名");
            } else if (TextUtils.isEmpty(type)) {
                MyToastUtils.showCenter("请选择类型");
            } else {
                String chang = etChang.getText().toString();
                String height = etHeight.getText().toString();
                String kuan = etKuan.getText().toString();
                // Counts how many of length, width and height were filled in; the count is checked
                // against businessField below.
                List<String> cuncunList = new ArrayList<>();
                if (!TextUtils.isEmpty(chang)) {
                    cuncunList.add(chang);
                }
                if (!TextUtils.isEmpty(kuan)) {
                    cuncunList.add(kuan);
                }
                if (!TextUtils.isEmpty(height)) {
                    cuncunList.add(height);
                }
                // Type "3" needs none or all three sizes. For example, a length of 50 with an
                // empty width and height gives a count of 1, so the toast is shown and nothing is
                // uploaded.
                if ("3".equals(businessField)) {
                    if (cuncunList.size() == 0 || cuncunList.size() == 3) {
                        dialog.show();
                        upLoadCover();
                    } else {
                        MyToastUtils.showCenter("请输入完整的作品尺寸");
                    }
                } else if ("2".equals(businessField)) {
                    if (cuncunList.size() == 0 || cuncunList.size() == 2) {
                        dialog.show();
                        upLoadCover();
                    } else {
                        MyToastUtils.showCenter("请输入完整的作品尺寸");
                    }
                } else {
                    dialog.show();
                    upLoadCover();
                }
            }
        });
    }

    //时间选择器自定义布局
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable date is fixed here; the latest is the current moment, taken from
        // endDate.
        startDate.set(2000, 0, 23);
        Calendar endDate = Calendar.getInstance();
        pvCustomTime = new TimePickerBuilder(this, (date, v) -> {
            // The date is stored in epoch seconds, so 1600000000000 ms becomes "1600000000". The
            // label shows the same date in the ConstantsUtils.YYYY_MM_DD format.
            createTime = (date.getTime() / 1000) + "";
            tvChoseCreateTime.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
        }).setDate(selectedDate).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(v1 -> {
                        // The custom layout has its own finish button, so the selection callback
                        // above only runs when returnData is called here.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });
                    tvCancel.setOnClickListener(v12 -> pvCustomTime.dismiss());
                }).setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(6).setLineSpacingMultiplier(2f).isAlphaGradient(true)
                .build();
    }

    private void initCustomOptionPicker() {
        // Reads the category tree cached in SPUtils file "allJson" under "all_json". If that JSON
        // is missing or has no first-level list, pvCustomOptions stays null and the type row
        // ignores taps.
        String allData = SPUtils.getInstance("allJson").getString("all_json");
        //没有缓存的类型数据时不创建选择器
        if (TextUtils.isEmpty(allData)) return;
        AllCommonModel allCommonModel = gson.fromJson(allData, AllCommonModel.class);
        final ArrayList<ChoseTypeModel> firstLevelList = new ArrayList<>();
        final ArrayList<ArrayList<ChoseTypeModel>> secondLevelList = new ArrayList<>();
        if (allCommonModel == null || allCommonModel.getData() == null || allCommonModel.getData().getOne() == null)
            return;
        List<AllCommonModel.DataBean.oneBean> oneBeans = allCommonModel.getData().getOne();
        for (int i = 0; i < oneBeans.size(); i++) {
            // Each first-level item is paired by index with one child list in secondLevelList, so
            // option1 indexes both lists.
            firstLevelList.add(new ChoseTypeModel(oneBeans.get(i).getValueCode(), oneBeans.get(i).getValueName(), oneBeans.get(i).getBusinessField()));
            ArrayList<ChoseTypeModel> childList = new ArrayList<>();
            for (int j = 0; j < oneBeans.get(i).getChildren().size(); j++) {
                childList.add(new ChoseTypeModel(oneBeans.get(i).getChildren().get(j).getValueCode(), oneBeans.get(i).getChildren().get(j).getValueName(), oneBeans.get(i).getChildren().get(j).getBusinessField()));
            }
            // A first-level type with no children gets a single empty placeholder, so the second
            // wheel always has an item at index 0 and get(option2) is valid.
            if (childList.size() == 0) {
                childList.add(new ChoseTypeModel("", ""));
            }
            secondLevelList.add(childList);
        }
        pvCustomOptions = new OptionsPickerBuilder(this, (option1, option2, options3, v) -> {
            typeCode = firstLevelList.get(option1).getValueCode();
            typeName = firstLevelList.get(option1).getValueName();
            // Type codes, names and businessField are all overwritten on every confirm, so
            // changing type replaces any earlier choice.
            if (secondLevelList != null) {
                childTypeCode = secondLevelList.get(option1).get(option2).getValueCode();
                childTypeName = secondLevelList.get(option1).get(option2).getValueName();
                businessField = secondLevelList.get(option1).get(option2).getBusinessField();
            }
            // The height field is hidden for type "2" or an empty businessField and shown for "3";
            // any other value leaves its visibility as it was.
            if ("2".equals(businessField) || TextUtils.isEmpty(businessField)) {
                tvX2.setVisibility(View.GONE);
                etHeight.setVisibility(View.GONE);
            } else if ("3".equals(businessField)) {
                tvX2.setVisibility(View.VISIBLE);
                etHeight.setVisibility(View.VISIBLE);
            }
            // The label joins the two names with no separator; with the empty placeholder child it
            // shows only the first-level name.
            tvChoseType.setText(typeName + childTypeName);
        }).setLayoutRes(R.layout.pickerview_custom_type, v -> {
            TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
            tvFinish.setOnClickListener(v12 -> {
                // As with the date picker, the custom finish button must call returnData for the
                // selection callback to run.
                pvCustomOptions.returnData();
                pvCustomOptions.dismiss();
            });
            tvCancel.setOnClickListener(v13 -> pvCustomOptions.dismiss());
        }).setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .isCenterLabel(true)
                .isRestoreItem(true)
                .build();
        // The two-level setPicker links each child list to its first-level item by index.
        pvCustomOptions.setPicker(firstLevelList, secondLevelList);
    }

    @OnClick({R.id.iv_cancel, R.id.iv_add_image, R.id.iv_del, R.id.tv_chose_type, R.id.tv_chose_create_time, R.id.iv_add_detail_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_add_image:
                // The cover tile has two uses: with no cover it offers camera or gallery, and with
                // a cover it opens a full-screen preview of it.
                if (localMedia.size() == 0) {
                    sheetDialog = new ActionSheetDialog(CopyrightApplyActivity.this);
                    sheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which -> PictureSelector.create(CopyrightApplyActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .theme(themeId)
                            .isCompress(true)
                            .isPreviewImage(true)
                            .compressQuality(100)
                            .minimumCompressSize(ConstantsUtils.PICSIZE)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // Both the camera and gallery results go through setPic, which
                                    // replaces the current cover.
                                    setPic(result);
                                }

                                @Override
                                public void onCancel() {

                                }
                            })).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, which -> PictureSelector.create(CopyrightApplyActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .setRequestedOrientation(-1)
                            .theme(themeId)
                            .selectionMode(PictureConfig.SINGLE)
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
                                    setPic(result);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }))
                            .builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                } else {
                    PictureSelector.create(CopyrightApplyActivity.this).themeStyle(themeId).setRequestedOrientation(-1).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(0, localMedia);
                }
                break;
            case R.id.iv_del:
                // Removing the cover clears localMedia, which turns the apply button inert again,
                // greys it out and hides the detail section. The detail images already in the
                // adapter are kept.
                localMedia.clear();
                Glide.with(CopyrightApplyActivity.this).load(R.mipmap.iv_add_image).into(ivAddImage);
                ivDel.setVisibility(View.INVISIBLE);
                rlHead.setBackgroundResource(R.mipmap.iv_copy_right_apply_no);
                tvApply.setBackgroundResource(R.drawable.shape_d7d7d7_change_151515);
                worksDetail.setVisibility(View.GONE);
                break;
            case R.id.tv_chose_type:
                // Null when no cached category data was found in initCustomOptionPicker.
                if (pvCustomOptions != null) {
                    pvCustomOptions.show();
                }
                break;
            case R.id.tv_chose_create_time:
                if (pvCustomTime != null) {
                    pvCustomTime.show();
                }
                break;
            case R.id.iv_add_detail_pic:
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine())
                        .setRequestedOrientation(-1).theme(themeId).minSelectNum(1).maxSelectNum(9 - copyRightApplyAdapter.getData().size())
                        .imageSpanCount(4).selectionMode(PictureConfig.MULTIPLE).isPreviewImage(true).isCamera(true)
                        .isCompress(true).compressQuality(100).synOrAsy(true).isEnableCrop(false)
                        .minimumCompressSize(ConstantsUtils.PICSIZE).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        recyclerPic.setVisibility(View.VISIBLE);
                        // New picks are appended to the adapter's list, so earlier detail images
                        // are kept.
                        copyRightApplyAdapter.addData(list);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }

    //提交申请
    private void applyCommit() {
        String zName = etZuoName.getText().toString();
        String zDesc = etZuoDesc.getText().toString();
        String chang = etChang.getText().toString();
        String height = etHeight.getText().toString();
        String kuan = etKuan.getText().toString();
        // All values go into one flat string map, and Gson turns it into the JSON body. Fields not
        // set yet, such as artTime with no date picked, go in as null values.
        Map<String, String> map = new HashMap<>();
        map.put("title", zName);
        map.put("des", zDesc);
        map.put("coverPic", coverPic);
        map.put("artTime", createTime);
        map.put("pics", picOne);
        map.put("typeOneCode", typeCode);
        map.put("typeOneName", typeName);
        map.put("typeTwoCode", childTypeCode);
        map.put("typeTwoName", childTypeName);
        // The size string is built only when length is filled. Type "3" gives
        // "length,width,height", for example "50,40,10"; every other type gives "length,width",
        // for example "50,40". An empty length sends "".
        if ("3".equals(businessField)) {
            if (!TextUtils.isEmpty(etChang.getText().toString())) {
                map.put("sizeOne", chang + "," + kuan + "," + height);
            } else {
                map.put("sizeOne", "");
            }
        } else {
            if (!TextUtils.isEmpty(etChang.getText().toString())) {
                map.put("sizeOne", chang + "," + kuan);
            } else {
                map.put("sizeOne", "");
            }
        }

        OkGo.<BaseModel>post(HttpApi.release).upJson(gson.toJson(map))
                .execute(new JsonCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        BaseModel baseModel = response.body();
                        // The loading dialog is closed before the status is checked, so it goes
                        // away on both success and a server-side rejection.
                        if (dialog != null) dialog.dismiss();
                        // Status 1 means the request was accepted; the screen then closes. Any
                        // other status shows the server's msg and keeps the form so the user can
                        // try again.
                        if (baseModel.status == 1) {
                            MyToastUtils.showCenter("申请版权成功,请等待审核通过");
                            finish();
                        } else {
                            MyToastUtils.showCenter(baseModel.msg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel> response) {
                        super.onError(response);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Created when the activity is built, so it is bound to the main thread's looper. The upload
     * callbacks therefore send messages here, and the field updates and UI changes happen on the
     * main thread.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //封面上传完成
                case 1:
                    coverPic = (String) msg.obj;
                    // Re-reads the adapter so that images added or removed after the apply tap
                    // still count. If there are none, the post is sent at once with pics set to
                    // null.
                    mediaList = copyRightApplyAdapter.getData();
                    if (mediaList.size() > 0) {
                        upLoadDetailPic();
                    } else {
                        picOne = null;
                        applyCommit();
                    }
                    break;
                //详情图全部上传完成，按序号拼接地址
                case 2:
                    Map<Integer, String> pics = (Map<Integer, String>) msg.obj;
                    StringBuilder sb = new StringBuilder();
                    // The map is keyed by upload index, so reading keys 0 to size-1 joins URLs in
                    // selection order, not in the order they finished. For three images this gives
                    // "u0,u1,u2".
                    for (int i = 0; i < pics.size(); i++) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(pics.get(i));
                    }
                    picOne = sb.toString();
                    applyCommit();
                    break;
                // Sent when any upload fails. It only closes the dialog; the chain stops and
                // nothing is posted.
                case 4:
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    break;
            }
        }
    };

    //上传详情
    private void upLoadDetailPic() {
        List<String> photos = new ArrayList<>();
        Map<Integer, String> pics = new HashMap<>();
        for (int i = 0; i < mediaList.size(); i++) {
            // Uses the compressed path of each image. The pickers here all enable compression, and
            // that produces this path.
            photos.add(mediaList.get(i).getCompressPath());
        }
        if (photos.size() == mediaList.size()) {
            OssManager.getInstance().uploadMulti(this, photos, new OssManager.OnUploadListener() {
                // Counts successful uploads inside this listener. Message 2 is sent only when the
                // count equals the number of photos, so if any upload fails the count never gets
                // there and the form is never posted.
                int tmp = 0;

                @Override
                public void onSuccess(int index, String objectKey, String url) {
                    tmp += 1;
                    // Stores each URL by the index reported for it, which lets the handler rebuild
                    // the original order.
                    pics.put(index, url);
                    if (tmp == photos.size()) {
                        Message message = Message.obtain();
                        message.obj = pics;
                        message.what = 2;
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

    //上传封面
    private void upLoadCover() {
        // Only the first entry is uploaded, using its compressed path; callers make sure
        // localMedia is not empty before this runs.
        String imagePath = localMedia.get(0).getCompressPath();
        OssManager.getInstance().upload(this, 0, imagePath, new OssManager.OnUploadListener() {
            @Override
            public void onSuccess(int index, String objectKey, String url) {
                Message message = Message.obtain();
                message.obj = url;
                // Message 1 passes the cover URL on, and the handler then goes on to the detail
                // images or the final post.
                message.what = 1;
                handlerUI.sendMessage(message);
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

    final void setPic(List<LocalMedia> result) {
        // The picker's result list replaces localMedia instead of being added to it, so a new pick
        // swaps the cover.
        localMedia = result;
        // Switches the apply button to its active style and shows the delete icon and the detail
        // section. Removing the cover in onViewClicked undoes all of these.
        tvApply.setBackgroundResource(R.drawable.shape_000000_change_333333);
        Glide.with(CopyrightApplyActivity.this).load(localMedia.get(0).getCompressPath()).into(ivAddImage);
        ivDel.setVisibility(View.VISIBLE);
        rlHead.setBackgroundResource(R.mipmap.iv_copy_right_apply_yes);
        worksDetail.setVisibility(View.VISIBLE);
    }
}
