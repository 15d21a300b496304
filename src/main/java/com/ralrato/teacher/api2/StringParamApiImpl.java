/*
 * queryTriple passes key, context, its three strings and the listener to
 * TeacherApi.loginByPassword in the order they arrive.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;

public class StringParamApiImpl implements StringParamApi {


    @Override
    public void queryTriple(Object key, Activity context, String paramNameOne, String paramValueOne, String paramNameTwo, LoadListener listener) {
        TeacherApi.loginByPassword(key,context,paramNameOne,paramValueOne,paramNameTwo,listener);
    }

    @Override
    public void queryPair(Object key, Activity context, String paramNameOne, String paramValueOne, LoadListener listener) {

    }
}
