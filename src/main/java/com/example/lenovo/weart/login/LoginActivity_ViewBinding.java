/*
 * Wires LoginActivity to its layout. The constructor finds each view by id under the source root,
 * casts it and stores it in the matching activity field. The six clickable views get listeners
 * that all forward to onViewClicked, and the phone field gets a watcher that forwards to
 * setEtPhone. The views that carry listeners are kept here so unbind can detach them and clear
 * every field. unbind works only once.
 */
package com.example.lenovo.weart.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.vcview.VerificationCodeInputView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private LoginActivity target;

  private View ivCloseView;
  private View tvLoginView;
  private View tvCodeView;
  private View tvChangeStyleView;
  private View ivWechatView;
  private View ivZhifubaoView;
  private TextWatcher etPhoneTextWatcher;
  private View etPhoneView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and handler, and it is what the lookup reports if the
    // id is not found.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener lets only the first of several rapid taps reach doClick, so one
    // tap cannot start two requests.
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
    // Only afterTextChanged does any work; it forwards the edited text to setEtPhone to match the
    // AFTER_TEXT_CHANGED binding.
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
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tvPwdView = Utils.findRequiredViewAsType(source, R.id.tv_pwd_view, "field 'tvPwdView'", TextView.class);
    target.tvPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_phone_error, "field 'tvPhoneError'", TextView.class);
    target.verCode = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'verCode'", VerificationCodeInputView.class);
    target.etPwdKey = Utils.findRequiredViewAsType(source, R.id.et_pwd_key, "field 'etPwdKey'", EditText.class);
    target.rlVerCode = Utils.findRequiredViewAsType(source, R.id.rl_ver_code, "field 'rlVerCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_style, "field 'tvChangeStyle' and method 'onViewClicked'");
    target.tvChangeStyle = Utils.castView(view, R.id.tv_change_style, "field 'tvChangeStyle'", TextView.class);
    tvChangeStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhifubao, "field 'ivZhifubao' and method 'onViewClicked'");
    target.ivZhifubao = Utils.castView(view, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    ivZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first; all the fields are then nulled through the local copy.
    this.target = null;

    target.ivClose = null;
    target.tvSelectQuhao = null;
    target.etPhone = null;
    target.etPwd = null;
    target.tvPwdView = null;
    target.tvPhoneError = null;
    target.verCode = null;
    target.etPwdKey = null;
    target.rlVerCode = null;
    target.tvLogin = null;
    target.tvCode = null;
    target.tvChangeStyle = null;
    target.ivWechat = null;
    target.ivZhifubao = null;

    // Removing each listener and the text watcher means the views no longer call into an activity
    // that has been released.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvChangeStyleView.setOnClickListener(null);
    tvChangeStyleView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivZhifubaoView.setOnClickListener(null);
    ivZhifubaoView = null;
  }
}
