/*
 * Generated ButterKnife binding that finds the recycler and swipe_layout views in the bound root,
 * stores them in the fragment's fields, and sets both back to null on unbind.
 */
package com.example.lenovo.weart.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class CircleNewActivityFragment_ViewBinding implements Unbinder {
  private CircleNewActivityFragment target;

  public CircleNewActivityFragment_ViewBinding(CircleNewActivityFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CircleNewActivityFragment target = this.target;
    // Calling unbind twice throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    // Once this is null, the fragment's request callbacks skip their calls to setRefreshing.
    target.swipeLayout = null;
  }
}
