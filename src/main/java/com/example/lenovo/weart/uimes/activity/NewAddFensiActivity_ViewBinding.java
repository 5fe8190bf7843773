/*
 * Connects NewAddFensiActivity's four view fields to views found under a root view, and makes the
 * back icon call the activity's no-argument onViewClicked. Each required id is looked up and cast
 * to its field type in the constructor; only the back icon gets a listener. unbind clears the
 * fields and removes that listener, and may run only once.
 */
package com.example.lenovo.weart.uimes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class NewAddFensiActivity_ViewBinding implements Unbinder {
    private NewAddFensiActivity target;

    /**
     * Held only so unbind can remove its click listener.
     */
    private View ivCancelView;

    public NewAddFensiActivity_ViewBinding(NewAddFensiActivity target) {
        // Searches the whole window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    public NewAddFensiActivity_ViewBinding(final NewAddFensiActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        ivCancelView = view;
        // Debounced, so clicks landing in the same frame call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewAddFensiActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancel = null;
        target.tvTitle = null;
        target.recycler = null;
        target.swipeLayout = null;

        // Removing the listener drops its hold on the activity through the captured target.
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
    }
}
