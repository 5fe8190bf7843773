/*
 * Binds the views of MyProjcetCenterActivity's layout into the activity's fields and wires seven
 * clickable views to its single onViewClicked(View) handler, which has to tell them apart by id.
 * The constructor does every lookup in one pass and fails if a required id is absent from the
 * given root. It keeps each clickable view in its own field so unbind can detach the listener
 * later. Binding must happen after the content view is set, and unbind may be called only once;
 * after it, the activity's bound fields are null.
 */
package com.example.lenovo.weart.uimine.project;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.vcview.VerificationCodeInputView;
import com.lihang.ShadowLayout;

public class MyProjcetCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and it doubles as the already-unbound flag: unbind nulls it and
   * rejects a second call.
   */
  private MyProjcetCenterActivity target;

  /**
   * Clicked views are kept here rather than read back from the activity, because iv_key and tv_key
   * have no activity field yet still need their listeners removed in unbind.
   */
  private View ivCancelView;

  private View ivBaobeiView;

  private View ivProjectView;

  private View ivJifenView;

  private View tvTypeView;

  private View ivKeyView;

  private View tvKeyView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be attached with
   * setContentView or the required lookups fail.
   */
  public MyProjcetCenterActivity_ViewBinding(MyProjcetCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProjcetCenterActivity_ViewBinding(final MyProjcetCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description when the id is
    // missing, so a layout that drops any of these ids crashes at bind time instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // The debouncing listener ignores a second click that lands before the first one's reset runs,
    // so a double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings like this one get no listener, so they need no saved view reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_baobei, "field 'ivBaobei' and method 'onViewClicked'");
    target.ivBaobei = Utils.castView(view, R.id.iv_baobei, "field 'ivBaobei'", ImageView.class);
    ivBaobeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_project, "field 'ivProject' and method 'onViewClicked'");
    target.ivProject = Utils.castView(view, R.id.iv_project, "field 'ivProject'", ImageView.class);
    ivProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jifen, "field 'ivJifen' and method 'onViewClicked'");
    target.ivJifen = Utils.castView(view, R.id.iv_jifen, "field 'ivJifen'", ImageView.class);
    ivJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ShadowLayoutHead = Utils.findRequiredViewAsType(source, R.id.ShadowLayoutHead, "field 'ShadowLayoutHead'", ShadowLayout.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    target.tvPwdErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_pwd_error_hint, "field 'tvPwdErrorHint'", TextView.class);
    target.pwdCode = Utils.findRequiredViewAsType(source, R.id.pwd_code, "field 'pwdCode'", VerificationCodeInputView.class);
    target.et_pwd_key = Utils.findRequiredViewAsType(source, R.id.et_pwd_key, "field 'et_pwd_key'", EditText.class);
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
    target.rlKey = Utils.findRequiredViewAsType(source, R.id.rl_key, "field 'rlKey'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding: the view is stored here but not on the activity, so the handler sees it
    // only through its View argument.
    view = Utils.findRequiredView(source, R.id.iv_key, "method 'onViewClicked'");
    ivKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key, "method 'onViewClicked'");
    tvKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the remaining lines can still
    // reach the activity.
    MyProjcetCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.ivBaobei = null;
    target.ivProject = null;
    target.ivJifen = null;
    target.ShadowLayoutHead = null;
    target.tvPwd = null;
    target.tvPwdErrorHint = null;
    target.pwdCode = null;
    target.et_pwd_key = null;
    target.rlPwd = null;
    target.rlContent = null;
    target.rlKey = null;
    target.tvType = null;

    // Removing the listeners drops their reference to the activity, so the activity can be
    // collected even if the views outlive this binder.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivBaobeiView.setOnClickListener(null);
    ivBaobeiView = null;
    ivProjectView.setOnClickListener(null);
    ivProjectView = null;
    ivJifenView.setOnClickListener(null);
    ivJifenView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    ivKeyView.setOnClickListener(null);
    ivKeyView = null;
    tvKeyView.setOnClickListener(null);
    tvKeyView = null;
  }
}
