/*
 * Wires FeedbackActivity's fields and handlers to its layout and undoes that wiring on unbind. The
 * constructor looks up each view by id and stores it on the activity. It attaches debounced click
 * listeners to the cancel and confirm icons and a text watcher to the content field. The views
 * that carry listeners are also kept here so unbind can detach them. unbind clears the activity's
 * fields and removes the listeners it added; it can run only once.
 */
package com.example.lenovo.weart.uimine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View ivCancelView;
  private View ivConfirmView;
  private View etContentView;
  private TextWatcher etContentTextWatcher;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing, rather than leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // Debounced, so a quick double tap on cancel or confirm reaches onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'editJiaContentTextTitleChange'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on the
    // activity; the other two methods are empty.
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editJiaContentTextTitleChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    target.tvEdCotentNum = Utils.findRequiredViewAsType(source, R.id.tv_ed_cotent_num, "field 'tvEdCotentNum'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.etContent = null;
    target.tvEdCotentNum = null;
    target.recycler = null;
    target.tvLine = null;
    target.etQq = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;
  }
}
