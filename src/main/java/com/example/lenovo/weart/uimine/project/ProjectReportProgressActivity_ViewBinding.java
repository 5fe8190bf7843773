package com.example.lenovo.weart.uimine.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * Binds ProjectReportProgressActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class ProjectReportProgressActivity_ViewBinding implements Unbinder {
  private ProjectReportProgressActivity target;

  private View ivCancelView;

  public ProjectReportProgressActivity_ViewBinding(ProjectReportProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectReportProgressActivity_ViewBinding(final ProjectReportProgressActivity target, View source) {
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
    target.recyclerState = Utils.findRequiredViewAsType(source, R.id.recycler_state, "field 'recyclerState'", RecyclerView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProjectReportProgressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.recyclerState = null;
    target.recyclerContent = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
