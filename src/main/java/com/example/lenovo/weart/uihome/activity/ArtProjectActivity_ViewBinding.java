/*
 * Finds each view field of ArtProjectActivity by id under a root view and assigns it, and routes
 * taps on the back icon to onViewClicked. unbind clears those fields and the click listener so the
 * activity's views are no longer referenced. Views must be bound before the activity uses any of
 * these fields.
 */
package com.example.lenovo.weart.uihome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class ArtProjectActivity_ViewBinding implements Unbinder {
  private ArtProjectActivity target;
  private View ivCancelView;

  public ArtProjectActivity_ViewBinding(final ArtProjectActivity activity) {
    // With no root given, the search starts at the activity window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  public ArtProjectActivity_ViewBinding(final ArtProjectActivity target, final View source) {
    this.target = target;
    View view;
    // findRequiredView fails when the id is absent under the root; the message names both the
    // field and the click method tied to this id.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    // Kept so unbind can remove the click listener it sets here.
    ivCancelView = view;
    // DebouncingOnClickListener drops taps that repeat in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.rlHave = Utils.findRequiredViewAsType(source, R.id.rl_have, "field 'rlHave'", RelativeLayout.class);
    target.recyclerPast = Utils.findRequiredViewAsType(source, R.id.recycler_past, "field 'recyclerPast'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rlNoHave = Utils.findRequiredViewAsType(source, R.id.rl_no_have, "field 'rlNoHave'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArtProjectActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivCancel = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlHave = null;
    target.recyclerPast = null;
    target.swipeLayout = null;
    target.rlNoHave = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
