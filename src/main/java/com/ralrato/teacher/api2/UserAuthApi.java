package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;

/**
 * 用户身份认证Api
 *
 */
interface UserAuthApi {


    /**
     * 获取验证码(修改密码,忘记密码)
     *
     * @param context
     * @param key
     * @param type
     * @param phone
     * @param listener
     */
    void sendVerificationCode(Object key, Activity context, String type, String phone, LoadListener listener);

    /**
     * 设置密码(修改密码, 忘记密码)
     *
     * @param context
     * @param key
     * @param verificationCode
     * @param password
     * @param phone
     * @param listener
     */
    void setPassword(Object key, Activity context, String verificationCode, String password, String phone, LoadListener listener);
}
