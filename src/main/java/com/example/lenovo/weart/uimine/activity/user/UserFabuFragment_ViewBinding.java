/*
 * Links UserFabuFragment's recycler field to the R.id.recycler view in the given layout, and sets
 * it back to null on unbind.
 */
package com.example.lenovo.weart.uimine.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class UserFabuFragment_ViewBinding implements Unbinder {
  private UserFabuFragment target;

  public UserFabuFragment_ViewBinding(UserFabuFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserFabuFragment target = this.target;
    // target is cleared by the first unbind, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
