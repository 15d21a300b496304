// Stand-in for OkGo 3 (com.lzy.net:okgo), written from the app's calls; requests go through okhttp 3.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

/** T is the body type handed to the callback, R the concrete request type returned by the builder methods. */
public abstract class Request<T, R extends Request> {

    private static final int ERROR = 0;
    private static final int SUCCESS = 1;
    private static final int CACHE_SUCCESS = 2;

    /** Bodies of successful replies by request, with the time they came, for CacheMode.REQUEST_FAILED_READ_CACHE. */
    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();

    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    /** Requests made with a tag can be cancelled together through OkGo.cancelTag. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            params(param.getKey(), param.getValue(), true);
        }
        return (R) this;
    }

    /** With isReplace false the value is sent besides the ones the key already has. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean isReplace) {
        List<String> values = params.get(key);
        if (values == null || isReplace) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    public R params(String key, int value, boolean isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public String getUrl() {
        return url;
    }

    public Map<String, List<String>> getParams() {
        return params;
    }

    protected abstract okhttp3.Request generateRequest();

    /** Sends the request in the background; see Callback for the order of the calls. */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Retry count, cache mode and cache time come only from the global OkGo settings here,
        // while OkGo lets each request override them with its own retryCount, cacheMode and
        // cacheTime.
        final OkGo okGo = OkGo.getInstance();
        final okhttp3.Request request = generateRequest();
        final String cacheKey = request.method() + " " + request.url() + " " + params;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retries < okGo.getRetryCount()) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                // Bodies are cached only in the static in-memory map, keyed by method, URL and
                // params, so they are lost when the process ends; OkGo keeps its cache in a
                // database.
                Object[] cached = okGo.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE ? CACHE.get(cacheKey) : null;
                long age = cached == null ? 0 : System.currentTimeMillis() - (Long) cached[1];
                if (cached != null && (okGo.getCacheTime() < 0 || age <= okGo.getCacheTime())) {
                    @SuppressWarnings("unchecked")
                    T body = (T) cached[0];
                    finish(main, callback, CACHE_SUCCESS, new Response<>(body, 200, "OK"));
                } else {
                    finish(main, callback, ERROR, new Response<T>(null, -1, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        finish(main, callback, ERROR, new Response<T>(null, response.code(), response.message()));
                        return;
                    }
                    T body = callback.convertResponse(response);
                    if (okGo.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE) {
                        CACHE.put(cacheKey, new Object[]{body, System.currentTimeMillis()});
                    }
                    finish(main, callback, SUCCESS, new Response<>(body, response.code(), response.message()));
                } catch (Throwable t) {
                    finish(main, callback, ERROR, new Response<T>(null, response.code(), t.toString()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void finish(Handler main, final Callback<T> callback, final int outcome, final Response<T> response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (outcome == SUCCESS) {
                    callback.onSuccess(response);
                } else if (outcome == CACHE_SUCCESS) {
                    callback.onCacheSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
