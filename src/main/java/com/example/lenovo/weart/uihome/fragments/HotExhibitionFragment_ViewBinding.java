/*
 * Fills HotExhibitionFragment's recycler and swipeLayout fields from the source view, and clears
 * them in unbind. Either lookup fails at bind time if its id is missing from the layout.
 */
package com.example.lenovo.weart.uihome.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class HotExhibitionFragment_ViewBinding implements Unbinder {
  private HotExhibitionFragment target;

  public HotExhibitionFragment_ViewBinding(HotExhibitionFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotExhibitionFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
  }
}
