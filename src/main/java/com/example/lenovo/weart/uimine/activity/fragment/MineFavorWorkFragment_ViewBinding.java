/*
 * Copies the four views of the favourites layout into the fragment's fields. Each lookup fails
 * with an exception naming the field if its id is missing or has the wrong type. No listeners are
 * set here, so unbind() only clears the fields, and a second call throws.
 */
package com.example.lenovo.weart.uimine.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class MineFavorWorkFragment_ViewBinding implements Unbinder {
    private MineFavorWorkFragment target;

    /**
     * Views are looked up under the given root, which is the fragment's inflated layout.
     */
    public MineFavorWorkFragment_ViewBinding(MineFavorWorkFragment target, View source) {
        this.target = target;

        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MineFavorWorkFragment target = this.target;
        // Marks the binding as used before clearing, so a repeated unbind() throws instead of
        // clearing a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.rl = null;
        target.recycler = null;
        target.swipeLayout = null;

    }
}
