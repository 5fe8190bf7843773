package com.example.lenovo.weart.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * EditText for posts and comments with @mentions. addAtSpan inserts a coloured "@name " that
 * carries the user's id; deleting any part of a mention removes the whole mention, and
 * getUserIdString lists the ids of the mentions still in the text.
 */
public class MsgEditText extends AppCompatEditText {
    private static final int AT_COLOR = Color.parseColor("#4A90E2");
    private final List<AtSpan> pendingRemoval = new ArrayList<>();

    public MsgEditText(Context context) {
        super(context);
        init();
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A deletion that touches a mention marks that mention for removal.
                if (count > 0 && after == 0 && s instanceof Spanned) {
                    AtSpan[] spans = ((Spanned) s).getSpans(start, start + count, AtSpan.class);
                    pendingRemoval.addAll(Arrays.asList(spans));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (pendingRemoval.isEmpty()) {
                    return;
                }
                List<AtSpan> spans = new ArrayList<>(pendingRemoval);
                pendingRemoval.clear();
                for (AtSpan span : spans) {
                    int spanStart = s.getSpanStart(span);
                    int spanEnd = s.getSpanEnd(span);
                    s.removeSpan(span);
                    if (spanStart >= 0 && spanEnd > spanStart) {
                        s.delete(spanStart, spanEnd);
                    }
                }
            }
        });
    }

    /**
     * Inserts atText (for example "@name") and a space at the cursor, replacing maskText when
     * it is what precedes the cursor (such as an "@" typed by hand), and ties the mention to
     * userId.
     */
    public void addAtSpan(String atText, String maskText, String userId) {
        Editable editable = getText();
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), start);
        if (maskText != null && maskText.length() > 0 && start >= maskText.length()
                && editable.subSequence(start - maskText.length(), start).toString().equals(maskText)) {
            start -= maskText.length();
        }
        editable.replace(start, end, atText + " ");
        editable.setSpan(new AtSpan(userId), start, start + atText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + atText.length() + 1);
    }

    /**
     * The ids of the mentions in the text, in text order, each once, joined by commas; "" when
     * there are none.
     */
    public String getUserIdString() {
        Editable editable = getText();
        AtSpan[] spans = editable.getSpans(0, editable.length(), AtSpan.class);
        Arrays.sort(spans, (a, b) -> editable.getSpanStart(a) - editable.getSpanStart(b));
        Set<String> ids = new LinkedHashSet<>();
        for (AtSpan span : spans) {
            ids.add(span.userId);
        }
        StringBuilder builder = new StringBuilder();
        for (String id : ids) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(id);
        }
        return builder.toString();
    }

    private static class AtSpan extends ForegroundColorSpan {
        final String userId;

        AtSpan(String userId) {
            super(AT_COLOR);
            this.userId = userId;
        }
    }
}
