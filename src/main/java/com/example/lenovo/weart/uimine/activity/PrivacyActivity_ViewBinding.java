/*
 * Binds a PrivacyActivity to its layout. It finds the close image, title text and web view under a
 * source view and stores them in the activity's fields. Clicks on the close image go to
 * onViewClicked through a debouncing listener. unbind reverses this by clearing the fields and the
 * listener, and it may run only once, since a second call throws.
 */
package com.example.lenovo.weart.uimine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  /**
   * Holds the close image so unbind can detach its click listener.
   */
  private View view7f090157;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // The decor view is the root of the whole window, so every id is searched in the full activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception raised when the id is not found, so a missing
    // view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.webView = null;

    view7f090157.setOnClickListener(null);
    view7f090157 = null;
  }
}
