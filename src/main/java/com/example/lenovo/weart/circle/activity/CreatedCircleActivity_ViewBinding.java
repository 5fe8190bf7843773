/*
 * Wires CreatedCircleActivity's fields to views under a given layout root and sends taps on the
 * cancel, confirm, category and picture views to onViewClicked. Construction must happen after the
 * layout is set, because every lookup requires its view to exist. unbind reverses both the field
 * assignments and the listeners.
 */
package com.example.lenovo.weart.circle.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class CreatedCircleActivity_ViewBinding implements Unbinder {
  private CreatedCircleActivity target;

  private View ivCancelView;

  private View ivConfirmView;

  private View tvCircleTypeView;

  private View ivPicView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public CreatedCircleActivity_ViewBinding(CreatedCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreatedCircleActivity_ViewBinding(final CreatedCircleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing; the description
    // names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    // The clickable views are kept so that unbind can remove their listeners after the target
    // fields are nulled.
    ivCancelView = view;
    // DebouncingOnClickListener drops rapid repeat taps before passing the click to the activity's
    // single switch handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without handlers are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etCircleTitle = Utils.findRequiredViewAsType(source, R.id.et_circle_title, "field 'etCircleTitle'", EditText.class);
    target.etCircleContent = Utils.findRequiredViewAsType(source, R.id.et_circle_content, "field 'etCircleContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_circle_type, "field 'tvCircleType' and method 'onViewClicked'");
    target.tvCircleType = Utils.castView(view, R.id.tv_circle_type, "field 'tvCircleType'", TextView.class);
    tvCircleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivPicOne = Utils.findRequiredViewAsType(source, R.id.iv_pic_one, "field 'ivPicOne'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'tvArrow'", ImageView.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CreatedCircleActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.etCircleTitle = null;
    target.etCircleContent = null;
    target.tvCircleType = null;
    target.ivPic = null;
    target.ivPicOne = null;
    target.checkbox = null;
    target.tvAgree = null;
    target.tvArrow = null;
    target.rlView = null;

    // Detaching the listeners releases their references to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    tvCircleTypeView.setOnClickListener(null);
    tvCircleTypeView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
  }
}
