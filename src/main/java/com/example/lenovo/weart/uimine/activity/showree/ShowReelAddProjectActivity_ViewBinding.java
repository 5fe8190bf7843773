/*
 * Binds a ShowReelAddProjectActivity's views: it finds the cancel icon, title text, recycler and
 * next-step text under the given root view, stores them in the target's fields, and sends clicks
 * on the cancel icon and the next-step text to target.onViewClicked through debounced listeners.
 * unbind undoes this a single time by clearing the fields and detaching both listeners.
 */
package com.example.lenovo.weart.uimine.activity.showree;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class ShowReelAddProjectActivity_ViewBinding implements Unbinder {
  private ShowReelAddProjectActivity target;

  /**
   * Holds the clicked cancel view so unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View view7f090157;

  private View view7f0904ae;

  public ShowReelAddProjectActivity_ViewBinding(ShowReelAddProjectActivity target) {
    // Searches from the window's decor view, so this needs the content view to be set first;
    // otherwise the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShowReelAddProjectActivity_ViewBinding(final ShowReelAddProjectActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_to, "field 'tvNextTo' and method 'onViewClicked'");
    target.tvNextTo = Utils.castView(view, R.id.tv_next_to, "field 'tvNextTo'", TextView.class);
    view7f0904ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShowReelAddProjectActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.recycler = null;
    target.tvNextTo = null;

    view7f090157.setOnClickListener(null);
    view7f090157 = null;
    view7f0904ae.setOnClickListener(null);
    view7f0904ae = null;
  }
}
