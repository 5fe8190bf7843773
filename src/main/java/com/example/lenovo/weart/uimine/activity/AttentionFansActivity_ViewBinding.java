/*
 * Binds AttentionFansActivity's view fields to the views under a root and sends clicks on
 * iv_cancel and tv_select_type to onViewClicked through debouncing listeners. The constructor
 * looks up each required view and casts it to the field's type, keeping the two clickable views in
 * fields. unbind then nulls every bound field and detaches those two listeners, and it can run
 * only once.
 */
package com.example.lenovo.weart.uimine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class AttentionFansActivity_ViewBinding implements Unbinder {
  private AttentionFansActivity target;

  /**
   * Keeps the iv_cancel view so unbind can remove its click listener; the next field does the same
   * for tv_select_type.
   */
  private View view2131296599;

  private View view2131297526;

  public AttentionFansActivity_ViewBinding(AttentionFansActivity target) {
    // Searches the window's decor view, so views anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public AttentionFansActivity_ViewBinding(final AttentionFansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivConfirm is bound without a listener.
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tvSelectType' and method 'onViewClicked'");
    target.tvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttentionFansActivity target = this.target;
    // A second call finds target already null and throws, so unbinding twice fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.etTitle = null;
    target.tvSelectType = null;
    target.recycler = null;
    target.swipeLayout = null;

    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
  }
}
