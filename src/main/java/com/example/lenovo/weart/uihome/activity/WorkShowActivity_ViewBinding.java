/*
 * Butter Knife binding for WorkShowActivity: the constructor looks up each required view in the
 * source view, assigns it to the matching field on the target, and installs a
 * DebouncingOnClickListener on the five clickable views that forwards to onViewClicked. The
 * clickable views are also kept in the view7f fields so unbind() can detach their listeners.
 * unbind() clears all target fields and listeners and can run only once.
 */
package com.example.lenovo.weart.uihome.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class WorkShowActivity_ViewBinding implements Unbinder {
    private WorkShowActivity target;

    private View view7f090157;
    private View view7f090531;
    private View view7f0904f4;
    private View view7f090083;
    private View view7f090312;

    /**
     * With no source view, the window's decor view is the root searched for every id.
     */
    public WorkShowActivity_ViewBinding(WorkShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorkShowActivity_ViewBinding(WorkShowActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is absent from the layout, so
        // each id here must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        view7f090157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContentName = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        view7f090531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        view7f0904f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_select, "field 'cbSelect' and method 'onViewClicked'");
        target.cbSelect = Utils.castView(view, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
        view7f090083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        // rl_right has no field on the activity; only its listener is installed and the view kept
        // here for unbinding.
        view = Utils.findRequiredView(source, R.id.rl_right, "method 'onViewClicked'");
        view7f090312 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WorkShowActivity target = this.target;
        // target is nulled on the first call, so a second unbind() throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancel = null;
        target.ivConfirm = null;
        target.tvTitle = null;
        target.tvContentName = null;
        target.tvType = null;
        target.tvSelect = null;
        target.cbSelect = null;
        target.swipeLayout = null;
        target.recycler = null;

        // Removing each listener drops the views' references back to the activity through
        // onViewClicked.
        view7f090157.setOnClickListener(null);
        view7f090157 = null;
        view7f090531.setOnClickListener(null);
        view7f090531 = null;
        view7f0904f4.setOnClickListener(null);
        view7f0904f4 = null;
        view7f090083.setOnClickListener(null);
        view7f090083 = null;
        view7f090312.setOnClickListener(null);
        view7f090312 = null;
    }
}
