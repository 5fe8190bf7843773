/*
 * Connects the personal-settings screen's views to its activity's fields: one close icon with a
 * click handler, a title text and three switches. One constructor looks the views up under the
 * window's decor view and the other under any given root. unbind() reverses the wiring and can run
 * only once.
 */
package com.example.lenovo.weart.uimine.activity.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class PersonPerActivity_ViewBinding implements Unbinder {
    private PersonPerActivity target;

    /**
     * Kept so that unbind() can detach the click listener from the close icon.
     */
    private View view7f090157;

    public PersonPerActivity_ViewBinding(PersonPerActivity target) {
        // Uses the activity's whole window as the search root, so every id must exist somewhere in
        // the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public PersonPerActivity_ViewBinding(final PersonPerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method in the message, if the layout has
        // no view with this id.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        view7f090157 = view;
        // The debouncing listener drops a click that arrives while a previous one is still
        // pending, so a double tap calls onViewClicked() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.switchJiaoyu = Utils.findRequiredViewAsType(source, R.id.switch_jiaoyu, "field 'switchJiaoyu'", Switch.class);
        target.switchZhanlan = Utils.findRequiredViewAsType(source, R.id.switch_zhanlan, "field 'switchZhanlan'", Switch.class);
        target.switchZuoping = Utils.findRequiredViewAsType(source, R.id.switch_zuoping, "field 'switchZuoping'", Switch.class);
    }

    @Override
    public void unbind() {
        PersonPerActivity target = this.target;
        // A second unbind() fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancel = null;
        target.tvTitle = null;
        target.switchJiaoyu = null;
        target.switchZhanlan = null;
        target.switchZuoping = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view7f090157.setOnClickListener(null);
        view7f090157 = null;
    }
}
