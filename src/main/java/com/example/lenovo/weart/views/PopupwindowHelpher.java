package com.example.lenovo.weart.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Drop-down popup around a given content view. While it shows, the activity's window is dimmed
 * to the given alpha; dismissing (by code, back or an outside tap) restores full brightness.
 */
public class PopupwindowHelpher {
    private final Activity activity;
    private final PopupWindow popupWindow;

    public PopupwindowHelpher(Activity activity, View contentView) {
        this.activity = activity;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public void showAsDropDown(View anchor, int xoff, int yoff, float bgAlpha) {
        popupWindow.showAsDropDown(anchor, xoff, yoff);
        setWindowAlpha(bgAlpha);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
