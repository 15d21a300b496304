/*
 * Implements PhoneCodeApi with a checkUserName that sends no request and never calls its listener.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;

/**
 * 空发送验证码的Api
 *
 */
public class EmptyPhoneCodeApi implements PhoneCodeApi {


    @Override
    public void checkUserName(Object key, Activity context, String userName, LoadListener loadListener) {

    }
}
