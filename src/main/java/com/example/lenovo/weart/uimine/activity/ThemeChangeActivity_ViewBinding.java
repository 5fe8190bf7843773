/*
 * Binds a ThemeChangeActivity to its layout. It looks up the back arrow, title, hint, theme
 * switch, divider line and the views of the normal and dark rows under a source view, and writes
 * each into the activity's field of the same name. Back-arrow clicks go to onViewClicked through a
 * debouncing listener. Only the back arrow gets a click listener here; the switch and row
 * listeners are attached by the activity in initListener. unbind nulls all thirteen fields and
 * removes the listener, and a second call throws.
 */
package com.example.lenovo.weart.uimine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class ThemeChangeActivity_ViewBinding implements Unbinder {
  private ThemeChangeActivity target;

  /**
   * Kept so unbind can remove the click listener from the back arrow.
   */
  private View view7f090157;

  public ThemeChangeActivity_ViewBinding(ThemeChangeActivity target) {
    // Searches the window's decor view, so ids are found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ThemeChangeActivity_ViewBinding(final ThemeChangeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an exception that includes this description, so a layout without any of
    // these views fails at bind time rather than later with a null field.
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
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.switchTheme = Utils.findRequiredViewAsType(source, R.id.switch_theme, "field 'switchTheme'", Switch.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    target.ivNormalSelect = Utils.findRequiredViewAsType(source, R.id.iv_normal_select, "field 'ivNormalSelect'", ImageView.class);
    target.tvNormalView = Utils.findRequiredViewAsType(source, R.id.tv_normal_view, "field 'tvNormalView'", TextView.class);
    target.tvDark = Utils.findRequiredViewAsType(source, R.id.tv_dark, "field 'tvDark'", TextView.class);
    target.ivDarkSelect = Utils.findRequiredViewAsType(source, R.id.iv_dark_select, "field 'ivDarkSelect'", ImageView.class);
    target.tvDarkView = Utils.findRequiredViewAsType(source, R.id.tv_dark_view, "field 'tvDarkView'", TextView.class);
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rlNormal'", RelativeLayout.class);
    target.rlDark = Utils.findRequiredViewAsType(source, R.id.rl_dark, "field 'rlDark'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ThemeChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.switchTheme = null;
    target.tvLine = null;
    target.tvNormal = null;
    target.ivNormalSelect = null;
    target.tvNormalView = null;
    target.tvDark = null;
    target.ivDarkSelect = null;
    target.tvDarkView = null;
    target.rlNormal = null;
    target.rlDark = null;

    view7f090157.setOnClickListener(null);
    view7f090157 = null;
  }
}
