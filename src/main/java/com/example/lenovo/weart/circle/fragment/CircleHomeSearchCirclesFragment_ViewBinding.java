package com.example.lenovo.weart.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * Binds CircleHomeSearchCirclesFragment's views by id.
 * A missing view or a wrong type throws at construction.
 */
public class CircleHomeSearchCirclesFragment_ViewBinding implements Unbinder {
  private CircleHomeSearchCirclesFragment target;

  public CircleHomeSearchCirclesFragment_ViewBinding(CircleHomeSearchCirclesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleHomeSearchCirclesFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
