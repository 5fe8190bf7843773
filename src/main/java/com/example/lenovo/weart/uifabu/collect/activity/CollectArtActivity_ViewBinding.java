/*
 * Binds the views of a CollectArtActivity layout to the activity's fields and sends user events
 * back to it. The constructor finds each view by resource id under a root view, casts it and
 * assigns it to the target's field. Twelve views get debounced click listeners that call
 * target.onViewClicked. Six edit fields get TextWatchers that forward only afterTextChanged to a
 * handler per field. Each view with a listener is also kept in a private field so that unbind,
 * called once after construction, can null the target's fields, detach every listener it added and
 * drop its own references.
 */
package com.example.lenovo.weart.uifabu.collect.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and release every
 * binding through one unbind call.
 */
public class CollectArtActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind; null marks the bindings as released, and a
   * second unbind call throws.
   */
  private CollectArtActivity target;

  /**
   * Kept apart from the target's own field because unbind nulls those fields first and still needs
   * these views to detach their click listeners.
   */
  private View ivCancelView;

  private View ivConfirmView;

  private View tvCollectArtView;

  private View tvPersonArtView;

  private View tvComArtView;

  private View tvInputMesView;

  private View tvOnCailiaoView;

  private View tvOpenArtYaoView;

  private View tvArtTypeView;

  private View etChoseNumView;

  /**
   * The exact watcher instance is kept because removeTextChangedListener only removes a listener
   * equal to the one added; a new instance would leave this one attached.
   */
  private TextWatcher etChoseNumTextWatcher;

  private View etArtSizeView;

  private TextWatcher etArtSizeTextWatcher;

  private View etArtStyleView;

  private TextWatcher etArtStyleTextWatcher;

  private View tvArtYaoqOtherView;

  private TextWatcher tvArtYaoqOtherTextWatcher;

  private View tvOpenArtJiaView;

  private View tvChoseZizhiView;

  private View etZuoNameView;

  private TextWatcher etZuoNameTextWatcher;

  private View tvArtJiaOtherView;

  private TextWatcher tvArtJiaOtherTextWatcher;

  private View tvChoseMingPBtnView;

  /**
   * Uses the window's decor view as the search root, so this only works after the activity's
   * content view is set; otherwise the first lookup finds nothing and throws.
   */
  public CollectArtActivity_ViewBinding(CollectArtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required, so any id missing from the layout makes construction fail
   * before later fields are bound; fields bound before the failure stay assigned and no listener
   * is cleaned up.
   */
  public CollectArtActivity_ViewBinding(final CollectArtActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and the handler method, and ButterKnife puts it in
    // the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    // castView checks the runtime type and throws with the field description if the view is not an
    // ImageView, instead of failing later with a raw ClassCastException.
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click's posted
    // re-enable is still pending, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve clickable views share this handler, and the clicked view is passed so the
        // target can tell by its id which one fired.
        target.onViewClicked(p0);
      }
    });
    // No event is bound here, so the view is only assigned to the target and no private reference
    // is kept for unbind.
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
    view = Utils.findRequiredView(source, R.id.tv_collect_art, "field 'tvCollectArt' and method 'onViewClicked'");
    target.tvCollectArt = Utils.castView(view, R.id.tv_collect_art, "field 'tvCollectArt'", TextView.class);
    tvCollectArtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_art, "field 'tvPersonArt' and method 'onViewClicked'");
    target.tvPersonArt = Utils.castView(view, R.id.tv_person_art, "field 'tvPersonArt'", TextView.class);
    tvPersonArtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_com_art, "field 'tvComArt' and method 'onViewClicked'");
    target.tvComArt = Utils.castView(view, R.id.tv_com_art, "field 'tvComArt'", TextView.class);
    tvComArtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to the target; with no listener there is nothing for unbind to
    // detach besides nulling the target field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivCollectArt = Utils.findRequiredViewAsType(source, R.id.iv_collect_art, "field 'ivCollectArt'", ImageView.class);
    target.ivPersonArt = Utils.findRequiredViewAsType(source, R.id.iv_person_art, "field 'ivPersonArt'", ImageView.class);
    target.ivComArt = Utils.findRequiredViewAsType(source, R.id.iv_com_art, "field 'ivComArt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_input_mes, "field 'tvInputMes' and method 'onViewClicked'");
    target.tvInputMes = Utils.castView(view, R.id.tv_input_mes, "field 'tvInputMes'", TextView.class);
    tvInputMesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_on_cailiao, "field 'tvOnCailiao' and method 'onViewClicked'");
    target.tvOnCailiao = Utils.castView(view, R.id.tv_on_cailiao, "field 'tvOnCailiao'", TextView.class);
    tvOnCailiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivProductAttr = Utils.findRequiredViewAsType(source, R.id.iv_product_attr, "field 'ivProductAttr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_art_yao, "field 'tvOpenArtYao' and method 'onViewClicked'");
    target.tvOpenArtYao = Utils.castView(view, R.id.tv_open_art_yao, "field 'tvOpenArtYao'", TextView.class);
    tvOpenArtYaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_art_type, "field 'tvArtType' and method 'onViewClicked'");
    target.tvArtType = Utils.castView(view, R.id.tv_art_type, "field 'tvArtType'", TextView.class);
    tvArtTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivArtjiaYaoq = Utils.findRequiredViewAsType(source, R.id.iv_art_jia_yaoq, "field 'ivArtjiaYaoq'", ImageView.class);
    // This view has no click listener; instead a text watcher forwards its edits to setEtChoseNum.
    view = Utils.findRequiredView(source, R.id.et_chose_num, "field 'etChoseNum' and method 'setEtChoseNum'");
    target.etChoseNum = Utils.castView(view, R.id.et_chose_num, "field 'etChoseNum'", EditText.class);
    etChoseNumView = view;
    // Only afterTextChanged does work; the other two callbacks are empty because the target's
    // handler takes the finished Editable.
    etChoseNumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Runs after every change to the text, including setText calls from code, so the handler
        // must accept empty text and be safe to call again from its own edits.
        target.setEtChoseNum(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etChoseNumTextWatcher);
    // Same pattern as the field above; each edit field gets its own watcher instance and its own
    // handler on the target.
    view = Utils.findRequiredView(source, R.id.et_art_size, "field 'etArtSize' and method 'editSizeTextTitleChange'");
    target.etArtSize = Utils.castView(view, R.id.et_art_size, "field 'etArtSize'", EditText.class);
    etArtSizeView = view;
    etArtSizeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editSizeTextTitleChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etArtSizeTextWatcher);
    // Style edits go to editStyleTextTitleChange through a separate watcher, kept so unbind can
    // remove it.
    view = Utils.findRequiredView(source, R.id.et_art_style, "field 'etArtStyle' and method 'editStyleTextTitleChange'");
    target.etArtStyle = Utils.castView(view, R.id.et_art_style, "field 'etArtStyle'", EditText.class);
    etArtStyleView = view;
    etArtStyleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editStyleTextTitleChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etArtStyleTextWatcher);
    // Despite the tv prefix this view is cast to EditText, so the layout must declare an EditText
    // or a subclass for the id, or castView throws.
    view = Utils.findRequiredView(source, R.id.tv_art_yaoq_other, "field 'tvArtYaoqOther' and method 'editOtherTextTitleChange'");
    target.tvArtYaoqOther = Utils.castView(view, R.id.tv_art_yaoq_other, "field 'tvArtYaoqOther'", EditText.class);
    tvArtYaoqOtherView = view;
    tvArtYaoqOtherTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editOtherTextTitleChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(tvArtYaoqOtherTextWatcher);
    // Plain RelativeLayout lookup with no event attached.
    target.rlArtPro = Utils.findRequiredViewAsType(source, R.id.rl_art_pro, "field 'rlArtPro'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open_art_jia, "field 'tvOpenArtJia' and method 'onViewClicked'");
    target.tvOpenArtJia = Utils.castView(view, R.id.tv_open_art_jia, "field 'tvOpenArtJia'", TextView.class);
    tvOpenArtJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_zizhi, "field 'tvChoseZizhi' and method 'onViewClicked'");
    target.tvChoseZizhi = Utils.castView(view, R.id.tv_chose_zizhi, "field 'tvChoseZizhi'", TextView.class);
    tvChoseZizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Edits to etZuoName are forwarded to editJiaOtherTextTitleChange, so the handler name does
    // not follow the field name here.
    view = Utils.findRequiredView(source, R.id.et_zuo_name, "field 'etZuoName' and method 'editJiaOtherTextTitleChange'");
    target.etZuoName = Utils.castView(view, R.id.et_zuo_name, "field 'etZuoName'", EditText.class);
    etZuoNameView = view;
    etZuoNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editJiaOtherTextTitleChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etZuoNameTextWatcher);
    target.tvCreatStyleView = Utils.findRequiredViewAsType(source, R.id.tv_creat_style_view, "field 'tvCreatStyleView'", TextView.class);
    // Also cast to EditText despite the tv prefix; its edits go to editJiaContentTextTitleChange.
    view = Utils.findRequiredView(source, R.id.tv_art_jia_other, "field 'tvArtJiaOther' and method 'editJiaContentTextTitleChange'");
    target.tvArtJiaOther = Utils.castView(view, R.id.tv_art_jia_other, "field 'tvArtJiaOther'", EditText.class);
    tvArtJiaOtherView = view;
    tvArtJiaOtherTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.editJiaContentTextTitleChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(tvArtJiaOtherTextWatcher);
    target.rlArtJia = Utils.findRequiredViewAsType(source, R.id.rl_art_jia, "field 'rlArtJia'", RelativeLayout.class);
    // The target field is tv_chose_mingP while the private reference is tvChoseMingPBtnView; it is
    // a different view from tvChoseMingPView bound just below.
    view = Utils.findRequiredView(source, R.id.tv_chose_mingP, "field 'tv_chose_mingP' and method 'onViewClicked'");
    target.tv_chose_mingP = Utils.castView(view, R.id.tv_chose_mingP, "field 'tv_chose_mingP'", TextView.class);
    tvChoseMingPBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares a name stem with the clickable view above but has a different id and no listener.
    target.tvChoseMingPView = Utils.findRequiredViewAsType(source, R.id.tv_chose_mingP_view, "field 'tvChoseMingPView'", TextView.class);
    // The RecyclerView is only located here; its adapter and layout manager must be set by the
    // target after binding.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvSizeLage = Utils.findRequiredViewAsType(source, R.id.tv_size_lage, "field 'tvSizeLage'", TextView.class);
    target.tvStyleLage = Utils.findRequiredViewAsType(source, R.id.tv_style_lage, "field 'tvStyleLage'", TextView.class);
    target.tvOtherLage = Utils.findRequiredViewAsType(source, R.id.tv_other_lage, "field 'tvOtherLage'", TextView.class);
    target.tvArtJiaYaoqiu = Utils.findRequiredViewAsType(source, R.id.tv_art_jia_yaoqiu, "field 'tvArtJiaYaoqiu'", TextView.class);
    target.tvCreatStyleLage = Utils.findRequiredViewAsType(source, R.id.tv_creat_style_lage, "field 'tvCreatStyleLage'", TextView.class);
    target.tvOther2Lage = Utils.findRequiredViewAsType(source, R.id.tv_other2_lage, "field 'tvOther2Lage'", TextView.class);
    // The last required lookup; when it returns, every target field bound here is non-null.
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  /**
   * Must be called at most once, after construction finished; afterwards the target's bound fields
   * are null and must not be used.
   */
  @Override
  public void unbind() {
    CollectArtActivity target = this.target;
    // Guards against double release; the second call throws instead of nulling again or running
    // into already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this binding is marked released before any field is touched.
    this.target = null;

    // Nulling the target's fields lets the views be collected while the activity instance remains
    // referenced; code that reads these fields after unbind gets null.
    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.tvCollectArt = null;
    target.tvPersonArt = null;
    target.tvComArt = null;
    target.scrollView = null;
    target.ivCollectArt = null;
    target.ivPersonArt = null;
    target.ivComArt = null;
    target.tvInputMes = null;
    target.tvOnCailiao = null;
    target.ivProductAttr = null;
    target.tvOpenArtYao = null;
    target.tvArtType = null;
    target.ivArtjiaYaoq = null;
    target.etChoseNum = null;
    target.etArtSize = null;
    target.etArtStyle = null;
    target.tvArtYaoqOther = null;
    target.rlArtPro = null;
    target.tvOpenArtJia = null;
    target.tvChoseZizhi = null;
    target.etZuoName = null;
    target.tvCreatStyleView = null;
    target.tvArtJiaOther = null;
    target.rlArtJia = null;
    target.tv_chose_mingP = null;
    target.tvChoseMingPView = null;
    target.recycler = null;
    target.tvSizeLage = null;
    target.tvStyleLage = null;
    target.tvOtherLage = null;
    target.tvArtJiaYaoqiu = null;
    target.tvCreatStyleLage = null;
    target.tvOther2Lage = null;
    target.rl_content = null;

    // Detaching the listener drops the anonymous class, which holds a reference to the target, so
    // the view no longer keeps the activity alive.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    tvCollectArtView.setOnClickListener(null);
    tvCollectArtView = null;
    tvPersonArtView.setOnClickListener(null);
    tvPersonArtView = null;
    tvComArtView.setOnClickListener(null);
    tvComArtView = null;
    tvInputMesView.setOnClickListener(null);
    tvInputMesView = null;
    tvOnCailiaoView.setOnClickListener(null);
    tvOnCailiaoView = null;
    tvOpenArtYaoView.setOnClickListener(null);
    tvOpenArtYaoView = null;
    tvArtTypeView.setOnClickListener(null);
    tvArtTypeView = null;
    ((TextView) etChoseNumView).removeTextChangedListener(etChoseNumTextWatcher);
    // The watcher is removed from the view before both references are dropped; nulling first would
    // lose the instance needed for removal.
    etChoseNumTextWatcher = null;
    etChoseNumView = null;
    ((TextView) etArtSizeView).removeTextChangedListener(etArtSizeTextWatcher);
    // Same remove-then-null order as for the previous edit field.
    etArtSizeTextWatcher = null;
    etArtSizeView = null;
    ((TextView) etArtStyleView).removeTextChangedListener(etArtStyleTextWatcher);
    etArtStyleTextWatcher = null;
    etArtStyleView = null;
    ((TextView) tvArtYaoqOtherView).removeTextChangedListener(tvArtYaoqOtherTextWatcher);
    // The cast to TextView is enough for removal because EditText extends TextView, matching how
    // the watcher was added.
    tvArtYaoqOtherTextWatcher = null;
    tvArtYaoqOtherView = null;
    // Click and text listeners are released in the same order they were attached in the
    // constructor.
    tvOpenArtJiaView.setOnClickListener(null);
    tvOpenArtJiaView = null;
    tvChoseZizhiView.setOnClickListener(null);
    tvChoseZizhiView = null;
    ((TextView) etZuoNameView).removeTextChangedListener(etZuoNameTextWatcher);
    // Removes the watcher that routes etZuoName edits to editJiaOtherTextTitleChange.
    etZuoNameTextWatcher = null;
    etZuoNameView = null;
    ((TextView) tvArtJiaOtherView).removeTextChangedListener(tvArtJiaOtherTextWatcher);
    tvArtJiaOtherTextWatcher = null;
    tvArtJiaOtherView = null;
    // Last listener released; after this, no view holds a listener from this binding and all
    // private references are null.
    tvChoseMingPBtnView.setOnClickListener(null);
    tvChoseMingPBtnView = null;
  }
}
