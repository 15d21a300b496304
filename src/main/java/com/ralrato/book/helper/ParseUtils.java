/*
 * Turns digit text into an int after trimming surrounding spaces. Text that is not a number throws
 * NumberFormatException.
 */
package com.ralrato.book.helper;

/**
 * 数字文字解析
 */
public class ParseUtils {

    /**
     * 解析整数文字(可带前导0, 如 "08" 为 8)
     */
    public static int parseNumber(String text) {
        return Integer.parseInt(text.trim());
    }
}
