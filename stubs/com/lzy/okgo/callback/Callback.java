// Stand-in for OkGo 3 (com.lzy.net:okgo), written from the app's calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * convertResponse runs on the background thread; every other method runs on the main thread:
 * onStart, then progress, then onSuccess, onCacheSuccess or onError, then onFinish.
 */
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    /** Turns a 2xx reply into the body handed to onSuccess. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
