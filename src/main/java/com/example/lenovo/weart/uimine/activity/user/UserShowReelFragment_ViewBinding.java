/*
 * Binds UserShowReelFragment's recycler field to the R.id.recycler view in the source view,
 * failing when that view is absent or not a RecyclerView. unbind sets the field back to null and
 * throws if the bindings were already cleared.
 */
package com.example.lenovo.weart.uimine.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

/**
 * 他人首页--图
 *
 */
public class UserShowReelFragment_ViewBinding implements Unbinder {
    private UserShowReelFragment target;

    public UserShowReelFragment_ViewBinding(UserShowReelFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        UserShowReelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;

    }
}
