/*
 * Connects the views of a layout to the fields of ProJectMessageActivity and sends their events
 * back to it. The constructor looks up each required view by id, checks its type and stores it on
 * the activity. Clickable views get debounced listeners that call onViewClicked. The content and
 * money edit texts get watchers that call editTextTitleChange and editmoneyChange after every
 * edit. Views that carry a listener, and both watchers, are also kept here so that unbind can
 * detach them. unbind may run only once; after it, every bound field on the activity is null.
 */
package com.example.lenovo.weart.uifabu.collect.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class ProJectMessageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it, and a null value is how a second unbind call is
   * detected.
   */
  private ProJectMessageActivity target;

  /**
   * Only views that received a listener are remembered, so unbind can detach listeners without
   * looking the ids up again.
   */
  private View ivCancelView;
  private View ivConfirmView;
  /**
   * The watcher instance is kept because removeTextChangedListener only removes the same object
   * that was added.
   */
  private TextWatcher etContentTextWatcher;
  private View etContentView;
  private View tvProjectStartView;
  private View tvProjectEndView;
  private View tvChoseProjectTypeView;
  private View tvProjectTypeView;
  private View tvServiceTypeView;
  private TextWatcher etMoneyTextWatcher;
  private View etMoneyView;

  public ProJectMessageActivity_ViewBinding(ProJectMessageActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity
    // window. The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ProJectMessageActivity_ViewBinding(final ProJectMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    // castView throws instead of assigning if the view found is not an ImageView.
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // A debounced listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to this one handler, so the activity must tell them apart by
        // the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    // Views without listeners are not stored in this object; unbind only nulls them on the
    // activity.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'editTextTitleChange'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    // Only afterTextChanged forwards anything; the other two callbacks are empty.
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The Editable is the field's live buffer. If the handler changes it, this watcher fires
        // again.
        target.editTextTitleChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    target.tvProjectLayge = Utils.findRequiredViewAsType(source, R.id.tv_project_layge, "field 'tvProjectLayge'", TextView.class);
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tvS'", TextView.class);
    // The start and end fields are clickable text views rather than inputs, so their taps also go
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_project_start, "field 'tvProjectStart' and method 'onViewClicked'");
    target.tvProjectStart = Utils.castView(view, R.id.tv_project_start, "field 'tvProjectStart'", TextView.class);
    tvProjectStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivArtYaoq = Utils.findRequiredViewAsType(source, R.id.iv_art_yaoq, "field 'ivArtYaoq'", ImageView.class);
    target.tvSView = Utils.findRequiredViewAsType(source, R.id.tv_s_view, "field 'tvSView'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_project_end, "field 'tvProjectEnd' and method 'onViewClicked'");
    target.tvProjectEnd = Utils.castView(view, R.id.tv_project_end, "field 'tvProjectEnd'", TextView.class);
    tvProjectEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivArtEnd = Utils.findRequiredViewAsType(source, R.id.iv_art_end, "field 'ivArtEnd'", ImageView.class);
    target.tvZuoDescEnd = Utils.findRequiredViewAsType(source, R.id.tv_zuo_desc_end, "field 'tvZuoDescEnd'", TextView.class);
    target.tvProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_project_address, "field 'tvProjectAddress'", TextView.class);
    target.etProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'etProjectName'", EditText.class);
    target.tvJectName = Utils.findRequiredViewAsType(source, R.id.tv_ject_name, "field 'tvJectName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_project_type, "field 'tvChoseProjectType' and method 'onViewClicked'");
    target.tvChoseProjectType = Utils.castView(view, R.id.tv_chose_project_type, "field 'tvChoseProjectType'", TextView.class);
    tvChoseProjectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChoseType = Utils.findRequiredViewAsType(source, R.id.tv_chose_type, "field 'tvChoseType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_project_type, "field 'tvProjectType' and method 'onViewClicked'");
    target.tvProjectType = Utils.castView(view, R.id.tv_project_type, "field 'tvProjectType'", TextView.class);
    tvProjectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChosTypeView = Utils.findRequiredViewAsType(source, R.id.tv_chos_type_view, "field 'tvChosTypeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType' and method 'onViewClicked'");
    target.tvServiceType = Utils.castView(view, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    tvServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceView = Utils.findRequiredViewAsType(source, R.id.tv_service_view, "field 'tvServiceView'", TextView.class);
    target.tvYezhu = Utils.findRequiredViewAsType(source, R.id.tv_yezhu, "field 'tvYezhu'", TextView.class);
    target.etYezhu = Utils.findRequiredViewAsType(source, R.id.et_yezhu, "field 'etYezhu'", EditText.class);
    target.tvYezhuView = Utils.findRequiredViewAsType(source, R.id.tv_yezhu_view, "field 'tvYezhuView'", TextView.class);
    target.etDesign = Utils.findRequiredViewAsType(source, R.id.et_design, "field 'etDesign'", EditText.class);
    target.tvDesignView = Utils.findRequiredViewAsType(source, R.id.tv_design_view, "field 'tvDesignView'", TextView.class);
    target.etManner = Utils.findRequiredViewAsType(source, R.id.et_manner, "field 'etManner'", EditText.class);
    target.tvMannerView = Utils.findRequiredViewAsType(source, R.id.tv_manner_view, "field 'tvMannerView'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    target.tvPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone_view, "field 'tvPhoneView'", TextView.class);
    // The money field gets its own watcher in the same way as the content field, with a separate
    // instance kept for removal.
    view = Utils.findRequiredView(source, R.id.et_money, "field 'etMoney' and method 'editmoneyChange'");
    target.etMoney = Utils.castView(view, R.id.et_money, "field 'etMoney'", EditText.class);
    etMoneyView = view;
    etMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // As with the content field, editing the passed Editable inside editmoneyChange re-enters
        // this watcher.
        target.editmoneyChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etMoneyTextWatcher);
    // This is the last lookup. If any earlier required id is missing, the exception stops binding
    // partway, and this object's later listener fields stay null.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared first and the activity can still
    // be reached for nulling.
    ProJectMessageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that touches them after unbind
    // throws a NullPointerException.
    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.tvProName = null;
    target.etContent = null;
    target.tvProjectLayge = null;
    target.tvS = null;
    target.tvProjectStart = null;
    target.ivArtYaoq = null;
    target.tvSView = null;
    target.tvEnd = null;
    target.tvProjectEnd = null;
    target.ivArtEnd = null;
    target.tvZuoDescEnd = null;
    target.tvProjectAddress = null;
    target.etProjectName = null;
    target.tvJectName = null;
    target.tvChoseProjectType = null;
    target.tvChoseType = null;
    target.tvProjectType = null;
    target.tvChosTypeView = null;
    target.tvServiceType = null;
    target.tvServiceView = null;
    target.tvYezhu = null;
    target.etYezhu = null;
    target.tvYezhuView = null;
    target.etDesign = null;
    target.tvDesignView = null;
    target.etManner = null;
    target.tvMannerView = null;
    target.etPhone = null;
    target.layout_content = null;
    target.tvPhoneView = null;
    target.etMoney = null;
    target.scrollView = null;

    // Listeners are removed from the views themselves, because each anonymous listener holds the
    // activity and a view that outlives the binding would keep it reachable.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    // The watcher is removed before the reference is dropped, since removal needs the exact
    // instance.
    etContentTextWatcher = null;
    etContentView = null;
    tvProjectStartView.setOnClickListener(null);
    tvProjectStartView = null;
    tvProjectEndView.setOnClickListener(null);
    tvProjectEndView = null;
    tvChoseProjectTypeView.setOnClickListener(null);
    tvChoseProjectTypeView = null;
    tvProjectTypeView.setOnClickListener(null);
    tvProjectTypeView = null;
    tvServiceTypeView.setOnClickListener(null);
    tvServiceTypeView = null;
    ((TextView) etMoneyView).removeTextChangedListener(etMoneyTextWatcher);
    // The money watcher is detached and released in the same order as the content watcher.
    etMoneyTextWatcher = null;
    etMoneyView = null;
  }
}
