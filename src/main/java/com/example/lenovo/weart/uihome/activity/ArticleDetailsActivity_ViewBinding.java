/*
 * Binds the views of an ArticleDetailsActivity layout to thirty fields on that activity and sends
 * clicks from eleven of those views to the single target.onViewClicked(View) handler. The
 * constructor does all lookups and listener wiring in one pass, and keeps each clickable view in
 * its own field so that unbind can detach the listener later. unbind nulls every bound field on
 * the activity, then clears and drops the listeners. It may be called only once per binding
 * instance, since a second call finds target already null.
 */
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

public class ArticleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null by unbind, which is also how a
   * repeated unbind is detected.
   */
  private ArticleDetailsActivity target;

  /**
   * Each view7f… field holds one view that got a click listener, kept only so unbind can remove
   * that listener; there are eleven, matching the eleven setOnClickListener calls below.
   */
  private View view7f09018c;

  private View view7f0904af;

  private View view7f0901c1;

  private View view7f09048b;

  private View view7f090476;

  private View view7f090475;

  private View view7f090150;

  private View view7f0901a6;

  private View view7f0901c5;

  private View view7f090161;

  private View view7f090191;

  /**
   * Uses the window's decor view as the root to search, so every id must be in the activity's
   * content already set on its window; call it after the layout has been inflated.
   */
  public ArticleDetailsActivity_ViewBinding(ArticleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id makes the ButterKnife Utils lookups throw, naming the field from the
   * description string, so a layout change that drops or renames a view fails here and not later
   * with a null field.
   */
  public ArticleDetailsActivity_ViewBinding(final ArticleDetailsActivity target, View source) {
    this.target = target;

    // Reused for every clickable view so the same found instance is cast into the field, stored
    // for unbind and given the listener.
    View view;
    // Plain fields are found and cast in one call; a view of the wrong class fails the cast check
    // with the field name in the message.
    target.ivHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'ivHeadPic'", ImageView.class);
    target.tvIsOri = Utils.findRequiredViewAsType(source, R.id.tv_is_ori, "field 'tvIsOri'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvTitle'", TextView.class);
    // For clickable views the lookup and cast are split, because the uncast View is also needed
    // for the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view7f09018c = view;
    // DebouncingOnClickListener drops a second click that arrives before its shared enable flag is
    // reset on the main thread, so a quick double tap reaches onViewClicked once. The handler
    // receives v and must tell the views apart by it, because all eleven listeners call the same
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName' and method 'onViewClicked'");
    target.tvNickName = Utils.castView(view, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    view7f0904af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_renzheng, "field 'ivRenzheng' and method 'onViewClicked'");
    target.ivRenzheng = Utils.castView(view, R.id.iv_renzheng, "field 'ivRenzheng'", ImageView.class);
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_job_name, "field 'tvJobName' and method 'onViewClicked'");
    target.tvJobName = Utils.castView(view, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    view7f09048b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    view7f090476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These counters and the time field are bound without listeners, so taps on them do nothing
    // unless the activity wires them itself.
    target.ivOval = Utils.findRequiredViewAsType(source, R.id.iv_oval, "field 'ivOval'", ImageView.class);
    target.tvDetailMes = Utils.findRequiredViewAsType(source, R.id.tv_detail_mes, "field 'tvDetailMes'", TextView.class);
    target.tvDetailColl = Utils.findRequiredViewAsType(source, R.id.tv_detail_coll, "field 'tvDetailColl'", TextView.class);
    target.tvDetailHot = Utils.findRequiredViewAsType(source, R.id.tv_detail_hot, "field 'tvDetailHot'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // tvGoLogin gets a listener as well, and clicks on it go to onViewClicked with the rest.
    view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'tvGoLogin' and method 'onViewClicked'");
    target.tvGoLogin = Utils.castView(view, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
    view7f090475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mShadowLayout is typed as com.lihang.ShadowLayout, so the layout must use that class for
    // this id or the cast fails.
    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.mShadowLayout, "field 'mShadowLayout'", ShadowLayout.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_orShare, "field 'ivMoreOrShare' and method 'onViewClicked'");
    target.ivMoreOrShare = Utils.castView(view, R.id.iv_more_orShare, "field 'ivMoreOrShare'", ImageView.class);
    view7f0901a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    // rl_login and rl_comment are bound but not clickable here.
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    target.rl_comment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
    target.iv_head_comment = Utils.findRequiredViewAsType(source, R.id.iv_head_comment, "field 'iv_head_comment'", ImageView.class);
    // et_content is only bound; its text is read or changed by the activity, for example from the
    // iv_send click below.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'onViewClicked'");
    target.iv_send = Utils.castView(view, R.id.iv_send, "field 'iv_send'", ImageView.class);
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hot, "field 'ivHot' and method 'onViewClicked'");
    target.ivHot = Utils.castView(view, R.id.iv_hot, "field 'ivHot'", ImageView.class);
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two lookups get no listener, so recycler_type gets its adapter and item clicks from
    // the activity.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.recycler_type = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recycler_type'", RecyclerView.class);
  }

  /**
   * Must be called at most once; the activity should call it when its views go away so the binding
   * drops its references to the activity and its views.
   */
  @Override
  public void unbind() {
    ArticleDetailsActivity target = this.target;
    // A second unbind fails here, before any field is touched, because the first call has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that if any later step throws, a retry still fails fast and does not run a
    // partial unbind twice.
    this.target = null;

    // Every field that the constructor filled is reset to null, so using any of them after unbind
    // throws a NullPointerException and does not touch a view that is gone.
    target.ivHeadPic = null;
    target.tvIsOri = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.ivRenzheng = null;
    target.tvJobName = null;
    target.tvGuanzhu = null;
    target.ivOval = null;
    target.tvDetailMes = null;
    target.tvDetailColl = null;
    target.tvDetailHot = null;
    target.tvTime = null;
    target.ivLogo = null;
    target.tvGoLogin = null;
    target.mShadowLayout = null;
    target.tvHeadTitle = null;
    target.ivBack = null;
    target.ivMoreOrShare = null;
    target.rlBg = null;
    target.scroll = null;
    target.rl_login = null;
    target.rl_comment = null;
    target.iv_head_comment = null;
    target.et_content = null;
    target.iv_send = null;
    target.ivCollect = null;
    target.ivHot = null;
    target.tvDesc = null;
    target.recycler_type = null;

    // Each stored view has its listener removed before the reference is dropped, so the anonymous
    // listener and the target it captured cannot be reached through the view.
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
    view7f0904af.setOnClickListener(null);
    view7f0904af = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f09048b.setOnClickListener(null);
    view7f09048b = null;
    view7f090476.setOnClickListener(null);
    view7f090476 = null;
    view7f090475.setOnClickListener(null);
    view7f090475 = null;
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
    view7f0901a6.setOnClickListener(null);
    view7f0901a6 = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
  }
}
