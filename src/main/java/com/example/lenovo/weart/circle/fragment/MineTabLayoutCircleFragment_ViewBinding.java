/*
 * Binds the fragment's recycler field to the R.id.recycler view found under the given root view,
 * and sets it back to null on unbind.
 */
package com.example.lenovo.weart.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class MineTabLayoutCircleFragment_ViewBinding implements Unbinder {
  private MineTabLayoutCircleFragment target;

  public MineTabLayoutCircleFragment_ViewBinding(MineTabLayoutCircleFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineTabLayoutCircleFragment target = this.target;
    // Because target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
