package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;

/**
 * Generic requests whose parameters are passed as plain strings; queryTriple takes two names but
 * only one value.
 */
interface StringParamApi {


    /**
     * 需要带三个参数的请求
     *
     * @param context
     * @param key
     * @param paramNameOne
     * @param paramValueOne
     * @param paramNameTwo
     */
    void queryTriple(Object key, Activity context, String paramNameOne, String paramValueOne, String paramNameTwo,
                      LoadListener listener);

    /**
     * 需要带两个参数的请求
     *
     * @param context
     * @param key
     * @param paramNameOne
     * @param paramValueOne
     */
    void queryPair(Object key, Activity context, String paramNameOne, String paramValueOne, LoadListener listener);

}
