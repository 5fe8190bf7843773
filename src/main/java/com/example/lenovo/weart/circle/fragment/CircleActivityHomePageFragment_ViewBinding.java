/*
 * Binds the fragment's recycler field to the RecyclerView with id recycler found under the given
 * root view, failing at once if that view is absent. unbind clears the field again and drops the
 * stored target.
 */
package com.example.lenovo.weart.circle.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class CircleActivityHomePageFragment_ViewBinding implements Unbinder {
  private CircleActivityHomePageFragment target;

  @UiThread
  public CircleActivityHomePageFragment_ViewBinding(CircleActivityHomePageFragment target,
      View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleActivityHomePageFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
