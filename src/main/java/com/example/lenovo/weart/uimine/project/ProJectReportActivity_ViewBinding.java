/*
 * Binds ProJectReportActivity's back button, title, confirm icon, add button and list into the
 * activity's fields. Both the back and the add button are routed to the activity's
 * onViewClicked(View), which switches on the view id. Lookups throw if an id is missing from the
 * layout. unbind clears the fields and both listeners and rejects a second call.
 */
package com.example.lenovo.weart.uimine.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class ProJectReportActivity_ViewBinding implements Unbinder {
  private ProJectReportActivity target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners.
   */
  private View ivCancelView;

  private View ivAddProjectReportView;

  public ProJectReportActivity_ViewBinding(ProJectReportActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ProJectReportActivity_ViewBinding(final ProJectReportActivity target, View source) {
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
    // Bound without a listener; the activity only holds the reference.
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_project_report, "field 'ivAddProjectReport' and method 'onViewClicked'");
    target.ivAddProjectReport = Utils.castView(view, R.id.iv_add_project_report, "field 'ivAddProjectReport'", ImageView.class);
    ivAddProjectReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProJectReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binder as unbound before the fields are nulled.
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.ivAddProjectReport = null;
    target.recycler = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivAddProjectReportView.setOnClickListener(null);
    ivAddProjectReportView = null;
  }
}
