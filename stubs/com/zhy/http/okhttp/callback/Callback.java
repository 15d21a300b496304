// Stand-in for okhttputils (com.zhy:okhttputils), written from the app's calls; requests go through okhttp 3.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Runs on the background thread with a 2xx reply; what it returns goes to onResponse. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Main thread: the request failed, was cancelled, got no 2xx reply, or could not be parsed. */
    public abstract void onError(Call call, Exception e, int id);

    /** Main thread. */
    public abstract void onResponse(T response, int id);
}
