// Stand-in for okhttputils (com.zhy:okhttputils), written from the app's calls; requests go through okhttp 3.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/** Hands the reply body to onResponse as a string. */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
