/*
 * Static helpers around the DrmWarp singleton: one returns its public key URL-encoded, the other
 * encrypts a string and returns the encrypted bytes the singleton holds afterwards.
 */
package com.dangdang.reader.dread.util;

import android.text.TextUtils;

import com.dangdang.reader.dread.jni.DrmWarp;

import java.net.URLEncoder;

/**
 * 加密相关的工具
 */
public class DrmUtils {
    /**
     * 获取本阅读器的公钥（公钥不可用时为空字符串）
     *
     * @return URL 编码后的公钥
     * */
    public static String getEncodedPublicKey() {
        DrmWarp drmWarp = DrmWarp.getInstance();
        String publicKey = "";
        // A getPublicKeyN result of -1 is treated as no key, leaving the empty string, which
        // encodes to itself.
        if (drmWarp.getPublicKeyN() != -1) {
            publicKey = drmWarp.getPublicKey();
        }
        try {
            // If encoding throws, the unencoded key is returned.
            publicKey = URLEncoder.encode(publicKey, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publicKey;
    }
    

    /**
     * 对输入的数据进行加密，空数据按一个零字节处理
     *
     * @param data 要加密的数据
     * @return 加密后的数据
     * */
    public static byte[] encryptToBytes(String data){
        byte[] byData;
        if (TextUtils.isEmpty(data)) {
            byData = new byte[1];
        }else{
            // getBytes uses the platform default charset.
            byData=data.getBytes();
        }
        DrmWarp _drmWrap = DrmWarp.getInstance();
        _drmWrap.enCrypt(byData);
        // The result is read from the singleton after enCrypt, so these two calls must stay in
        // this order.
        byte[] resutl = _drmWrap.getEnCryptData();
        return resutl;
    }
}
