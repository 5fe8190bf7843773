/*
 * Connects a CirclesFragment to its inflated layout: the constructor looks up each required view
 * by id, casts it and stores it in the fragment's field. Clicks on the title and the "more" text
 * are sent to onViewClicked through debouncing listeners. unbind clears the fields and those
 * listeners, and may run once only.
 */
package com.example.lenovo.weart.tabfragments;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CirclesFragment_ViewBinding implements Unbinder {
  private CirclesFragment target;

  /**
   * Kept so unbind can detach the click listener; the fragment's field alone is cleared there as
   * well.
   */
  private View etTitleClickView;
  private View tvMineCircleMoreClickView;

  public CirclesFragment_ViewBinding(CirclesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a missing
    // view shows up as soon as the fragment binds.
    view = Utils.findRequiredView(source, R.id.et_title, "field 'etTitle' and method 'onViewClicked'");
    target.etTitle = Utils.castView(view, R.id.et_title, "field 'etTitle'", TextView.class);
    etTitleClickView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap does not launch the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.tvMineCircleTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_circle_title, "field 'tvMineCircleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_circle_more, "field 'tvMineCircleMore' and method 'onViewClicked'");
    target.tvMineCircleMore = Utils.castView(view, R.id.tv_mine_circle_more, "field 'tvMineCircleMore'", TextView.class);
    tvMineCircleMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerMineCircle = Utils.findRequiredViewAsType(source, R.id.recycler_mine_circle, "field 'recyclerMineCircle'", RecyclerView.class);
    target.tvGuessLike = Utils.findRequiredViewAsType(source, R.id.tv_guess_like, "field 'tvGuessLike'", TextView.class);
    target.recyclerGuessLike = Utils.findRequiredViewAsType(source, R.id.recycler_guess_like, "field 'recyclerGuessLike'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.collLayout = Utils.findRequiredViewAsType(source, R.id.collLayout, "field 'collLayout'", CollapsingToolbarLayout.class);
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.appLayout, "field 'appLayout'", AppBarLayout.class);
    target.coordLayout = Utils.findRequiredViewAsType(source, R.id.coordLayout, "field 'coordLayout'", CoordinatorLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CirclesFragment target = this.target;
    // A second call fails here, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets late network callbacks see their null checks on swipeLayout and the
    // other views and return early.
    target.etTitle = null;
    target.tvMineCircleTitle = null;
    target.tvMineCircleMore = null;
    target.recyclerMineCircle = null;
    target.tvGuessLike = null;
    target.recyclerGuessLike = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.collLayout = null;
    target.appLayout = null;
    target.coordLayout = null;
    target.swipeLayout = null;

    // Listeners are removed from the saved views so the views no longer call back into the
    // fragment.
    etTitleClickView.setOnClickListener(null);
    etTitleClickView = null;
    tvMineCircleMoreClickView.setOnClickListener(null);
    tvMineCircleMoreClickView = null;
  }
}
