/*
 * Binds a RecyclerView, a guide view and an arrow image from VideoTiktokActivity's layout onto its
 * fields, found under the decor view or a given root. unbind clears them and throws if it is
 * called a second time.
 */
package com.example.lenovo.weart.video.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class VideoTiktokActivity_ViewBinding implements Unbinder {
  private VideoTiktokActivity target;

  public VideoTiktokActivity_ViewBinding(VideoTiktokActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoTiktokActivity_ViewBinding(VideoTiktokActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Bound as a plain View without a type cast, so any view type under that id is accepted.
    target.viewGuide = Utils.findRequiredView(source, R.id.view_guide, "field 'viewGuide'");
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoTiktokActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.viewGuide = null;
    target.ivArrow = null;
  }
}
