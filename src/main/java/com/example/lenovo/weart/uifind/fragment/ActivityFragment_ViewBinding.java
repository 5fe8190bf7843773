/*
 * Connects ActivityFragment's recycler and swipeLayout fields to views in a given hierarchy and
 * clears them again. The constructor looks up each view by id and type and fails if one is missing
 * or has the wrong type. unbind nulls both fields and works once; a second call throws
 * IllegalStateException.
 */
package com.example.lenovo.weart.uifind.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  public ActivityFragment_ViewBinding(ActivityFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
  }
}
