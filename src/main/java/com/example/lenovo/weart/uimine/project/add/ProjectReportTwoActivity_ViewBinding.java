/*
 * Binds the views of the ProjectReportTwoActivity layout to the activity's fields and sends clicks
 * on five of them to its onViewClicked method. The constructor finds each view by id in the source
 * view, casts it and assigns it. For each clickable view it also keeps the view in a private field
 * so that unbind can detach the listener later. unbind is meant to run once after binding: it
 * nulls the activity's fields and the listeners, and a second call throws.
 */
package com.example.lenovo.weart.uimine.project.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * Holds the activity and the five clickable views only until unbind clears them.
 */
public class ProjectReportTwoActivity_ViewBinding implements Unbinder {
  private ProjectReportTwoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the four View fields below follow
   * the same pattern.
   */
  private View cancelButton;

  private View photoFontButton;

  private View photoBackButton;

  private View upToButton;

  private View commitToButton;

  @UiThread
  public ProjectReportTwoActivity_ViewBinding(ProjectReportTwoActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's view tree; if an id is missing, findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectReportTwoActivity_ViewBinding(final ProjectReportTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is not found, the description string becomes part of the exception message, naming
    // both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    cancelButton = view;
    // DebouncingOnClickListener drops a click that arrives right after another handled click, so
    // rapid taps call onViewClicked once. All five listeners share this one handler, which
    // receives the clicked view so it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etLinkName = Utils.findRequiredViewAsType(source, R.id.et_link_name, "field 'etLinkName'", EditText.class);
    target.etLinkPhone = Utils.findRequiredViewAsType(source, R.id.et_link_phone, "field 'etLinkPhone'", EditText.class);
    target.etEmailAddress = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'etEmailAddress'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etJobName = Utils.findRequiredViewAsType(source, R.id.et_job_name, "field 'etJobName'", EditText.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo_font, "field 'ivPhotoFont' and method 'onViewClicked'");
    target.ivPhotoFont = Utils.castView(view, R.id.iv_photo_font, "field 'ivPhotoFont'", ImageView.class);
    photoFontButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_back, "field 'ivPhotoBack' and method 'onViewClicked'");
    target.ivPhotoBack = Utils.castView(view, R.id.iv_photo_back, "field 'ivPhotoBack'", ImageView.class);
    photoBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_to, "field 'tvUpTo' and method 'onViewClicked'");
    target.tvUpTo = Utils.castView(view, R.id.tv_up_to, "field 'tvUpTo'", TextView.class);
    upToButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_to, "field 'tvCommitTo' and method 'onViewClicked'");
    target.tvCommitTo = Utils.castView(view, R.id.tv_commit_to, "field 'tvCommitTo'", TextView.class);
    commitToButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectReportTwoActivity target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.etLinkName = null;
    target.etLinkPhone = null;
    target.etEmailAddress = null;
    target.etCompanyName = null;
    target.etJobName = null;
    target.tvPhoto = null;
    target.ivPhotoFont = null;
    target.ivPhotoBack = null;
    target.tvUpTo = null;
    target.tvCommitTo = null;
    target.tvPerson = null;

    // The anonymous listeners capture target, so they are removed here to stop the views from
    // keeping the activity reachable.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    photoFontButton.setOnClickListener(null);
    photoFontButton = null;
    photoBackButton.setOnClickListener(null);
    photoBackButton = null;
    upToButton.setOnClickListener(null);
    upToButton = null;
    commitToButton.setOnClickListener(null);
    commitToButton = null;
  }
}
