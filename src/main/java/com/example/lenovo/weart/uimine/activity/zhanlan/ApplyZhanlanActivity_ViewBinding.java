/*
 * Wires the views of ApplyZhanlanActivity's layout into its fields and routes their events back to
 * it. The constructor finds each required view by id, assigns it to the activity and attaches
 * listeners, and unbind later detaches them. Taps on the cancel, confirm, start, end and count
 * views all go to onViewClicked. Each text change in the content box goes to setTvEdCotentNum. The
 * binding keeps its own references to the views it listens to, so unbind can remove exactly the
 * listeners it added, and unbind may run only once.
 */
package com.example.lenovo.weart.uimine.activity.zhanlan;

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

public class ApplyZhanlanActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private ApplyZhanlanActivity target;

  /**
   * Views that got a listener here, kept so unbind can still detach it after the activity's own
   * fields have been nulled.
   */
  private View ivCancelView;
  private View ivConfirmView;
  private View etContentView;
  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher etContentTextWatcher;
  private View tvStartView;
  private View tvEndView;
  private View tvNumView;

  @UiThread
  public ApplyZhanlanActivity_ViewBinding(ApplyZhanlanActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered; the content
    // view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyZhanlanActivity_ViewBinding(final ApplyZhanlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message, so
    // a layout without this view fails here rather than with a later null.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // quick double tap does not reach onViewClicked twice.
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
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'setTvEdCotentNum'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    // Only afterTextChanged forwards, passing the whole Editable so the activity reads the text as
    // it stands after each change; the other two callbacks do nothing.
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.setTvEdCotentNum(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    target.tvEdCotentNum = Utils.findRequiredViewAsType(source, R.id.tv_ed_cotent_num, "field 'tvEdCotentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    tvNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyZhanlanActivity target = this.target;
    // A second unbind throws instead of running again over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases the views even if the activity object outlives
    // its layout.
    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvEdCotentNum = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvNum = null;
    target.recycler = null;

    // Listeners are removed too, since each anonymous listener holds the activity through the
    // final target captured in the constructor.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    tvNumView.setOnClickListener(null);
    tvNumView = null;
  }
}
