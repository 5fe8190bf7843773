/*
 * Connects CircleFabuActivity to its layout. It looks up each required view by id, casts it and
 * stores it in the activity's fields. The cancel, confirm and mention buttons get click listeners
 * that all call onViewClicked(View), which tells them apart by view id. unbind reverses this by
 * clearing the fields and listeners, and it may run only once per binding.
 */
package com.example.lenovo.weart.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.MsgEditText;

public class CircleFabuActivity_ViewBinding implements Unbinder {
  private CircleFabuActivity target;

  private View ivCancelView;
  private View ivConfirmView;
  private View ivAitView;

  @UiThread
  public CircleFabuActivity_ViewBinding(CircleFabuActivity target) {
    // Without an explicit source view, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleFabuActivity_ViewBinding(final CircleFabuActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view fails with a
    // message saying what needed it.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding, so a double tap on confirm does not start two uploads.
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
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MsgEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ait, "field 'ivAit' and method 'onViewClicked'");
    target.ivAit = Utils.castView(view, R.id.iv_ait, "field 'ivAit'", ImageView.class);
    ivAitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    // tvView is stored as a plain View, so no cast is needed.
    target.tvView = Utils.findRequiredView(source, R.id.tv_view, "field 'tvView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFabuActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.etContent = null;
    target.ivAit = null;
    target.recycler = null;
    target.tv = null;
    target.tvActivityName = null;
    target.tvView = null;

    // The saved button references let the listeners be detached after the target's fields are
    // cleared.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ivAitView.setOnClickListener(null);
    ivAitView = null;
  }
}
