/*
 * Lazily builds one shared OkHttpClient, with a Stetho network interceptor and 60-second connect
 * and read timeouts, for every request HttpUtils sends.
 */
package com.ralrato.teacherbase.network2;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    static OkHttpClient client;

    /**
     * The method is synchronized, so concurrent first calls build only one client; later calls
     * return that same instance.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())  //抓包
                    .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .build();
        }

        return client;
    }

}
