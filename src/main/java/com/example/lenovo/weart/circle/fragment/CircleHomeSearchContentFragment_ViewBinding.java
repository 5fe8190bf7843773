/*
 * Finds the RecyclerView with id recycler_content under the root view and assigns it to the
 * fragment's recyclerContent field, failing if that id is absent. unbind clears the field and the
 * stored target, so any second call to unbind throws IllegalStateException.
 */
package com.example.lenovo.weart.circle.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class CircleHomeSearchContentFragment_ViewBinding implements Unbinder {
  private CircleHomeSearchContentFragment target;

  @UiThread
  public CircleHomeSearchContentFragment_ViewBinding(CircleHomeSearchContentFragment target,
      View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleHomeSearchContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
  }
}
