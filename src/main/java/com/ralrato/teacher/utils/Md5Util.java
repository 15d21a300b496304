/*
 * Hashes a string with MD5 after encoding it in the named charset and returns the 16-byte digest
 * as 32 lowercase hex characters, optionally uppercased. If encoding or hashing throws, the stack
 * trace is printed and the original string is returned in place of the hash.
 */
package com.ralrato.teacher.utils;

import java.security.MessageDigest;

public class Md5Util {
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6",
            "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * 用给定的 charset 将字符串编码成 Digset
     */
    public static String encodeMd5(String origin, String charsetname, boolean isUpperCase) {
        String resultString = null;
        try {
            resultString = origin;
            MessageDigest md = MessageDigest.getInstance("MD5");
            resultString = bytesToHex(md.digest(resultString.getBytes(charsetname)));
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        if (isUpperCase) {
            resultString = resultString.toUpperCase();
        }
        return resultString;
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            sb.append(byteToHex(aByte));
        }
        return sb.toString();
    }

    /**
     * Maps a signed byte to its unsigned value and then to two hex digits, so the output is always
     * two characters. For example, -1 becomes 255 and then "ff", and 10 becomes "0a".
     */
    private static String byteToHex(byte b) {
        int n = (int) b;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }
}
