/*
 * Formats millisecond timestamps with a new SimpleDateFormat per call, so no formatter is shared
 * between threads; the device's default time zone applies.
 */
package com.dangdang.zframework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 毫秒时间按 pattern 格式化, 如 "yyyy.MM.dd"
     */
    public static String format(long millis, String pattern) {
        // Locale.CHINA fixes month and weekday names whatever the device language.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
