/*
 * Connects ArtProjectFragment's recycler and swipeLayout fields to views in a given hierarchy and
 * later clears them. The constructor finds each view by id and expected type and fails if one is
 * absent or has the wrong type. unbind nulls both fields and may run once; calling it again throws
 * IllegalStateException.
 */
package com.example.lenovo.weart.uifind.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class ArtProjectFragment_ViewBinding implements Unbinder {
  private ArtProjectFragment target;

  public ArtProjectFragment_ViewBinding(ArtProjectFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ArtProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
  }
}
