/*
 * Shows short text toasts through one shared static Toast and a Context stored by init, which must
 * run before any show method. show sets plain text. showCenter and showBottom replace the toast's
 * view with the toast_view_center layout, centred or near the bottom. Because of the isUseInCustom
 * flag, show and showCenter build a fresh Toast on every call. showBottom reuses whatever Toast
 * already exists. Empty or null messages are ignored.
 */
package com.example.lenovo.weart.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.lenovo.weart.R;

public class MyToastUtils {
    /**
     * Set by init and used by every later makeText and layout inflation.
     */
    private static Context mContext;
    private static Toast toast;


    /**
     * Set true at the end of each show and showCenter call, so the next call to either builds a
     * new Toast; showBottom neither reads nor changes it.
     */
    private static boolean isUseInCustom = false;


    private MyToastUtils() {
    }

    public static void init(Context mContext) {
        MyToastUtils.mContext = mContext;
    }

    public static void show(String message, int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (toast == null || isUseInCustom) {
            isUseInCustom = false;
            // The "msg" text is only initial; the real message is set on the next line.
            toast = Toast.makeText(mContext, "msg", Toast.LENGTH_SHORT);
        }
        toast.setText(message);
        toast.setDuration(duration);
        toast.show();
        isUseInCustom = true;
    }

    public static void showCenter(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (toast == null || isUseInCustom) {
            isUseInCustom = false;
            toast = Toast.makeText(mContext, "msg", Toast.LENGTH_SHORT);
        }
        // Centred with no offset; the message goes into the inflated layout's TextView, not the
        // Toast's own text.
        toast.setGravity(Gravity.CENTER, 0, 0);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.toast_view_center, null);
        TextView text = (TextView) layout.findViewById(R.id.tv_message_toast);
        text.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        isUseInCustom = true;
    }

    public static void showBottom(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The existing Toast is reused, even one last set up by show or showCenter; gravity and
        // view are overwritten each time.
        if (toast == null) {
            toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        }
        // Anchored to the bottom edge, raised by a y offset of 50.
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.toast_view_center, null);
        TextView text = (TextView) layout.findViewById(R.id.tv_message_toast);
        text.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
