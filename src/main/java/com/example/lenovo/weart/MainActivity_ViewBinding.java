/*
 * Looks up every view MainActivity uses by id under a root view and stores each one into the
 * activity's fields, checking its type as it goes. The four tab containers also get a debounced
 * click listener that forwards to the activity's onViewClicked, and this binding keeps its own
 * reference to each of those containers. unbind undoes both steps in order: it nulls the
 * activity's fields first, then detaches the listeners through the kept references.
 */
package com.example.lenovo.weart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.example.lenovo.weart.R;

/**
 * Binds MainActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in the constructor and cleared again in unbind.
   */
  private MainActivity target;

  /**
   * These are kept apart from the activity's llTab fields because unbind nulls those fields first
   * and still needs these views afterwards to remove their click listeners.
   */
  private View llTabHomeView;
  private View llTabFindView;
  private View llTabMessView;
  private View llTabMineView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. The
    // activity's content view has to be set before this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.ivTabFabu = Utils.findRequiredViewAsType(source, R.id.iv_tab_fabu, "field 'ivTabFabu'", ImageView.class);
    target.llTabFabu = Utils.findRequiredViewAsType(source, R.id.ll_tab_fabu, "field 'llTabFabu'", LinearLayout.class);
    // Looked up as a plain View first because this one view both fills llTabHome and receives the
    // click listener. The description names both uses so an error message points at either of
    // them.
    view = Utils.findRequiredView(source, R.id.ll_tab_home, "field 'llTabHome' and method 'onViewClicked'");
    target.llTabHome = Utils.castView(view, R.id.ll_tab_home, "field 'llTabHome'", LinearLayout.class);
    llTabHomeView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // dispatched, so a quick double tap on a tab yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tab forwards to the same onViewClicked with the tapped view, so the activity has
        // to tell the four tabs apart from that view.
        target.onViewClicked(p0);
      }
    });
    target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_find, "field 'llTabFind' and method 'onViewClicked'");
    target.llTabFind = Utils.castView(view, R.id.ll_tab_find, "field 'llTabFind'", LinearLayout.class);
    llTabFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTabFind = Utils.findRequiredViewAsType(source, R.id.tv_tab_find, "field 'tvTabFind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_mess, "field 'llTabMess' and method 'onViewClicked'");
    target.llTabMess = Utils.castView(view, R.id.ll_tab_mess, "field 'llTabMess'", LinearLayout.class);
    llTabMessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTabMess = Utils.findRequiredViewAsType(source, R.id.tv_tab_mess, "field 'tvTabMess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_mine, "field 'llTabMine' and method 'onViewClicked'");
    target.llTabMine = Utils.castView(view, R.id.ll_tab_mine, "field 'llTabMine'", LinearLayout.class);
    llTabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTabMine = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
    // The four Lottie animation views are bound like the other views but get no listeners, so
    // unbind only nulls them.
    target.lottieTabHome = Utils.findRequiredViewAsType(source, R.id.lottie_tab_home, "field 'lottieTabHome'", LottieAnimationView.class);
    target.lottieTabFind = Utils.findRequiredViewAsType(source, R.id.lottie_tab_find, "field 'lottieTabFind'", LottieAnimationView.class);
    target.lottieTabMess = Utils.findRequiredViewAsType(source, R.id.lottie_tab_mess, "field 'lottieTabMess'", LottieAnimationView.class);
    target.lottieTabMine = Utils.findRequiredViewAsType(source, R.id.lottie_tab_mine, "field 'lottieTabMine'", LottieAnimationView.class);
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.ivRedHot = Utils.findRequiredViewAsType(source, R.id.iv_red_hot, "field 'ivRedHot'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in MainActivity gets null rather than a view from the
    // torn-down layout.
    target.ivTabFabu = null;
    target.llTabFabu = null;
    target.llTabHome = null;
    target.tvTabHome = null;
    target.llTabFind = null;
    target.tvTabFind = null;
    target.llTabMess = null;
    target.tvTabMess = null;
    target.llTabMine = null;
    target.tvTabMine = null;
    target.lottieTabHome = null;
    target.lottieTabFind = null;
    target.lottieTabMess = null;
    target.lottieTabMine = null;
    target.flLayout = null;
    target.lin = null;
    target.ivRedHot = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    llTabHomeView.setOnClickListener(null);
    // Each kept view is nulled right after its listener is removed, so the binding also stops
    // referencing the layout.
    llTabHomeView = null;
    llTabFindView.setOnClickListener(null);
    llTabFindView = null;
    llTabMessView.setOnClickListener(null);
    llTabMessView = null;
    llTabMineView.setOnClickListener(null);
    llTabMineView = null;
  }
}
