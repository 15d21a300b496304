/*
 * Sends verification-code and set-password requests to the sendVericode and setPassword paths
 * under Constants.lemon_url through TeacherApi.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

public class UserAuthApiImpl implements UserAuthApi {
    @Override
    public void sendVerificationCode(Object key,Activity context, String type, String phone, LoadListener listener) {
        // Unlike AccountApi, the caller's key goes in the key position, and type is already a
        // string.
        TeacherApi.checkUserType(key,context, Constants.lemon_url + Constants.sendVericode, type, phone,listener);
    }

    @Override
    public void setPassword(Object key,Activity context, String verificationCode, String password, String phone, LoadListener listener) {
        // key is not forwarded; this is the same call AccountApi.setPassword makes.
        TeacherApi.registerAccount(context, Constants.lemon_url + Constants.setPassword, verificationCode, password, phone,listener);
    }
}
