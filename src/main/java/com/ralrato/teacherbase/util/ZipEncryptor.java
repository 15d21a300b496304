/*
 * Produces a readable copy of a downloaded zip by decrypting selected entries with AES in CBC mode
 * with PKCS5 padding. decryptZipWithEncryptedKey first recovers the content key by decrypting a
 * Base64 value with a key derived from restfulToken and tk1. decryptZipFile then hashes that
 * recovered string with SHA-256 to get the AES key for the entries. Every non-directory entry is
 * written to a new zip under the same name, decrypted unless its extension marks it as an image,
 * font or media file, in which case it is copied byte for byte. The boolean result tells whether
 * the whole copy finished without an exception.
 */
package com.ralrato.teacherbase.util;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ZipEncryptor {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = ALGORITHM + "/CBC/PKCS5Padding";

    /**
     * 对称加密密文恢复
     *
     * @param srcZip        加密文件
     * @param destZip       解密文件
     * @param encryptedDesk 经base64编码的加密密钥
     * @param tk1           tk1
     * @param restfulToken  restfulToken
     * @return boolen
     */
    public static boolean decryptZipWithEncryptedKey(String srcZip, String destZip, String encryptedDesk, String tk1, String restfulToken) {
        // If the key cannot be recovered, deskey is null. sha256 then returns null, the cipher
        // cannot be built, and decryptZipFile returns false before the destination file is
        // created.
        String deskey = decryptBase64String(encryptedDesk, tk1, restfulToken);
        return decryptZipFile(srcZip, destZip, deskey);
    }


    public static boolean decryptZipFile(String srcZip, String destZip, String _deskey) {
        long start = System.currentTimeMillis();
        ZipOutputStream zipOut = null;
        ZipFile zipFile = null;
        try {
            // SHA-256 always yields 32 bytes, so the entries are decrypted with a 256-bit AES key
            // whatever the length of the key string. The cipher is built before any file is
            // opened, so a bad key fails without touching destZip.
            Cipher cipher = createDecryptCipher(sha256(_deskey));
            zipOut = new ZipOutputStream(new FileOutputStream(destZip));
            zipFile = new ZipFile(srcZip);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry nextEntry = entries.nextElement();
                // Directory entries are not copied. Files inside them keep their full names, so
                // the folder layout still appears in the output.
                if (nextEntry.isDirectory()) {
                    continue;
                }
                int readLen;
                byte[] buf = new byte[3200];
                if (isEncryptedEntry(nextEntry.getName())) {
                    InputStream inputStream = zipFile.getInputStream(nextEntry);
                    // The same cipher serves every entry. At the end of each entry
                    // CipherInputStream finishes it with doFinal, which resets it to its initial
                    // key and IV, so each entry is decrypted from a fresh start.
                    CipherInputStream cipherInput = new CipherInputStream(inputStream, cipher);
                    // new ZipEntry carries only the name, so the output entry does not keep the
                    // source entry's time or method and is compressed with the stream's default
                    // settings.
                    zipOut.putNextEntry(new ZipEntry(nextEntry.getName()));
                    while (true) {
                        readLen = cipherInput.read(buf);
                        if (readLen == -1) {
                            break;
                        }
                        zipOut.write(buf, 0, readLen);
                    }
                    cipherInput.close();
                    inputStream.close();
                    zipOut.closeEntry();
                } else {
                    zipOut.putNextEntry(new ZipEntry(nextEntry.getName()));
                    InputStream inputStream = zipFile.getInputStream(nextEntry);
                    while (true) {
                        readLen = inputStream.read(buf);
                        if (readLen == -1) {
                            break;
                        }
                        zipOut.write(buf, 0, readLen);
                    }
                    inputStream.close();
                    zipOut.closeEntry();
                }
            }
            zipOut.close();
            zipFile.close();

            long end = System.currentTimeMillis();
            LogUtils2.debug("cost=" + (end - start) + "ms");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (zipOut != null) {
                    zipOut.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    private static String decryptBase64String(String encryptedValue, String tk1, String restfulToken) {
        try {
            // The wrapping key is the SHA-256 of restfulToken, a hyphen and tk1. For example,
            // "abc" and "xyz" give the hash of "abc-xyz".
            byte[] des_key = sha256(restfulToken + "-" + tk1);
            Cipher cipher = createDecryptCipher(des_key);
            // NO_WRAP decoding expects the Base64 text without line breaks. The decrypted bytes
            // become text in the platform default charset, and any failure returns null.
            byte[] decrypt = cipher.doFinal(Base64.decode(encryptedValue, Base64.NO_WRAP));
            return new String(decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对密钥做SHA256计算
     *
     * @return byte[]
     */
    private static byte[] sha256(String val) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(val.getBytes());

            byte b[] = messageDigest.digest();

            return b;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 排除资源文件
     *
     * @param zipEntryName 名字
     * @return boolen
     */
    private static boolean isEncryptedEntry(String zipEntryName) {
        // Names are matched by extension regardless of case, so "img/Cover.PNG" is copied as is
        // while "text/page1.html" is decrypted. Any name without a listed extension counts as
        // encrypted.
        if (isImageFile(zipEntryName)) {
            //图片资源
            return false;
        }
        if (isFontFile(zipEntryName)) {
            //字体资源
            return false;
        }
        if (isMediaFile(zipEntryName)) {
            //媒体资源
            return false;
        }

        return true;
    }

    private static boolean isFontFile(String name) {
        if (name != null) {
            name = name.toLowerCase();
            if (name.endsWith(".ttf") || name.endsWith(".otf")) {
                return true;
            }
        }
        return false;
    }

    private static boolean isMediaFile(String name) {
        if (name != null) {
            name = name.toLowerCase();
            if (name.endsWith(".mp3") || name.endsWith(".wav") || name.endsWith(".wma") || name.endsWith(".flac")
                    || name.endsWith(".mp4")) {
                return true;
            }
        }
        return false;
    }


    private static boolean isImageFile(String name) {
        if (name != null) {
            name = name.toLowerCase();
            if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".bmp") || name.endsWith(".gif") || name.endsWith(".webp")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建解密方法
     *
     * @param keyBytes 密钥
     * @return Cipher
     */
    private static Cipher createDecryptCipher(byte[] keyBytes) throws Exception {
        // The IV is 16 bytes, one AES block, as CBC requires. AES needs a key of 16, 24 or 32
        // bytes, which SHA-256 output meets.
        byte[] ivBytes = createIvString().getBytes();
        SecretKeySpec key = new SecretKeySpec(keyBytes, ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));
        return cipher;
    }

    // Integer division i / (i + 1) is always 0, so the IV is sixteen '0' characters
    private static String createIvString() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < 16; i++) {
            buffer.append(i / (i + 1) + "");
        }
        return buffer.toString();
    }

}
