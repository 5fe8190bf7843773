/*
 * Rebuilds the typed or pasted text code point by code point, leaving out any that isEmoji
 * matches.
 */
package com.example.lenovo.weart.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops emoji (supplementary-plane symbols, the dingbat and misc-symbol blocks,
 * variation selectors and joiners) from typed or pasted text.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        // Tracks whether anything was dropped, so untouched input can be accepted unchanged.
        boolean removed = false;
        int i = start;
        while (i < end) {
            // Reading whole code points keeps surrogate pairs together: a supplementary character
            // counts 2 chars and is kept or dropped as one.
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                removed = true;
            } else {
                // Copies both chars of a pair when count is 2.
                kept.append(source, i, i + count);
            }
            i += count;
        }
        //null 表示原样接受
        return removed ? kept.toString() : null;
    }

    private static boolean isEmoji(int codePoint) {
        // Any code point above 0xFFFF counts, so every supplementary-plane character is removed,
        // together with the listed BMP blocks and single code points.
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D || codePoint == 0x20E3
                || codePoint == 0x3030 || codePoint == 0x303D;
    }
}
