/*
 * Connects an ArtActivityFragment to its layout. The constructor looks up the recycler and the
 * swipe-refresh layout and stores them in the fragment's fields. unbind clears both fields and the
 * target, and a second call throws.
 */
package com.example.lenovo.weart.uihome.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class ArtActivityFragment_ViewBinding implements Unbinder {
  private ArtActivityFragment target;

  public ArtActivityFragment_ViewBinding(ArtActivityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has another type; the quoted field
    // name appears in that message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ArtActivityFragment target = this.target;
    // Clearing target first makes any later unbind fail rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipeLayout = null;
  }
}
