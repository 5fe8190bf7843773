/*
 * Connects a HomeChildrenFollowFragment to its layout. The constructor finds four views and stores
 * them in the fragment's fields: a SmartRefreshLayout kept in the field named swipeLayout, the
 * recycler, a loading image and the empty-state container. unbind sets those fields and the target
 * to null, and a second call throws IllegalStateException.
 */
package com.example.lenovo.weart.uihome.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeChildrenFollowFragment_ViewBinding implements Unbinder {
  private HomeChildrenFollowFragment target;

  public HomeChildrenFollowFragment_ViewBinding(HomeChildrenFollowFragment target, View source) {
    this.target = target;

    // The field is called swipeLayout but is bound to the view with id refreshLayout, typed as
    // SmartRefreshLayout.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    // rl_empty is cast to LinearLayout, so the layout must declare that view as a LinearLayout or
    // binding fails.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeChildrenFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recycler = null;
    target.iv_loading = null;
    target.rlEmpty = null;
  }
}
