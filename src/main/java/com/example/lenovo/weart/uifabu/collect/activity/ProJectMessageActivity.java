/*
 * Draft editor for a project's information: it restores saved field values from the "project"
 * preferences store, lets the user edit them, and writes them back on leaving. Options come from
 * the cached "all_json" model in the "allJson" store. Its "four" list fills a multi-select dialog
 * for the service scope, and its "seven" list fills a single-choice picker for the project type. A
 * fixed list of area ranges feeds a second picker, and two date pickers set the start and end
 * times. initData must run in its written order, because restoring needs the dialog's adapter and
 * the date pickers need the restored times. The cancel button and the back key save everything
 * unchecked, while confirm saves only after the required fields pass validation.
 */
package com.example.lenovo.weart.uifabu.collect.activity;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.uifabu.collect.adapter.TypeAdapter;
import com.example.lenovo.weart.uifabu.collect.bean.TypeBean;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProJectMessageActivity extends BaseKeyboardActivity {


    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.tv_pro_name)
    TextView tvProName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_zuo_desc_end)
    TextView tvZuoDescEnd;
    @BindView(R.id.tv_s)
    TextView tvS;
    @BindView(R.id.iv_art_yaoq)
    ImageView ivArtYaoq;
    @BindView(R.id.iv_art_end)
    ImageView ivArtEnd;
    @BindView(R.id.tv_project_start)
    TextView tvProjectStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_project_end)
    TextView tvProjectEnd;
    @BindView(R.id.tv_ject_name)
    TextView tvJectName;
    @BindView(R.id.et_project_name)
    EditText etProjectName;
    @BindView(R.id.tv_yezhu)
    TextView tvYezhu;
    @BindView(R.id.et_yezhu)
    EditText etYezhu;
    @BindView(R.id.tv_chose_project_type)
    TextView tvChoseProjectType;
    @BindView(R.id.tv_project_layge)
    TextView tvProjectLayge;
    @BindView(R.id.tv_project_type)
    TextView tvProjectType;
    @BindView(R.id.tv_project_address)
    TextView tvProjectAddress;
    @BindView(R.id.tv_chose_type)
    TextView tvChoseType;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_design_view)
    TextView tvDesignView;
    @BindView(R.id.et_design)
    EditText etDesign;
    @BindView(R.id.tv_manner_view)
    TextView tvMannerView;
    @BindView(R.id.et_manner)
    EditText etManner;
    @BindView(R.id.tv_phone_view)
    TextView tvPhoneView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_s_view)
    TextView tvSView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_yezhu_view)
    TextView tvYezhuView;
    @BindView(R.id.tv_chos_type_view)
    TextView tvChosTypeView;
    @BindView(R.id.tv_service_view)
    TextView tvServiceView;
    /**
     * Created in initClickPopu over typeBeans. It is null until initPopu has run, and initShare
     * dereferences it.
     */
    private TypeAdapter typeAdapter;
    /**
     * Service-scope options built from the cached "four" list, one per entry, with its list index
     * as id and initially unchecked. The dialog's finish button reads the check flags from this
     * list.
     */
    private List<TypeBean> typeBeans;
    private Gson gson;
    /**
     * spUtilsProject holds the draft under the keys read in initShare and written in initCancle.
     * spUtils only supplies the cached "all_json" model.
     */
    private SPUtils spUtilsProject, spUtils;
    /**
     * Project-type entries from the cached model. It stays an empty list when "all_json" is
     * missing, so the type picker then has nothing to choose.
     */
    private List<AllCommonModel.DataBean.sevenBean> sevenBeanList = new ArrayList<>();
    /**
     * Fixed area-range labels for the area picker. The stored "projectSize" value is matched
     * against these exact strings, so changing a label orphans older drafts.
     */
    private ArrayList<String> listGuiMo = new ArrayList<>();
    private OptionsPickerView pvGuiMoOptions;
    private OptionsPickerView pvTypeOptions;
    private TimePickerView pvCustomEndTime;
    private TimePickerView pvCustomStartTime;
    /**
     * Epoch milliseconds of the chosen dates. 0 means "not chosen": initShare then leaves the text
     * empty and confirm rejects the draft.
     */
    private long startTime = 0, endTime = 0;
    /**
     * Lower and upper bounds passed to both date pickers as their selectable range. They are only
     * assigned when the cached model is present.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Date forms of endTime/startTime used by each picker's callback to compare against the other
     * bound. Both pickers read and write these same two fields.
     */
    private Date endDate;
    private Date startDate;
    /**
     * Bottom dialog holding the service-scope grid. It is created once in initPopu and shown on a
     * tap of the service-scope text.
     */
    private CustomDialog customDialog;


    @Override
    protected void initView() {
        tvTitle.setText("项目信息");
        initNew();

    }

    @Override
    protected int initLayout() {
        return R.layout.fabu_collect_project_mes_activity;
    }

    /**
     * The project store is always opened. The type list and the picker date range are only set up
     * when the cached "all_json" string is present. On an empty cache the method returns before
     * reaching them.
     */
    private void initNew() {

        // Toolbar icons are replaced at runtime rather than taken from the layout.
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
        typeBeans = new ArrayList<>();
        gson = new Gson();
        KeyboardUtils.fixAndroidBug5497(this);
        // Both stores are opened before the empty check, so spUtilsProject is usable even when the
        // cached model is absent.
        spUtils = SPUtils.getInstance("allJson");
        String all_json = spUtils.getString("all_json");
        spUtilsProject = SPUtils.getInstance("project");
        if (TextUtils.isEmpty(all_json)) {
            return;
        }
        // The parsed model assumes getData() and getFour() are non-null once the string is
        // non-empty.
        AllCommonModel allCommonModel = gson.fromJson(all_json, AllCommonModel.class);
        List<AllCommonModel.DataBean.fourBean> four = allCommonModel.getData().getFour();
        // Each entry becomes a TypeBean whose id is its position, so three entries produce ids 0,
        // 1 and 2, all unchecked.
        for (int i = 0; i < four.size(); i++) {
            typeBeans.add(new TypeBean(i, four.get(i).getValueName(), false));
        }
        sevenBeanList = allCommonModel.getData().getSeven();
        // Calendar.set only replaces year, month and day, so each bound keeps the current time of
        // day.
        startCalendar = Calendar.getInstance();
        startCalendar.set(ConstantsUtils.START_YEAR, ConstantsUtils.START_MONTH, ConstantsUtils.START_DAY);
        endCalendar = Calendar.getInstance();
        endCalendar.set(ConstantsUtils.END_YEAR, ConstantsUtils.END_MONTH, ConstantsUtils.END_DAY);


    }

    @Override
    protected void initData() {
        // The labels must exist before initGuiGeMoOption looks up the stored size. initPopu must
        // precede initShare, which touches typeAdapter. initShare must precede both time pickers,
        // which seed from startTime/endTime.
        addTypeMo();
        initPopu();
        initShare();
        initCustomStartTimePicker();
        initCustomEndTimePicker();
        initTypeOption();
        initGuiGeMoOption();
    }

    private void initShare() {

        etContent.setText(spUtilsProject.getString("content", ""));
        // Stored times are shown only when positive, so an unsaved or zero time leaves the view
        // blank.
        startTime = spUtilsProject.getLong("startTime", 0);
        if (startTime > 0) {
            tvProjectStart.setText(TimeUtils.millis2String(startTime, ConstantsUtils.YYYY_MM_DD));
        }
        endTime = spUtilsProject.getLong("endTime", 0);
        if (endTime > 0) {
            tvProjectEnd.setText(TimeUtils.millis2String(endTime, ConstantsUtils.YYYY_MM_DD));
        }
        etProjectName.setText(spUtilsProject.getString("nameLoction", ""));
        etYezhu.setText(spUtilsProject.getString("yezhu", ""));
        // Picker-backed texts are set only for a non-empty stored value, so an empty draft keeps
        // the layout's hint instead of an empty string.
        if (!TextUtils.isEmpty(spUtilsProject.getString("projectType", ""))) {
            tvChoseProjectType.setText(spUtilsProject.getString("projectType", ""));
        }
        if (!TextUtils.isEmpty(spUtilsProject.getString("projectSize", ""))) {
            tvProjectType.setText(spUtilsProject.getString("projectSize", ""));
        }
        if (!TextUtils.isEmpty(spUtilsProject.getString("serviceType", ""))) {
            tvServiceType.setText(spUtilsProject.getString("serviceType", ""));
        }
        etDesign.setText(spUtilsProject.getString("deisn", ""));
        etManner.setText(spUtilsProject.getString("manner", ""));
        etPhone.setText(spUtilsProject.getString("phone", ""));
        etMoney.setText(spUtilsProject.getString("money", ""));

        // The selected service scopes are stored separately as a JSON array of titles. Each
        // adapter item whose title equals one of them is re-checked. Matching is by title, so an
        // option renamed in the cached model is no longer restored.
        String serList = spUtilsProject.getString("serList", "");
        if (!TextUtils.isEmpty(serList)) {
            List<String> listValue = gson.fromJson(serList, new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < typeAdapter.getData().size(); i++) {
                for (int j = 0; j < listValue.size(); j++) {
                    if (typeAdapter.getData().get(i).getTitle().equals(listValue.get(j))) {
                        typeAdapter.getData().get(i).setCheck(true);
                        typeAdapter.notifyDataSetChanged();
                    }
                }

            }
        }


    }

    /**
     * Fills the area-range labels. Calling it twice would append the five entries again.
     */
    private void addTypeMo() {
        listGuiMo.add("0～500㎡");
        listGuiMo.add("501～3000㎡");
        listGuiMo.add("3001～10000㎡");
        listGuiMo.add("10001～100000㎡");
        listGuiMo.add("100000㎡以上");
    }

    private void initGuiGeMoOption() {
        // Preselects the wheel at the stored size. With no stored size or no matching label the
        // wheel starts at index 0, and the loop has no break, so the last matching index wins.
        int optionsition = 0;
        for (int i = 0; i < listGuiMo.size(); i++) {
            if (!TextUtils.isEmpty(spUtilsProject.getString("projectSize", "")) && listGuiMo.get(i).equals(spUtilsProject.getString("projectSize", "")))
                optionsition = i;
        }
        // The select callback receives the wheel index and copies that label into the area text.
        // Nothing is stored until initCancle runs.
        pvGuiMoOptions = new OptionsPickerBuilder(this, (option, options2, options3, v) -> {
            String artConent = listGuiMo.get(option);
            tvProjectType.setText(artConent);

        }).setLayoutRes(R.layout.pickerview_custom_type, v -> {
            // The custom layout supplies its own finish and cancel buttons. Finish calls
            // returnData, which delivers the selection to the callback above, and then dismisses.
            // Cancel only dismisses, leaving the text unchanged.
            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
            final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
            tvSubmit.setOnClickListener(v1 -> {
                pvGuiMoOptions.returnData();
                pvGuiMoOptions.dismiss();
            });
            ivCancel.setOnClickListener(v12 -> {
                pvGuiMoOptions.dismiss();
            });
        })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .setSelectOptions(optionsition)
                .build();
        pvGuiMoOptions.setPicker(listGuiMo);
    }

    private void initTypeOption() {

        // Same preselection rule as the area picker, matched on each entry's valueName against the
        // stored "projectType".
        int optionsition = 0;
        for (int i = 0; i < sevenBeanList.size(); i++) {
            if (!TextUtils.isEmpty(spUtilsProject.getString("projectType", "")) && sevenBeanList.get(i).getValueName().equals(spUtilsProject.getString("projectType", "")))
                optionsition = i;
        }
        // The chosen entry's valueName, not its index, goes into the project-type text, and
        // initCancle later stores that text.
        pvTypeOptions = new OptionsPickerBuilder(this, (option, options2, options3, v) -> {
            String artConent = sevenBeanList.get(option).getValueName();
            tvChoseProjectType.setText(artConent);


        }).setLayoutRes(R.layout.pickerview_custom_type, v -> {

            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
            final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

            tvSubmit.setOnClickListener(v1 -> {
                pvTypeOptions.returnData();
                pvTypeOptions.dismiss();
            });
            ivCancel.setOnClickListener(v12 -> {
                pvTypeOptions.dismiss();
            });

        })
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(16)
                .setSelectOptions(optionsition)
                .build();
        // The picker wheel is filled with the bean list itself.
        pvTypeOptions.setPicker(sevenBeanList);


    }

    private void initCustomEndTimePicker() {

        // The wheel opens on today unless a saved end time exists, in which case it opens on that
        // date.
        Calendar selectedDate = Calendar.getInstance();

        if (endTime > 0) {
            endDate = TimeUtils.millis2Date(endTime);
            selectedDate.setTime(endDate);
        }
        // startDate is rebuilt here as well as in the start picker. Whichever builder runs last
        // leaves the same value, since both derive it from startTime.
        if (startTime > 0) {
            startDate = TimeUtils.millis2Date(startTime);
        }
        // An end date is accepted only if it is not before the current start. For example, with a
        // start on the 10th, choosing the 9th shows a toast and keeps the old end, while choosing
        // the 10th is accepted. Without a start date any date within the range is taken.
        pvCustomEndTime = new TimePickerBuilder(this, (date, v) -> {
            if (startDate != null) {
                if (date.getTime() >= startDate.getTime()) {
                    endDate = date;
                    endTime = date.getTime();
                    tvProjectEnd.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                } else {
                    MyToastUtils.showCenter("结束时间不能小于开始时间");
                }

            } else {
                endDate = date;
                endTime = date.getTime();
                tvProjectEnd.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));

            }


        })
                .setDate(selectedDate).setRangDate(startCalendar, endCalendar)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {

                    final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        pvCustomEndTime.returnData();
                        pvCustomEndTime.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> {
                        pvCustomEndTime.dismiss();
                    });

                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(7).setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
    }

    private void initCustomStartTimePicker() {

        // Mirror of the end picker: it opens on the saved start date or today, and loads endDate
        // so the callback can bound new starts.
        Calendar selectedDate = Calendar.getInstance();
        if (startTime > 0) {
            startDate = TimeUtils.millis2Date(startTime);
            selectedDate.setTime(startDate);
        }
        if (endTime > 0) {
            endDate = TimeUtils.millis2Date(endTime);

        }
        // A start date is accepted only if it is not after the current end, so start equal to end
        // is allowed. With no end date any start within the range is taken.
        pvCustomStartTime = new TimePickerBuilder(this, (date, v) -> {
            if (endDate != null) {
                if (date.getTime() <= endDate.getTime()) {
                    startDate = date;
                    startTime = date.getTime();
                    tvProjectStart.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));
                } else {
                    MyToastUtils.showCenter("开始时间不能大于结束时间");
                }

            } else {
                startDate = date;
                startTime = date.getTime();
                tvProjectStart.setText(TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM_DD));

            }

        })
                .setDate(selectedDate).setRangDate(startCalendar, endCalendar)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {

                    final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        pvCustomStartTime.returnData();
                        pvCustomStartTime.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> {
                        pvCustomStartTime.dismiss();
                    });

                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
                .setDividerColor(getResources().getColor(R.color.color_line_1dp))
                .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
                .setDividerType(WheelView.DividerType.WRAP)
                .setItemVisibleCount(7).setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
    }


    @OnTextChanged(value = R.id.et_project_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextTitleChange(Editable editable) {
        // The counter shows "length/40", for example "12/40".
        int length = editable.length();
        tvProjectLayge.setText(length + "/40");
        // The span covers characters 0–2 of the counter text. For "40/40" that is "40", in red.
        // For a one-digit count such as "7/40" it covers "7/".
        SpannableString spannableString = new SpannableString(tvProjectLayge.getText().toString());
        //改变颜色
        if (length == 40) {
            // Red is used only at exactly 40 characters. Every other length gets the muted colour.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)),
                    0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B8C1C9_change_color_61FFFFFF)),
                    0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvProjectLayge.setText(spannableString);

    }


    @OnClick({R.id.tv_project_start, R.id.tv_project_end, R.id.tv_chose_project_type, R.id.tv_project_type, R.id.tv_service_type, R.id.iv_cancel, R.id.iv_confirm})
    public void onViewClicked(View view) {
        // Each picker is null-checked before showing. The dialog is not, because initData always
        // builds it before any click can arrive.
        switch (view.getId()) {
            case R.id.tv_project_start:
                if (pvCustomStartTime != null) {
                    pvCustomStartTime.show();
                }
                break;
            case R.id.tv_project_end:
                if (pvCustomEndTime != null) {
                    pvCustomEndTime.show();
                }
                break;
            case R.id.tv_chose_project_type:
                if (pvTypeOptions != null) {
                    pvTypeOptions.show();
                }
                break;
            case R.id.tv_project_type:
                if (pvGuiMoOptions != null) {
                    pvGuiMoOptions.show();
                }
                break;
            case R.id.tv_service_type:
                customDialog.show();
                break;
            case R.id.iv_cancel:
                // Cancel (0) saves the draft as-is and closes. Confirm (1) validates before
                // saving. See initCancle.
                initCancle(0);
                break;
            case R.id.iv_confirm:
                initCancle(1);
                break;
        }
    }

    @OnTextChanged(value = R.id.et_money, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editmoneyChange(Editable editable) {
        String editString = editable.toString();
        // Clears the field when its whole content is a single "0", so typing 0 as the first digit
        // is undone. "50" is kept, and so is a pasted "05", since only a one-character "0" is
        // cleared.
        if (editable.toString().length() == 1 && "0".equals(editString)) {
            editable.clear();
        }

    }


    private void initPopu() {


        // Rebuilding is skipped only while an existing dialog is showing. Otherwise a fresh view,
        // adapter and dialog replace the old ones.
        if (customDialog != null) {
            if (customDialog.isShowing()) {
                return;
            }
        }
        // Inflated with a null parent because the dialog, not an activity view, hosts it.
        View view = LayoutInflater.from(this).inflate(R.layout.popu_fabu_collect, null);
        customDialog = new CustomDialog(this, view, Gravity.BOTTOM);
        customDialog.setCancelable(true);
        initClickPopu(view);
    }

    private void initClickPopu(View view) {

        RecyclerView recyclerViewDialog = (RecyclerView) view.findViewById(R.id.recycler_dialog);
        // Three columns of service-scope options laid out top to bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerViewDialog.setLayoutManager(gridLayoutManager);
        typeAdapter = new TypeAdapter(R.layout.item_fabu_collect_dialog, typeBeans);
        recyclerViewDialog.setAdapter(typeAdapter);
        TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });
        tvFinish.setOnClickListener(v -> {
            // Collects checked titles in list order and joins them with commas. For example,
            // checked "A" and "C" give the text "A,C" and the stored JSON ["A","C"].
            List<String> listValue = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < typeBeans.size(); i++) {
                if (typeBeans.get(i).isCheck()) {
                    listValue.add(typeBeans.get(i).getTitle());
                }
            }
            for (int j = 0; j < listValue.size(); j++) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(listValue.get(j));
            }
            // "serList" is written here as soon as finish is pressed, independently of initCancle,
            // which only stores the joined display text under "serviceType".
            spUtilsProject.put("serList", gson.toJson(listValue));
            if (!TextUtils.isEmpty(stringBuilder)) {
                tvServiceType.setText(stringBuilder.toString());
            } else {
                // An empty selection clears the text and shows the hint.
                tvServiceType.setText("");
                tvServiceType.setHint("请选择服务范围");
            }
            if (customDialog != null) {
                customDialog.dismiss();
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back behaves like the cancel button: it saves the unvalidated draft and finishes.
        // Returning true consumes the key, so the default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initCancle(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initCancle(int type) {
        //其他
        String projectContent = etContent.getText().toString();
        //项目地点
        String projectName = etProjectName.getText().toString();
        //项目类型
        String projectType = tvChoseProjectType.getText().toString();
        //规格面积
        String projectTypeArea = tvProjectType.getText().toString();
        //服务范围
        String projectService = tvServiceType.getText().toString();
        //业主方
        String projectYezhu = etYezhu.getText().toString();
        //设计费
        String design = etDesign.getText().toString();
        //施工方式
        String manner = etManner.getText().toString();
        //电话
        String phone = etPhone.getText().toString();
        //建安造价
        String money = etMoney.getText().toString();
        // Type 0 writes every field, empty ones included, so clearing a field and backing out also
        // clears its stored value.
        if (type == 0) {
            //其他
            spUtilsProject.put("content", projectContent);
            //开始时间
            spUtilsProject.put("startTime", startTime);
            //结束时间
            spUtilsProject.put("endTime", endTime);
            //项目地点
            spUtilsProject.put("nameLoction", projectName);
            //业主方
            spUtilsProject.put("yezhu", projectYezhu);
            //项目类型
            spUtilsProject.put("projectType", projectType);
            //项目面积
            spUtilsProject.put("projectSize", projectTypeArea);
            //服务范围
            spUtilsProject.put("serviceType", projectService);
            //设计费
            spUtilsProject.put("deisn", design);
            //施工方式
            spUtilsProject.put("manner", manner);
            //电话
            spUtilsProject.put("phone", phone);
            //建安造价
            spUtilsProject.put("money", money);
            finish();
        } else {
            //判断作品描述项目地点等是否为空
            if (TextUtils.isEmpty(projectContent)) {
                // Required fields are checked in this order, and only the first missing one is
                // reported: description, start time, end time, location, owner. The activity stays
                // open until all five are present.
                MyToastUtils.showCenter("请输入作品说明");
            } else if (0 == startTime) {
                MyToastUtils.showCenter("请选择项目开始时间");
            } else if (0 == endTime) {
                MyToastUtils.showCenter("请选择项目结束时间");
            } else if (TextUtils.isEmpty(projectName)) {
                MyToastUtils.showCenter("请输入项目地点");
            } else if (TextUtils.isEmpty(projectYezhu)) {
                MyToastUtils.showCenter("请输入业主方");
            } else {
                //其他
                spUtilsProject.put("content", projectContent);
                //开始时间
                spUtilsProject.put("startTime", startTime);
                //结束时间
                spUtilsProject.put("endTime", endTime);
                //项目地点
                spUtilsProject.put("nameLoction", projectName);
                //业主方
                spUtilsProject.put("yezhu", projectYezhu);
                //项目类型
                if (!TextUtils.isEmpty(projectType)) {
                    // On confirm, the three picker-backed values are written only when non-empty,
                    // so an empty picker text leaves any previously stored value in place.
                    spUtilsProject.put("projectType", projectType);
                }
                //项目面积
                if (!TextUtils.isEmpty(projectTypeArea)) {
                    spUtilsProject.put("projectSize", projectTypeArea);
                }
                //服务范围
                if (!TextUtils.isEmpty(projectService)) {
                    spUtilsProject.put("serviceType", projectService);
                }
                //设计费
                spUtilsProject.put("deisn", design);
                //施工方式
                spUtilsProject.put("manner", manner);
                //电话
                spUtilsProject.put("phone", phone);
                //建安造价
                spUtilsProject.put("money", money);
                finish();
            }

        }

    }

}
