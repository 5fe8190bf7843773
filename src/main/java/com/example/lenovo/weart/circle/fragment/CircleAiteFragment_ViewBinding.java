/*
 * Looks up the ListView with id lv and the SortLetterView with id sort_view under the fragment's
 * root view and stores them in the lv and sortView fields, failing if either id is missing. unbind
 * nulls both fields and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.example.lenovo.weart.circle.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.mao.sortletterlib.SortLetterView;

public class CircleAiteFragment_ViewBinding implements Unbinder {
  private CircleAiteFragment target;

  @UiThread
  public CircleAiteFragment_ViewBinding(CircleAiteFragment target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.sortView = Utils.findRequiredViewAsType(source, R.id.sort_view, "field 'sortView'", SortLetterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleAiteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.sortView = null;
  }
}
