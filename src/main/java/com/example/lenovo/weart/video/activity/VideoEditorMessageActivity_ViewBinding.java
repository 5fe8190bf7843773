/*
 * Binds the views of VideoEditorMessageActivity's layout onto that activity's fields and wires
 * their events. Three image views send clicks through a debouncing listener to onViewClicked. Two
 * edit texts forward every finished edit to setEtZuoName or setEtZuoDesc. The constructor looks
 * each view up by id under one root view, so the layout must already be in place when it runs.
 * Views that carry a listener are also kept in this binding so unbind can detach them. unbind may
 * run only once, and a second call throws.
 */
package com.example.lenovo.weart.video.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.lihang.ShadowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoEditorMessageActivity_ViewBinding implements Unbinder {
  private VideoEditorMessageActivity target;

  private View ivCancelView;

  private View ivConfirmView;

  private View etZuoNameView;

  private TextWatcher etZuoNameWatcher;

  private View ivCoverPicView;

  private View etZuoDescView;

  private TextWatcher etZuoDescWatcher;

  public VideoEditorMessageActivity_ViewBinding(VideoEditorMessageActivity target) {
    // Uses the activity's decor view as the search root, so the activity's content view has to be
    // set before this binding is built, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public VideoEditorMessageActivity_ViewBinding(final VideoEditorMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is not found under source, so
    // a layout missing any of these ids breaks binding at once rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    // Kept here as well as on the target because unbind nulls the target's fields first and still
    // needs this view to remove its listener.
    ivCancelView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so one tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.et_zuo_name, "field 'etZuoName' and method 'setEtZuoName'");
    target.etZuoName = Utils.castView(view, R.id.et_zuo_name, "field 'etZuoName'", EditText.class);
    etZuoNameView = view;
    // Only afterTextChanged does any work. It passes the live Editable to setEtZuoName after each
    // change, including deletions and a cleared field.
    etZuoNameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.setEtZuoName(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etZuoNameWatcher);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_coverPic, "field 'ivCoverPic' and method 'onViewClicked'");
    target.ivCoverPic = Utils.castView(view, R.id.iv_coverPic, "field 'ivCoverPic'", ImageView.class);
    ivCoverPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_zuo_desc, "field 'etZuoDesc' and method 'setEtZuoDesc'");
    target.etZuoDesc = Utils.castView(view, R.id.et_zuo_desc, "field 'etZuoDesc'", EditText.class);
    etZuoDescView = view;
    // Same pattern as the name field: each completed edit of the description is handed to
    // setEtZuoDesc.
    etZuoDescWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.setEtZuoDesc(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etZuoDescWatcher);
    target.tvEdAttrdescNum = Utils.findRequiredViewAsType(source, R.id.tv_ed_attrdesc_num, "field 'tvEdAttrdescNum'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_topName, "field 'tvTopName'", TextView.class);
    target.ShadowLayoutHead = Utils.findRequiredViewAsType(source, R.id.ShadowLayoutHead, "field 'ShadowLayoutHead'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    VideoEditorMessageActivity target = this.target;
    // Because target is nulled on the first call, a second unbind reaches this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.video = null;
    target.etZuoName = null;
    target.tvTitleNum = null;
    target.ivCoverPic = null;
    target.etZuoDesc = null;
    target.tvEdAttrdescNum = null;
    target.flowLayout = null;
    target.tvTopName = null;
    target.ShadowLayoutHead = null;

    // Listeners are detached so these views no longer hold callbacks that reach the activity after
    // unbinding.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ((TextView) etZuoNameView).removeTextChangedListener(etZuoNameWatcher);
    // The watcher is removed by the same instance that was added, which is why it was kept in a
    // field and is only dropped after removal.
    etZuoNameWatcher = null;
    etZuoNameView = null;
    ivCoverPicView.setOnClickListener(null);
    ivCoverPicView = null;
    ((TextView) etZuoDescView).removeTextChangedListener(etZuoDescWatcher);
    etZuoDescWatcher = null;
    etZuoDescView = null;
  }
}
