/*
 * Binds the header views of HomeToH5EverActivity (close icon, title text and header bar) from its
 * layout into the activity's fields. No click handlers are attached, so unbind only clears those
 * fields and the stored target.
 */
package com.example.lenovo.weart.uihome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class HomeToH5EverActivity_ViewBinding implements Unbinder {
  private HomeToH5EverActivity target;

  public HomeToH5EverActivity_ViewBinding(HomeToH5EverActivity target) {
    // Looks views up from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HomeToH5EverActivity_ViewBinding(HomeToH5EverActivity target, View source) {
    this.target = target;

    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeToH5EverActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.rlHead = null;
  }
}
