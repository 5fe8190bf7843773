/*
 * Connects NewActivity's eight view fields to the views found under a source view. iv_cancel,
 * iv_confirm, tv_start_time, tv_end_time and iv_add_image each get a debouncing listener that
 * forwards to target.onViewClicked, which distinguishes them by view id. tvTitle and both edit
 * texts are only looked up. unbind nulls the fields and detaches all five listeners, and it can
 * run only once.
 */
package com.example.lenovo.weart.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lenovo.weart.R;

public class NewActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value means the bindings are already released.
     */
    private NewActivity target;

    /**
     * These five fields hold the clickable views only so that unbind can detach their listeners.
     * view7f090157 holds iv_cancel, view7f090166 iv_confirm, view7f09050b tv_start_time,
     * view7f09045d tv_end_time and view7f090141 iv_add_image.
     */
    private View view7f090157;

    private View view7f090166;

    private View view7f09050b;

    private View view7f09045d;

    private View view7f090141;

    public NewActivity_ViewBinding(NewActivity target) {
        // Uses the decor view as the search root, so the content view must already be set. Any
        // missing id makes findRequiredView fail during construction.
        this(target, target.getWindow().getDecorView());
    }

    public NewActivity_ViewBinding(final NewActivity target, View source) {
        this.target = target;

        View view;
        // For a view that is both a field and a click target, the plain view is found once, cast
        // to the field's type, stored for unbind, and then given its listener.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        view7f090157 = view;
        // Debouncing keeps a quick double tap from reaching onViewClicked twice. That matters for
        // iv_confirm, where each call starts an upload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling use findRequiredViewAsType, which finds and casts in one
        // step and is not kept for unbind.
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
        target.etCircleTitle = Utils.findRequiredViewAsType(source, R.id.et_circle_title, "field 'etCircleTitle'", EditText.class);
        target.etCircleContent = Utils.findRequiredViewAsType(source, R.id.et_circle_content, "field 'etCircleContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        view7f09050b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view7f09045d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'ivAddImage' and method 'onViewClicked'");
        target.ivAddImage = Utils.castView(view, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
        view7f090141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewActivity target = this.target;
        // Throws on a second call instead of dereferencing views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCancel = null;
        target.tvTitle = null;
        target.ivConfirm = null;
        target.etCircleTitle = null;
        target.etCircleContent = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.ivAddImage = null;

        // Each listener captures target, so detaching them stops the views from keeping the
        // activity alive after unbind.
        view7f090157.setOnClickListener(null);
        view7f090157 = null;
        view7f090166.setOnClickListener(null);
        view7f090166 = null;
        view7f09050b.setOnClickListener(null);
        view7f09050b = null;
        view7f09045d.setOnClickListener(null);
        view7f09045d = null;
        view7f090141.setOnClickListener(null);
        view7f090141 = null;
    }
}
