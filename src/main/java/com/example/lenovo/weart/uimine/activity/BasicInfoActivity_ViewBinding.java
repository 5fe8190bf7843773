/*
 * Binds BasicInfoActivity's view fields to the views under a root, sends clicks on seven views to
 * the single onViewClicked handler, and forwards nickname edits to editattrContentChange. The
 * constructor finds each required view and casts it to its field type. It keeps every view that
 * got a listener, plus the text watcher, in fields. unbind uses those fields to detach each
 * listener before nulling them and the activity's fields, and it throws if called a second time.
 */
package com.example.lenovo.weart.uimine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class BasicInfoActivity_ViewBinding implements Unbinder {
  private BasicInfoActivity target;

  /**
   * Each of these view fields keeps one view that received a listener so unbind can detach it;
   * which view each holds is set in the constructor.
   */
  private View view2131296599;

  private View view2131296614;

  private View view2131296595;

  private View view2131296691;

  private View view2131296488;

  /**
   * Kept so unbind removes exactly this watcher from the nickname field.
   */
  private TextWatcher view2131296488TextWatcher;

  private View view2131297536;

  private View view2131297431;

  private View view2131297419;

  public BasicInfoActivity_ViewBinding(BasicInfoActivity target) {
    // Searches the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BasicInfoActivity_ViewBinding(final BasicInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string to name the field
    // and method.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvTitle only gets its field set, with no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_basic_mine_head, "field 'ivBasicMineHead' and method 'onViewClicked'");
    target.ivBasicMineHead = Utils.castView(view, R.id.iv_basic_mine_head, "field 'ivBasicMineHead'", ImageView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The nickname field gets a text watcher instead of a click listener.
    view = Utils.findRequiredView(source, R.id.et_nick_name, "field 'etNickName' and method 'editattrContentChange'");
    target.etNickName = Utils.castView(view, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    view2131296488 = view;
    // Only afterTextChanged forwards, passing the Editable after each change; the other two
    // callbacks do nothing.
    view2131296488TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.editattrContentChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296488TextWatcher);
    // tvRealName and rlName are bound without listeners, so they need no cleanup beyond nulling.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view2131297536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loction, "field 'tvLoction' and method 'onViewClicked'");
    target.tvLoction = Utils.castView(view, R.id.tv_loction, "field 'tvLoction'", TextView.class);
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_job_name, "field 'tvJobName' and method 'onViewClicked'");
    target.tvJobName = Utils.castView(view, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BasicInfoActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvTitle = null;
    target.ivConfirm = null;
    target.ivBasicMineHead = null;
    target.ivPhoto = null;
    target.etNickName = null;
    target.tvRealName = null;
    target.rlName = null;
    target.tvSex = null;
    target.tvLoction = null;
    target.tvJobName = null;

    // Each stored view loses its listener before its field is nulled, so the views stop calling
    // into the activity.
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    ((TextView) view2131296488).removeTextChangedListener(view2131296488TextWatcher);
    // The watcher has just been removed from the nickname field, so both references are dropped
    // here.
    view2131296488TextWatcher = null;
    view2131296488 = null;
    // The same detach-then-null pattern covers the three remaining clickable text views.
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
  }
}
