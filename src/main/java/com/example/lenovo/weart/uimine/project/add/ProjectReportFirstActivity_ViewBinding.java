/*
 * Connects ProjectReportFirstActivity's fields to the views of its layout. It attaches nine click
 * listeners that all call target.onViewClicked, and one text watcher that calls
 * target.editNameChange after every edit of the project name. Views that get a listener are looked
 * up with findRequiredView, kept in a private field and then cast into the target's field. Views
 * without a listener go straight through findRequiredViewAsType. unbind undoes both halves: it
 * nulls every target field and then detaches each stored listener, which is why every
 * listener-bearing view is kept in this class.
 */
package com.example.lenovo.weart.uimine.project.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * Binds ProjectReportFirstActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class ProjectReportFirstActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The listeners below capture the constructor's final
   * parameter, not this field, so clearing this field does not stop them; that is why unbind also
   * detaches each listener.
   */
  private ProjectReportFirstActivity target;

  private View ivCancelView;
  /**
   * Kept as a plain View, so the watcher is added and removed through a cast to TextView.
   */
  private View etProjectNameView;
  /**
   * Kept so unbind can remove this very instance, since removeTextChangedListener only drops the
   * watcher object it is given.
   */
  private TextWatcher etProjectNameTextWatcher;
  private View tvProjectRequireView;
  private View tvProjectScaleView;
  /**
   * Holds the clickable tv_project_type view, not the activity's tvProjectTypeView. The same split
   * applies to tvStartTimeView, tvEndTimeView and tvModeView.
   */
  private View tvProjectTypeView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvProjectProView;
  private View tvModeView;
  private View tvNextToView;

  /**
   * Binds against the activity's decor view, so every id must be present somewhere in the
   * activity's window.
   */
  public ProjectReportFirstActivity_ViewBinding(ProjectReportFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectReportFirstActivity_ViewBinding(final ProjectReportFirstActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the view is fetched untyped and
    // stored, then cast with the same id that the error message reports if the type is wrong.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // DebouncingOnClickListener filters rapid repeat taps and forwards the tapped view, so
    // onViewClicked can tell the nine sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_project_name, "field 'etProjectName' and method 'editNameChange'");
    target.etProjectName = Utils.castView(view, R.id.et_project_name, "field 'etProjectName'", EditText.class);
    etProjectNameView = view;
    // Only afterTextChanged forwards; the other two callbacks are empty, so editNameChange sees
    // the finished text once per edit.
    etProjectNameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editNameChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etProjectNameTextWatcher);
    // Plain views without listeners are looked up and type-checked in one step.
    target.tvNameLength = Utils.findRequiredViewAsType(source, R.id.tv_name_length, "field 'tvNameLength'", TextView.class);
    target.tvNameView = Utils.findRequiredViewAsType(source, R.id.tv_name_view, "field 'tvNameView'", TextView.class);
    target.etProjectAddress = Utils.findRequiredViewAsType(source, R.id.et_project_address, "field 'etProjectAddress'", EditText.class);
    target.tvAddressView = Utils.findRequiredViewAsType(source, R.id.tv_address_view, "field 'tvAddressView'", TextView.class);
    // Each clickable row below repeats the ivCancel pattern: untyped lookup, store, cast, then a
    // debounced click that calls the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_project_require, "field 'tvProjectRequire' and method 'onViewClicked'");
    target.tvProjectRequire = Utils.castView(view, R.id.tv_project_require, "field 'tvProjectRequire'", TextView.class);
    tvProjectRequireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRequireView = Utils.findRequiredViewAsType(source, R.id.tv_require_view, "field 'tvRequireView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_project_scale, "field 'tvProjectScale' and method 'onViewClicked'");
    target.tvProjectScale = Utils.castView(view, R.id.tv_project_scale, "field 'tvProjectScale'", TextView.class);
    tvProjectScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScaleView = Utils.findRequiredViewAsType(source, R.id.tv_scale_view, "field 'tvScaleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_project_type, "field 'tvProjectType' and method 'onViewClicked'");
    target.tvProjectType = Utils.castView(view, R.id.tv_project_type, "field 'tvProjectType'", TextView.class);
    tvProjectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This assigns the activity's tvProjectTypeView, bound to tv_project_type_view. It leaves the
    // binding's own tvProjectTypeView field, which already holds tv_project_type, untouched.
    target.tvProjectTypeView = Utils.findRequiredViewAsType(source, R.id.tv_project_type_view, "field 'tvProjectTypeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartTimeView = Utils.findRequiredViewAsType(source, R.id.tv_start_time_view, "field 'tvStartTimeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTimeView = Utils.findRequiredViewAsType(source, R.id.tv_end_time_view, "field 'tvEndTimeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_project_pro, "field 'tvProjectPro' and method 'onViewClicked'");
    target.tvProjectPro = Utils.castView(view, R.id.tv_project_pro, "field 'tvProjectPro'", TextView.class);
    tvProjectProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTvProjectProView = Utils.findRequiredViewAsType(source, R.id.tv_tv_project_pro_view, "field 'tvTvProjectProView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mode, "field 'tvMode' and method 'onViewClicked'");
    target.tvMode = Utils.castView(view, R.id.tv_mode, "field 'tvMode'", TextView.class);
    tvModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvModeView = Utils.findRequiredViewAsType(source, R.id.tv_mode_view, "field 'tvModeView'", TextView.class);
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    target.tvBeizhuView = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_view, "field 'tvBeizhuView'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    // tvNextTo is the last clickable view, and its clicks also go to onViewClicked rather than to
    // a separate handler.
    view = Utils.findRequiredView(source, R.id.tv_next_to, "field 'tvNextTo' and method 'onViewClicked'");
    target.tvNextTo = Utils.castView(view, R.id.tv_next_to, "field 'tvNextTo'", TextView.class);
    tvNextToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
  }

  /**
   * Clears state in two stages: first every field it set on the activity, then each listener it
   * attached, using the views it kept.
   */
  @Override
  public void unbind() {
    ProjectReportFirstActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any use of these fields in the activity finds null, so activity code that
    // runs after unbind must not touch them.
    target.ivCancel = null;
    target.tvTitle = null;
    target.etProjectName = null;
    target.tvNameLength = null;
    target.tvNameView = null;
    target.etProjectAddress = null;
    target.tvAddressView = null;
    target.tvProjectRequire = null;
    target.tvRequireView = null;
    target.tvProjectScale = null;
    target.tvScaleView = null;
    target.tvProjectType = null;
    target.tvProjectTypeView = null;
    target.tvStartTime = null;
    target.tvStartTimeView = null;
    target.tvEndTime = null;
    target.tvEndTimeView = null;
    target.tvProjectPro = null;
    target.tvTvProjectProView = null;
    target.tvMode = null;
    target.tvModeView = null;
    target.etBeizhu = null;
    target.tvBeizhuView = null;
    target.tvFirst = null;
    target.tvTwo = null;
    target.tvNextTo = null;
    target.etCompany = null;
    target.tvProName = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ((TextView) etProjectNameView).removeTextChangedListener(etProjectNameTextWatcher);
    etProjectNameTextWatcher = null;
    etProjectNameView = null;
    tvProjectRequireView.setOnClickListener(null);
    tvProjectRequireView = null;
    tvProjectScaleView.setOnClickListener(null);
    tvProjectScaleView = null;
    // Here tvProjectTypeView is the binding's own tv_project_type view; the activity's field of
    // the same name was already nulled above.
    tvProjectTypeView.setOnClickListener(null);
    tvProjectTypeView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvProjectProView.setOnClickListener(null);
    tvProjectProView = null;
    tvModeView.setOnClickListener(null);
    tvModeView = null;
    tvNextToView.setOnClickListener(null);
    tvNextToView = null;
  }
}
