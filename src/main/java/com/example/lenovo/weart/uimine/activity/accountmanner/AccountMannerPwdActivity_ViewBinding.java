/*
 * Connects AccountMannerPwdActivity to its layout. The constructor looks up each bound view by id
 * and assigns it to the matching activity field. It also routes clicks on the cancel and confirm
 * icons to onViewClicked. unbind reverses this by clearing the fields and both click listeners,
 * and it may run only once.
 */
package com.example.lenovo.weart.uimine.activity.accountmanner;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class AccountMannerPwdActivity_ViewBinding implements Unbinder {
  private AccountMannerPwdActivity target;

  /**
   * Kept so that unbind can remove the click listeners after the activity's own fields are
   * cleared.
   */
  private View ivCancelView;
  private View ivConfirmView;

  public AccountMannerPwdActivity_ViewBinding(AccountMannerPwdActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public AccountMannerPwdActivity_ViewBinding(final AccountMannerPwdActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, so a layout without this view stops binding at
    // once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // The debouncing listener ignores a click that follows too closely on an earlier one before
    // forwarding it to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.etOriPwd = Utils.findRequiredViewAsType(source, R.id.et_ori_pwd, "field 'etOriPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountMannerPwdActivity target = this.target;
    // Clearing target first means a second unbind call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.etOriPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.rl = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
  }
}
