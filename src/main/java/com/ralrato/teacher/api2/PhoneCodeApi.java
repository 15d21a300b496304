package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;

/**
 * Checks the user type for a user name; key is forwarded as the request tag.
 */
interface PhoneCodeApi {

    /**
     * 检查用户类型
     *
     * @param context
     * @param key               取消请求的tag
     * @param userName
     * @param loadListener
     */
    void checkUserName(Object key, Activity context,String userName, LoadListener loadListener);
}
