/*
 * Builds a title-less loading dialog around the dialog_loading layout. The Builder collects a
 * message and a cancel flag, and create() inflates the view, hides the message line when there is
 * no message, and applies the flag to both back presses and outside taps. Each create() call makes
 * a new dialog from the Builder's current values.
 */
package com.example.lenovo.weart.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.lenovo.weart.R;

/**
 * Small centered spinner with a message, made by its Builder.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Defaults to true, so a dialog built without setCancelable closes on back or an outside
         * tap.
         */
        private boolean isCancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * False keeps the dialog up on back and outside taps, until the caller dismisses it.
         */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public LoadingDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            TextView tvMessage = view.findViewById(R.id.tv_loading_message);
            // TextUtils.isEmpty covers both null (setMessage never called) and "", so in either
            // case the spinner shows alone.
            if (TextUtils.isEmpty(message)) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setText(message);
            }
            LoadingDialog dialog = new LoadingDialog(context);
            // Must come before setContentView, because Android rejects window feature requests
            // once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            // The transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelable);
            return dialog;
        }
    }
}
