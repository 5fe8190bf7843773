// Stand-in for the unserved Android-PickerView 4.x (com.bigkoo.pickerview).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker shown at the bottom of the activity over a dimmed backdrop (added to the activity's
 * content view); tapping the backdrop dismisses it. Its panel is the custom layout, whose
 * WheelViews are taken in layout order; wheels the layout lacks are added in a row below it.
 */
public abstract class BasePickerView {

    protected final PickerOptions options;
    protected final List<WheelView> wheels = new ArrayList<>();
    private final FrameLayout backdrop;

    protected BasePickerView(PickerOptions options, int wheelCount) {
        this.options = options;
        Context context = options.context;
        backdrop = new FrameLayout(context);
        backdrop.setBackgroundColor(0x60000000);
        backdrop.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(options.bgColor);
        panel.setClickable(true);
        View custom = null;
        if (options.layoutRes != 0) {
            custom = LayoutInflater.from(context).inflate(options.layoutRes, panel, false);
            panel.addView(custom);
            collectWheels(custom, wheelCount);
        }
        if (wheels.size() < wheelCount) {
            LinearLayout row = new LinearLayout(context);
            while (wheels.size() < wheelCount) {
                WheelView wheel = new WheelView(context);
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                wheels.add(wheel);
            }
            panel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        backdrop.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        for (WheelView wheel : wheels) {
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
            wheel.setDividerType(options.dividerType);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setAlphaGradient(options.isAlphaGradient);
            wheel.isCenterLabel(options.isCenterLabel);
        }
        if (custom != null && options.customListener != null) {
            options.customListener.customLayout(custom);
        }
    }

    private void collectWheels(View view, int wheelCount) {
        if (wheels.size() == wheelCount) {
            return;
        }
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), wheelCount);
            }
        }
    }

    /**
     * The backdrop is added at once here, where the library's picker slides its panel in from the
     * bottom with an animation.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        Context context = options.context;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(backdrop, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The backdrop is removed at once here, where the library first plays a slide-out animation
     * and removes the view when it ends.
     */
    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) backdrop.getParent()).removeView(backdrop);
        }
    }

    public boolean isShowing() {
        return backdrop.getParent() != null;
    }

    /** Reports the wheels' current selection to the select listener. */
    public abstract void returnData();
}
