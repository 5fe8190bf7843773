/*
 * Fills three view fields of the activity from its layout and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id in the given root, and a required view that is missing fails the binding.
 */
package com.example.lenovo.weart.video.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class HomeBannerVideoTiktokActivity_ViewBinding implements Unbinder {
  private HomeBannerVideoTiktokActivity target;

  public HomeBannerVideoTiktokActivity_ViewBinding(HomeBannerVideoTiktokActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeBannerVideoTiktokActivity_ViewBinding(HomeBannerVideoTiktokActivity target,
      View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.viewGuide = Utils.findRequiredView(source, R.id.view_guide, "field 'viewGuide'");
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeBannerVideoTiktokActivity target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.viewGuide = null;
    target.ivArrow = null;
  }
}
