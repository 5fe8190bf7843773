/*
 * Connects the views of JoinCircleActivity's layout to its fields and sends clicks on the cancel
 * button, the clear button and rl_right to onViewClicked. The constructor finds each view by id,
 * which fails if any is missing, and casts it. unbind then clears the fields and listeners, and
 * may run only once.
 */
package com.example.lenovo.weart.circle.activity;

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

public class JoinCircleActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is nulled on unbind, which marks the
   * bindings as cleared.
   */
  private JoinCircleActivity target;

  /**
   * Views that have listeners are kept here so unbind can detach them; rl_right has no field in
   * the activity and is stored only for that.
   */
  private View ivCancelView;

  private View ivDelEtView;

  private View rlRightView;

  public JoinCircleActivity_ViewBinding(JoinCircleActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public JoinCircleActivity_ViewBinding(final JoinCircleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // Each click view gets a debouncing listener, so quick repeated taps lead to a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContentName = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del_et, "field 'ivDelEt' and method 'onViewClicked'");
    target.ivDelEt = Utils.castView(view, R.id.iv_del_et, "field 'ivDelEt'", ImageView.class);
    ivDelEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerRight = Utils.findRequiredViewAsType(source, R.id.recycler_right, "field 'recyclerRight'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onViewClicked'");
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JoinCircleActivity target = this.target;
    // A second unbind throws instead of clearing nothing in silence.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.tvContentName = null;
    target.etTitle = null;
    target.ivDelEt = null;
    target.recyclerRight = null;
    target.swipeLayout = null;

    // Detaching listeners releases their references to the activity as well as the view
    // references.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivDelEtView.setOnClickListener(null);
    ivDelEtView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
  }
}
