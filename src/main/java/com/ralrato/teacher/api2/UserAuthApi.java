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
     * @param tag
     * @param listener
     */
    void sendVerificationCode(Object key, Activity context, String userName, String tag, LoadListener listener);

    /**
     * 设置密码(修改密码, 忘记密码)
     *
     * @param context
     * @param key
     * @param username
     * @param verificationCode
     * @param password
     * @param listener
     */
    void setPassword(Object key, Activity context, String username, String verificationCode, String password, LoadListener listener);
}
