/*
 * Builds a row of six bordered boxes, each holding a centred digit TextView and a thin cursor bar,
 * and lays an EditText with invisible text over the whole row to take all input. afterTextChanged
 * copies each typed character into its box, moves the cursor and notifies the listener. A Runnable
 * posted while the view is attached flips cursorShown every 500 ms and calls updateCursor; it
 * starts in onAttachedToWindow and stops in onDetachedFromWindow.
 */
package com.example.lenovo.weart.views.vcview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.example.lenovo.weart.R;

/**
 * A row of single-digit boxes over a transparent EditText that takes the typing. Each digit shows
 * in its own box, a blinking cursor marks the next box, and the listener hears every change:
 * onComplete with the whole code once all boxes are filled, onInput otherwise.
 */
public class VerificationCodeInputView extends FrameLayout {
    /**
     * Sets both the number of boxes and the EditText's length limit, so typed text can never run
     * past the last box.
     */
    private static final int NUMBER = 6;
    private static final long BLINK_MILLIS = 500;

    private final EditText editText;
    private final TextView[] boxes = new TextView[NUMBER];
    private final View[] cursors = new View[NUMBER];
    /**
     * The blink phase: the cursor in the current box shows only while this is true.
     */
    private boolean cursorShown = true;
    private OnInputListener onInputListener;

    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            cursorShown = !cursorShown;
            updateCursor();
            // Re-posts itself, so the blink continues until removeCallbacks runs; each run flips
            // the phase, giving 500 ms on and 500 ms off.
            postDelayed(this, BLINK_MILLIS);
        }
    };

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focus requested on this view goes on to the EditText, so the keyboard types into it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        int textColor = ContextCompat.getColor(context, R.color.color_353A3F_change_color_DEFFFFFF);
        int lineColor = ContextCompat.getColor(context, R.color.color_B8C1C9_change_color_61FFFFFF);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < NUMBER; i++) {
            FrameLayout box = new FrameLayout(context);
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(SizeUtils.dp2px(4));
            border.setStroke(SizeUtils.dp2px(1), lineColor);
            box.setBackground(border);

            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            View cursor = new View(context);
            cursor.setBackgroundColor(textColor);
            box.addView(cursor, new LayoutParams(SizeUtils.dp2px(2), SizeUtils.dp2px(22), Gravity.CENTER));

            // Width 0 with weight 1 splits the row equally among the six boxes; each box has a
            // fixed 48dp height and 5dp on either side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, SizeUtils.dp2px(48), 1);
            int gap = SizeUtils.dp2px(5);
            params.setMargins(gap, 0, gap, 0);
            row.addView(box, params);
            boxes[i] = textView;
            cursors[i] = cursor;
        }
        // The row is added first, so the EditText added later sits on top and receives the
        // touches.
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackground(null);
        // Transparent text, a hidden cursor and no background keep the EditText invisible, so only
        // the boxes show what was typed.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // Turning off long press means text selection is not offered on a long press.
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter caps input at six characters; longer pasted text is cut to its first six.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NUMBER)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < NUMBER; i++) {
                    // Box i shows character i, and boxes past the end of the text are emptied. For
                    // example, with "123" boxes 0 to 2 show digits and boxes 3 to 5 are blank.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                updateCursor();
                if (onInputListener != null) {
                    // Completion fires only at exactly six characters. Deleting from a full code
                    // sends onInput again, so the listener hears every edit.
                    if (s.length() == NUMBER) {
                        onInputListener.onComplete(s.toString());
                    } else {
                        onInputListener.onInput();
                    }
                }
            }
        });
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Draws the first cursor in box 0 before any text change has run updateCursor.
        updateCursor();
    }

    private void updateCursor() {
        // The text length is the index of the next empty box. When all six boxes are filled it
        // equals 6, which matches no box, so no cursor shows.
        int current = editText.length();
        for (int i = 0; i < NUMBER; i++) {
            cursors[i].setVisibility(i == current && cursorShown ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first flip comes 500 ms after attach; until then the cursor keeps its current phase,
        // which starts as shown.
        postDelayed(blink, BLINK_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops the Runnable from re-posting itself once the view leaves the
        // window.
        removeCallbacks(blink);
        super.onDetachedFromWindow();
    }

    /**
     * The code typed so far.
     */
    public String getCode() {
        return editText.getText().toString();
    }

    public void clearCode() {
        // Goes through the TextWatcher, so the boxes clear, the cursor returns to box 0 and the
        // listener gets onInput.
        editText.setText("");
    }

    /**
     * Colour of the blinking cursor; 0 (transparent) hides it.
     */
    public void setVcivEtCursorColor(int color) {
        // Applies to all six bars, though only the one in the current box is ever visible.
        for (View cursor : cursors) {
            cursor.setBackgroundColor(color);
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * Both callbacks are called from afterTextChanged, once for each change to the text.
     */
    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }
}
