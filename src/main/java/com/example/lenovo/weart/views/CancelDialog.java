/*
 * Keeps its texts and mode in plain fields, so the setters work before the views exist. onCreate
 * inflates the layout, sizes the window and wires the two buttons; show() then copies the fields
 * into the views. That copy has to follow super.show(), because the first show is what runs
 * onCreate and assigns the views, and the views are still null before it. Repeating show() after
 * changing a setter refreshes the texts.
 */
package com.example.lenovo.weart.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.lenovo.weart.R;

/**
 * Centered confirm dialog: an optional big title, the title line and a negative / positive button
 * pair, or the positive button alone in single mode. The setters return the dialog for chaining and
 * take effect on the next show. The buttons only report to the listener; callers dismiss.
 */
public class CancelDialog extends Dialog {
    private TextView tvTitleBig;
    private TextView tvTitle;
    private TextView tvPositive;
    private TextView tvNegtive;
    private View viewLine;

    /**
     * Values set here stay until changed and are applied again on each show.
     */
    private String titleBig;
    private String title;
    private String positive;
    private String negtive;
    private boolean isSingle;
    private OnClickBottomListener onClickBottomListener;

    public CancelDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cancel);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 80% of the screen width, height as the content needs.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        tvTitleBig = findViewById(R.id.tv_title_big);
        tvTitle = findViewById(R.id.tv_title);
        tvPositive = findViewById(R.id.positive);
        tvNegtive = findViewById(R.id.negtive);
        viewLine = findViewById(R.id.view_line);
        // The listener field is read at click time, so a listener set after show still receives
        // clicks.
        tvPositive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        tvNegtive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    @Override
    public void show() {
        // Calling refreshView before super.show would fail on the first show, since the views are
        // still null.
        super.show();
        refreshView();
    }

    private void refreshView() {
        // A null or empty big title hides its view entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(titleBig)) {
            tvTitleBig.setVisibility(View.GONE);
        } else {
            tvTitleBig.setVisibility(View.VISIBLE);
            tvTitleBig.setText(titleBig);
        }
        // The title is set as given; a null title shows as empty text.
        tvTitle.setText(title);
        // Null or empty button texts fall back to the defaults "确定" and "取消".
        tvPositive.setText(TextUtils.isEmpty(positive) ? "确定" : positive);
        tvNegtive.setText(TextUtils.isEmpty(negtive) ? "取消" : negtive);
        // Single mode hides the negative button and the divider beside it, leaving the positive
        // button alone.
        tvNegtive.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        viewLine.setVisibility(isSingle ? View.GONE : View.VISIBLE);
    }

    public CancelDialog setTitleBig(String titleBig) {
        this.titleBig = titleBig;
        return this;
    }

    public CancelDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CancelDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CancelDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    /**
     * True shows the positive button alone.
     */
    public CancelDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public CancelDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Callbacks only report the tap; the dialog stays open until the caller dismisses it.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
