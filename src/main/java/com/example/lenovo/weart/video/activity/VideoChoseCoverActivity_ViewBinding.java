/*
 * Binds four views of the cover-picking layout into the activity's fields and routes taps on the
 * back and confirm images to its onViewClicked. Both click listeners are debouncing, so rapid
 * repeat taps are filtered before reaching the activity. The two clickable views are also kept in
 * this object so that unbind can detach their listeners after clearing the activity's fields.
 */
package com.example.lenovo.weart.video.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class VideoChoseCoverActivity_ViewBinding implements Unbinder {
  private VideoChoseCoverActivity target;

  /**
   * Held only so unbind can remove the click listener it set on this view.
   */
  private View ivBackView;

  private View ivConfirmView;

  public VideoChoseCoverActivity_ViewBinding(VideoChoseCoverActivity target) {
    // Without an explicit root, ids are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoChoseCoverActivity_ViewBinding(final VideoChoseCoverActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with this description naming the field and method it was needed
    // for.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCoverPic = Utils.findRequiredViewAsType(source, R.id.iv_coverPic, "field 'ivCoverPic'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoChoseCoverActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivConfirm = null;
    target.ivCoverPic = null;
    target.recycler = null;

    // Removing the listeners drops their references to the activity, which the views would
    // otherwise keep.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
  }
}
