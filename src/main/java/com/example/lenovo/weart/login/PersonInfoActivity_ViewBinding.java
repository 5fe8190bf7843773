/*
 * Connects PersonInfoActivity to its profile-form layout. The constructor finds each view by id
 * and assigns the activity's fields. Five of those fields and one extra view (the next button) get
 * a click listener that forwards to the single onViewClicked method, which must branch on the view
 * it is given. unbind clears the fields first and then detaches all six listeners; it works only
 * once per binding.
 */
package com.example.lenovo.weart.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * Binds PersonInfoActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to refuse a second call.
   */
  private PersonInfoActivity target;

  /**
   * One saved reference per view with a listener, six in all, so unbind can detach each listener
   * after the activity's fields are gone.
   */
  private View ivInfoMineHeadView;
  private View ivPhotoView;
  private View tvSexView;
  private View tvLoctionView;
  private View tvJobNameView;
  private View tvNextToView;

  /**
   * The single-argument form searches from the window's decor view, so it must run after the
   * activity's content view is set.
   */
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any of these ids is missing, or a view has the wrong class, the lookup throws and no later
   * field is bound.
   */
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so the same object becomes both the field and the
    // listener's owner.
    view = Utils.findRequiredView(source, R.id.iv_info_mine_head, "field 'ivInfoMineHead' and method 'onViewClicked'");
    target.ivInfoMineHead = Utils.castView(view, R.id.iv_info_mine_head, "field 'ivInfoMineHead'", ImageView.class);
    ivInfoMineHeadView = view;
    // Clicks go through a debouncing listener, which drops a repeat click that comes in before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname box gets a field but no listener, so it needs no saved reference.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loction, "field 'tvLoction' and method 'onViewClicked'");
    target.tvLoction = Utils.castView(view, R.id.tv_loction, "field 'tvLoction'", TextView.class);
    tvLoctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Job name follows the same pattern as the sex and location rows: it has a field, a listener
    // and a saved view.
    view = Utils.findRequiredView(source, R.id.tv_job_name, "field 'tvJobName' and method 'onViewClicked'");
    target.tvJobName = Utils.castView(view, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    tvJobNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button has no field in the activity; its view lives only in tvNextToView, and it is
    // reachable there just for unbind.
    view = Utils.findRequiredView(source, R.id.tv_next_to, "method 'onViewClicked'");
    tvNextToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Running this twice throws IllegalStateException, so the owner must call it exactly once,
   * typically when the screen is destroyed.
   */
  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's profile fields are null, and any late callback that touches them
    // will fail.
    target.ivInfoMineHead = null;
    target.ivPhoto = null;
    target.etNickName = null;
    target.tvSex = null;
    target.tvLoction = null;
    target.tvJobName = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    ivInfoMineHeadView.setOnClickListener(null);
    // Each listener is removed and its view reference dropped in pairs, including the next button,
    // which had no activity field to clear.
    ivInfoMineHeadView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvLoctionView.setOnClickListener(null);
    tvLoctionView = null;
    tvJobNameView.setOnClickListener(null);
    tvJobNameView = null;
    tvNextToView.setOnClickListener(null);
    tvNextToView = null;
  }
}
