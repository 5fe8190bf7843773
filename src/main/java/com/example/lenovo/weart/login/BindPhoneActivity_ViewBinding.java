/*
 * Connects BindPhoneActivity's view fields and handlers to views in a root view. Each required
 * view is looked up by id, cast to the field's type and assigned on the activity. The close,
 * send-code and next buttons get debounced click listeners that call onViewClicked, and the phone
 * field gets a TextWatcher whose afterTextChanged calls setEtPhone. References to views that
 * received listeners are kept so unbind can detach exactly those listeners and clear every field.
 */
package com.example.lenovo.weart.login;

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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings have already been cleared.
   */
  private BindPhoneActivity target;

  private View ivCloseView;

  private TextWatcher etPhoneTextWatcher;

  private View etPhoneView;

  private View tvSendMesView;

  private View tvNextToView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so only the first one
    // reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectQuhao = Utils.findRequiredViewAsType(source, R.id.tv_select_quhao, "field 'tvSelectQuhao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'setEtPhone'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are required by
    // TextWatcher and are left empty.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.setEtPhone(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    target.tvPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_phone_error, "field 'tvPhoneError'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_mes, "field 'tvSendMes' and method 'onViewClicked'");
    target.tvSendMes = Utils.castView(view, R.id.tv_send_mes, "field 'tvSendMes'", TextView.class);
    tvSendMesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_to, "field 'tvNextTo' and method 'onViewClicked'");
    target.tvNextTo = Utils.castView(view, R.id.tv_next_to, "field 'tvNextTo'", TextView.class);
    tvNextToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Calling unbind a second time throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvSelectQuhao = null;
    target.etPhone = null;
    target.tvPhoneError = null;
    target.etNumber = null;
    target.tvSendMes = null;
    target.tvNextTo = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    tvSendMesView.setOnClickListener(null);
    tvSendMesView = null;
    tvNextToView.setOnClickListener(null);
    tvNextToView = null;
  }
}
