/*
 * Computes MD5 digests as lowercase hex text for strings, files, raw resources and whole
 * directories. The file and resource versions read their input in 1024-byte chunks and return null
 * on any read or digest failure. md5OfDirectory builds on md5OfFile to map each file path to its
 * digest.
 */
package com.ralrato.teacherbase.util;

import android.content.Context;
import android.support.annotation.RawRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class Md5Utils {

    /**
     * If MD5 is not available, the input itself is returned instead of a digest. A null input
     * throws NullPointerException, because only NoSuchAlgorithmException is caught.
     */
    public static String md5OfString(String input) {
        String md5 = null;
        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //Update input string in message digest
            digest.update(input.getBytes());
            //Converts message digest value in base 16 (hex)
            StringBuffer sb = new StringBuffer();
            byte[] byteData = digest.digest();
            for (int i = 0; i < byteData.length; i++) {
                int b = byteData[i];
                // Java bytes are signed, so -5 becomes 251 and prints as "fb". Values below 16 get
                // a leading zero, so 10 prints as "0a", which keeps two characters per byte.
                if (b < 0) b += 256;
                if (b < 16) sb.append("0");
                sb.append(Integer.toHexString(b));
            }
            md5 = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            md5 = input;
        }
        return md5;
    }

    public static String md5OfFile(File file) {
        if (file == null) {
            return null;
        }
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 keeps the value positive, and %032x restores the leading zero digits that
        // BigInteger drops, so the result is always 32 hex characters.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }

    public static String md5OfRawResource(Context context, @RawRes int id) {
        InputStream in = context.getResources().openRawResource(id);
        if (in == null) {
            return null;
        }
        MessageDigest digest = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }

    /**
     * Returns null for a path that is not a directory. Without recursion, subdirectories go to
     * md5OfFile, which returns null for anything that is not a file, so they are left out. With
     * recursion, their files are merged in under their own full paths.
     */
    public static Map<String, String> md5OfDirectory(File dir, boolean recursive) {
        if (!dir.isDirectory())
            return null;

        Map<String, String> result = new HashMap<>();
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.isDirectory() && recursive) {
                result.putAll(md5OfDirectory(file, recursive));
            } else {
                String digest = md5OfFile(file);
                if (digest != null) {
                    result.put(file.getPath(), digest);
                }
            }
        }

        return result;
    }
}
