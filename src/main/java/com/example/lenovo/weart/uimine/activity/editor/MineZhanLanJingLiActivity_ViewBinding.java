/*
 * Binds the views of a MineZhanLanJingLiActivity layout to the activity's fields and wires their
 * events. The constructor looks up each required view under a root view, then sends clicks from
 * the cancel, confirm, start, end and delete views to onViewClicked, and after-text events from
 * the title, content and address fields to three separate handlers. Every view that gets a
 * listener is also kept in a field of this object. unbind can then detach those listeners after it
 * has nulled the activity's fields. unbind works once per binding: a second call finds target null
 * and throws.
 */
package com.example.lenovo.weart.uimine.activity.editor;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class MineZhanLanJingLiActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so a null here marks bindings that
   * are already released.
   */
  private MineZhanLanJingLiActivity target;

  /**
   * Views that carry listeners are held here as well as in the activity, because unbind still
   * needs them after it has nulled the activity's fields.
   */
  private View ivCancelView;

  private View ivConfirmView;

  private View tvStartView;

  private View tvEndView;

  /**
   * The same watcher instance is kept so unbind can remove exactly the listener that was added.
   */
  private TextWatcher etTitleTextWatcher;

  private View etTitleView;

  private TextWatcher etContentTextWatcher;

  private View etContentView;

  private TextWatcher etAddressTextWatcher;

  private View etAddressView;

  private View tvDelView;

  public MineZhanLanJingLiActivity_ViewBinding(MineZhanLanJingLiActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MineZhanLanJingLiActivity_ViewBinding(final MineZhanLanJingLiActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the hierarchy, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // All five clickable views share onViewClicked, so the activity has to tell them apart by view
    // id. The debouncing listener drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is looked up and cast in one step; it has no listener, so no extra reference is
    // kept for unbind.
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
    view = Utils.findRequiredView(source, R.id.et_title, "field 'etTitle' and method 'setEtTitle'");
    target.etTitle = Utils.castView(view, R.id.et_title, "field 'etTitle'", EditText.class);
    etTitleView = view;
    // Only afterTextChanged forwards anything; the other two callbacks are empty because the
    // handler only needs the finished text.
    etTitleTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Runs after every edit, including programmatic setText calls, with the field's full
        // current Editable.
        target.setEtTitle(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etTitleTextWatcher);
    // Content edits go to editattrContentChange, which is a different handler from the title and
    // address ones.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'editattrContentChange'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editattrContentChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'setEtAddress'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", EditText.class);
    etAddressView = view;
    etAddressTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.setEtAddress(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etAddressTextWatcher);
    // The picture label and the RecyclerView are plain lookups with no events attached.
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content-count label is looked up by id tv_ed_cotent_num, which differs from the field's
    // own name.
    target.tvCotentnum = Utils.findRequiredViewAsType(source, R.id.tv_ed_cotent_num, "field 'tvCotentnum'", TextView.class);
  }

  @Override
  public void unbind() {
    MineZhanLanJingLiActivity target = this.target;
    // Guards against a double unbind. Without it, the listener removals below would hit views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.etTitle = null;
    target.etContent = null;
    target.etAddress = null;
    target.tvPic = null;
    target.recycler = null;
    target.tvDel = null;
    target.tvCotentnum = null;

    // Listeners are detached through the views held here, because the activity's references were
    // cleared just above.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    ((TextView) etTitleView).removeTextChangedListener(etTitleTextWatcher);
    // The watcher can only be dropped after removal, since removeTextChangedListener needs the
    // same instance that was added.
    etTitleTextWatcher = null;
    etTitleView = null;
    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;
    ((TextView) etAddressView).removeTextChangedListener(etAddressTextWatcher);
    etAddressTextWatcher = null;
    etAddressView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
