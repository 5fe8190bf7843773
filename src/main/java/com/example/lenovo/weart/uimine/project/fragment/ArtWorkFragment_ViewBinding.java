/*
 * Binds the two RecyclerView fields of ArtWorkFragment to views in the given root view. unbind
 * nulls both fields and throws if it is called a second time.
 */
package com.example.lenovo.weart.uimine.project.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class ArtWorkFragment_ViewBinding implements Unbinder {
  private ArtWorkFragment target;

  @UiThread
  public ArtWorkFragment_ViewBinding(ArtWorkFragment target, View source) {
    // Both ids must exist under source; otherwise findRequiredViewAsType throws, with the field
    // name in its message.
    this.target = target;

    target.recyclerState = Utils.findRequiredViewAsType(source, R.id.recycler_state, "field 'recyclerState'", RecyclerView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerState = null;
    target.recyclerContent = null;
  }
}
