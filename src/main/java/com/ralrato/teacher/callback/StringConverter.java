/*
 * Implements okgo's Callback with empty lifecycle handlers: start, progress, success, error and
 * cache. convertResponse returns null, so any request that uses this converter delivers a null
 * parsed result to its callbacks.
 */
package com.ralrato.teacher.callback;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import okhttp3.Response;

public class StringConverter implements Callback {

    /**
     * The two arguments are not stored, so they have no effect on how the converter behaves.
     */
    public StringConverter(String first, String second) {
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onStart(com.lzy.okgo.request.base.Request request) {

    }

    @Override
    public void uploadProgress(Progress event) {

    }

    @Override
    public void downloadProgress(Progress event) {

    }

    @Override
    public void onError(com.lzy.okgo.model.Response value) {

    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response value) {

    }

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response value) {

    }

    /**
     * 对返回的数据进行解析
     */
    @Override
    public String convertResponse(Response response) throws Throwable {
        // Leaves the OkHttp response body unread.
        return null;
    }
}
