package com.example.lenovo.weart.uihome.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.lihang.ShadowLayout;

public class CopyrightApplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills; unbind sets it to null, and a later unbind call uses
   * that null to detect a repeat call.
   */
  private CopyrightApplyActivity target;

  /**
   * Clickable views are stored here as well as in the activity's fields so unbind can still reach
   * them after it has nulled the activity's copies.
   */
  private View cancelClickView;
  private View delClickView;
  private View addImageClickView;
  private View addDetailPicClickView;
  private View choseTypeClickView;
  private View choseCreateTimeClickView;

  /**
   * Searches the window's decor view, so the activity must already have set its content view;
   * otherwise the first required lookup fails and throws.
   */
  public CopyrightApplyActivity_ViewBinding(CopyrightApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of a different class than the field expects,
   * throws IllegalStateException at bind time instead of leaving a null field.
   */
  public CopyrightApplyActivity_ViewBinding(final CopyrightApplyActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, to name the field and the
    // click method tied to this id.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    cancelClickView = view;
    // ButterKnife's debouncing listener drops a click that follows another before the main thread
    // re-enables clicks, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same method, so the activity has to tell the views apart by
        // the view it receives, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one call, since no reference needs to be
    // kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    delClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ShadowLayoutHead = Utils.findRequiredViewAsType(source, R.id.ShadowLayoutHead, "field 'ShadowLayoutHead'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage' and method 'onViewClicked'");
    target.ivAddImage = Utils.castView(view, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
    addImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.worksDetail = Utils.findRequiredViewAsType(source, R.id.works_detail, "field 'worksDetail'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_detail_pic, "field 'ivAddDetailPic' and method 'onViewClicked'");
    target.ivAddDetailPic = Utils.castView(view, R.id.iv_add_detail_pic, "field 'ivAddDetailPic'", ImageView.class);
    addDetailPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerPic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'recyclerPic'", RecyclerView.class);
    target.etZuoName = Utils.findRequiredViewAsType(source, R.id.et_zuo_name, "field 'etZuoName'", EditText.class);
    target.tvZuoDecs = Utils.findRequiredViewAsType(source, R.id.tv_zuo_decs, "field 'tvZuoDecs'", TextView.class);
    target.etZuoDesc = Utils.findRequiredViewAsType(source, R.id.et_zuo_desc, "field 'etZuoDesc'", EditText.class);
    // Text views can be clickable too; this one gets the same debounced listener as the image
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_chose_type, "field 'tvChoseType' and method 'onViewClicked'");
    target.tvChoseType = Utils.castView(view, R.id.tv_chose_type, "field 'tvChoseType'", TextView.class);
    choseTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLeixing = Utils.findRequiredViewAsType(source, R.id.iv_leixing, "field 'ivLeixing'", ImageView.class);
    target.rlWorksType = Utils.findRequiredViewAsType(source, R.id.rl_works_type, "field 'rlWorksType'", RelativeLayout.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.etChang = Utils.findRequiredViewAsType(source, R.id.et_chang, "field 'etChang'", EditText.class);
    target.etKuan = Utils.findRequiredViewAsType(source, R.id.et_kuan, "field 'etKuan'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_create_time, "field 'tvChoseCreateTime' and method 'onViewClicked'");
    target.tvChoseCreateTime = Utils.castView(view, R.id.tv_chose_create_time, "field 'tvChoseCreateTime'", TextView.class);
    choseCreateTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvX2 = Utils.findRequiredViewAsType(source, R.id.tv_x2, "field 'tvX2'", TextView.class);
  }

  @Override
  public void unbind() {
    // The activity is read into a local and the field cleared first, so a second unbind throws
    // instead of calling setOnClickListener on views that are already null.
    CopyrightApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets the views be released once the activity no longer
    // needs them.
    target.ivCancel = null;
    target.tvTitle = null;
    target.tvApply = null;
    target.ivDel = null;
    target.ShadowLayoutHead = null;
    target.ivAddImage = null;
    target.rlHead = null;
    target.worksDetail = null;
    target.ivAddDetailPic = null;
    target.recyclerPic = null;
    target.etZuoName = null;
    target.tvZuoDecs = null;
    target.etZuoDesc = null;
    target.tvChoseType = null;
    target.ivLeixing = null;
    target.rlWorksType = null;
    target.tvSize = null;
    target.etChang = null;
    target.etKuan = null;
    target.etHeight = null;
    target.tvChoseCreateTime = null;
    target.tvX2 = null;

    // Each anonymous listener captures the activity, so it is removed before the view reference is
    // dropped; otherwise the view would keep the activity reachable.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    delClickView.setOnClickListener(null);
    delClickView = null;
    addImageClickView.setOnClickListener(null);
    addImageClickView = null;
    addDetailPicClickView.setOnClickListener(null);
    addDetailPicClickView = null;
    choseTypeClickView.setOnClickListener(null);
    choseTypeClickView = null;
    choseCreateTimeClickView.setOnClickListener(null);
    choseCreateTimeClickView = null;
  }
}
