/*
 * Wires ShowReelAddProDetailActivity's fields to the views of its layout: the HackyViewPager, the
 * name, description and three dimension edit texts, a set of text, image and RelativeLayout views,
 * and five clickable views whose clicks all go to the activity's one onViewClicked(View). The
 * constructor looks up every view from a single root. For clickable views it keeps the found view
 * in its own field, which lets unbind detach the listener after the activity's fields have been
 * nulled. unbind works once; a second call throws, because target is then null.
 */
package com.example.lenovo.weart.uimine.activity.showree;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.example.lenovo.weart.views.HackyViewPager;

public class ShowReelAddProDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used by unbind as the only-once guard.
   */
  private ShowReelAddProDetailActivity target;

  /**
   * One field for each of the five clickable views. Each is needed only so unbind can call
   * setOnClickListener(null) on it later.
   */
  private View tvChoseLeixingView;

  private View tvChoseCreatTimepView;

  private View ivCancelView;

  private View ivConfirmView;

  private View ivExpandView;

  /**
   * Uses the window's decor view as the search root, so this must run after the activity has set
   * its content view.
   */
  public ShowReelAddProDetailActivity_ViewBinding(ShowReelAddProDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowReelAddProDetailActivity_ViewBinding(final ShowReelAddProDetailActivity target,
      View source) {
    // The target is stored first so that unbind can find it even if the lookups below throw part
    // way through.
    this.target = target;

    View view;
    // findRequiredViewAsType looks up a view and casts it in one call; a missing id or a wrong
    // view class makes it throw with the quoted field name.
    target.photoVp = Utils.findRequiredViewAsType(source, R.id.photo_vp, "field 'photoVp'", HackyViewPager.class);
    target.etZuoName = Utils.findRequiredViewAsType(source, R.id.et_zuo_name, "field 'etZuoName'", EditText.class);
    target.etZuoDesc = Utils.findRequiredViewAsType(source, R.id.et_zuo_desc, "field 'etZuoDesc'", EditText.class);
    // Clickable views are found as plain Views first, then cast for the field, so that the same
    // View object can be given a listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_chose_leixing, "field 'tvChoseLeixing' and method 'onViewClicked'");
    target.tvChoseLeixing = Utils.castView(view, R.id.tv_chose_leixing, "field 'tvChoseLeixing'", TextView.class);
    tvChoseLeixingView = view;
    // Every listener forwards to the same onViewClicked, so the activity receives the clicked View
    // and must tell the five sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Size and the three dimension inputs carry no listener, so they are bound and need no cleanup
    // beyond nulling.
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.etChang = Utils.findRequiredViewAsType(source, R.id.et_chang, "field 'etChang'", EditText.class);
    target.etKuan = Utils.findRequiredViewAsType(source, R.id.et_kuan, "field 'etKuan'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    // Same pattern as tv_chose_leixing: find, cast, keep for unbind, then attach a debounced
    // forwarder.
    view = Utils.findRequiredView(source, R.id.tv_chose_creat_timep, "field 'tvChoseCreatTimep' and method 'onViewClicked'");
    target.tvChoseCreatTimep = Utils.castView(view, R.id.tv_chose_creat_timep, "field 'tvChoseCreatTimep'", TextView.class);
    tvChoseCreatTimepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_cancel and iv_confirm also go to onViewClicked, the same method as the two chooser texts.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This run binds read-only views; none of them is kept in this class, since nothing on them
    // needs undoing beyond nulling the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvView1 = Utils.findRequiredViewAsType(source, R.id.tv_view1, "field 'tvView1'", TextView.class);
    target.tvX = Utils.findRequiredViewAsType(source, R.id.tv_x, "field 'tvX'", TextView.class);
    target.tvX2 = Utils.findRequiredViewAsType(source, R.id.tv_x2, "field 'tvX2'", TextView.class);
    target.tvView2 = Utils.findRequiredViewAsType(source, R.id.tv_view2, "field 'tvView2'", TextView.class);
    target.dialogPhotoRl = Utils.findRequiredViewAsType(source, R.id.dialog_photo_rl, "field 'dialogPhotoRl'", RelativeLayout.class);
    // iv_expand is the fifth clickable view and the last one added to the kept-view fields.
    view = Utils.findRequiredView(source, R.id.iv_expand, "field 'ivExpand' and method 'onViewClicked'");
    target.ivExpand = Utils.castView(view, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    ivExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views bound are layout containers and the preview text and image views.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rlYl = Utils.findRequiredViewAsType(source, R.id.rl_yl, "field 'rlYl'", RelativeLayout.class);
    target.rlYlExpand = Utils.findRequiredViewAsType(source, R.id.rl_yl_expand, "field 'rlYlExpand'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvProSize = Utils.findRequiredViewAsType(source, R.id.tv_pro_size, "field 'tvProSize'", TextView.class);
    target.tvV = Utils.findRequiredViewAsType(source, R.id.tv_v, "field 'tvV'", TextView.class);
    target.ivYulan = Utils.findRequiredViewAsType(source, R.id.iv_yulan, "field 'ivYulan'", ImageView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowReelAddProDetailActivity target = this.target;
    // Throws when called twice, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call hits the guard above.
    this.target = null;

    // Each bound field is nulled, clickable or not, so the activity drops its view references.
    target.photoVp = null;
    target.etZuoName = null;
    target.etZuoDesc = null;
    target.tvChoseLeixing = null;
    target.tvSize = null;
    target.etChang = null;
    target.etKuan = null;
    target.etHeight = null;
    target.tvChoseCreatTimep = null;
    target.ivCancel = null;
    target.ivConfirm = null;
    target.tvTitle = null;
    target.tv = null;
    target.tvView1 = null;
    target.tvX = null;
    target.tvX2 = null;
    target.tvView2 = null;
    target.dialogPhotoRl = null;
    target.ivExpand = null;
    target.rl = null;
    target.rlYl = null;
    target.rlYlExpand = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvProSize = null;
    target.tvV = null;
    target.ivYulan = null;
    target.ivFlag = null;

    // Listeners are removed in the order the views were bound, and each kept view is then
    // released.
    tvChoseLeixingView.setOnClickListener(null);
    tvChoseLeixingView = null;
    tvChoseCreatTimepView.setOnClickListener(null);
    tvChoseCreatTimepView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
    ivExpandView.setOnClickListener(null);
    ivExpandView = null;
  }
}
