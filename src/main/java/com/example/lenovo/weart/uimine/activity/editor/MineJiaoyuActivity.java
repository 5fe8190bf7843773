/*
 * Edits one education entry of a résumé: school, degree picked from a cached option list, major,
 * and start and end months. initData uses the isdel extra to choose between adding and editing,
 * fills the fields when editing, then builds the leave dialog and the degree picker. Field edits
 * and picker choices set the baseInfo flag, which makes the back key and the cancel icon ask
 * before leaving. Confirm checks the fields and posts them through commit. The delete button,
 * shown only when editing, sends a DELETE request, and either request closes the screen when its
 * reply has status 1.
 */
package com.example.lenovo.weart.uimine.activity.editor;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.AllCommonModel;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineJiaoyuActivity extends BaseKeyboardActivity {

  @BindView(R.id.iv_cancel)
  ImageView ivCancel;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_confirm)
  ImageView ivConfirm;
  @BindView(R.id.et_school)
  EditText etSchool;
  @BindView(R.id.tv_xuewli)
  TextView tvXuewli;//select
  @BindView(R.id.et_zhuanye)
  EditText etZhuanye;
  @BindView(R.id.tv_start)
  TextView tvStart;
  @BindView(R.id.tv_end)
  TextView tvEnd;
  @BindView(R.id.tv_del)
  TextView tvDel;

  private Gson gson;
  private SPUtils spUtils;
  /**
   * Degree options loaded from the cached JSON in initPvSex; the list stays empty when nothing is
   * cached.
   */
  private List<AllCommonModel.DataBean.eightBean> xuelilist = new ArrayList<>();

  private Intent intentGet;
  /**
   * Holds 0 while nothing has changed and 1 once a field or picker value changes. It is never
   * reset to 0, so once set, every attempt to leave shows the dialog.
   */
  private int baseInfo = 0;
  /**
   * True when the caller passes an existing entry to edit; this also decides whether the delete
   * button is visible.
   */
  private boolean isdel;
  private CancelDialog cancelDialog;
  /**
   * 1 edits an existing entry and 2 adds a new one. It is sent as opType in commit and also
   * selects the dialog texts and the success toast.
   */
  private int opType = 0;

  private String id;
  private String resumeId;
  private String school;
  private String qualification;
  //教育经历-专业
  private String specialty;
  /**
   * Both times are kept in seconds, not milliseconds; 0 means not set.
   */
  private long startTime;
  private long endTime;

  /**
   * Stays null when no cached option data exists, which is why the degree click checks it before
   * showing.
   */
  private OptionsPickerView pvXueli;
  /**
   * Rebuilt on each date click, so it opens at the date currently shown in the tapped field.
   */
  private TimePickerView pvCustomTime;
  private Date startDate;
  private Date endDate;


  @Override
  protected int initLayout() {
    return R.layout.mine_jiaoyu_jingli_activity;
  }

  @Override
  protected void initView() {
    tvTitle.setText("教育经历");
    ivCancel.setImageResource(R.mipmap.iv_black_back);
    ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
    spUtils = SPUtils.getInstance("allJson");
    gson = new Gson();
  }

  @Override
  protected void initData() {

    intentGet = getIntent();
    isdel = intentGet.getBooleanExtra("isdel", false);
    cancelDialog = new CancelDialog(this);

    // For a new entry, the compared values start as the layout's initial contents, so the change
    // listeners compare against those.
    if (!isdel) {
      tvDel.setVisibility(View.GONE);

      school = etSchool.getText().toString();
      qualification = etZhuanye.getText().toString();
      specialty = tvXuewli.getText().toString();

      opType = 2;//1=编辑,2=新增
    } else {
      opType = 1;
      tvDel.setVisibility(View.VISIBLE);
      id = intentGet.getStringExtra("id");
      resumeId = intentGet.getStringExtra("resumeId");
      school = intentGet.getStringExtra("school");
      qualification = intentGet.getStringExtra("qualification");
      specialty = intentGet.getStringExtra("specialty");
      // Times arrive in seconds; a missing extra gives 0, which leaves the matching date field
      // blank below.
      startTime = intentGet.getLongExtra("startTime", 0);
      endTime = intentGet.getLongExtra("endTime", 0);

      etSchool.setText(school);
      tvXuewli.setText(qualification);
      etZhuanye.setText(specialty);

      if (startTime > 0) {
        // Multiplying by 1000 turns the stored seconds into the milliseconds the formatter
        // expects, e.g. 1,500,000,000 becomes 1,500,000,000,000.
        tvStart.setText(TimeUtils.millis2String(startTime * 1000, ConstantsUtils.YYYY_MM));
      }

      if (endTime > 0) {
        tvEnd.setText(TimeUtils.millis2String(endTime * 1000, ConstantsUtils.YYYY_MM));
      }
    }

    // Must come after opType is chosen, because initCancelDialog reads it; initPvSex likewise
    // needs qualification set in order to preselect it.
    initCancelDialog();
    initPvSex();
  }

  /**
   * The three text listeners can only raise baseInfo; typing back the original text does not lower
   * it again.
   */
  @OnTextChanged(value = R.id.et_school, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void setEtSchool(Editable editable) {
    if (!editable.toString().equals(school)) {
      baseInfo = 1;
    }
  }

  @OnTextChanged(value = R.id.et_zhuanye, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void setEtZhuanye(Editable editable) {
    if (!editable.toString().equals(specialty)) {
      baseInfo = 1;
    }
  }

  @OnTextChanged(value = R.id.tv_xuewli, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void setEtXueli(Editable editable) {
    if (!editable.toString().equals(qualification)) {
      baseInfo = 1;
    }
  }

  /**
   * Sets the texts and listener of the shared dialog used when leaving with unsaved changes. For a
   * new entry the positive button just keeps the screen open, while for an edit it submits. If
   * opType is neither 1 nor 2, the dialog is left as it was.
   */
  private void initCancelDialog() {
    if (opType == 2) {
      cancelDialog.setSingle(false).setPositive("确定").setNegtive("退出").setTitle("您还未保存修改后的信息？")
          .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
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
    } else if (opType == 1) {
      cancelDialog.setSingle(false).setPositive("提交").setNegtive("退出").setTitle("您还未提交修改后的信息？")
          .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
              // Re-reads and checks the current field values, then submits them through commit.
              onViewClicked(ivConfirm);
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

  /**
   * Builds the degree picker from the option list cached under all_json. Without cached data it
   * returns early, and the picker is never created.
   */
  private void initPvSex() {
    String allJson = spUtils.getString("all_json");
    if (TextUtils.isEmpty(allJson)) {
      return;
    }
    AllCommonModel allCommonModel = gson.fromJson(allJson, AllCommonModel.class);
    xuelilist = allCommonModel.getData().getEight();

    // Sets the wheel's starting index. It stays 0 if qualification is empty or matches no option,
    // and if several options match, the last one wins; e.g. a qualification equal to the value
    // name at index 2 opens the wheel at index 2.
    int v = 0;
    if (!TextUtils.isEmpty(qualification)) {
      for (int i = 0; i < xuelilist.size(); i++) {
        if (qualification.equals(xuelilist.get(i).getValueName())) {
          v = i;
        }
      }
    }
    pvXueli = new OptionsPickerBuilder(this, (options1, option2, options3, v1) -> {
      //返回的分别是三个级别的选中位置
      baseInfo = 1;
      // options1 is the chosen index in xuelilist; its value name is stored and shown in the
      // field.
      qualification = xuelilist.get(options1).getValueName();
      tvXuewli.setText(qualification);
    }).setLayoutRes(R.layout.pickerview_custom_type, v1 -> {
      TextView tv_finish = v1.findViewById(R.id.tv_finish);
      TextView tv_cancel = v1.findViewById(R.id.tv_cancel);
      tv_finish.setOnClickListener(v2 -> {
        // returnData hands the current wheel position to the select listener above before the
        // picker closes; cancel closes it without doing so.
        pvXueli.returnData();
        pvXueli.dismiss();
      });
      tv_cancel.setOnClickListener(v2 -> pvXueli.dismiss());
    }).setBgColor(getResources().getColor(R.color.color_FFFFFF_change_color_242424))
        .setDividerColor(getResources().getColor(R.color.color_line_1dp))
        .setTextColorCenter(getResources().getColor(R.color.color_353A3F_change_color_DEFFFFFF))
        .setDividerType(WheelView.DividerType.WRAP)
        .setContentTextSize(16)
        .setSelectOptions(v)
        .build();
    pvXueli.setPicker(xuelilist);
  }

  /**
   * tv is the field that opened the picker, and currentTime is its text in YYYY_MM form; empty
   * text opens the picker at the current date.
   */
  private void initCustomTimePicker(TextView tv, String currentTime) {
    Calendar selectedDate = Calendar.getInstance();
    if (!TextUtils.isEmpty(currentTime)) {
      Date date = TimeUtils.string2Date(currentTime, ConstantsUtils.YYYY_MM);
      selectedDate.setTime(date);
    }
    //时间选择器的范围设置，由年月日时分秒组成。
    // 设置最小时间之前的时间为不可选，最大时间之后的时间为不可选
    Calendar minDate = Calendar.getInstance();
    // The selectable range runs between the ConstantsUtils start and end values; dates outside it
    // cannot be picked.
    minDate.set(ConstantsUtils.YEAR, ConstantsUtils.START_MONTH, ConstantsUtils.START_DAY);

    Calendar maxDate = Calendar.getInstance();
    maxDate.set(ConstantsUtils.END_YEAR, ConstantsUtils.END_MONTH, ConstantsUtils.END_DAY);

    // Every confirmed choice sets baseInfo, even one that the order checks below reject.
    pvCustomTime = new TimePickerBuilder(this, (date, v) -> {
      baseInfo = 1;
      String time = TimeUtils.millis2String(date.getTime(), ConstantsUtils.YYYY_MM);
      //返回选择的时间
      if (tv.getId() == tvEnd.getId()) {
        //结束时间
        String str = tvStart.getText().toString();
        // If the start field is empty, no order check is possible, so the chosen end is accepted
        // as is.
        if (!TextUtils.isEmpty(str)) {
          //先选入学时间
          startDate = TimeUtils.string2Date(str, ConstantsUtils.YYYY_MM);
          // startDate is parsed back from the text of tvStart. Because of >=, an end equal to the
          // start passes.
          if (date.getTime() >= startDate.getTime()) {//比较后面的时间比前面的大
            // Dividing by 1000 stores seconds, e.g. 1,500,000,000,000 ms becomes 1,500,000,000. On
            // a rejected choice, neither the time nor the text changes.
            endTime = date.getTime() / 1000;
            tv.setText(time);
          } else {
            MyToastUtils.showCenter("毕业时间不能小于入学时间");
          }
        } else {
          endTime = date.getTime() / 1000;
          tv.setText(time);
        }
      } else if (tv.getId() == tvStart.getId()) {
        //开始时间
        String str = tvEnd.getText().toString();
        // Mirrors the end-date case: with no end date chosen yet, any start is accepted.
        if (!TextUtils.isEmpty(str)) {
          endDate = TimeUtils.string2Date(str, ConstantsUtils.YYYY_MM);
          if (date.getTime() <= endDate.getTime()) {
            startTime = date.getTime() / 1000;
            tv.setText(time);
          } else {
            MyToastUtils.showCenter("入学时间不能大于毕业时间");
          }
        } else {
          startTime = date.getTime() / 1000;
          tv.setText(time);
        }
      }
    }).setDate(selectedDate)
        .setRangDate(minDate, maxDate)
        .setLayoutRes(R.layout.pickerview_custom_time, v -> {
          TextView tvFinish = v.findViewById(R.id.tv_finish);
          TextView tvCancel = v.findViewById(R.id.tv_cancel);
          tvFinish.setOnClickListener(v1 -> {
            pvCustomTime.returnData();
            pvCustomTime.dismiss();
          });
          tvCancel.setOnClickListener(v12 -> pvCustomTime.dismiss());
        })
        .setContentTextSize(16)
        .setType(new boolean[]{true, true, false, false, false, false})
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

  @OnClick({R.id.iv_cancel, R.id.iv_confirm, R.id.tv_xuewli, R.id.tv_start, R.id.tv_end,
      R.id.tv_del})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_cancel:
        // With changes pending, the dialog asks first; otherwise the screen closes at once.
        if (baseInfo == 1) {
          initCancelDialog();
          cancelDialog.show();
        } else {
          finish();
        }
        break;
      // The field texts are read again here, so commit sends what the screen shows. The times come
      // from startTime and endTime, which are set by the picker or the intent.
      case R.id.iv_confirm:
        school = etSchool.getText().toString();
        qualification = tvXuewli.getText().toString();
        specialty = etZhuanye.getText().toString();
        String start = tvStart.getText().toString();
        String end = tvEnd.getText().toString();

        // Checks follow the order of the screen, and only the first missing value gets a toast.
        if (TextUtils.isEmpty(school)) {
          MyToastUtils.showCenter("请输入学校");
        } else if (TextUtils.isEmpty(qualification)) {
          MyToastUtils.showCenter("请输入学历");
        } else if (TextUtils.isEmpty(specialty)) {
          MyToastUtils.showCenter("请输入专业");
        } else if (TextUtils.isEmpty(start)) {
          MyToastUtils.showCenter("请选择入学时间");
        } else if (TextUtils.isEmpty(end)) {
          MyToastUtils.showCenter("请选择毕业时间");
        } else {
          commit();
        }
        break;
      case R.id.tv_xuewli:
        if (pvXueli != null) {//选项数据未加载时不创建选择器
          pvXueli.show();
        }
        break;
      case R.id.tv_start:
        initCustomTimePicker(tvStart, tvStart.getText().toString());
        break;
      case R.id.tv_end:
        initCustomTimePicker(tvEnd, tvEnd.getText().toString());
        break;
      case R.id.tv_del:
        // This reconfigures the shared cancelDialog. The unsaved-changes texts and listener are set
        // again before that dialog is shown.
        cancelDialog.setSingle(false).setPositive("删除").setNegtive("取消").setTitle("是否删除此段教育经历");
        cancelDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
          @Override
          public void onPositiveClick() {
            cancelDialog.dismiss();
            HashMap<String, String> params = new HashMap<>();
            // The delete body names the entry by id as resourceId, together with resumeId; type is
            // "1" here, while commit sends "2".
            params.put("type", "1");
            params.put("resourceId", id);
            params.put("resumeId", resumeId);
            String json = gson.toJson(params);
            OkGo.<String>delete(HttpApi.resume)
                .upJson(json)
                .execute(new JsonCallback<String>(MineJiaoyuActivity.this) {
                  @Override
                  public void onSuccess(Response<String> response) {
                    BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                    // On failure, the server's message is shown and the screen stays open.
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
    }
  }

  /**
   * Sends the entry as a POST whose JSON body carries the fields in an edu object. The same call
   * adds the entry when opType is 2 and updates it when opType is 1.
   */
  private void commit() {
    JSONObject js = new JSONObject();
    try {
      js.put("opType", opType);
      js.put("type", "2");

      JSONObject eduObj = new JSONObject();
      // For a new entry, id was never read from the intent.
      eduObj.put("id", id);
      eduObj.put("qualification", qualification);
      eduObj.put("school", school);
      eduObj.put("specialty", specialty);
      eduObj.put("startTime", startTime);
      eduObj.put("endTime", endTime);
      js.put("edu", eduObj);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    OkGo.<String>post(HttpApi.resume)
        .upJson(js)
        .execute(new JsonCallback<String>(this) {
                   @Override
                   public void onSuccess(Response<String> response) {
                     BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                     if (baseModel.status == 1) {
                       // The success toast depends on opType; in both cases the screen then
                       // closes.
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
                   }
                 }
        );
  }

  /**
   * Handles the back key the same way as the cancel icon, so pending changes trigger the dialog
   * here too.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (baseInfo == 1) {
        initCancelDialog();
        cancelDialog.show();
      } else {
        finish();
      }
      // Returning true consumes the key, so the default back handling does not also close the
      // screen.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
