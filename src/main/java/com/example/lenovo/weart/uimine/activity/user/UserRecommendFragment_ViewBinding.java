/*
 * Assigns the fragment's recycler field from the R.id.recycler view in the given source view,
 * failing if that view is absent or of another type. unbind clears the field again.
 */
package com.example.lenovo.weart.uimine.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class UserRecommendFragment_ViewBinding implements Unbinder {
    private UserRecommendFragment target;


    public UserRecommendFragment_ViewBinding(UserRecommendFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserRecommendFragment target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;

    }
}
