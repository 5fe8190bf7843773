package com.example.lenovo.weart.views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets margins in pixels on a view whose parent uses margin layout params.
 */
public class MarginView {

    private MarginView() {
    }

    /**
     * Note the argument order: left, right, top, bottom.
     */
    public static void setViewMargin(View view, int left, int right, int top, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /**
     * Moves the login button by its top margin; the other margins stay.
     */
    public static void setLoginTvMargin(View view, int top) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = top;
        view.setLayoutParams(params);
    }
}
