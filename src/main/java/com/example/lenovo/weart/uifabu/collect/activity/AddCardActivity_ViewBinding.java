/*
 * Connects AddCardActivity's six view fields to views found in a source view. Four of them get
 * debounced click listeners that all call onViewClicked, which tells them apart by id: cancel,
 * confirm and the two card pictures. Those four views are also kept in fields of this class,
 * because unbind needs them to remove the listeners after the activity's fields are nulled.
 */
package com.example.lenovo.weart.uifabu.collect.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * Binds AddCardActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  /**
   * These four saved views exist only so unbind can clear their listeners.
   */
  private View ivCancelView;
  private View ivConfirmView;
  private View ivCardFontView;
  private View ivCardBackView;

  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Uses the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // The description goes into the exception message when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    // castView checks the type and throws if the view is not an ImageView.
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
    // The title editor gets no listener; only its reference is bound.
    target.etCardTitle = Utils.findRequiredViewAsType(source, R.id.et_card_title, "field 'etCardTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_card_font, "field 'ivCardFont' and method 'onViewClicked'");
    target.ivCardFont = Utils.castView(view, R.id.iv_card_font, "field 'ivCardFont'", ImageView.class);
    ivCardFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    ivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no view references after unbinding.
    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.etCardTitle = null;
    target.ivCardFont = null;
    target.ivCardBack = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ivCardFontView.setOnClickListener(null);
    ivCardFontView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
  }
}
