/*
 * URL-encodes only the Chinese characters of a path's last segment, leaving other characters and
 * earlier segments as they are.
 */
package com.ralrato.book.helper;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * 对路径最后一段中的中文进行编码
     */
    public static String encodeUrlPath(String path) {
        if (TextUtils.isEmpty(path)) return "";
        if (path.contains("/")) {
            // Only the part after the last "/" is encoded; "a/书.txt" becomes "a/%E4%B9%A6.txt". A
            // path without "/" is encoded whole.
            int i = path.lastIndexOf("/") + 1;
            return path.substring(0, i) + encodeChinese(path.substring(i, path.length()));
        }
        return encodeChinese(path);
    }

    /**
     * Each character from U+4E00 to U+9FA5 becomes its UTF-8 percent form, e.g. 中 gives %E4%B8%AD;
     * everything else, including spaces and other non-ASCII characters, is copied unchanged.
     */
    public static String encodeChinese(String s) {
        StringBuffer sb = new StringBuffer();
        if (s == null) {
            return "";
        } else {
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (isChinese(chars[i])) {
                    try {
                        sb.append(URLEncoder.encode(chars[i] + "", CHARSET_NAME));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    sb.append(chars[i]);
                }
            }
            return sb.toString();
        }
    }


    public static boolean isChinese(char c) {
        // Tests a single UTF-16 char against the basic CJK ideograph range only, so
        // extension-block characters and CJK punctuation do not count.
        return c >= 0x4e00 && c <= 0x9fa5;
    }
}
