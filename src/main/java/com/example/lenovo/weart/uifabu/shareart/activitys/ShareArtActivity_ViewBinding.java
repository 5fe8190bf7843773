/*
 * Attaches the share-art screen's views to fields of a ShareArtActivity, wires their events, and
 * undoes both on unbind. The constructor finds each view by resource id under a root view, casts
 * it to the declared type and stores it in the activity. Eight views get debounced click listeners
 * that all forward to onViewClicked. Four EditTexts get TextWatchers that pass the changed
 * Editable to their own handler. The private fields keep the raw views and watchers so that unbind
 * can detach exactly what was attached, and unbind may succeed only once.
 */
package com.example.lenovo.weart.uifabu.shareart.activitys;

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

public class ShareArtActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; becomes null in unbind, and that null is what marks the
   * binding as already cleared.
   */
  private ShareArtActivity target;

  /**
   * Raw view kept so that unbind can remove its click listener after target.ivCancel has been set
   * to null.
   */
  private View ivCancelView;

  private View tvTitleView;

  private View ivConfirmView;

  private View etTitleView;

  /**
   * Same watcher instance that was added, held because removeTextChangedListener removes by
   * identity and a new watcher would not match.
   */
  private TextWatcher etTitleTextWatcher;

  private View etContentView;

  private TextWatcher etContentTextWatcher;

  private View tvChoseFaceView;

  private View tvChoseLeixingView;

  private View etZuoNameView;

  private TextWatcher etZuoNameTextWatcher;

  private View etZuoDescView;

  private TextWatcher etZuoDescTextWatcher;

  private View tvChoseCreatTimeView;

  private View tvshareTypeView;

  private View openAttrView;

  /**
   * Searches the window's decor view, so each required id may sit anywhere in the window; call
   * after the layout is set, or the required lookups fail.
   */
  public ShareArtActivity_ViewBinding(ShareArtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * For each id the steps are: look up, cast, store in target, and, for views with events,
   * remember the raw view and attach a listener. The quoted strings name the field and method only
   * for the error that findRequiredView or castView throws when an id is absent or the type
   * differs.
   */
  public ShareArtActivity_ViewBinding(final ShareArtActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every view that also gets a listener; the separate private
    // fields hold each one for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across instances, so a rapid
    // second tap on any of these views within the same main-thread frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target funnels into this one method, so onViewClicked has to tell the views
        // apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only as a field with no listener, so unbind just nulls it and keeps no raw reference.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_title, "field 'etTitle' and method 'editTextTitleChange'");
    target.etTitle = Utils.castView(view, R.id.et_title, "field 'etTitle'", EditText.class);
    etTitleView = view;
    // Only afterTextChanged forwards; the other two callbacks are required by the interface and
    // left empty.
    etTitleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Gets the whole current text after each change, including an edit that empties the field
        // and changes made by setText, which also notifies watchers.
        target.editTextTitleChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etTitleTextWatcher);
    // findRequiredViewAsType does the lookup and the cast in one step for views that need no
    // listener.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    target.tvViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_view_title, "field 'tvViewTitle'", TextView.class);
    // Second watched field; same pattern as the title, forwarding to editTextDetailChange.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'editTextDetailChange'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.editTextDetailChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    target.tvViewContent = Utils.findRequiredViewAsType(source, R.id.tv_view_content, "field 'tvViewContent'", TextView.class);
    // Click target sharing onViewClicked with the header buttons.
    view = Utils.findRequiredView(source, R.id.tv_chose_face, "field 'tvChoseFace' and method 'onViewClicked'");
    target.tvChoseFace = Utils.castView(view, R.id.tv_chose_face, "field 'tvChoseFace'", TextView.class);
    tvChoseFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.tvChoseView = Utils.findRequiredViewAsType(source, R.id.tv_chose_view, "field 'tvChoseView'", TextView.class);
    // Another click target; its neighbouring labels and icon below are bound without listeners.
    view = Utils.findRequiredView(source, R.id.tv_chose_leixing, "field 'tvChoseLeixing' and method 'onViewClicked'");
    target.tvChoseLeixing = Utils.castView(view, R.id.tv_chose_leixing, "field 'tvChoseLeixing'", TextView.class);
    tvChoseLeixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLeixing = Utils.findRequiredViewAsType(source, R.id.iv_leixing, "field 'ivLeixing'", ImageView.class);
    target.tvChoseLeixingView = Utils.findRequiredViewAsType(source, R.id.tv_chose_leixing_view, "field 'tvChoseLeixingView'", TextView.class);
    target.tvProductAttr = Utils.findRequiredViewAsType(source, R.id.tv_product_attr, "field 'tvProductAttr'", TextView.class);
    target.ivProductAttr = Utils.findRequiredViewAsType(source, R.id.iv_product_attr, "field 'ivProductAttr'", ImageView.class);
    target.tvProductView = Utils.findRequiredViewAsType(source, R.id.tv_product_view, "field 'tvProductView'", TextView.class);
    target.tvZuo = Utils.findRequiredViewAsType(source, R.id.tv_zuo, "field 'tvZuo'", TextView.class);
    // Watched field whose changes go to editattrTitleChange.
    view = Utils.findRequiredView(source, R.id.et_zuo_name, "field 'etZuoName' and method 'editattrTitleChange'");
    target.etZuoName = Utils.castView(view, R.id.et_zuo_name, "field 'etZuoName'", EditText.class);
    etZuoNameView = view;
    etZuoNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.editattrTitleChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etZuoNameTextWatcher);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZuoDecs = Utils.findRequiredViewAsType(source, R.id.tv_zuo_decs, "field 'tvZuoDecs'", TextView.class);
    // Watched field whose changes go to editattrContentChange; the counter labels bound further
    // down receive no updates from this class.
    view = Utils.findRequiredView(source, R.id.et_zuo_desc, "field 'etZuoDesc' and method 'editattrContentChange'");
    target.etZuoDesc = Utils.castView(view, R.id.et_zuo_desc, "field 'etZuoDesc'", EditText.class);
    etZuoDescView = view;
    etZuoDescTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.editattrContentChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etZuoDescTextWatcher);
    target.tvZuoDescView = Utils.findRequiredViewAsType(source, R.id.tv_zuo_desc_view, "field 'tvZuoDescView'", TextView.class);
    // etChang, etKuan and etHeight are bound without watchers, so their text reaches the activity
    // only when its own code reads it.
    target.etChang = Utils.findRequiredViewAsType(source, R.id.et_chang, "field 'etChang'", EditText.class);
    target.tvX = Utils.findRequiredViewAsType(source, R.id.tv_x, "field 'tvX'", TextView.class);
    target.etKuan = Utils.findRequiredViewAsType(source, R.id.et_kuan, "field 'etKuan'", EditText.class);
    target.tvSizeView = Utils.findRequiredViewAsType(source, R.id.tv_size_view, "field 'tvSizeView'", TextView.class);
    // Click target forwarding to onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.tv_chose_creat_time, "field 'tvChoseCreatTime' and method 'onViewClicked'");
    target.tvChoseCreatTime = Utils.castView(view, R.id.tv_chose_creat_time, "field 'tvChoseCreatTime'", TextView.class);
    tvChoseCreatTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlZuoAttr = Utils.findRequiredViewAsType(source, R.id.rl_zuo_attr, "field 'rlZuoAttr'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Four counter TextViews, bound without listeners; any updates to them must come from the
    // activity's own handlers.
    target.tvedTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_ed_title_num, "field 'tvedTitleNum'", TextView.class);
    target.tvedCotentNum = Utils.findRequiredViewAsType(source, R.id.tv_ed_cotent_num, "field 'tvedCotentNum'", TextView.class);
    target.tvedAttrtitleNum = Utils.findRequiredViewAsType(source, R.id.tv_ed_attrtitle_num, "field 'tvedAttrtitleNum'", TextView.class);
    target.tvedAttrdescNum = Utils.findRequiredViewAsType(source, R.id.tv_ed_attrdesc_num, "field 'tvedAttrdescNum'", TextView.class);
    // Click target; its raw view is kept for unbind like the rest.
    view = Utils.findRequiredView(source, R.id.tv_share_type, "field 'tvshareType' and method 'onViewClicked'");
    target.tvshareType = Utils.castView(view, R.id.tv_share_type, "field 'tvshareType'", TextView.class);
    tvshareTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlChose = Utils.findRequiredViewAsType(source, R.id.rl_chose, "field 'rlChose'", RelativeLayout.class);
    target.rlzuopingType = Utils.findRequiredViewAsType(source, R.id.rl_zuoping_type, "field 'rlzuopingType'", RelativeLayout.class);
    // A RelativeLayout used as a click target; the cast keeps its layout type while the listener
    // sits on the View.
    view = Utils.findRequiredView(source, R.id.open_attr, "field 'openAttr' and method 'onViewClicked'");
    target.openAttr = Utils.castView(view, R.id.open_attr, "field 'openAttr'", RelativeLayout.class);
    openAttrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last two lookups; a missing id here throws after every earlier listener has already been
    // attached.
    target.tvX2 = Utils.findRequiredViewAsType(source, R.id.tv_x2, "field 'tvX2'", TextView.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
  }

  @Override
  public void unbind() {
    // Local copy lets the field be cleared before the activity's fields are reset.
    ShareArtActivity target = this.target;
    // A second unbind, or unbind on a binding whose target was never set, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard above.
    this.target = null;

    // Drops the activity's references to every bound view; activity code that reads these fields
    // after unbind will see null.
    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.rlHead = null;
    target.etTitle = null;
    target.layoutContent = null;
    target.tvViewTitle = null;
    target.etContent = null;
    target.llContent = null;
    target.tvViewContent = null;
    target.tvChoseFace = null;
    target.ivInfo = null;
    target.tvChoseView = null;
    target.tvChoseLeixing = null;
    target.ivLeixing = null;
    target.tvChoseLeixingView = null;
    target.tvProductAttr = null;
    target.ivProductAttr = null;
    target.tvProductView = null;
    target.tvZuo = null;
    target.etZuoName = null;
    target.tvName = null;
    target.tvZuoDecs = null;
    target.etZuoDesc = null;
    target.tvZuoDescView = null;
    target.etChang = null;
    target.tvX = null;
    target.etKuan = null;
    target.tvSizeView = null;
    target.tvChoseCreatTime = null;
    target.rlZuoAttr = null;
    target.recycler = null;
    target.scrollView = null;
    target.tvedTitleNum = null;
    target.tvedCotentNum = null;
    target.tvedAttrtitleNum = null;
    target.tvedAttrdescNum = null;
    target.tvshareType = null;
    target.rlChose = null;
    target.rlzuopingType = null;
    target.openAttr = null;
    target.tvX2 = null;
    target.etHeight = null;

    // Listeners are removed through the saved raw views because the target fields were nulled
    // above. Each click view gets a null listener, and each EditText has its own watcher instance
    // removed.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ((TextView) etTitleView).removeTextChangedListener(etTitleTextWatcher);
    // Watcher released once it has been detached from etTitle, together with its raw view.
    etTitleTextWatcher = null;
    etTitleView = null;
    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;
    // Click views that follow the two watched text fields, detached the same way as the header
    // buttons.
    tvChoseFaceView.setOnClickListener(null);
    tvChoseFaceView = null;
    tvChoseLeixingView.setOnClickListener(null);
    tvChoseLeixingView = null;
    ((TextView) etZuoNameView).removeTextChangedListener(etZuoNameTextWatcher);
    etZuoNameTextWatcher = null;
    etZuoNameView = null;
    ((TextView) etZuoDescView).removeTextChangedListener(etZuoDescTextWatcher);
    etZuoDescTextWatcher = null;
    etZuoDescView = null;
    // Final click views; once these are cleared, the binding holds no references to views or
    // listeners.
    tvChoseCreatTimeView.setOnClickListener(null);
    tvChoseCreatTimeView = null;
    tvshareTypeView.setOnClickListener(null);
    tvshareTypeView = null;
    openAttrView.setOnClickListener(null);
    openAttrView = null;
  }
}
