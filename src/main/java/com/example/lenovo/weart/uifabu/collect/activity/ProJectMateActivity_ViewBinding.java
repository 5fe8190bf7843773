/*
 * Connects a ProJectMateActivity to its layout by looking up each required view by resource id,
 * storing it in the activity's fields, and sending clicks on four image views to the activity's
 * onViewClicked method through debouncing listeners. The one-argument constructor searches from
 * the activity window's decor view. unbind reverses the work: it nulls every view field on the
 * activity and detaches each listener, and it may be called only once.
 */
package com.example.lenovo.weart.uifabu.collect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class ProJectMateActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private ProJectMateActivity target;

  /**
   * Each of these four fields keeps one clickable view so unbind can remove its listener later.
   */
  private View view7f090157;

  private View view7f090166;

  private View view7f090144;

  private View view7f090170;

  public ProJectMateActivity_ViewBinding(ProJectMateActivity target) {
    // The content layout must already be in the window, because every lookup below fails if its id
    // is not found under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProJectMateActivity_ViewBinding(final ProJectMateActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout type change fails at bind
    // time.
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view7f090157 = view;
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so onViewClicked must tell them apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    // Views without listeners need no kept reference, so lookup and cast are done in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhe = Utils.findRequiredViewAsType(source, R.id.tv_phe, "field 'tvPhe'", TextView.class);
    target.recyclerPhe = Utils.findRequiredViewAsType(source, R.id.recycler_phe, "field 'recyclerPhe'", RecyclerView.class);
    target.tvPheView = Utils.findRequiredViewAsType(source, R.id.tv_phe_view, "field 'tvPheView'", TextView.class);
    target.tvDesign = Utils.findRequiredViewAsType(source, R.id.tv_design, "field 'tvDesign'", TextView.class);
    target.recyclerDesign = Utils.findRequiredViewAsType(source, R.id.recycler_design, "field 'recyclerDesign'", RecyclerView.class);
    target.tvCad = Utils.findRequiredViewAsType(source, R.id.tv_cad, "field 'tvCad'", TextView.class);
    target.tvCadView = Utils.findRequiredViewAsType(source, R.id.tv_cad_view, "field 'tvCadView'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo' and method 'onViewClicked'");
    target.ivAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPheNum = Utils.findRequiredViewAsType(source, R.id.tv_phe_num, "field 'tvPheNum'", TextView.class);
    target.tvDesNum = Utils.findRequiredViewAsType(source, R.id.tv_des_num, "field 'tvDesNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProJectMateActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.tvPhe = null;
    target.recyclerPhe = null;
    target.tvPheView = null;
    target.tvDesign = null;
    target.recyclerDesign = null;
    target.tvCad = null;
    target.tvCadView = null;
    target.tvVideo = null;
    target.ivAddVideo = null;
    target.tvPheNum = null;
    target.tvDesNum = null;
    target.ivDel = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
  }
}
