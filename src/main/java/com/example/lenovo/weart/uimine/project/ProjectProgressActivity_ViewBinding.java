package com.example.lenovo.weart.uimine.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binds ProjectProgressActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class ProjectProgressActivity_ViewBinding implements Unbinder {
  private ProjectProgressActivity target;

  private View ivCancelView;

  public ProjectProgressActivity_ViewBinding(ProjectProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectProgressActivity_ViewBinding(final ProjectProgressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ProjectProgressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
