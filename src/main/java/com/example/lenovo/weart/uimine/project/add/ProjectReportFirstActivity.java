/*
 * Collects the first page of a project report (typed text, five single-level option pickers and a
 * start/end date pair), checks that each required value is present, then passes every value to
 * ProjectReportTwoActivity as Intent extras. Setup runs from initView into initList, which fills
 * the option lists and then builds one picker per list. Each picker's confirm callback writes its
 * choice into a TextView, and the next-step click reads those TextViews back. The two date pickers
 * share startDate and endDate so that start never falls after end. Cancelling, pressing back or
 * destroying the screen clears the "projectReport" preference store.
 */
package com.example.lenovo.weart.uimine.project.add;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 项目报备 第一步
 */
public class ProjectReportFirstActivity extends BaseKeyboardActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_project_name)
    EditText etProjectName;
    @BindView(R.id.tv_name_length)
    TextView tvNameLength;
    @BindView(R.id.tv_name_view)
    TextView tvNameView;
    @BindView(R.id.et_project_address)
    EditText etProjectAddress;
    @BindView(R.id.tv_address_view)
    TextView tvAddressView;
    @BindView(R.id.tv_project_require)
    TextView tvProjectRequire;
    @BindView(R.id.tv_require_view)
    TextView tvRequireView;
    @BindView(R.id.tv_project_scale)
    TextView tvProjectScale;
    @BindView(R.id.tv_scale_view)
    TextView tvScaleView;
    @BindView(R.id.tv_project_type)
    TextView tvProjectType;
    @BindView(R.id.tv_project_type_view)
    TextView tvProjectTypeView;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_start_time_view)
    TextView tvStartTimeView;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_end_time_view)
    TextView tvEndTimeView;
    @BindView(R.id.tv_project_pro)
    TextView tvProjectPro;
    @BindView(R.id.tv_tv_project_pro_view)
    TextView tvTvProjectProView;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_mode_view)
    TextView tvModeView;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.tv_beizhu_view)
    TextView tvBeizhuView;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_next_to)
    TextView tvNextTo;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.tv_pro_name)
    TextView tvProName;


    /**
     * Created once and reused on every next-step click; setClass and putExtra run again each time
     * with the same keys, so older extras are overwritten.
     */
    private Intent intent;

    /**
     * All five are built once in initList; onViewClicked still checks each for null before calling
     * show.
     */
    private OptionsPickerView pickerViewScale;
    private OptionsPickerView pickerViewType;
    private OptionsPickerView pickerViewRequire;
    private OptionsPickerView pickerViewMode;
    private OptionsPickerView pickerViewPro;
    /**
     * Each list's order is the wheel's row order: a picker callback's options1 index is looked up
     * in the matching list, so reordering a list changes which label a row produces.
     */
    private List<String> requireList;
    private List<String> scaleList;
    private List<String> typeList;
    private List<String> proList;
    private List<String> modeList;

    /**
     * Both date pickers use the same layout, range and initial date; they differ only in which
     * bound their callback checks.
     */
    private TimePickerView pvCustomStartTime;
    private TimePickerView pvCustomEndTime;

    /**
     * Moment of creation, used as the date both wheels open on.
     */
    private Calendar selectedCalendar;
    /**
     * Lower and upper limits of both date wheels; set in initList with zero-based months.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Handle to the preference store named "projectReport"; this class only clears it and never
     * writes to it.
     */
    private SPUtils spUtilsReport;

    /**
     * Start and end dates in the YYYY_MM_DD_MID format sent to the next step, while the TextViews
     * show the YYYY_MM_DD format. They are null until a date is accepted.
     */
    private String proStartTime;
    private String proEndTime;
    /**
     * The last accepted dates, used to cross-check start against end.
     */
    private Date startDate;
    /**
     * Stays null until the end picker accepts a date; while it is null the start picker accepts
     * any date within the wheel range.
     */
    private Date endDate;


    @Override
    protected int initLayout() {
        return R.layout.activity_add_project_report_first;
    }

    @Override
    protected void initView() {
        tvTitle.setText("项目报备");
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        intent = new Intent();
        // The same named store is cleared by the cancel button, the back key and onDestroy.
        spUtilsReport = SPUtils.getInstance("projectReport");

        // Known workaround for the layout not resizing when the soft keyboard opens in full-screen
        // mode.
        KeyboardUtils.fixAndroidBug5497(this);
        // height is the keyboard height reported by the listener, and 0 means the keyboard is
        // closed. The next-step button is hidden while the keyboard is open and shown again once
        // it closes.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height == 0){
                tvNextTo.setVisibility(View.VISIBLE);
            }else {
               tvNextTo.setVisibility(View.GONE);
            }
        });

        // Must run here, after the views are bound, because the picker callbacks write into those
        // views.
        initList();

        // While the remark box has text to scroll in either direction, the parent is told not to
        // intercept the touch, so a drag scrolls the text instead of the surrounding page.
        etBeizhu.setOnTouchListener((v, event) -> {
            if (etBeizhu.canScrollVertically(1) || etBeizhu.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Releases the parent when the finger lifts; otherwise the parent would keep
                    // ignoring later gestures.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false lets the EditText still handle the event normally for focus, cursor
            // and scrolling.
            return false;
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Lists are filled before any picker is built, because setPicker and the selection callbacks
     * read from these lists.
     */
    private void initList() {
        requireList = new ArrayList<>();
        scaleList = new ArrayList<>();
        typeList = new ArrayList<>();
        proList = new ArrayList<>();
        modeList = new ArrayList<>();
        // Three rows: options1 of 0, 1 and 2 map to these labels in this order.
        requireList.add("顾问");
        requireList .add("落地");
        requireList.add("顾问+落地");

        scaleList.add("0~500m²");
        scaleList.add("501~3000m²");
        scaleList.add("3001~10000m²");
        scaleList.add("10001~100000m²");
        scaleList.add("100000m²以上");

        typeList.add("酒店");
        typeList.add("住宅");
        typeList.add("办公");
        typeList.add("商业");
        typeList.add("公共空间");
        typeList.add("其他");

        proList.add("建筑方案");
        proList.add("建筑承建情况");
        proList.add("室内设计方案（概念方案）");
        proList.add("室内设计方案（最终方案）");
        proList.add("室内施工阶段");
        proList.add("软装概念方案");
        proList.add("艺术品概念方案");

        modeList.add("竞标");
        modeList.add("指委");

        // Each picker is built and bound to its already filled list here; any list added later
        // needs the same ordering.
        initPickerViewRequire();
        initPickerViewScale();
        initPickerViewType();
        initPickerViewRro();
        initPickerViewMode();
        //时间选择器
        selectedCalendar = Calendar.getInstance();//系统当前时间
        startCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; the lower bound is the first day of
        // 2000.
        startCalendar.set(2000, 0, 1);
        endCalendar = Calendar.getInstance();
        // 11 is December, so the last selectable day is the first of December 2030 and later days
        // in that month cannot be picked.
        endCalendar.set(2030, 11, 1);
        // Both time pickers read selectedCalendar, startCalendar and endCalendar, so those must be
        // set before this call.
        initCustomStartTimePicker();
        initCustomEndTimePicker();
    }

    private void initCustomStartTimePicker() {

        // The builder shows only year, month and day wheels, because the type array enables the
        // first three and disables hour, minute and second. The callback runs only when the
        // confirm button in the custom layout calls returnData.
        pvCustomStartTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调

            // An accepted end date exists, so the new start must not come after it.
            if (endDate != null){
                // Equal timestamps pass, so start and end may fall on the same day. A start one
                // day after the accepted end fails and shows a toast instead.
                if (date.getTime() <= endDate.getTime()){
                    // Recorded only on acceptance, so the end picker always checks against the
                    // last valid start.
                    startDate = date;
                    // The display string and the submitted string come from the same millisecond
                    // value with different format constants.
                    tvStartTime.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                    proStartTime = TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD_MID);
                }else {
                    // A rejected pick leaves startDate, the TextView and proStartTime unchanged.
                    MyToastUtils.showCenter("开始时间不能大于结束时间");
                }
            }else {
                // With no end chosen yet, any date inside the wheel range is accepted.
                startDate = date;
                tvStartTime.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                proStartTime = TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD_MID);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // Views of the custom picker layout; both ids must exist in
                    // pickerview_custom_time.
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(view -> {
                        // returnData fires the selection callback above, which runs the range
                        // check, and dismiss then closes the dialog even if the pick was rejected.
                        pvCustomStartTime.returnData();
                        pvCustomStartTime.dismiss();
                    });
                    tvCancel.setOnClickListener(v12 -> {
                        // Cancel only closes the dialog, so no callback runs and earlier values
                        // stay.
                        pvCustomStartTime.dismiss();
                    });

                })
                .setDate(selectedCalendar)
                .setRangDate(startCalendar, endCalendar)
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2F)
                .isAlphaGradient(true)
                .build();

    }
    /**
     * Mirror of the start picker: an end date is accepted only if it is not before the accepted
     * start, and is accepted freely while no start exists.
     */
    private void initCustomEndTimePicker() {

        pvCustomEndTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            if (startDate != null){
                // Equal time passes, for the same reason as in the start picker; an end one day
                // before the accepted start is rejected with a toast.
                if (date.getTime() >= startDate.getTime()){
                    // Stored only on acceptance, so the start picker checks against the last valid
                    // end.
                    endDate = date;
                    tvEndTime.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                    proEndTime = TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD_MID);
                }else {
                    // Rejected picks change nothing; the dialog still closes because dismiss
                    // follows returnData.
                    MyToastUtils.showCenter("结束时间不能小于开始时间");
                }
            }else {
                endDate = date;
                tvEndTime.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                proEndTime = TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD_MID);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);

                    tvSubmit.setOnClickListener(view -> {
                        // Same confirm flow as the start picker: the callback first, then close.
                        pvCustomEndTime.returnData();
                        pvCustomEndTime.dismiss();
                    });
                    tvCancel.setOnClickListener(v13 -> {
                        pvCustomEndTime.dismiss();
                    });

                })
                .setDate(selectedCalendar)
                .setRangDate(startCalendar, endCalendar)
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2F)
                .isAlphaGradient(true)
                .build();
    }


    /**
     * Single-level picker: option2 and option3 are ignored, and the chosen label goes into tvMode,
     * which the next-step check reads.
     */
    private void initPickerViewMode() {
        // options1 is the selected row and indexes modeList directly; for example, row 1 writes
        // the second entry.
        pickerViewMode = new OptionsPickerBuilder(ProjectReportFirstActivity.this, (options1, option2, option3, v) -> {
            String label = modeList.get(options1);
            tvMode.setText(label);
        })
                .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                    //自定义布局中的控件初始化及事件处理
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);

                    // returnData hands the current wheel position to the callback above; without
                    // it, confirming would close the dialog without setting tvMode.
                    tvFinish.setOnClickListener(v1 -> {
                        pickerViewMode.returnData();
                        pickerViewMode.dismiss();
                    });

                    // Cancel closes the dialog without calling the callback.
                    tvCancel.setOnClickListener(v12 -> pickerViewMode.dismiss());
                })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();
        // Called after build because the list can only be attached once the picker exists; the
        // list's two entries become the rows.
        pickerViewMode.setPicker(modeList);

    }

    /**
     * Same structure as the mode picker, backed by proList and writing into tvProjectPro.
     */
    private void initPickerViewRro() {
        pickerViewPro = new OptionsPickerBuilder(ProjectReportFirstActivity.this, (options1, option2, option3, v) -> {
            // options1 ranges over the seven entries of proList in insertion order.
            String label = proList.get(options1);
            tvProjectPro.setText(label);
        })
                .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                    //自定义布局中的控件初始化及事件处理
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);

                    tvFinish.setOnClickListener(v1 -> {
                        // Confirm triggers the callback, then closes the dialog.
                        pickerViewPro.returnData();
                        pickerViewPro.dismiss();
                    });

                    tvCancel.setOnClickListener(v12 -> pickerViewPro.dismiss());
                })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();
        // Binds the seven process stages as rows.
        pickerViewPro.setPicker(proList);
    }

    /**
     * Same structure again, backed by typeList and writing into tvProjectType.
     */
    private void initPickerViewType() {
        pickerViewType = new OptionsPickerBuilder(ProjectReportFirstActivity.this, (options1, option2, option3, v) -> {
            // options1 ranges over the six entries of typeList.
            String label = typeList.get(options1);
            tvProjectType.setText(label);
        })
                .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                    //自定义布局中的控件初始化及事件处理
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);

                    tvFinish.setOnClickListener(v1 -> {
                        // Confirm triggers the callback, then closes the dialog.
                        pickerViewType.returnData();
                        pickerViewType.dismiss();
                    });

                    tvCancel.setOnClickListener(v12 -> pickerViewType.dismiss());
                })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();
        // Binds the six project types as rows.
        pickerViewType.setPicker(typeList);
    }

    /**
     * Same structure, backed by scaleList and writing into tvProjectScale.
     */
    private void initPickerViewScale() {
        pickerViewScale = new OptionsPickerBuilder(ProjectReportFirstActivity.this, (options1, option2, option3, v) -> {
            // options1 ranges over the five scale bands in ascending order.
            String label = scaleList.get(options1);
            tvProjectScale.setText(label);
        })
                .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                    //自定义布局中的控件初始化及事件处理
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);

                    tvFinish.setOnClickListener(v1 -> {
                        // Confirm triggers the callback, then closes the dialog.
                        pickerViewScale.returnData();
                        pickerViewScale.dismiss();
                    });

                    tvCancel.setOnClickListener(v12 -> pickerViewScale.dismiss());
                })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();
        // Binds the five scale bands as rows.
        pickerViewScale.setPicker(scaleList);
    }

    /**
     * Same structure, backed by requireList and writing into tvProjectRequire.
     */
    private void initPickerViewRequire() {
        pickerViewRequire = new OptionsPickerBuilder(ProjectReportFirstActivity.this, (options1, option2, option3, v) -> {
            // options1 ranges over the three requirement options.
            String label = requireList.get(options1);
            tvProjectRequire.setText(label);
        })
                .setLayoutRes(R.layout.pickerview_custom_type, v -> {
                    //自定义布局中的控件初始化及事件处理
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);

                    tvFinish.setOnClickListener(v1 -> {
                        // Confirm triggers the callback, then closes the dialog.
                        pickerViewRequire.returnData();
                        pickerViewRequire.dismiss();
                    });

                    tvCancel.setOnClickListener(v12 -> pickerViewRequire.dismiss());
                })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .build();
        // Binds the three requirement options as rows.
        pickerViewRequire.setPicker(requireList);

    }

    /**
     * Runs after each edit of the project name and only updates the counter text; for example, 12
     * characters shows "12/40". It does not limit input itself.
     */
    @OnTextChanged(value = R.id.et_project_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editNameChange(Editable editable) {
        int count = editable.length();
        tvNameLength.setText(count + "/40");
    }

    @OnClick({R.id.iv_cancel, R.id.tv_project_require, R.id.tv_project_scale, R.id.tv_project_type,
            R.id.tv_mode, R.id.tv_project_pro, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_next_to})
    public void onViewClicked(View view) {
        // Each picker row opens its dialog, the back icon leaves, and the next-step button
        // validates and moves on.
        switch (view.getId()) {
            // Same exit path as the back key: finish, then clear the stored report data.
            case R.id.iv_cancel:
                finish();
                // finish only schedules the close, so this call still runs afterwards.
                spUtilsReport.clear();
                break;
            case R.id.tv_project_require:
                // Null checks guard against a click that arrives before initList has built the
                // pickers.
                if (pickerViewRequire != null) {
                    pickerViewRequire.show();
                }
                break;
            case R.id.tv_project_scale:
                if (pickerViewScale != null) {
                    pickerViewScale.show();
                }
                break;
            case R.id.tv_project_type:
                if (pickerViewType != null) {
                    pickerViewType.show();
                }
                break;
            case R.id.tv_mode:
                if (pickerViewMode != null) {
                    pickerViewMode.show();
                }
                break;
            case R.id.tv_project_pro:
                if (pickerViewPro != null) {
                    pickerViewPro.show();
                }
                break;
            case R.id.tv_start_time:
                if (pvCustomStartTime != null) {
                    pvCustomStartTime.show();
                }
                break;
            case R.id.tv_end_time:
                if (pvCustomEndTime != null) {
                    pvCustomEndTime.show();
                }
                break;
            // Reads every field, stops at the first empty required one with a toast, and only then
            // fills the Intent.
            case R.id.tv_next_to:
                // Values are taken from the views on each click, so edits made after an earlier
                // visit to the next step are picked up.
                String projectName = etProjectName.getText().toString();
                String projectAddress = etProjectAddress.getText().toString();
                String projectRequire = tvProjectRequire.getText().toString();
                String projectScale = tvProjectScale.getText().toString();
                String projectType = tvProjectType.getText().toString();
                String startTime = tvStartTime.getText().toString();
                String endTime = tvEndTime.getText().toString();
                String projectPro = tvProjectPro.getText().toString();
                String mode = tvMode.getText().toString();
                String beizhu = etBeizhu.getText().toString();
                // Checked second, right after the name, even though it is read last.
                String company = etCompany.getText().toString();
                // Checks run in this order, so with both name and address empty only the name
                // message appears.
                if (TextUtils.isEmpty(projectName)){
                    MyToastUtils.showCenter("请填写项目名称");
                    return;
                }
                if (TextUtils.isEmpty(company)){
                    MyToastUtils.showCenter("请填写开发公司名称");
                    return;
                }
                if (TextUtils.isEmpty(projectAddress)){
                    MyToastUtils.showCenter("请填写项目地点");
                    return;
                }
                if (TextUtils.isEmpty(projectRequire)){
                    MyToastUtils.showCenter("请选择项目需求");
                    return;
                }
                if (TextUtils.isEmpty(projectScale)){
                    MyToastUtils.showCenter("请选择项目规模");
                    return;
                }
                if (TextUtils.isEmpty(projectType)){
                    MyToastUtils.showCenter("请选择项目类型");
                    return;
                }
                // Tests the displayed TextView text, while the extra sent below is proStartTime;
                // both are set together in the date callback.
                if (TextUtils.isEmpty(startTime)){
                    MyToastUtils.showCenter("请选择项目开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)){
                    MyToastUtils.showCenter("请选择项目结束时间");
                    return;
                }
                if (TextUtils.isEmpty(projectPro)){
                    MyToastUtils.showCenter("请选择项目当前进程");
                    return;
                }
                // Remark text is never checked, so it may be empty and is still passed on.
                if (TextUtils.isEmpty(mode)){
                    MyToastUtils.showCenter("请选择项目指派方式");
                    return;
                }
                // The target class is set on the reused Intent each time.
                intent.setClass(ProjectReportFirstActivity.this, ProjectReportTwoActivity.class);
                intent.putExtra("projectName", projectName);
                intent.putExtra("projectAddress", projectAddress);
                intent.putExtra("projectRequire", projectRequire);
                intent.putExtra("projectScale", projectScale);
                intent.putExtra("projectType", projectType);
                // Start and end go out in the YYYY_MM_DD_MID format from the date fields, not as
                // the displayed text.
                intent.putExtra("startTime", proStartTime);
                intent.putExtra("endTime", proEndTime);
                intent.putExtra("projectPro", projectPro);
                intent.putExtra("mode", mode);
                intent.putExtra("beizhu", beizhu);
                intent.putExtra("company", company);

                // This activity is not finished here, so it stays open under the next step.
                startActivity(intent);
                break;
            // Any other bound id does nothing.
            default:
        }
    }

    /**
     * The back key mirrors the cancel button, clearing the report store on the way out.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是否是退出键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishing here instead of calling the default handler keeps the clear step below on
            // this path.
            finish();
            spUtilsReport.clear();
            // Returning true consumes the key so the default back handling does not run again.
            return true;
        } else {
            // Every other key falls through to normal handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Clears the store again on every destroy, including destroys not caused by cancel or back.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses a fresh lookup by the same name, so it clears the same store as spUtilsReport.
        SPUtils.getInstance("projectReport").clear();
    }
}
