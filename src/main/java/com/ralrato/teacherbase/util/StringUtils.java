/*
 * Cuts a string at the last occurrence of a separator: substringBeforeLast("/", "a/b/c") gives
 * "a/b", and substringFromLast gives "/c" with the separator kept. Without the separator the whole
 * string is returned, and null or empty input gives "".
 */
package com.ralrato.teacherbase.util;

import android.text.TextUtils;

public class StringUtils {
    public static String substringBeforeLast(final String separator,final String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.contains(separator)) {
            return str.substring(0,str.lastIndexOf(separator));
        } else {
            return str;
        }
    }
    public static String substringFromLast(final String separator,final String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.contains(separator)) {
            return str.substring(str.lastIndexOf(separator),str.length());
        } else {
            return str;
        }
    }
}
