/*
 * Connects MineCircleActivity's view fields to the views found under a source view, and sends
 * clicks on iv_cancel and rl_right to target.onViewClicked. Creating the binding fills the seven
 * fields and sets the two click listeners. unbind then clears those fields and detaches both
 * listeners. It may run only once: a second call throws IllegalStateException because target has
 * already been set to null.
 */
package com.example.lenovo.weart.circle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCircleActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which also marks the binding
     * as cleared.
     */
    private MineCircleActivity target;

    /**
     * Holds the rl_right view only so that unbind can detach the listener set on it.
     */
    private View view7f090312;

    /**
     * Holds the iv_cancel view only so that unbind can detach the listener set on it.
     */
    private View view7f090157;

    public MineCircleActivity_ViewBinding(MineCircleActivity target) {
        // Searches from the window's decor view, so the activity's content view must already
        // contain every id looked up below. findRequiredView fails on an id it cannot find.
        this(target, target.getWindow().getDecorView());
    }

    public MineCircleActivity_ViewBinding(final MineCircleActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        view7f090157 = view;
        // A DebouncingOnClickListener filters out taps that come in quick succession, so a burst
        // of taps calls onViewClicked once. The tapped view is passed on unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContentName = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
        target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
        view7f090312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MineCircleActivity target = this.target;
        // A repeated unbind stops here with an exception instead of dereferencing views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancel = null;
        target.ivConfirm = null;
        target.recycler = null;
        target.tvTitle = null;
        target.tvContentName = null;
        target.rlRight = null;
        target.smartRefresh = null;

        // Removing the listeners matters because each anonymous listener captures target. Without
        // this, the views would keep the activity reachable.
        view7f090157.setOnClickListener(null);
        view7f090157 = null;
        view7f090312.setOnClickListener(null);
        view7f090312 = null;
    }
}
