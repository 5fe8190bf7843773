/*
 * Collects an online exhibition application: title, description, start and end dates, a work-count
 * range and up to nine images, then submits it as JSON. With flag 0 it first loads the application
 * named by applyId and fills the form. Gallery picks are uploaded through OssManager, and the
 * results come back through handlerUI, which appends them to the image grid on the UI thread. The
 * date pickers check the start against the end using startDate/endDate, and keep startTime/endTime
 * in seconds for submission. The cancel icon and the back key share one exit rule: leave at once
 * when the form is empty, otherwise ask through cancelDialog first.
 */
package com.example.lenovo.weart.uimine.activity.zhanlan;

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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.alioss.OssManager;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.ZhanLanEhinfoModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ShowReelRefreshBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uifabu.GlideEngine;
import com.example.lenovo.weart.uimine.adapter.MineShowGridImageAdapter;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.ActionSheetDialog;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.LoadingDialog;
import com.example.lenovo.weart.views.PhotoDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类  名：ApplyZhanlanActivity
 * 类描述：申请线上展览
 */

public class ApplyZhanlanActivity extends BaseKeyboardActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_ed_cotent_num)
    TextView tvEdCotentNum;

    /**
     * Shared by the cancel icon, the back key and initCancelDialog; it is configured once in
     * initCancelDialog after being created in initView.
     */
    private CancelDialog cancelDialog;
    ActionSheetDialog sheetDialog;

    /**
     * Snapshot of the form texts, refreshed by getText before each exit check; the submit path
     * reads the views directly instead.
     */
    private String title;
    private String content;
    private String tvStartTime;
    private String tvEndTime;
    private String zuoPingNum;

    /**
     * Read from the launching intent; appended to the info URL when flag is 0 and sent as a
     * parameter when non-empty.
     */
    private String applyId;
    private String workNum;

    private int status;

    /**
     * Chosen dates, used only to check the start and end against each other; null until the server
     * data arrives or a date is picked.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Epoch seconds sent on submit; they change only when a pick passes its range check or the
     * server data loads.
     */
    private long startTime;
    private long endTime;

    /**
     * Comma-separated image list from the server, split into the grid when the existing
     * application loads.
     */
    private String pic;

    private Gson gson;

    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    /**
     * Count of successful uploads in the current batch, reset by ossUpLoad; the batch is finished
     * when it equals the number of files.
     */
    private int tmp = 0;
    /**
     * Index into numList that matches the server's workNum; stays 0 when nothing matches.
     */
    private int selectPos = 0;
    private List<String> numList = new ArrayList<>();
    private Intent intentGet;
    /**
     * 0 loads the existing application in initData; 2 also closes MineZhanLanActivity when the
     * user exits.
     */
    private int flag = 0;
    int themeId;
    MineShowGridImageAdapter imageAdapter;

    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Shared default for both time pickers: the current moment, set in initTimePicker.
     */
    private Calendar selectedDate;
    private Calendar selectedDateStart;
    private Calendar selectedDateEnd;
    private TimePickerView pvCustomStartTime;
    private TimePickerView pvCustomEndTime;
    private OptionsPickerView pvNumOptions;


    @Override
    protected int initLayout() {
        return R.layout.mine_add_zhanlan_activity;
    }

    @Override
    protected void initView() {
        tvTitle.setText("申请线上展览");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);

        themeId = R.style.picture_default_style;

        gson =new Gson();

        // All three extras are read once here; a missing flag defaults to 0, which triggers the
        // load of existing data in initData.
        intentGet = getIntent();
        applyId = intentGet.getStringExtra("applyId");
        status = intentGet.getIntExtra("status", 0);
        flag = intentGet.getIntExtra("flag", 0);

        cancelDialog = new CancelDialog(this);

    }

    @Override
    protected void initData() {
        // The option picker shows these labels, and tvNum and the submitted workNum take the
        // chosen label verbatim; the loader matches the server's workNum against them with equals.
        numList.add("1~10");
        numList.add("11~20");
        numList.add("21~30");
        numList.add("30~41");
        numList.add("41以上");

        initAdapter();

        // The callback below uses pvNumOptions and both time pickers, which are built further down
        // in this method, so it depends on the response arriving after initData returns.
        if (flag == 0){
            OkGo.<BaseEntity<ZhanLanEhinfoModel.DataBean>>get(HttpApi.applyInfo + applyId).execute(new JsonCallback<BaseEntity<ZhanLanEhinfoModel.DataBean>>(this) {

                @Override
                public void onSuccess(final Response<BaseEntity<ZhanLanEhinfoModel.DataBean>> response) {
                    ZhanLanEhinfoModel.DataBean data = response.body().data;
                    String ehbDesc = data.getEhbDesc();
                    String ehbName = data.getEhbName();
                    etTitle.setText(ehbName);
                    etContent.setText(ehbDesc);
                    startTime = data.getStartTime();
                    endTime = data.getEndTime();
                    // The server sends seconds, so they are scaled to milliseconds before
                    // formatting; for example 86400 becomes 86 400 000 ms.
                    tvStart.setText(TimeUtils.millis2String(startTime * 1000, ConstantsUtils.YYYY_MM_DD));
                    tvEnd.setText(TimeUtils.millis2String(endTime * 1000, ConstantsUtils.YYYY_MM_DD));
                    // 接口返回的是秒，转换为毫秒
                    endDate = TimeUtils.millis2Date(endTime * 1000);
                    startDate = TimeUtils.millis2Date(startTime * 1000);
                    //作品数量
                    workNum = data.getWorkNum();
                    // No break, so the last equal label wins; if none matches, selectPos stays 0,
                    // and the picker opens on the first item while tvNum still shows the server
                    // text.
                    for (int i = 0; i < numList.size(); i++) {
                        if (workNum.equals(numList.get(i))){
                            selectPos = i;
                        }
                    }
                    //设置作品数量的默认选中项
                    pvNumOptions.setSelectOptions(selectPos);
                    tvNum.setText(workNum);

                    pic = data.getWorkPic();
                    ArrayList<String> list = new ArrayList<>();
                    // An empty or null pic gives an empty grid; otherwise "a,b" becomes two items,
                    // a and b.
                    if (!TextUtils.isEmpty(pic)){
                        String[] split = pic.split("\\,");
                        for (int i = 0; i < split.length; i++) {
                            list.add(split[i]);
                        }
                    }
                    imageAdapter.setList(list);

                    imageAdapter.notifyDataSetChanged();

                    //设置默认的开始时间
                    selectedDateStart = Calendar.getInstance();
                    // Parsing the formatted day back gives that day's start, without the time of
                    // day, as the picker's default; the stored startTime keeps its full seconds.
                    selectedDateStart.setTime(TimeUtils.string2Date(tvStart.getText().toString(), ConstantsUtils.YYYY_MM_DD));
                    pvCustomStartTime.setDate(selectedDateStart);

                    //设置默认的结束时间
                    selectedDateEnd = Calendar.getInstance();
                    selectedDateEnd.setTime(TimeUtils.string2Date(tvEnd.getText().toString(),ConstantsUtils.YYYY_MM_DD));
                    pvCustomEndTime.setDate(selectedDateEnd);
                }

            });
        }

        initTimePicker();
        //初始化默认的时间选择器
        initCustomStartTimePicker();
        initCustomEndTimePicker();

        initNumOption();
        initCancelDialog();

        initScrollHandler();

    }


    // 图片选择适配器
    private void initAdapter() {
        // Three columns; nested scrolling is disabled so the grid moves with the page instead of
        // scrolling on its own.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setNestedScrollingEnabled(false);
        imageAdapter = new MineShowGridImageAdapter(this, onAddPicClickListener);
        imageAdapter.setOnItemClickListener((view, position) -> {
            switch (view.getId()){

                // Only a tap on the image view opens the preview, starting at the tapped position
                // over the whole current list.
                case R.id.fiv :

                    //点击图片放大
                    ArrayList<String> dataList = (ArrayList<String>) imageAdapter.getData();
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentPostion", position);
                    bundle.putBoolean("isMore", true);
                    bundle.putStringArrayList("imageData", dataList);
                    PhotoDialog dialogFragment = new PhotoDialog();
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getSupportFragmentManager(), "");
                    break;

            }
        });
        recycler.setAdapter(imageAdapter);
    }

    private MineShowGridImageAdapter.onAddPicClickListener onAddPicClickListener = new MineShowGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // A new action sheet is built on every tap of the add tile, offering camera or
            // gallery.
            sheetDialog = new ActionSheetDialog(ApplyZhanlanActivity.this);
            sheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, which -> {

                PictureSelector.create(ApplyZhanlanActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .theme(themeId)
                        .isCompress(true)
                        .isPreviewImage(true)
                        .compressQuality(100)
                        .minimumCompressSize(ConstantsUtils.PICSIZE)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            // Camera results are not added to the grid here.
                            @Override
                            public void onResult(List<LocalMedia> result) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });

            }).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, which -> {

                PictureSelector.create(ApplyZhanlanActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .theme(themeId)
                        .maxSelectNum(9-imageAdapter.getData().size())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isPreviewImage(true)
                        .isCamera(false)
                        .isCompress(true)
                        .compressQuality(100)
                        .synOrAsy(true)
                        .isEnableCrop(false)
                        .minimumCompressSize(ConstantsUtils.PICSIZE)// 小于多少kb的图片不压缩
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {

                                // The loading dialog cannot be cancelled and stays up until
                                // handlerUI gets message 1 or 2.
                                initLoading("上传中...");
                                final ArrayList<String> picList = new ArrayList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    // Only the compressed path of each file is uploaded, in
                                    // selection order; its index becomes the upload position.
                                    picList.add(result.get(i).getCompressPath());
                                }
                                ossUpLoad(picList);
                            }

                            @Override
                            public void onCancel() {
                            }

                        });
            }).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();

        }
    };

    /**
     * Each call builds a new dialog and overwrites loadingDialog, so the later dismiss calls only
     * reach the latest one.
     */
    final void initLoading(String msg) {
        builder = new LoadingDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(false);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    @OnTextChanged(value = {R.id.et_content}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void setTvEdCotentNum(Editable s) {
        // Runs after each edit; the counter shows the length over 250.
        int length = s.length();
        tvEdCotentNum.setText(length + "/250");
        SpannableString spannableString = new SpannableString(tvEdCotentNum.getText().toString());
        // The colour span always covers the first three characters, which is the whole count "250"
        // when the length reaches 250, shown in red; below that the neutral colour is used.
        if (length == 250) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvEdCotentNum.setText(spannableString);
    }

    private void initScrollHandler(){
        // When the description box can scroll either way, the parent is told not to steal the
        // gesture so the text scrolls inside the box; the request is lifted on ACTION_UP.
        etContent.setOnTouchListener((view, motionEvent) -> {
            if (etContent.canScrollVertically(1) || etContent.canScrollVertically(-1)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false lets the EditText still handle the touch for focus and the cursor.
            return false;
        });
    }

    private void initCancelDialog() {
        // The positive button only closes the dialog and keeps the form; the negative one exits,
        // also closing MineZhanLanActivity when flag is 2.
        cancelDialog.setSingle(false)
                .setPositive("继续填写")
                .setNegtive("退出")
                .setTitle("退出后将删除当前信息")
                .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelDialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                        if (flag == 2){
                            ActivityUtils.finishActivity(MineZhanLanActivity.class);
                        }
                        finish();
                    }
                });
    }

    private void initTimePicker(){
        // 时间选择器的默认日期与可选范围（Calendar 的月份从 0 开始）
        selectedDate = Calendar.getInstance();

        startCalendar = Calendar.getInstance();
        startCalendar.set(ConstantsUtils.START_YEAR, ConstantsUtils.START_MONTH, ConstantsUtils.START_DAY);

        endCalendar = Calendar.getInstance();
        endCalendar.set(ConstantsUtils.END_YEAR, ConstantsUtils.END_MONTH, ConstantsUtils.END_DAY);

    }

    private void initCustomEndTimePicker() {
        // Runs when the finish button calls returnData; a date before startDate shows a toast and
        // keeps the previous end; an equal day is allowed.
        pvCustomEndTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            if (startDate != null) {
                if (date.getTime() >= startDate.getTime()) {
                    endDate = date;
                    // Milliseconds to seconds for submission; 86 400 000 ms becomes 86400.
                    endTime = date.getTime() / 1000;
                    tvEnd.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                } else {
                    MyToastUtils.showCenter("结束时间不能小于开始时间");
                }
            } else {
                // With no start chosen yet, any date within the range is taken.
                endDate = date;
                endTime = date.getTime() / 1000;
                tvEnd.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
            }
        })
                .setRangDate(startCalendar, endCalendar)
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // The custom layout supplies its own buttons: finish fires the select callback
                    // through returnData and then closes; cancel closes without a callback.
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        pvCustomEndTime.returnData();
                        pvCustomEndTime.dismiss();
                    });

                    tvCancel.setOnClickListener(v12 -> pvCustomEndTime.dismiss());
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP) //分隔线类型
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
    }

    private void initCustomStartTimePicker() {
        // Mirror of the end picker: a date after endDate shows a toast and keeps the old start,
        // and the same day as the end is allowed.
        pvCustomStartTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            if (endDate != null) {
                if (date.getTime() <= endDate.getTime()) {
                    startDate = date;
                    startTime = date.getTime() / 1000;
                    tvStart.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                } else {
                    MyToastUtils.showCenter("开始时间不能大于结束时间");
                }
            } else {
                startDate = date;
                startTime = date.getTime() / 1000;
                tvStart.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
            }

        })
                .setDate(selectedDate)
                .setRangDate(startCalendar, endCalendar)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        pvCustomStartTime.returnData();
                        pvCustomStartTime.dismiss();
                    });

                    tvCancel.setOnClickListener(v12 -> pvCustomStartTime.dismiss());
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP) //分隔线类型 
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

    }

    private void initNumOption() {
        // Only the first level is used, since setPicker below gets a single list; the label at
        // options1 goes into tvNum.
        pvNumOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = numList.get(options1);
            tvNum.setText(tx);
        })

                .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        pvNumOptions.returnData();
                        pvNumOptions.dismiss();
                    });

                    tvCancel.setOnClickListener(v12 -> pvNumOptions.dismiss());
                })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP) //分隔线类型
                .setContentTextSize(16)
                .build();

        // One-level data: the five numList labels.
        pvNumOptions.setPicker(numList);

    }

    final void ossUpLoad(final ArrayList<String> picList) {
        // Holds the third onSuccess argument for each file, keyed by position, so the order is
        // rebuilt later no matter which upload finishes first.
        final Map<Integer, String> picMap = new HashMap<>();
        // A null or empty list starts no upload.
        if (picList != null && picList.size() > 0) {
            // 每批上传重新计数
            tmp = 0;
            OssManager.getInstance().uploadMulti(ApplyZhanlanActivity.this, picList,
                    new OssManager.OnUploadListener() {
                        @Override
                        public void onSuccess(int position, String url, String path) {
                            tmp++;
                            picMap.put(position, path);
                            // Only the upload that brings the count to the batch size sends
                            // message 1, with the finished map.
                            if (tmp == picList.size()) {
                                Message msg = Message.obtain();
                                msg.obj = picMap;
                                msg.what = 1;
                                handlerUI.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onFailure(int position) {
                            // Message 2 only closes the loading dialog; the toast numbers from 1,
                            // so position 0 reads as the first image.
                            handlerUI.sendEmptyMessage(2);
                            MyToastUtils.showCenter("第" + (position + 1) + "张图片上传失败");
                        }

                        @Override
                        public void onProgress(int position, long currentSize, long totalSize) {

                        }
                    });
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so grid
     * and dialog updates run there.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    loadingDialog.dismiss();
                    break;
                case 1:
                    // Reads keys 0 to size-1 in order; if uploads finish as 2, 0, 1, the list is
                    // still item 0, item 1, item 2, and it is appended after the images already
                    // shown.
                    final Map<Integer, String> picMap = (Map) msg.obj;
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < picMap.size(); i++) {
                        list.add(picMap.get(i));
                    }

                    imageAdapter.addList(list);
                    imageAdapter.notifyDataSetChanged();

                    loadingDialog.dismiss();
                    break;
                default:
            }
        }
    };


    @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.tv_end, R.id.tv_start, R.id.tv_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // The exit check needs a fresh snapshot of the form; the grid counts too, so one
                // image alone is enough to ask before leaving.
                getText();
                if (TextUtils.isEmpty(title) &&
                        TextUtils.isEmpty(content) &&
                        TextUtils.isEmpty(tvStartTime) &&
                        TextUtils.isEmpty(tvEndTime) &&
                        TextUtils.isEmpty(zuoPingNum) &&
                        imageAdapter.getData().size() <= 0) {

                    if (flag == 2){
                        ActivityUtils.finishActivity(MineZhanLanActivity.class);
                    }
                    finish();
                } else {
                    cancelDialog.show();
                }
                break;
            case R.id.iv_confirm:
                String etTitlreStr = etTitle.getText().toString();
                String etContentStr = etContent.getText().toString();
                String tvStartStr = tvStart.getText().toString();
                String tvEndStr = tvEnd.getText().toString();
                String tvNumStr = tvNum.getText().toString();

                // Checks run in order and only the first empty field is reported; images are not
                // required.
                if (TextUtils.isEmpty(etTitlreStr)) {
                    MyToastUtils.showCenter("请填写您的展览名");
                } else if (TextUtils.isEmpty(etContentStr)) {
                    MyToastUtils.showCenter("请填写您的展览介绍");
                } else if (TextUtils.isEmpty(tvStartStr)) {
                    MyToastUtils.showCenter("请选择您的展览开始时间");
                } else if (TextUtils.isEmpty(tvEndStr)) {
                    MyToastUtils.showCenter("请选择您的展览结束时间");
                } else if (TextUtils.isEmpty(tvNumStr)) {
                    MyToastUtils.showCenter("请选择您参展的作品数量");
                } else {
                    applyZhanlan();
                }
                break;
            // The pickers are built in initData, so these clicks need initData to have run.
            case R.id.tv_start:
                pvCustomStartTime.show();
                break;
            case R.id.tv_end:
                pvCustomEndTime.show();
                break;
            case R.id.tv_num:
                pvNumOptions.show();
                break;

        }
    }

    /**
     * Copies the visible texts into the fields the exit checks read.
     */
    private void getText(){
        title = etTitle.getText().toString();
        content = etContent.getText().toString();
        tvStartTime = tvStart.getText().toString();
        tvEndTime = tvEnd.getText().toString();
        zuoPingNum = tvNum.getText().toString();
    }

    private void applyZhanlan() {
        initLoading("提交中...");
        // Joins the grid items with commas, with no separator at the end: [a, b, c] becomes
        // "a,b,c", and an empty grid gives "".
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(",");
            }
            stringBuffer.append(imageAdapter.getData().get(i));
        }
        String picStr = stringBuffer.toString();
        Map<String, String> param = new HashMap<>();
        // applyId is sent only when non-empty; otherwise the key is left out.
        if (!TextUtils.isEmpty(applyId)) {
            param.put("applyId", "" + applyId);
        }
        param.put("ehbDesc", etContent.getText().toString());
        param.put("ehbName", etTitle.getText().toString());
        // Times are sent as decimal seconds, such as "86400"; the earlier check for non-empty date
        // texts means each was set by the server or a picker.
        param.put("endTime", "" + endTime);
        param.put("startTime", "" + startTime);
        param.put("workNum", tvNum.getText().toString());
        param.put("workPic", picStr);
        String json = gson.toJson(param);
        OkGo.<String>post(HttpApi.applyZhanlan)
                .upJson(json)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (loadingDialog!=null){
                            loadingDialog.dismiss();
                        }

                        // The body is parsed as a BaseModel; status 1 means success, and any other
                        // status shows the server message and keeps the form open.
                        BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                        if (baseModel.status == 1) {
                            MyToastUtils.showCenter("申请成功");
                            // Subscribers listening for ShowReelRefreshBean are told to reload
                            // before this screen closes.
                            EventBus.getDefault().post(new ShowReelRefreshBean());
                            finish();
                        } else {
                            MyToastUtils.showCenter(baseModel.msg);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key uses the same empty-form rule as the cancel icon; returning true consumes
        // it, so the system never closes the screen itself while the dialog decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getText();
            if (TextUtils.isEmpty(title) &&
                    TextUtils.isEmpty(content) &&
                    TextUtils.isEmpty(tvStartTime) &&
                    TextUtils.isEmpty(tvEndTime) &&
                    TextUtils.isEmpty(zuoPingNum) &&
                    imageAdapter.getData().size() <= 0) {
                if (flag == 2){
                    ActivityUtils.finishActivity(MineZhanLanActivity.class);
                }
                finish();
            } else {
                cancelDialog.show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
