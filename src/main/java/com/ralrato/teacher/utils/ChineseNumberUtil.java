/*
 * Converts between non-negative ints and Chinese numerals built from 十/百/千 and 万/亿 units, and
 * rounds doubles to two decimals. intToChinese splits a number into four-digit sections starting
 * from the low end, renders each with sectionToChinese, appends the big unit and inserts 零 across
 * gaps. chineseToInt scans characters from left to right, using indexOfDigit and indexOfUnit to
 * add up small-unit values until a big unit multiplies them. Negative input to intToChinese yields
 * an empty string.
 */
package com.ralrato.teacher.utils;

import java.math.BigDecimal;

/**
 * 数字和中文之间的转换
 */

public class ChineseNumberUtil {

    static String[] DIGITS_CN = { "零", "一", "二", "三", "四", "五", "六", "七", "八",
            "九" };
    static String[] POS_UNITS_CN = { "", "十", "百", "千" };
    static String[] BIG_UNITS_CN = { "", "万", "亿", "万亿" };

    public static class NumberUnit {
        String name;
        int value;
        Boolean isBigUnit;

        public NumberUnit(String name, int value, Boolean isBigUnit) {
            this.name = name;
            this.value = value;
            this.isBigUnit = isBigUnit;
        }
    }

    static NumberUnit[] UNITS = {
            new NumberUnit("十", 10, false),
            new NumberUnit("百", 100, false),
            new NumberUnit("千", 1000, false),
            new NumberUnit("万", 10000, true),
            new NumberUnit("亿", 100000000, true) };

    public static String intToChinese(int num) {
        StringBuffer sb = new StringBuffer();
        String unit;
        Boolean needZero = false;
        if (num == 0) {
            sb.insert(0, DIGITS_CN[0]);
        }
        for (int i = 0; num > 0; i++) {
            int section = num % 10000;
            if (needZero) {
                sb.insert(0, DIGITS_CN[0]);
            }
            String sec = sectionToChinese(section);
            // A zero section gets no big unit. For example, 100000005 becomes "五", then 零 with an
            // empty section, then "一亿", giving "一亿零五".
            unit = section != 0 ? BIG_UNITS_CN[i] : BIG_UNITS_CN[0];
            sb.insert(0, sec + unit);
            // A non-zero section below 1000 starts with a gap, so the next higher section is
            // separated by 零. For example, 10005 gives "五", then "零五", then "一万零五".
            needZero = (section < 1000 && section > 0);
            num = num / 10000;
        }
        return sb.toString();
    }

    /**
     * Digits are read from lowest to highest, and zeros are dropped until a non-zero digit has
     * been seen. For example, 1010 gives "一十", then "零一十", then "一千零一十".
     */
    public static String sectionToChinese(int num) {
        StringBuffer sb = new StringBuffer();
        Boolean lastWasZero = true;
        for (int i = 0; num > 0; i++) {
            int n = num % 10;
            if (n == 0) {
                if (num == 0 || lastWasZero == false) {
                    lastWasZero = true;
                    sb.insert(0, DIGITS_CN[n]);
                }
            } else {
                lastWasZero = false;
                sb.insert(0, new StringBuffer(DIGITS_CN[n]).append(POS_UNITS_CN[i]));
            }
            num = num / 10;
        }
        return sb.toString();
    }

    public static int indexOfDigit(String num) {
        for (int i = 0; i < DIGITS_CN.length; i++) {
            if (num.equals(DIGITS_CN[i])) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfUnit(String num) {
        for (int i = 0; i < UNITS.length; i++) {
            if (num.equals(UNITS[i].name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * m holds the total already multiplied by a big unit, n holds the 十/百/千 sum, and digit holds
     * the last digit read. For example, "一千二百万" gives n=1000, then n=1200, then m=12000000. An
     * empty string returns 0.
     */
    public static int chineseToInt(String num) {
        int size = num.length();
        int m = 0;
        int n = 0;
        int digit = 0;
        for (int j = 0; j < size;) {
            int k = indexOfDigit(num.substring(j, j + 1));
            if (k >= 0) {
                digit = k;
                if (j + 1 >= size) {
                    return m + n + digit;
                }
            } else {
                // A character that is neither a digit nor a unit gives -1 here, and UNITS[-1]
                // throws ArrayIndexOutOfBoundsException.
                k = indexOfUnit(num.substring(j, j + 1));
                if (UNITS[k].isBigUnit) {
                    m = m + (n + digit) * UNITS[k].value;
                    n = 0;
                } else {
                    n = n + digit * UNITS[k].value;
                }
                if (j + 1 >= size) {
                    return m + n;
                }
                digit = 0;
            }
            j++;
        }
        return m;
    }


    public static double round2(double d)
    {
        // valueOf goes through Double.toString, so 2.675 is read as exactly "2.675" and rounds
        // half-up to 2.68.
        BigDecimal bd =  BigDecimal.valueOf(d);
        double f1 = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


        return f1;
    }

}
