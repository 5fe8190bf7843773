/*
 * Binds H5UserInfoActivity's back icon, title and image view to its layout and routes debounced
 * back taps to onViewClicked. On unbind it clears those fields and the click listener; a second
 * unbind throws.
 */
package com.example.lenovo.weart.uimine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class H5UserInfoActivity_ViewBinding implements Unbinder {
  private H5UserInfoActivity target;

  private View ivCancelView;

  @UiThread
  public H5UserInfoActivity_ViewBinding(H5UserInfoActivity target) {
    // Looks up every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5UserInfoActivity_ViewBinding(final H5UserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Required: a layout without this id fails here with an exception rather than later with a
    // null view.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.imageView = null;

    // The listener is cleared through the view kept in ivCancelView, since the activity's field
    // was nulled just above.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
