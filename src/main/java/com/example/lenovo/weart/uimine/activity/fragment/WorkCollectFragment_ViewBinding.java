/*
 * Binds WorkCollectFragment's annotated fields to views found in source and routes clicks on
 * tv_select_type to onViewClicked. unbind reverses this by nulling the fields and removing the
 * listener, and it may run only once.
 */
package com.example.lenovo.weart.uimine.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class WorkCollectFragment_ViewBinding implements Unbinder {
  private WorkCollectFragment target;

  private View tvSelectTypeView;

  @UiThread
  public WorkCollectFragment_ViewBinding(final WorkCollectFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type, so the layout must contain all four
    // ids.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType' and method 'onViewClicked'");
    target.tvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    // Kept so unbind can remove the click listener.
    tvSelectTypeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkCollectFragment target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.tvSelectType = null;
    target.recycler = null;
    target.swipeLayout = null;

    tvSelectTypeView.setOnClickListener(null);
    tvSelectTypeView = null;
  }
}
