/*
 * Wires LoginPasswordActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id, casts it to its field type and stores it on the
 * activity. The close and next buttons get debouncing listeners that forward to onViewClicked.
 * unbind reverses this once, and a second call throws.
 */
package com.example.lenovo.weart.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  private LoginPasswordActivity target;

  private View ivCloseView;
  private View tvNextToView;

  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPasswordActivity_ViewBinding(final LoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops a rapid second tap, so one press of next sends only one
    // registration request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are bound as fields only, with no click handling.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvArgen = Utils.findRequiredViewAsType(source, R.id.tv_argen, "field 'tvArgen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_to, "field 'tvNextTo' and method 'onViewClicked'");
    target.tvNextTo = Utils.castView(view, R.id.tv_next_to, "field 'tvNextTo'", TextView.class);
    tvNextToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPasswordActivity target = this.target;
    // A null target means unbind already ran; throwing makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etPwd = null;
    target.checkbox = null;
    target.tvArgen = null;
    target.tvNextTo = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // back to the released activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvNextToView.setOnClickListener(null);
    tvNextToView = null;
  }
}
