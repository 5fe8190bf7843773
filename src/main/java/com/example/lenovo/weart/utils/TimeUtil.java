/*
 * Turns a Date into a relative label by subtracting it from the current time in milliseconds. The
 * label uses the largest unit that the difference strictly exceeds, with the count truncated by
 * integer division. Differences up to one minute, and dates in the future, give "刚刚".
 */
package com.example.lenovo.weart.utils;

import java.util.Date;

public class TimeUtil {

    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时
    private static final long day = 24 * hour;// 1天
    /**
     * Months are a fixed 31 days, so a year here is 372 days.
     */
    private static final long month = 31 * day;// 月
    private static final long year = 12 * month;// 年

    /**
     * 返回文字描述的日期
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        long diff = new Date().getTime() - date.getTime();
        // Comparisons are strict: exactly one hour is reported as 60 minutes, and 90 minutes gives
        // 90 / 60 = 1 hour.
        if (diff > year){
            return  diff / year  + "年前";
        }
        if (diff > month) {
            return  diff / month  + "月前";
        }
        if (diff > day) {
            return  diff / day  + "天前";
        }
        if (diff > hour) {
            return  diff / hour  + "小时前";
        }
        if (diff > minute) {
            return  diff / minute  + "分钟前";
        }
        return "刚刚";
    }
}
