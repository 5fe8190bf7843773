/*
 * Connects OriginArtActivity's thirteen view fields to views found in a source view and wires two
 * kinds of callbacks. Cancel, the type chooser, the cover chooser and the add-project button get
 * debounced click listeners that all go to onViewClicked. The title and content editors get text
 * watchers that pass the edited text to editTextTitleChange and editTextDetailChange. Each view
 * that carries a callback, and each watcher, is saved in this class so unbind can detach exactly
 * those objects after nulling the activity's fields.
 */
package com.example.lenovo.weart.uifabu.origina;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * Binds OriginArtActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class OriginArtActivity_ViewBinding implements Unbinder {
  private OriginArtActivity target;

  /**
   * Saved views and watchers are used only by unbind; a watcher must be the same instance to be
   * removed.
   */
  private View ivCancelView;
  private View tvChoseLeixingView;
  private View tvChoseFaceView;
  private View etYcTitleView;
  private TextWatcher etYcTitleTextWatcher;
  private View etYcContentView;
  private TextWatcher etYcContentTextWatcher;
  private View ivAddProjectView;

  public OriginArtActivity_ViewBinding(OriginArtActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OriginArtActivity_ViewBinding(final OriginArtActivity target, View source) {
    this.target = target;

    View view;
    // Neither the title nor the confirm view gets a listener in this binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The type chooser's clicks go to onViewClicked, like those of the other three clickable
    // views.
    view = Utils.findRequiredView(source, R.id.tv_chose_leixing, "field 'tvChoseLeixing' and method 'onViewClicked'");
    target.tvChoseLeixing = Utils.castView(view, R.id.tv_chose_leixing, "field 'tvChoseLeixing'", TextView.class);
    tvChoseLeixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field, with no callback.
    target.llAddView = Utils.findRequiredViewAsType(source, R.id.ll_addView, "field 'llAddView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_face, "field 'tvChoseFace' and method 'onViewClicked'");
    target.tvChoseFace = Utils.castView(view, R.id.tv_chose_face, "field 'tvChoseFace'", TextView.class);
    tvChoseFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The description names both the field and the method, for the exception message if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.et_yc_title, "field 'etYcTitle' and method 'editTextTitleChange'");
    target.etYcTitle = Utils.castView(view, R.id.et_yc_title, "field 'etYcTitle'", EditText.class);
    etYcTitleView = view;
    // Only afterTextChanged forwards anything: it passes the whole current text once per change,
    // including text set from code. The other two callbacks do nothing.
    etYcTitleTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextTitleChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etYcTitleTextWatcher);
    // Both counters are bound as plain fields; nothing in this binding writes to them.
    target.tvEdTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_ed_title_num, "field 'tvEdTitleNum'", TextView.class);
    target.tvEdCotentNum = Utils.findRequiredViewAsType(source, R.id.tv_ed_cotent_num, "field 'tvEdCotentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_yc_content, "field 'etYcContent' and method 'editTextDetailChange'");
    target.etYcContent = Utils.castView(view, R.id.et_yc_content, "field 'etYcContent'", EditText.class);
    etYcContentView = view;
    // Works like the title watcher: editTextDetailChange receives the content after each change.
    etYcContentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editTextDetailChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etYcContentTextWatcher);
    target.tvViewContent = Utils.findRequiredViewAsType(source, R.id.tv_view_content, "field 'tvViewContent'", TextView.class);
    // No field is bound for this view; only its listener is kept, through ivAddProjectView, so
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.iv_add_project, "method 'onViewClicked'");
    ivAddProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OriginArtActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all thirteen fields leaves the activity with no view references.
    target.tvTitle = null;
    target.ivConfirm = null;
    target.ivCancel = null;
    target.tvChoseLeixing = null;
    target.llAddView = null;
    target.tvChoseFace = null;
    target.layout_content = null;
    target.scrollView = null;
    target.etYcTitle = null;
    target.tvEdTitleNum = null;
    target.tvEdCotentNum = null;
    target.etYcContent = null;
    target.tvViewContent = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvChoseLeixingView.setOnClickListener(null);
    tvChoseLeixingView = null;
    tvChoseFaceView.setOnClickListener(null);
    tvChoseFaceView = null;
    ((TextView) etYcTitleView).removeTextChangedListener(etYcTitleTextWatcher);
    etYcTitleTextWatcher = null;
    etYcTitleView = null;
    ((TextView) etYcContentView).removeTextChangedListener(etYcContentTextWatcher);
    etYcContentTextWatcher = null;
    etYcContentView = null;
    ivAddProjectView.setOnClickListener(null);
    ivAddProjectView = null;
  }
}
