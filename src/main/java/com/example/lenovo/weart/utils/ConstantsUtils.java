package com.example.lenovo.weart.utils;

/**
 * Shared constants: page sizes, picture sizes, date patterns, date-picker bounds (Calendar months
 * are 0-based), input patterns and the WeChat app id.
 */
public class ConstantsUtils {
    //微信 appId
    public static final String APP_ID = "wx0000000000000000";
    //登录验证码类型
    public static final String LOGINYANCODE = "1";

    //每页条数(请求参数)
    public static final String PAGESIZE = "10";
    //一页不超过此数即为最后一页
    public static final int PAGESIZECOUNT = 9;
    //不压缩的最小图片大小(KB)
    public static final int PICSIZE = 200;
    //缩略图参数,拼在图片地址后
    public static final String sizePic = "?x-oss-process=image/resize,w_300";

    //时间格式
    public static final String YYYY_MM_DD = "yyyy.MM.dd";
    public static final String YYYY_MM_DD_MID = "yyyy-MM-dd";
    public static final String YYYY_MM_DDHH = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYY_MM = "yyyy.MM";
    public static final String MM_DD_HH = "MM-dd HH:mm";

    //时间选择范围
    public static final int YEAR = 1950;
    public static final int START_YEAR = 1970;
    public static final int START_MONTH = 0;
    public static final int START_DAY = 1;
    public static final int END_YEAR = 2050;
    public static final int END_MONTH = 11;
    public static final int END_DAY = 31;

    //手机号
    public static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    //密码:6-15位英文数字组合
    public static final String REGEX_PWD_EXACT = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,15}$";
}
