/*
 * Fills the activity's four view fields from the given root and makes the back icon and the
 * password row call onViewClicked. unbind clears those fields, removes both click listeners and
 * can run only once.
 */
package com.example.lenovo.weart.uimine.activity.accountmanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * Binds AccountManageMentActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class AccountManageMentActivity_ViewBinding implements Unbinder {
  private AccountManageMentActivity target;

  /**
   * Kept only so unbind can remove the listeners that the constructor set.
   */
  private View ivCancelView;
  private View rlChangePwdView;

  /**
   * Searches the whole window content through the decor view, so the content view must already be
   * set.
   */
  public AccountManageMentActivity_ViewBinding(AccountManageMentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountManageMentActivity_ViewBinding(final AccountManageMentActivity target, View source) {
    this.target = target;

    View view;
    // The constructor stops at the first missing or mistyped view, so views that come earlier in
    // this order are already bound and have listeners when it throws.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and phone only display text, so each gets a typed lookup and no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'rlChangePwd' and method 'onViewClicked'");
    target.rlChangePwd = Utils.castView(view, R.id.rl_change_pwd, "field 'rlChangePwd'", RelativeLayout.class);
    rlChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountManageMentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and code that runs after unbind has to allow
    // for that.
    target.ivCancel = null;
    target.tvTitle = null;
    target.tvPhone = null;
    target.rlChangePwd = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    rlChangePwdView.setOnClickListener(null);
    rlChangePwdView = null;
  }
}
