/*
 * Connects ArtTypeActivity's annotated fields to views in its layout and routes clicks on the
 * cancel and confirm images to onViewClicked. The constructor looks each view up by id and fails
 * with the quoted field description if a view is missing or has the wrong type. unbind clears
 * those fields and detaches both listeners, and it can run only once.
 */
package com.example.lenovo.weart.uifabu.collect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class ArtTypeActivity_ViewBinding implements Unbinder {
    private ArtTypeActivity target;

    /**
     * The two click targets are kept so that unbind can remove their listeners.
     */
    private View view7f090157;
    private View view7f090166;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    public ArtTypeActivity_ViewBinding(ArtTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArtTypeActivity_ViewBinding(final ArtTypeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        view7f090157 = view;
        // The debouncing listener drops a click that comes too soon after the previous one, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
        target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
        view7f090166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ArtTypeActivity target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancel = null;
        target.tvTitle = null;
        target.ivConfirm = null;
        target.recycler = null;

        // Listeners are detached so the views no longer call back into the released activity.
        view7f090157.setOnClickListener(null);
        view7f090157 = null;
        view7f090166.setOnClickListener(null);
        view7f090166 = null;
    }
}
