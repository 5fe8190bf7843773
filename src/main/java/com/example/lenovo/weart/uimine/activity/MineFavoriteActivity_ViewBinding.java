/*
 * Connects MineFavoriteActivity's annotated fields to views found under a root view and sends taps
 * on the cancel icon to onViewClicked; unbind undoes this. The one-argument constructor uses the
 * activity window's decor view as that root. Each lookup is required, so a missing id or a view of
 * the wrong type throws with the field name in the message. After unbind the target is cleared, so
 * a second call throws IllegalStateException.
 */
package com.example.lenovo.weart.uimine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class MineFavoriteActivity_ViewBinding implements Unbinder {
  private MineFavoriteActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View ivCancelView;

  public MineFavoriteActivity_ViewBinding(MineFavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineFavoriteActivity_ViewBinding(final MineFavoriteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // A debouncing listener, so a burst of rapid taps does not run onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tablayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.rlHave = Utils.findRequiredViewAsType(source, R.id.rl_have, "field 'rlHave'", RelativeLayout.class);
    target.rlNoHave = Utils.findRequiredViewAsType(source, R.id.rl_no_have, "field 'rlNoHave'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFavoriteActivity target = this.target;
    // target is cleared first so later calls fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.recycler = null;
    target.swipeLayout = null;
    target.tablayout = null;
    target.viewPager = null;
    target.rlHave = null;
    target.rlNoHave = null;

    // Removing the listener drops the listener's reference to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
