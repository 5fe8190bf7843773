/*
 * Connects CircleFriendActivity to its layout. It stores the cancel button, title field, clear
 * icon and list in the activity's fields. Only the cancel button gets a listener, which forwards
 * to onViewClicked(). unbind clears the fields and that listener, and may run only once.
 */
package com.example.lenovo.weart.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class CircleFriendActivity_ViewBinding implements Unbinder {
  private CircleFriendActivity target;

  private View ivCancelView;

  @UiThread
  public CircleFriendActivity_ViewBinding(CircleFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleFriendActivity_ViewBinding(final CircleFriendActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming the field and method if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler here takes no argument, because only one view is routed to it.
        target.onViewClicked();
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // The clear icon is only bound here; no listener is attached to it.
    target.ivDelEt = Utils.findRequiredViewAsType(source, R.id.iv_del_et, "field 'ivDelEt'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFriendActivity target = this.target;
    // Calling unbind a second time throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.etTitle = null;
    target.ivDelEt = null;
    target.recycler = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
