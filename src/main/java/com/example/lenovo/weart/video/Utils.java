package com.example.lenovo.weart.video;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Helpers for moving the one shared player view between video pages.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Detaches the view from its parent, if it has one, so it can be added to another page.
     */
    public static void removeViewFormParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
