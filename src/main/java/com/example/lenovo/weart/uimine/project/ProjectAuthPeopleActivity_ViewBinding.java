/*
 * Fills 34 fields of ProjectAuthPeopleActivity from the given root and gives eight views a click
 * listener that forwards to the single onViewClicked(View). Most fields are looked up and cast in
 * one call; the clickable ones are looked up first so the same View can be kept here for unbind,
 * and plain View fields are stored without a cast. No text watcher or checked listener is
 * attached, so the four EditTexts and the CheckBox are only bound. unbind clears all fields and
 * then the eight listeners, and it works only once.
 */
package com.example.lenovo.weart.uimine.project;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * Binds ProjectAuthPeopleActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class ProjectAuthPeopleActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled, and also the receiver that every listener calls.
   */
  private ProjectAuthPeopleActivity target;

  /**
   * The eight clickable views, held so unbind can still remove their listeners after the
   * activity's fields have been nulled.
   */
  private View ivCancelView;
  private View ivPhotoFontView;
  private View ivPhotoBackView;
  private View tvRoleFunView;
  private View tvAuthJobView;
  private View ivCardFontView;
  private View ivCardBackView;
  private View tvCommitView;

  /**
   * Roots the lookup at the window's decor view, so views anywhere in the set content can be
   * found.
   */
  public ProjectAuthPeopleActivity_ViewBinding(ProjectAuthPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Declared final so the anonymous listeners can capture it; they keep a reference to the
   * activity until unbind removes them.
   */
  public ProjectAuthPeopleActivity_ViewBinding(final ProjectAuthPeopleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // Debounced listener: a click that comes too soon after another debounced click is ignored,
    // and each accepted click goes to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvPhoto gets only a typed lookup; no event is tied to it here.
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    // The lookup message names both the field and the method, so a failure points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.iv_photo_font, "field 'ivPhotoFont' and method 'onViewClicked'");
    target.ivPhotoFont = Utils.castView(view, R.id.iv_photo_font, "field 'ivPhotoFont'", ImageView.class);
    ivPhotoFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_back, "field 'ivPhotoBack' and method 'onViewClicked'");
    target.ivPhotoBack = Utils.castView(view, R.id.iv_photo_back, "field 'ivPhotoBack'", ImageView.class);
    ivPhotoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFont = Utils.findRequiredViewAsType(source, R.id.tv_font, "field 'tvFont'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    // tvRoleFun and tvAuthJob are clickable TextViews that follow the same pattern as the images;
    // no change to their text is watched.
    view = Utils.findRequiredView(source, R.id.tv_role_fun, "field 'tvRoleFun' and method 'onViewClicked'");
    target.tvRoleFun = Utils.castView(view, R.id.tv_role_fun, "field 'tvRoleFun'", TextView.class);
    tvRoleFunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display text and input fields need no listener, so a typed lookup is enough.
    target.tvX2Title = Utils.findRequiredViewAsType(source, R.id.tv_x2_title, "field 'tvX2Title'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etAuthNumber = Utils.findRequiredViewAsType(source, R.id.et_auth_number, "field 'etAuthNumber'", EditText.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auth_job, "field 'tvAuthJob' and method 'onViewClicked'");
    target.tvAuthJob = Utils.castView(view, R.id.tv_auth_job, "field 'tvAuthJob'", TextView.class);
    tvAuthJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No type is requested, so a view of any class with this id is accepted.
    target.viewName2 = Utils.findRequiredView(source, R.id.view_name2, "field 'viewName2'");
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.viewCompany = Utils.findRequiredView(source, R.id.view_company, "field 'viewCompany'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    // Same two-step pattern as the photo images: look up, cast to ImageView, keep the View and
    // attach a click listener.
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
    target.tvCardFont = Utils.findRequiredViewAsType(source, R.id.tv_card_font, "field 'tvCardFont'", TextView.class);
    target.tvCardBack = Utils.findRequiredViewAsType(source, R.id.tv_card_back, "field 'tvCardBack'", TextView.class);
    // Last of the eight listeners; all of them call the same onViewClicked, which has to tell
    // tvCommit apart from the image taps by id.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the CheckBox object is bound; no checked-change listener is set here.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // This id goes into an activity field named view, which is separate from the local variable
    // view used above.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // Bound as a plain RecyclerView; no adapter or layout manager is set here.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.etAuthName = Utils.findRequiredViewAsType(source, R.id.et_auth_name, "field 'etAuthName'", EditText.class);
    target.viewName = Utils.findRequiredView(source, R.id.view_name, "field 'viewName'");
    target.tvArgen = Utils.findRequiredViewAsType(source, R.id.tv_argen, "field 'tvArgen'", TextView.class);
    // Last lookup; if an earlier one threw, the listeners attached before it stay on their views.
    target.rlShen = Utils.findRequiredViewAsType(source, R.id.rl_shen, "field 'rlShen'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null.
    ProjectAuthPeopleActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 34 fields set in the constructor are nulled, including the untyped view, viewName,
    // viewName2, viewCompany and viewPhone.
    target.ivCancel = null;
    target.tvTitle = null;
    target.tvPhoto = null;
    target.ivPhotoFont = null;
    target.ivPhotoBack = null;
    target.tvFont = null;
    target.tvBack = null;
    target.tvRoleFun = null;
    target.tvX2Title = null;
    target.tvNumber = null;
    target.etAuthNumber = null;
    target.tvJob = null;
    target.tvAuthJob = null;
    target.viewName2 = null;
    target.etCompanyName = null;
    target.tvCompany = null;
    target.viewCompany = null;
    target.etPhone = null;
    target.tvPhone = null;
    target.viewPhone = null;
    target.ivCardFont = null;
    target.ivCardBack = null;
    target.tvCardFont = null;
    target.tvCardBack = null;
    target.tvCommit = null;
    target.checkbox = null;
    target.view = null;
    target.tvUp = null;
    target.tvHint = null;
    target.recycler = null;
    target.etAuthName = null;
    target.viewName = null;
    target.tvArgen = null;
    target.rlShen = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    // There are eight such pairs in all, one for each clickable view set in the constructor.
    ivPhotoFontView.setOnClickListener(null);
    ivPhotoFontView = null;
    ivPhotoBackView.setOnClickListener(null);
    ivPhotoBackView = null;
    tvRoleFunView.setOnClickListener(null);
    tvRoleFunView = null;
    tvAuthJobView.setOnClickListener(null);
    tvAuthJobView = null;
    ivCardFontView.setOnClickListener(null);
    ivCardFontView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
