/*
 * Computes an MD5 digest of a string's bytes and renders it as lowercase hex. md5 encodes the
 * text, hashes it with MessageDigest, and passes the digest to bytesToHex, which calls byteToHex
 * once for each byte.
 */
package com.ralrato.teacher.utils;

import java.security.MessageDigest;

public class Md5Utils {

    private static final String[] HEX_DIGITS = {"0", "1", "2", "3",
            "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    // 转换字节数组为16进制字串
    private static String bytesToHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            buffer.append(byteToHex(bytes[i]));
        }
        return buffer.toString();
    }

    private static String byteToHex(byte b) {
        int ret = b;
        // Java bytes are signed, so adding 256 moves -128..-1 into 128..255; for example, -1
        // becomes 255.
        if (ret < 0) {
            ret += 256;
        }
        // The high and low four bits become two hex digits, so 255 gives "ff" and 10 gives "0a".
        int m = ret / 16;
        int n = ret % 16;
        return HEX_DIGITS[m] + HEX_DIGITS[n];
    }

    public static String md5(String con, String charset) {

        String result = null;
        try {
            result = new String(con);
            MessageDigest md = MessageDigest
                    .getInstance("MD5");

            // If charset is null or empty, the platform default charset encodes the text;
            // otherwise the named charset is used.
            if (charset == null | "".equals(charset))
                result = bytesToHex(md.digest(result.getBytes()));
            else
                result = bytesToHex(md.digest(result.getBytes(charset)));
        } catch (Exception e) {
        }
        return result;
    }
}
