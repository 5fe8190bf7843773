/*
 * Binds PersonJianliActivity's cancel, confirm, title and text-field views to its fields. It sends
 * clicks on the two icons to onViewClicked and sends each finished edit of the text field to
 * setEtArtContent, which is how the activity notices unsaved changes. The clicked views and the
 * text watcher are kept here so unbind can detach them. unbind can only run once per binding.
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

public class PersonJianliActivity_ViewBinding implements Unbinder {
  private PersonJianliActivity target;

  private View ivCancelView;

  private View ivConfirmView;

  /**
   * Kept so unbind removes the very watcher instance that was added to the field.
   */
  private TextWatcher etArtContentTextWatcher;

  private View etArtContentView;

  public PersonJianliActivity_ViewBinding(PersonJianliActivity target) {
    // Looks views up under the window's decor view, so this must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonJianliActivity_ViewBinding(final PersonJianliActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // Cancel and confirm share onViewClicked, and the activity tells them apart by view id.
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
    view = Utils.findRequiredView(source, R.id.et_art_content, "field 'etArtContent' and method 'setEtArtContent'");
    target.etArtContent = Utils.castView(view, R.id.et_art_content, "field 'etArtContent'", EditText.class);
    etArtContentView = view;
    // Only afterTextChanged forwards anything. It passes the whole Editable so the activity can
    // compare the full text against its starting content.
    etArtContentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.setEtArtContent(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etArtContentTextWatcher);
  }

  @Override
  public void unbind() {
    PersonJianliActivity target = this.target;
    // A second unbind throws instead of failing later on already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.etArtContent = null;

    // Listeners are detached through the views held here, since the activity's fields were cleared
    // just above.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ((TextView) etArtContentView).removeTextChangedListener(etArtContentTextWatcher);
    etArtContentTextWatcher = null;
    etArtContentView = null;
  }
}
