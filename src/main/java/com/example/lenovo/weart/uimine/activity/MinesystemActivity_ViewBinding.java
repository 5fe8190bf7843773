/*
 * Connects MinesystemActivity's view fields to the views under a root view and sends taps on eight
 * views to its onViewClicked(View). These eight ids match the ids listed in that method's
 * @OnClick. Every lookup is required, so any id missing from the layout stops the binding. unbind
 * works only once: it nulls the fields and removes each listener, and a second call throws.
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

public class MinesystemActivity_ViewBinding implements Unbinder {
  private MinesystemActivity target;

  /**
   * Clickable views are kept so unbind can detach them; the account management, rl_ys and theme
   * rows have no activity field, so these fields are their only references.
   */
  private View ivCancelView;
  private View rlMesView;
  private View rlUsView;
  private View tvClearView;
  private View tvLogOutView;
  private View rlAccountManagementView;
  private View rlYsView;
  private View themeView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * constructor runs.
   */
  public MinesystemActivity_ViewBinding(MinesystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in order; an id that is absent or of the wrong type ends the binding with an
   * exception, and the fields assigned before it stay set.
   */
  public MinesystemActivity_ViewBinding(final MinesystemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // The debounce flag is shared by every such listener, so a tap briefly ignores further taps on
    // any bound view until it is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view on lets the activity's switch pick the action by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mes, "field 'rlMes' and method 'onViewClicked'");
    target.rlMes = Utils.castView(view, R.id.rl_mes, "field 'rlMes'", RelativeLayout.class);
    rlMesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_us, "field 'rlUs' and method 'onViewClicked'");
    target.rlUs = Utils.castView(view, R.id.rl_us, "field 'rlUs'", RelativeLayout.class);
    rlUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tvLogOut' and method 'onViewClicked'");
    target.tvLogOut = Utils.castView(view, R.id.tv_log_out, "field 'tvLogOut'", TextView.class);
    tvLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    // This binding is for the click method only, so the view is kept without a cast or an activity
    // field.
    view = Utils.findRequiredView(source, R.id.rl_account_management, "method 'onViewClicked'");
    rlAccountManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ys, "method 'onViewClicked'");
    rlYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clickable row uses the id theme; tvTheme, bound above, only shows the label and gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.theme, "method 'onViewClicked'");
    themeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MinesystemActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any activity code that runs after this reads null from these fields.
    target.ivCancel = null;
    target.tvTitle = null;
    target.rlMes = null;
    target.rlUs = null;
    target.tvView = null;
    target.tvClear = null;
    target.tvLogOut = null;
    target.tvTheme = null;

    // Clearing each listener drops its reference to the activity, so the views no longer keep the
    // activity alive.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    rlMesView.setOnClickListener(null);
    rlMesView = null;
    rlUsView.setOnClickListener(null);
    rlUsView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
    rlAccountManagementView.setOnClickListener(null);
    rlAccountManagementView = null;
    rlYsView.setOnClickListener(null);
    rlYsView = null;
    themeView.setOnClickListener(null);
    themeView = null;
  }
}
