/*
 * Connects ChoseFaceActivity's fields to views found in a source view and routes clicks on cancel
 * and confirm to its onViewClicked. The constructor assigns every field. unbind later nulls those
 * fields and detaches the two listeners, using the views saved for that purpose.
 */
package com.example.lenovo.weart.uifabu.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * Binds ChoseFaceActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class ChoseFaceActivity_ViewBinding implements Unbinder {
  private ChoseFaceActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View ivCancelView;
  private View ivConfirmView;

  public ChoseFaceActivity_ViewBinding(ChoseFaceActivity target) {
    // Searches the window's decor view, so the activity's layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChoseFaceActivity_ViewBinding(final ChoseFaceActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // Debounced, so a second tap that arrives before the first one is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFaceShow = Utils.findRequiredViewAsType(source, R.id.iv_face_show, "field 'ivFaceShow'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoseFaceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no references to the views after unbinding.
    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.ivFaceShow = null;
    target.recycler = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
  }
}
