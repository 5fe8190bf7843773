/*
 * Wires MineJiaoyuActivity's views: six of them send clicks to onViewClicked, while three text
 * views report every finished change to their own setter through a TextWatcher. tvXuewli has both
 * roles, so it is a click target and its setter also runs whenever its text changes. Each watcher
 * instance is kept in a field because removal needs the same object. unbind clears the activity's
 * fields and then detaches every listener and watcher.
 */
package com.example.lenovo.weart.uimine.activity.editor;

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

/**
 * Binds MineJiaoyuActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class MineJiaoyuActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private MineJiaoyuActivity target;

  private View ivCancelView;
  private View ivConfirmView;
  private View etSchoolView;
  /**
   * The same watcher instance is passed to add and later to remove; a different instance would not
   * match, and the old watcher would keep firing.
   */
  private TextWatcher etSchoolTextWatcher;
  private View tvXuewliView;
  private TextWatcher tvXuewliTextWatcher;
  private View etZhuanyeView;
  private TextWatcher etZhuanyeTextWatcher;
  private View tvStartView;
  private View tvEndView;
  private View tvDelView;

  public MineJiaoyuActivity_ViewBinding(MineJiaoyuActivity target) {
    // Uses the window decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineJiaoyuActivity_ViewBinding(final MineJiaoyuActivity target, View source) {
    this.target = target;

    View view;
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
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_school, "field 'etSchool' and method 'setEtSchool'");
    target.etSchool = Utils.castView(view, R.id.et_school, "field 'etSchool'", EditText.class);
    etSchoolView = view;
    // Only afterTextChanged forwards a value; the other two callbacks are empty, so the setter
    // receives the whole Editable after each change rather than the changed range.
    etSchoolTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.setEtSchool(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSchoolTextWatcher);
    // Both kinds of binding target this view, so the lookup message names all three, and the view
    // gets a click listener and a watcher.
    view = Utils.findRequiredView(source, R.id.tv_xuewli, "field 'tvXuewli', method 'onViewClicked', and method 'setEtXueli'");
    target.tvXuewli = Utils.castView(view, R.id.tv_xuewli, "field 'tvXuewli'", TextView.class);
    tvXuewliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A TextWatcher fires on any text change, so text written into tvXuewli from code also reaches
    // setEtXueli.
    tvXuewliTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.setEtXueli(p0);
      }
    };
    ((TextView) view).addTextChangedListener(tvXuewliTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_zhuanye, "field 'etZhuanye' and method 'setEtZhuanye'");
    // The watcher is added through TextView, which declares addTextChangedListener, so the cast
    // below works for this EditText.
    target.etZhuanye = Utils.castView(view, R.id.et_zhuanye, "field 'etZhuanye'", EditText.class);
    etZhuanyeView = view;
    etZhuanyeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.setEtZhuanye(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etZhuanyeTextWatcher);
    // tvStart, tvEnd and tvDel share onViewClicked with the back and confirm icons, so the handler
    // must tell them apart by id.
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
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineJiaoyuActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the nine fields that the constructor set; reading them after unbind gives null.
    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.etSchool = null;
    target.tvXuewli = null;
    target.etZhuanye = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvDel = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ((TextView) etSchoolView).removeTextChangedListener(etSchoolTextWatcher);
    etSchoolTextWatcher = null;
    etSchoolView = null;
    // tvXuewli has both kinds of listener, so both are detached here.
    tvXuewliView.setOnClickListener(null);
    ((TextView) tvXuewliView).removeTextChangedListener(tvXuewliTextWatcher);
    tvXuewliTextWatcher = null;
    tvXuewliView = null;
    ((TextView) etZhuanyeView).removeTextChangedListener(etZhuanyeTextWatcher);
    etZhuanyeTextWatcher = null;
    etZhuanyeView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
