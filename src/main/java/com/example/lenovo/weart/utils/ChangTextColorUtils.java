/*
 * Builds a SpannableString of the text with a ForegroundColorSpan over each non-overlapping match
 * of the keyword, found left to right.
 */
package com.example.lenovo.weart.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours every occurrence of a search keyword in a text.
 */
public class ChangTextColorUtils {

    public static CharSequence findSearch(int color, String text, String keyword) {
        if (text == null) {
            return "";
        }
        SpannableString spannableString = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword must return here, since indexOf("") matches at every index and the
            // loop below would never end.
            return spannableString;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            int end = start + keyword.length();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching again from end keeps matches from overlapping: in "aaa" with keyword "aa"
            // only 0..2 is coloured.
            start = text.indexOf(keyword, end);
        }
        return spannableString;
    }
}
