/*
 * Binds CircleVideoActivity's views and handlers: the constructor looks up each required view by
 * id, assigns it to the activity's field, and attaches listeners. Clicks on cancel, cover, right
 * button and mention all go through debouncing listeners to onViewClicked. Text changes in the
 * content field go to setEtZuoDesc after each edit. unbind reverses all of this once.
 */
package com.example.lenovo.weart.circle.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.MsgEditText;
import com.lihang.ShadowLayout;

import xyz.doikki.videoplayer.player.VideoView;

public class CircleVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private CircleVideoActivity target;

  /**
   * Views kept only so unbind can detach the listeners set on them.
   */
  private View ivCancelView;

  private TextWatcher etContentTextWatcher;

  private View etContentView;

  private View ivCoverPicView;

  private View rlRightView;

  private View ivAitView;

  public CircleVideoActivity_ViewBinding(CircleVideoActivity target) {
    // Uses the window's decor view as the root to search, so every id must be in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public CircleVideoActivity_ViewBinding(final CircleVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, so the layout must contain every view bound
    // here.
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
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'setEtZuoDesc'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", MsgEditText.class);
    etContentView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED binding; the other two
    // callbacks do nothing.
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.setEtZuoDesc(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_coverPic, "field 'ivCoverPic' and method 'onViewClicked'");
    target.ivCoverPic = Utils.castView(view, R.id.iv_coverPic, "field 'ivCoverPic'", ImageView.class);
    ivCoverPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCircleActivity = Utils.findRequiredViewAsType(source, R.id.tv_circle_activity, "field 'tvCircleActivity'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvV = Utils.findRequiredView(source, R.id.tv_v, "field 'tvV'");
    target.ShadowLayoutHead = Utils.findRequiredViewAsType(source, R.id.ShadowLayoutHead, "field 'ShadowLayoutHead'", ShadowLayout.class);
    // rl_right and iv_ait have no field in the activity, so they are kept only here for their
    // click listeners.
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onViewClicked'");
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ait, "method 'onViewClicked'");
    ivAitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleVideoActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.video = null;
    target.etContent = null;
    target.tvTitleNum = null;
    target.ivCoverPic = null;
    target.tvCircleActivity = null;
    target.tvActivity = null;
    target.tvV = null;
    target.ShadowLayoutHead = null;

    // Removes the listeners so the detached views no longer call back into the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;
    ivCoverPicView.setOnClickListener(null);
    ivCoverPicView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    ivAitView.setOnClickListener(null);
    ivAitView = null;
  }
}
