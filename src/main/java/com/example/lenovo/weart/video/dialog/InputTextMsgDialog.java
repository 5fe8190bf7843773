package com.example.lenovo.weart.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.lenovo.weart.R;

import java.util.List;

/**
 * Comment input at the bottom of a video page: an EditText and a send button above the soft
 * keyboard. Send (or the keyboard's send key) hands the trimmed text to the listener and closes
 * the dialog; empty text is not sent. Closing in any way hides the keyboard and tells the
 * listener through dismiss().
 */
public class InputTextMsgDialog extends Dialog {
    private EditText etInput;
    private OnTextSendListener mOnTextSendListener;

    /**
     * The activity, video list and position are those of the page being commented on; the comment
     * itself is posted by the listener.
     */
    public InputTextMsgDialog(@NonNull Context context, Activity activity, int theme, List<?> videoList, int position) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_text_msg);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setCanceledOnTouchOutside(true);
        etInput = findViewById(R.id.et_input_message);
        TextView tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(v -> send());
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
        setOnShowListener(dialog -> {
            etInput.requestFocus();
            KeyboardUtils.showSoftInput(etInput);
        });
    }

    private void send() {
        String msg = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg);
        }
        etInput.setText("");
        dismiss();
    }

    /**
     * The listener hears a dismiss once per showing, also when cancel() follows dismiss().
     */
    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        if (etInput != null) {
            KeyboardUtils.hideSoftInput(etInput);
        }
        super.dismiss();
        if (wasShowing && mOnTextSendListener != null) {
            mOnTextSendListener.dismiss();
        }
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }
}
