/*
 * Generated ButterKnife binding that finds the recycler_user view in the bound root, puts it in
 * the fragment's recycerUser field, and clears that field on unbind.
 */
package com.example.lenovo.weart.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class CircleHomeSearchUserFragment_ViewBinding implements Unbinder {
  private CircleHomeSearchUserFragment target;

  public CircleHomeSearchUserFragment_ViewBinding(CircleHomeSearchUserFragment target,
      View source) {
    this.target = target;

    // The required lookup throws if the layout has no such id or the view is not a RecyclerView.
    target.recycerUser = Utils.findRequiredViewAsType(source, R.id.recycler_user, "field 'recycerUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleHomeSearchUserFragment target = this.target;
    // A second unbind throws, because the target reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycerUser = null;
  }
}
