/*
 * Binds a SystemaNotificationActivity to its layout. It finds the back arrow, title, status label,
 * the extra text view and the four push switches under a source view and writes them into the
 * activity's fields. The back arrow is wired to onViewClicked through a debouncing listener.
 * unbind nulls the same fields and removes the listener, and a second call throws.
 */
package com.example.lenovo.weart.uimine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class SystemaNotificationActivity_ViewBinding implements Unbinder {
  private SystemaNotificationActivity target;

  /**
   * Kept so unbind can clear the listener on the back arrow.
   */
  private View view7f090157;

  public SystemaNotificationActivity_ViewBinding(SystemaNotificationActivity target) {
    // Searches the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SystemaNotificationActivity_ViewBinding(final SystemaNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Any id not found here raises an exception carrying this description, so a layout missing one
    // of these views fails when bound.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIsNot = Utils.findRequiredViewAsType(source, R.id.tv_isNot, "field 'tvIsNot'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tvView'", TextView.class);
    target.switchPl = Utils.findRequiredViewAsType(source, R.id.switch_pl, "field 'switchPl'", Switch.class);
    target.switchSx = Utils.findRequiredViewAsType(source, R.id.switch_sx, "field 'switchSx'", Switch.class);
    target.switchTj = Utils.findRequiredViewAsType(source, R.id.switch_tj, "field 'switchTj'", Switch.class);
    target.switchOther = Utils.findRequiredViewAsType(source, R.id.switch_other, "field 'switchOther'", Switch.class);
  }

  @Override
  public void unbind() {
    SystemaNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.tvIsNot = null;
    target.tvView = null;
    target.switchPl = null;
    target.switchSx = null;
    target.switchTj = null;
    target.switchOther = null;

    view7f090157.setOnClickListener(null);
    view7f090157 = null;
  }
}
