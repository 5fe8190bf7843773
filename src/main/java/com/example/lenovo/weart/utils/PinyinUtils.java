package com.example.lenovo.weart.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Chinese to pinyin (no tones, lower case) with ICU's Han-Latin transliterator; other
 * characters pass through as ASCII.
 */
public class PinyinUtils {
    private static Transliterator transliterator;

    private static synchronized Transliterator get() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator;
    }

    //全拼,例如 "张三" -> "zhangsan"
    public static String getPinYin(String text) {
        return get().transliterate(text).replace(" ", "").toLowerCase(Locale.ROOT);
    }

    //首字母,例如 "张" -> "z";不是字母时为 "#"
    public static String getFirstSpell(String text) {
        String pinyin = getPinYin(text);
        if (pinyin.length() > 0 && Character.isLetter(pinyin.charAt(0)) && pinyin.charAt(0) < 128) {
            return pinyin.substring(0, 1);
        }
        return "#";
    }
}
