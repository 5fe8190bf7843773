/*
 * Connects CircleHomePageActivity to its layout. The constructor looks up twenty-three views under
 * source in one pass and stores them in the activity's fields. Seven of them also get a click
 * listener that calls the activity's onViewClicked. The binding keeps its own reference to each
 * clickable View so that unbind can detach the listeners after clearing the activity's fields.
 * Construction must follow setting the layout, and unbind must happen only once.
 */
package com.example.lenovo.weart.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.CustomViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CircleHomePageActivity's views by id and wires its listeners.
 * A missing view or a wrong type throws at construction.
 */
public class CircleHomePageActivity_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until unbind, and unbind uses that to reject a second
   * call.
   */
  private CircleHomePageActivity target;

  /**
   * These seven fields exist only for unbind, which removes the listeners through them because the
   * activity's own fields are nulled first.
   */
  private View tvPeopleNumView;
  private View tvJoinView;
  private View ivBackView;
  private View ivMoreOrShareView;
  private View ivAddCircleView;
  private View tvAllContentView;
  private View rlNoticeView;

  public CircleHomePageActivity_ViewBinding(CircleHomePageActivity target) {
    // Defaults the search root to the window's decor view; if the layout is not yet set, the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CircleHomePageActivity_ViewBinding(final CircleHomePageActivity target, View source) {
    this.target = target;

    View view;
    // Views that need no listener are found and cast in a single findRequiredViewAsType call.
    target.appLayout = Utils.findRequiredViewAsType(source, R.id.appLayout, "field 'appLayout'", AppBarLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerCircle = Utils.findRequiredViewAsType(source, R.id.recycler_circle, "field 'recyclerCircle'", RecyclerView.class);
    target.recyclerActivity = Utils.findRequiredViewAsType(source, R.id.recycler_activity, "field 'recyclerActivity'", RecyclerView.class);
    target.tvCircleNotice = Utils.findRequiredViewAsType(source, R.id.tv_circle_notice, "field 'tvCircleNotice'", TextView.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    // The field is a CustomViewPager, so the layout's viewpager must be that class or a subclass
    // for the cast to pass.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
    // Views with a click handler are split into find, cast and store, so that one object serves
    // the field, the listener and the later unbind.
    view = Utils.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum' and method 'onViewClicked'");
    target.tvPeopleNum = Utils.castView(view, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    tvPeopleNumView = view;
    // The debouncing listener swallows further clicks on any bound view until the main thread runs
    // its re-enable, so a double tap on tv_join calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same method handles all seven click views and must branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_orShare, "field 'ivMoreOrShare' and method 'onViewClicked'");
    target.ivMoreOrShare = Utils.castView(view, R.id.iv_more_orShare, "field 'ivMoreOrShare'", ImageView.class);
    ivMoreOrShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_circle, "field 'ivAddCircle' and method 'onViewClicked'");
    target.ivAddCircle = Utils.castView(view, R.id.iv_add_circle, "field 'ivAddCircle'", ImageView.class);
    ivAddCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If a lookup throws, the exception leaves the constructor: fields assigned earlier stay set,
    // later ones stay null, and no listener is attached to the views that follow.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'tvTitleHead'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_content, "field 'tvAllContent' and method 'onViewClicked'");
    target.tvAllContent = Utils.castView(view, R.id.tv_all_content, "field 'tvAllContent'", TextView.class);
    tvAllContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rlNotice' and method 'onViewClicked'");
    target.rlNotice = Utils.castView(view, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCirclePicture = Utils.findRequiredViewAsType(source, R.id.tv_circle_picture, "field 'tvCirclePicture'", TextView.class);
    target.tvCircleVideo = Utils.findRequiredViewAsType(source, R.id.tv_circle_video, "field 'tvCircleVideo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the activity's fields can still be cleared after this.target is reset.
    CircleHomePageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, any later use of them in the activity throws a NullPointerException,
    // so view work must stop before unbind runs.
    target.appLayout = null;
    target.rlBg = null;
    target.swipeLayout = null;
    target.recyclerCircle = null;
    target.recyclerActivity = null;
    target.tvCircleNotice = null;
    target.tvContentNum = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.rlClick = null;
    target.tvPeopleNum = null;
    target.tvJoin = null;
    target.ivBg = null;
    target.ivBack = null;
    target.ivMoreOrShare = null;
    target.ivAddCircle = null;
    target.tvTitle = null;
    target.tvTitleHead = null;
    target.rlHead = null;
    target.tvAllContent = null;
    target.rlNotice = null;
    target.tvCirclePicture = null;
    target.tvCircleVideo = null;

    // Detaching the listeners keeps the views from holding on to the activity.
    tvPeopleNumView.setOnClickListener(null);
    tvPeopleNumView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreOrShareView.setOnClickListener(null);
    ivMoreOrShareView = null;
    ivAddCircleView.setOnClickListener(null);
    ivAddCircleView = null;
    tvAllContentView.setOnClickListener(null);
    tvAllContentView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
  }
}
