/*
 * Links UserActivityFragment's recycler field to the R.id.recycler view in the given layout, and
 * clears that field again on unbind.
 */
package com.example.lenovo.weart.uimine.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class UserActivityFragment_ViewBinding implements Unbinder {
  private UserActivityFragment target;

  public UserActivityFragment_ViewBinding(UserActivityFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserActivityFragment target = this.target;
    // The first unbind sets target to null, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
