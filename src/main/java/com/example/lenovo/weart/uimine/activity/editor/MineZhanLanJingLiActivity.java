/*
 * Lets the user create or edit one entry made of a title, a place, a start and end date, a
 * description and up to nine pictures, and then submit it to HttpApi.resume or delete it there.
 * initData picks the mode from the "isdel" extra: add mode sets opType to 2, and edit mode sets it
 * to 1 and fills the form from the intent extras. Picked images are compressed, uploaded through
 * OssManager, and handed back to handlerUI on the main thread, which appends the returned object
 * keys to the grid adapter. Any edit, date pick or image pick sets baseInfo to 1, so leaving
 * through the back key or the cancel icon first shows the shared cancelDialog. upPic joins the
 * adapter's picture list with commas and posts all fields as one JSON object.
 */
package com.example.lenovo.weart.uimine.activity.editor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uimine.adapter.MineShowGridImageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.LoadingDialog;
import com.example.lenovo.weart.views.PhotoDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineZhanLanJingLiActivity extends BaseKeyboardActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_del)
    TextView tvDel;
    /**
     * Built again on every date tap by initCustomTimePicker, so the custom layout's buttons always
     * act on the picker that is currently showing.
     */
    private TimePickerView pvCustomTime;
    /**
     * Parsed from the other date label inside the picker callback only to check the order of start
     * and end; the values that get sent are startTime and endTime.
     */
    private Date startDate;
    private Date endDate;
    private CancelDialog cancelDialog;
    /**
     * Read from the "isdel" extra; true means an existing entry is being edited, which also shows
     * the delete button.
     */
    private boolean isdel;
    private Intent intentGet;
    /**
     * startTime and endTime are Unix seconds, not milliseconds: the picker stores date.getTime() /
     * 1000, and display code multiplies by 1000 again. 0 means no date was passed in.
     */
    private long startTime;
    private long endTime;
    private String description;
    private String title;
    private String locate;
    /**
     * Comma-separated picture keys from the intent; initData splits this string into the adapter's
     * starting list.
     */
    private String pic;
    @BindView(R.id.tv_ed_cotent_num)
    TextView tvCotentnum;
    //2添加 1修改
    private int opType = 0;
    private MineShowGridImageAdapter imageAdapter;
    private String id;
    private Gson gson;
    private String resumeId;
    /**
     * Dirty flag: 0 until the user changes text, picks a date or adds images, then 1. Back and
     * cancel only prompt when it is 1.
     */
    int baseInfo = 0;
    private LoadingDialog loadingDialog;
    private LoadingDialog.Builder builder;
    /**
     * Counts finished uploads within the current ossUpLoad batch; ossUpLoad resets it to 0 before
     * each batch.
     */
    int tmp = 0;
    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main looper and can touch views. what 1 carries a finished upload map and what 2
     * reports a failed upload.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Keys are the upload indexes 0..n-1, so reading them in index order keeps the
                    // user's selection order even when uploads finish out of order. For example,
                    // {1:"b", 0:"a"} becomes ["a","b"].
                    Map<Integer, String> map = (Map<Integer, String>) msg.obj;
                    List<String> picList = new ArrayList<String>();
                    for (int i = 0; i < map.size(); i++) {
                        picList.add(map.get(i));
                    }
                    // Appends to the images already in the grid rather than replacing them.
                    imageAdapter.addList(picList);
                    imageAdapter.notifyDataSetChanged();
                    loadingDialog.dismiss();
                    break;
                case 2:
                    loadingDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void initView() {

        tvTitle.setText("展览经历");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
        // Non-cancelable, so the user cannot dismiss the "uploading" dialog while OSS uploads are
        // running. handlerUI or onError closes it.
        builder = new LoadingDialog.Builder(this)
                .setMessage("上传中...")
                .setCancelable(false);
        loadingDialog = builder.create();


    }

    @Override
    protected void initData() {

        intentGet = getIntent();
        gson = new Gson();
        // Defaults to false when the extra is missing, so a plain launch opens in add mode.
        isdel = intentGet.getBooleanExtra("isdel", false);
        cancelDialog = new CancelDialog(this);
        if (!isdel) {//添加
            tvDel.setVisibility(View.GONE);
            opType = 2;
        } else {//修改
            opType = 1;
            tvDel.setVisibility(View.VISIBLE);
            tvStart.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            id = intentGet.getStringExtra("id");
            resumeId = intentGet.getStringExtra("resumeId");
            title = intentGet.getStringExtra("title");
            locate = intentGet.getStringExtra("locate");
            description = intentGet.getStringExtra("description");
            pic = intentGet.getStringExtra("pic");
            // These extras are in seconds. The * 1000 below turns them back into milliseconds for
            // formatting; for example, 1600000000 becomes 1600000000000 ms. A value of 0 leaves
            // the label untouched.
            startTime = intentGet.getLongExtra("startTime", 0);
            endTime = intentGet.getLongExtra("endTime", 0);
            if (endTime > 0) {
                tvEnd.setText(TimeUtils.millis2String(endTime * 1000, ConstantsUtils.YYYY_MM_DD));
                tvEnd.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            }
            if (startTime > 0) {
                tvStart.setText(TimeUtils.millis2String(startTime * 1000, ConstantsUtils.YYYY_MM_DD));
                tvStart.setTextColor(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF));
            }
            // The stored title, description and locate equal the text being set, so the
            // text-change handlers compare equal and baseInfo stays 0 after prefilling.
            etTitle.setText(title);
            if (!TextUtils.isEmpty(description)) {
                etContent.setText(description);
            }

            if (!TextUtils.isEmpty(locate)) {
                etAddress.setText(locate);
            }
        }
        // Must run after opType is set, because the dialog's buttons and actions depend on the
        // mode.
        initCancelDialog();

        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setNestedScrollingEnabled(false);
        imageAdapter = new MineShowGridImageAdapter(this, new MineShowGridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Opens the gallery for images only, with camera capture and compression turned
                // on.
                PictureSelector.create(MineZhanLanJingLiActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())   // 外部传入图片加载引擎，必传项
                        .theme(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .minSelectNum(1)// 最小选择数量
                        .maxSelectNum(9 - imageAdapter.getData().size())
                        .imageSpanCount(4)// 每行显示个数
                        .isSingleDirectReturn(true)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isPreviewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isCompress(true)// 是否压缩
                        .compressQuality(100)// 图片压缩后输出质量 0~ 100
                        .synOrAsy(true)//同步true或异步false 压缩
                        .isEnableCrop(false)// 是否裁剪
                        .minimumCompressSize(ConstantsUtils.PICSIZE)// 小于多少kb的图片不压缩
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Picking images counts as an unsaved change even before the
                                // upload finishes.
                                baseInfo = 1;
                                ArrayList<String> listAvatar = new ArrayList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    // Uploads the compressed file path of each picked item, not
                                    // the original file.
                                    listAvatar.add(result.get(i).getCompressPath());
                                }
                                ossUpLoad(listAvatar);
                            }


                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
        ArrayList<String> picList = new ArrayList<>();
        if (!TextUtils.isEmpty(pic)) {
            // Splits the stored comma-joined keys; for example, "a,b" gives ["a","b"]. upPic joins
            // them back in the same form.
            String[] split = pic.split("\\,");
            for (int i = 0; i < split.length; i++) {
                picList.add(split[i]);
            }
        }
        recycler.setAdapter(imageAdapter);
        imageAdapter.setList(picList);
        imageAdapter.setOnItemClickListener(new com.luck.picture.lib.listener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.iv_del:
                        // Only edit mode saves the shortened picture list to the server right
                        // away. In add mode the list is sent only when the whole form is
                        // submitted.
                        if (opType != 1) {
                            break;
                        }
                        List<String> imgUrlList1 = imageAdapter.getData();
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < imgUrlList1.size(); i++) {
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(imgUrlList1.get(i));
                        }
                        // Partial update: this body carries only the entry id and the joined
                        // picture list inside "show", with opType "1". On success it does nothing;
                        // a non-1 status only shows the server message.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("opType", "1");
                            jsonObject.put("type", "3");
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("pic", sb);
                            jsonObject1.put("id", id);
                            jsonObject.put("show", jsonObject1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        OkGo.<String>post(HttpApi.resume).upJson(jsonObject).execute(new JsonCallback<String>(MineZhanLanJingLiActivity.this) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaseModel baseModel = new Gson().fromJson(response.body(), BaseModel.class);
                                if (baseModel.status != 1) {
                                    MyToastUtils.showCenter(baseModel.msg);
                                }
                            }
                        });

                        break;
                    case R.id.fiv:
                        // Opens a full-screen viewer over the whole image list, starting at the
                        // tapped position.
                        ArrayList<String> imgUrlList = (ArrayList<String>) imageAdapter.getData();
                        Bundle bundle = new Bundle();
                        bundle.putInt("currentPostion", position);
                        bundle.putBoolean("isMore",true);//是否多张图片
                        bundle.putStringArrayList("imageData", imgUrlList);
                        PhotoDialog photoDialog = new PhotoDialog();
                        photoDialog.setArguments(bundle);
                        photoDialog.show(getSupportFragmentManager(), "");
                        break;
                }

            }
        });



        // Called last, once etContent is bound and the adapter is set up.
        initScrollHandler();
    }


    /**
     * Uploads each path through OssManager and posts a single what 1 message once every index has
     * succeeded. The map is keyed by index so handlerUI can rebuild the order. The loading dialog
     * is shown before any upload starts.
     */
    final void ossUpLoad(ArrayList<String> imageList) {
        loadingDialog.show();
        tmp = 0;
        Map<Integer, String> picMap = new HashMap<>();
        if (imageList != null && imageList.size() > 0) {
            OssManager.getInstance().uploadMulti(this, imageList, new OssManager.OnUploadListener() {
                @Override
                public void onProgress(int index, long byteCount, long totalSize) {


                }

                @Override
                public void onSuccess(int index, String url, String objectKey) {
                    // tmp counts successes across callbacks. Only when it equals the list size is
                    // the finished map sent, so a batch of 3 posts after the third success.
                    tmp++;
                    // Stores the OSS object key, not the full URL; these keys are what end up in
                    // the comma-joined "pic" field.
                    picMap.put(index, objectKey);
                    if (tmp == imageList.size()) {
                        Message msg = Message.obtain();
                        msg.obj = picMap;
                        msg.what = 1;
                        handlerUI.sendMessage(msg);
                    }
                }

                @Override
                public void onFailure(int index) {
                    // A failed index closes the loading dialog through the handler and reports its
                    // 1-based position, so index 0 shows as picture 1.
                    handlerUI.sendEmptyMessage(2);
                    MyToastUtils.showCenter("第" + (index + 1) + "张图片上传失败");

                }
            });
        }
    }


    //解决 父布局(ScrollView或RecyclerView) 嵌套子布局(EditText未设置scrollbars属性)的显示冲突
    private void initScrollHandler() {
        // Only while the description box can scroll up or down does it stop the parent from taking
        // the drag, so the text scrolls itself. ACTION_UP hands control back to the parent.
        // Returning false lets the EditText still handle the touch for cursor and selection.
        etContent.setOnTouchListener((v, event) -> {
            if (etContent.canScrollVertically(1) || etContent.canScrollVertically(-1)) {//解决滑动冲突
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
            return false;
        });
    }



    /**
     * Sets up the shared cancelDialog for leaving with unsaved changes. It is called again right
     * before each show, because the delete button rewrites this same dialog's title, buttons and
     * listener.
     */
    private void initCancelDialog() {

        if (opType == 2) {
            // Add mode: the positive button only closes the dialog so the user stays on the form;
            // the negative button leaves without saving.
            cancelDialog.setSingle(false).setPositive("确定").setNegtive("退出")
                    .setTitle("您还未保存修改后的信息？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    cancelDialog.dismiss();
                }

                @Override
                public void onNegtiveClick() {
                    cancelDialog.dismiss();
                    finish();
                }
            });

        } else if (opType == 1) { //修改
            cancelDialog.setSingle(false).setPositive("提交").setNegtive("退出")
                    .setTitle("您还未提交修改后的信息？").setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    // Edit mode: reads the current form values into the fields before upPic,
                    // because upPic builds the request from the fields and not from the views.
                    title = etTitle.getText().toString();
                    description = etContent.getText().toString();
                    locate = etAddress.getText().toString();
                    upPic();
                    cancelDialog.dismiss();
                }

                @Override
                public void onNegtiveClick() {
                    cancelDialog.dismiss();
                    finish();
                }
            });
        }

    }

    @OnTextChanged(value = R.id.et_address, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtAddress(Editable editable) {

        // Marks the form dirty only when the text differs from the value loaded in edit mode. In
        // add mode locate is null, so any change counts.
        if (!editable.toString().equals(locate)) {
            baseInfo = 1;
        }
    }

    @OnTextChanged(value = R.id.et_title, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setEtTitle(Editable editable) {
        if (!editable.toString().equals(title)) {
            baseInfo = 1;
        }
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editattrContentChange(Editable edt) {
        if (!edt.toString().equals(description)) {
            baseInfo = 1;
        }
        // Updates the "n/250" counter. At exactly 250 characters the text reads "250/250", and the
        // span over characters 0 to 3 turns that leading "250" red.
        int length = edt.length();
        tvCotentnum.setText(length + "/250");
        SpannableString sp = new SpannableString(tvCotentnum.getText().toString());
        if (length == 250) {
            sp.setSpan(new ForegroundColorSpan(getResources()
                            .getColor(R.color.color_red)), 0, 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sp.setSpan(new ForegroundColorSpan(getResources()
                            .getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvCotentnum.setText(sp);
    }


    /**
     * Pre-selects the date shown in the tapped label, or today when the label is empty, and limits
     * the wheels to the range built from the ConstantsUtils values.
     */
    private void initCustomTimePicker(TextView textView, String timeStr) {
        Calendar selectedDate = Calendar.getInstance();
        if(!TextUtils.isEmpty(timeStr)){
            selectedDate.setTime(TimeUtils.string2Date(timeStr,ConstantsUtils.YYYY_MM_DD));
        }
        Calendar rangeStart = Calendar.getInstance();
        rangeStart.set(ConstantsUtils.YEAR, ConstantsUtils.START_MONTH, ConstantsUtils.START_DAY);
        Calendar rangeEnd = Calendar.getInstance();
        rangeEnd.set(ConstantsUtils.END_YEAR, ConstantsUtils.END_MONTH, ConstantsUtils.END_DAY);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, (date, v) -> {
            // 时间选择器监听
            baseInfo = 1;
            String time = TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD);
            switch (textView.getId()) {
                case R.id.tv_end:
                    String start = tvStart.getText().toString();
                    if (!TextUtils.isEmpty(start)) {
                        startDate = TimeUtils.string2Date(start, ConstantsUtils.YYYY_MM_DD);
                        // An end date equal to the start date is accepted; only an end date
                        // earlier than the start is refused, and then the label and endTime keep
                        // their old values.
                        if (date.getTime() >= startDate.getTime()) {
                            // Stored in seconds; for example, 1600000000000 ms becomes 1600000000.
                            endTime = date.getTime() / 1000;
                            textView.setText(time);
                        } else {
                            MyToastUtils.showCenter("结束时间不能小于开始时间");
                        }
                    } else {
                        endTime = date.getTime() / 1000;
                        textView.setText(time);
                    }
                    break;

                case R.id.tv_start:
                    String end = tvEnd.getText().toString();
                    if (!TextUtils.isEmpty(end)) {
                        endDate = TimeUtils.string2Date(end, ConstantsUtils.YYYY_MM_DD);
                        // Mirror of the end-date check: a start date after the current end label
                        // is refused, and an equal date is allowed.
                        if (date.getTime() <= endDate.getTime()) {
                            startTime = (date.getTime() / 1000);
                            textView.setText(time);
                        } else {
                            MyToastUtils.showCenter("开始时间不能大于结束时间");
                        }
                    } else {
                        startTime = (date.getTime() / 1000);
                        textView.setText(time);
                    }
                    break;
            }

        }).setDate(selectedDate)
                .setRangDate(rangeStart, rangeEnd)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {

                    final TextView tvFinish = v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);

                    tvFinish.setOnClickListener(v1 -> {
                        // returnData fires the selection callback above with the wheel's date;
                        // dismiss then closes the picker.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });

                    tvCancel.setOnClickListener(v12 -> pvCustomTime.dismiss());

                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        pvCustomTime.show();
    }

    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.tv_start, R.id.tv_end, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_cancel:
                // Leaving with unsaved changes first rebuilds the exit dialog, undoing any change
                // the delete prompt made to it, and then shows it.
                if (baseInfo == 1) {
                    initCancelDialog();
                    cancelDialog.show();
                } else {
                    finish();
                }
                break;

            case R.id.iv_confirm:
                String startText = tvStart.getText().toString();
                // Copies the form into the fields first, so upPic sends what is on screen. Only
                // the start date and the title are required; the end date, place, description and
                // pictures are optional.
                title = etTitle.getText().toString();
                description = etContent.getText().toString();
                locate = etAddress.getText().toString();
                if (TextUtils.isEmpty(startText)) {
                    MyToastUtils.showCenter("请选择展览开始时间");
                } else if (TextUtils.isEmpty(etTitle.getText())) {
                    MyToastUtils.showCenter("请输入展览标题");
                } else {
                    upPic();
                }
                break;

            case R.id.tv_del:
                // Reuses cancelDialog for the delete prompt. This replaces its listener, so the
                // exit paths call initCancelDialog again before they show it.
                cancelDialog.setSingle(false).setPositive("删除").setNegtive("取消")
                        .setTitle("是否删除此段展览经历");
                cancelDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelDialog.dismiss();
                        // The delete body identifies the entry by resourceId and resumeId, both
                        // from the edit-mode extras, with type "2". The activity closes only when
                        // status is 1.
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("type", "2");
                        hashMap.put("resourceId", id);
                        hashMap.put("resumeId", resumeId);
                        String upjson = gson.toJson(hashMap);
                        OkGo.<String>delete(HttpApi.resume)
                                .upJson(upjson)
                                .execute(new JsonCallback<String>(MineZhanLanJingLiActivity.this) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                                        if (baseModel.status == 1) {
                                            MyToastUtils.showCenter("删除成功");
                                            finish();
                                        } else {
                                            MyToastUtils.showCenter(baseModel.msg);
                                        }
                                    }
                                });

                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                    }
                }).show();

                break;

            case R.id.tv_start:
                initCustomTimePicker(tvStart, tvStart.getText().toString());
                break;
            case R.id.tv_end:
                initCustomTimePicker(tvEnd, tvEnd.getText().toString());
                break;

        }
    }

    /**
     * Builds and posts the add or edit request. opType 1 or 2 tells the server which one, type "3"
     * is sent with every submit, and the entry's fields go inside the nested "show" object.
     */
    private void upPic() {

        StringBuilder sb = new StringBuilder();
        // Joins the current grid list with commas and no trailing separator; for example,
        // ["a","b","c"] gives "a,b,c". An empty grid gives "", which leaves the pic key out.
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(imageAdapter.getData().get(i));
        }
        String pics = sb.toString();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("opType", opType);
            jsonObject.put("type", "3");
            JSONObject jsonObject1 = new JSONObject();
            // Description and place are left out only when they equal their fixed prompt strings.
            if(!"请输入展览说明".equals(description)){
                jsonObject1.put("description", description);
            }

            jsonObject1.put("title", title);
            if(!"请输入展览地址".equals(locate)){
                jsonObject1.put("locate", locate);
            }
            // In add mode id is null. Android's JSONObject removes the key when given a null
            // value, so add requests carry no id.
            jsonObject1.put("id", id);
            if (!TextUtils.isEmpty(pics)) {
                jsonObject1.put("pic", pics);
            }
            if(!"请选择展览开始时间".equals(startTime)){
                // startTime and endTime are sent as seconds. An unpicked date goes out as 0 in add
                // mode.
                jsonObject1.put("startTime", startTime);
            }
            if(!"请选择展览结束时间".equals(endTime)){
                jsonObject1.put("endTime", endTime);
            }
            jsonObject.put("show", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(HttpApi.resume).upJson(jsonObject).execute(new JsonCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                if (baseModel.status == 1) {
                    // The success message follows opType: 1 is an edit, anything else an add. The
                    // activity closes after either.
                    if (opType == 1) {
                        MyToastUtils.showCenter("修改成功");
                    } else {
                        MyToastUtils.showCenter("添加成功");
                    }
                    finish();
                } else {
                    MyToastUtils.showCenter(baseModel.msg);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Also closes the upload dialog, in case it is still showing when the request
                // fails.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Handles the hardware back key the same way as the cancel icon and returns true, so
            // the default finish does not run while the dialog is up.
            case KeyEvent.KEYCODE_BACK:
                if (baseInfo == 1) {
                    initCancelDialog();
                    cancelDialog.show();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int initLayout() {
        // Layout inflated by BaseKeyboardActivity. The @BindView fields refer to views in this
        // layout.
        return R.layout.mine_person_zhanlan_activity;
    }
}
