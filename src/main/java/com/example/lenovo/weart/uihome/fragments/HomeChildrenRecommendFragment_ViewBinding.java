/*
 * Connects a HomeChildrenRecommendFragment to its layout. The constructor finds eight views and
 * stores them in the fragment's fields: a SmartRefreshLayout kept in swipeLayout, the recycler, a
 * background RelativeLayout, four images and the empty-state container. Each lookup fails if its
 * id is absent or the view has another type. unbind nulls the target and then every bound field,
 * and a second call throws IllegalStateException.
 */
package com.example.lenovo.weart.uihome.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeChildrenRecommendFragment_ViewBinding implements Unbinder {
  private HomeChildrenRecommendFragment target;

  public HomeChildrenRecommendFragment_ViewBinding(HomeChildrenRecommendFragment target, View source) {
    this.target = target;

    // The field is called swipeLayout but is bound to the view with id refreshLayout, typed as
    // SmartRefreshLayout.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'ivPeople'", ImageView.class);
    target.ivStyleOne = Utils.findRequiredViewAsType(source, R.id.iv_style_one, "field 'ivStyleOne'", ImageView.class);
    target.ivStyleTwo = Utils.findRequiredViewAsType(source, R.id.iv_style_two, "field 'ivStyleTwo'", ImageView.class);
    // rl_empty is cast to LinearLayout here, as in the follow fragment's binding.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeChildrenRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    target.swipeLayout = null;
    target.recycler = null;
    target.rlBg = null;
    target.ivLoading = null;
    target.ivPeople = null;
    target.ivStyleOne = null;
    target.ivStyleTwo = null;
    target.rlEmpty = null;
  }
}
