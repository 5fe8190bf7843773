package com.example.lenovo.weart.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * Dialog that shows the given view full width, placed by the given gravity (for example
 * Gravity.BOTTOM for a sheet, Gravity.CENTER for a box), with its height wrapping the view or set
 * to the given height in pixels.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(@NonNull Context context, View view, int gravity) {
        this(context, view, gravity, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public CustomDialog(@NonNull Context context, View view, int gravity, int height) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
    }
}
