/*
 * Binds CircleVideoPlayActivity's player view and back button, and routes back-button clicks
 * through a debouncing listener to onViewClicked. unbind clears the fields and the listener and
 * throws if called twice.
 */
package com.example.lenovo.weart.circle.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

import xyz.doikki.videoplayer.player.VideoView;

public class CircleVideoPlayActivity_ViewBinding implements Unbinder {
  private CircleVideoPlayActivity target;

  private View ivBackView;

  public CircleVideoPlayActivity_ViewBinding(CircleVideoPlayActivity target) {
    // Searches the window's decor view, so both ids must be in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleVideoPlayActivity_ViewBinding(final CircleVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView_play, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, which finishes the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CircleVideoPlayActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
