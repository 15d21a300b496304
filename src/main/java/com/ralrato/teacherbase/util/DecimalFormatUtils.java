/*
 * Rounds doubles to two places, turns byte counts into B/KB/MB/GB text, and builds spannable text
 * with colored ranges or a leading icon. Several public methods only forward to format,
 * formatFileSize, getColorText or getTwoColorText, so a change to those four also changes the
 * methods that forward to them. getImageText loads its drawable through BaseApplication's app
 * context, so that context must be set before it is called.
 */
package com.ralrato.teacherbase.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.ralrato.teacherbase.app.BaseApplication;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字格式化(百分比、文件大小)与彩色文字
 */
public class DecimalFormatUtils {

    /**
     * 四舍五入保留两位小数
     */
    public static double format(double value) {
        // BigDecimal.valueOf starts from Double.toString's shortest form, so 2.675 becomes 2.68.
        // HALF_UP rounds away from zero, so -1.005 becomes -1.01.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double formatDecimal(double value) {
        return format(value);
    }

    public static double formatDouble(double value) {
        return format(value);
    }

    /**
     * 文件大小(字节)转成 B/KB/MB/GB 文字
     */
    public static String formatFileSize(long size) {
        // "0.00" always prints two decimals; e.g. 1536 gives 1536/1024.0 = 1.5, which prints as
        // "1.50KB".
        DecimalFormat df = new DecimalFormat("0.00");
        // Sizes under 1024, negative ones included, are printed as a plain integer, e.g. 512 gives
        // "512B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        // GB is the largest unit, so 5 TB prints as "5120.00GB".
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    public static boolean isEmpty(String text) {
        // Only null and "" count as empty; a string of spaces does not.
        return text == null || text.length() == 0;
    }

    /**
     * start 到 end 之间的文字着色
     */
    public static SpannableStringBuilder getColorText(String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // start and end must lie within text with start <= end, or setSpan throws.
        // EXCLUSIVE_EXCLUSIVE means text inserted at either edge is not colored.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 两段文字着同一种颜色
     */
    public static SpannableStringBuilder getTwoColorText(String text, int color, int start, int end, int start2, int end2) {
        SpannableStringBuilder builder = getColorText(text, color, start, end);
        // A second ForegroundColorSpan is created because one span object can be attached only
        // once per spannable.
        builder.setSpan(new ForegroundColorSpan(color), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static CharSequence highlight(String text, int color, int start, int end) {
        return getColorText(text, color, start, end);
    }

    public static CharSequence highlight(String text, int color, int start, int end, int start2, int end2) {
        return getTwoColorText(text, color, start, end, start2, end2);
    }

    public static CharSequence highlightText(String text, int color, int start, int end) {
        return getColorText(text, color, start, end);
    }

    public static CharSequence highlightText(String text, int color, int start, int end, int start2, int end2) {
        return getTwoColorText(text, color, start, end, start2, end2);
    }

    /**
     * 文字前加一个图标
     */
    public static SpannableString getImageText(String text, int resId) {
        // The two leading spaces leave room: the image replaces the first one, and the second
        // stays as a gap before the text.
        SpannableString spannable = new SpannableString("  " + text);
        Drawable drawable = BaseApplication.getAppContext().getResources().getDrawable(resId);
        // ImageSpan draws its drawable within its bounds, so they are set to the drawable's
        // intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannable.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
