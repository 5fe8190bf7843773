/*
 * Binds MineCopyRightActivity's four view fields from a view tree, sends clicks on the back icon
 * and the auth row to onViewClicked, and clears all of it in unbind. Lookups use required finders,
 * so a layout missing any of these ids fails while binding rather than leaving a null field.
 */
package com.example.lenovo.weart.uimine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class MineCopyRightActivity_ViewBinding implements Unbinder {
  private MineCopyRightActivity target;

  private View ivCancelView;

  /**
   * Held apart from target.rlGoAuth so unbind can still remove the listener after target is
   * cleared.
   */
  private View rlGoAuthView;

  public MineCopyRightActivity_ViewBinding(MineCopyRightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCopyRightActivity_ViewBinding(final MineCopyRightActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_go_auth, "field 'rlGoAuth' and method 'onViewClicked'");
    target.rlGoAuth = Utils.castView(view, R.id.rl_go_auth, "field 'rlGoAuth'", RelativeLayout.class);
    rlGoAuthView = view;
    // Debouncing listener: a rapid second tap may be ignored, so the auth screen is not opened
    // twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCopyRightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind hits the check above and
    // throws.
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.imageView = null;
    target.rlGoAuth = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    rlGoAuthView.setOnClickListener(null);
    rlGoAuthView = null;
  }
}
