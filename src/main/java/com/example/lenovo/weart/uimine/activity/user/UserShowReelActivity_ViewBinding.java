/*
 * Connects UserShowReelActivity's view fields to the views in its layout and sends clicks on the
 * back icon to onViewClicked. The one-argument constructor uses the window's decor view as the
 * source. The two-argument constructor looks up each id and fails when a view is missing or of the
 * wrong type. unbind nulls every bound field, removes the click listener and may run only once.
 */
package com.example.lenovo.weart.uimine.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class UserShowReelActivity_ViewBinding implements Unbinder {
    private UserShowReelActivity target;

    /**
     * The back icon view, kept so unbind can remove the click listener set on it.
     */
    private View view;

    public UserShowReelActivity_ViewBinding(UserShowReelActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public UserShowReelActivity_ViewBinding(UserShowReelActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        this.view = view;
        // ButterKnife's DebouncingOnClickListener drops a click that comes right after another, so
        // a quick double tap on the back icon reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UserShowReelActivity target = this.target;
        // Throws on a second call, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancel = null;
        target.tvTitle = null;
        target.ivConfirm = null;
        target.etTitle = null;
        target.recycler = null;
        target.swipeLayout = null;

        view.setOnClickListener(null);
        view = null;
    }

}
