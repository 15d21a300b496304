/*
 * Sends GET and JSON POST requests through the shared HttpClientHolder client and hands the
 * results to a ResponseCallback. Each call is enqueued on OkHttp's threads, and its outcome is
 * posted to HandlerUtils' main handler. Nothing is delivered when the Context is null or a
 * finishing or destroyed Activity. Before sending, repeated slashes after the scheme are
 * collapsed, and the caller's httpTag is attached to the request.
 */
package com.ralrato.teacherbase.network2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.HandlerUtils;
import com.ralrato.teacherbase.util.LogUtils2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

    public static boolean isActivityAlive(Activity activity) {
        // Activity.isDestroyed exists only from API 17, so older versions rely on isFinishing
        // alone.
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return false;
            } else {
                return true;
            }
        } else {
            if (activity == null || activity.isFinishing()) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Any non-Activity context, such as the application context, counts as alive; null counts as
     * dead.
     */
    public static boolean isContextAlive(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return isActivityAlive((Activity) context);
            } else {
                return true;
            }
        }
        return false;
    }

    private static String normalizeUrl(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            int index = url.indexOf("//") + "//".length();
            return new StringBuilder()
                    .append(url.substring(0, index))
                    .append(url.substring(index).replace("//", "/"))
                    .toString();

        } else {
            return url;
        }
    }

    private static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Form-style UTF-8 encoding turns a space into + and & into %26. UTF-8 is always
            // supported in Java, so the catch is not reached for this charset; null stays null.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static void postJson(final Context context, Object httpTag, String url, Map<String, String> params, final ResponseCallback<String> callback) {
        Request.Builder builder = new Request.Builder();

        // Gson writes the map as a flat JSON object of string values, sent with a UTF-8 JSON
        // content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getGson().toJson(params));

        builder.url(normalizeUrl(url))
                .tag(httpTag)
                .post(body);

        HttpClientHolder.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // When the context has died, the failure is dropped without logging or callback.
                if (!isContextAlive(context)) {
                    return;
                }
                e.printStackTrace();
                // Not on Main Thread
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(ApiErrorCode.UnknownError, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Reading, closing and dispatching the response is shared with getWithParams
                // through deliver.
                deliver(context, response, callback);
            }
        });
    }

    public static void getWithParams(final Context context, Object httpTag, String url, Map<String, String> params,
                                     final ResponseCallback<String> callback) {

        LogUtils2.debug("url=" + url);
        // Only parameter names are logged, values may hold the token
        LogUtils2.debug("params=" + (params == null ? null : params.keySet()));

        // A null map is replaced with an empty one, so the loops below add nothing and the URL
        // stays as given.
        if (params == null) {
            params = new HashMap<>();
        }

        // Only the values are encoded; keys are appended as given. Pairs follow the map's
        // iteration order, so their order in the URL is not fixed.
        if (url.contains("?")) {
            for (String key : params.keySet()) {
                url += "&" + key + "=" + encode(params.get(key));
            }
        } else {
            int index = 0;
            for (String key : params.keySet()) {
                String value = encode(params.get(key));
                if (index == 0) {
                    url += "?" + key + "=" + value;
                } else {
                    url += "&" + key + "=" + value;
                }
                index++;
            }
        }

        Request.Builder builder = new Request.Builder();
        // Normalizing after the query is built leaves the added values alone, they are
        // percent-encoded and hold no slashes.
        url = normalizeUrl(url);
        builder.url(url)
                .tag(httpTag)
                .get();

        // The query string is left out of the log, it may hold the token
        int queryStart = url.indexOf('?');
        LogUtils2.debug("url2=" + (queryStart >= 0 ? url.substring(0, queryStart) : url));

        HttpClientHolder.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // When the context has died, the failure is dropped; otherwise the stack trace is
                // printed on the posting thread before the callback runs.
                if (!isContextAlive(context)) {
                    return;
                }
                // Not on Main Thread
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(ApiErrorCode.UnknownError, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliver(context, response, callback);
            }
        });
    }

    /**
     * Reads the body off the main thread and closes the response, then posts the result to the
     * main thread. Nothing is delivered once the context has died. Only 200 is success; any other
     * code, including other 2xx, goes to onError with the code in its message.
     */
    private static void deliver(Context context, final Response response, final ResponseCallback<String> callback) {
        // The response is closed even when the result is dropped, so its connection is released
        // back to OkHttp.
        if (!isContextAlive(context)) {
            response.close();
            return;
        }
        String bodyText = null;
        IOException error = null;
        try {
            if (response.code() == 200) {
                // string() blocks on network I/O, so the body is read here on the OkHttp thread,
                // and only for 200 replies.
                bodyText = response.body().string();
            }
        } catch (IOException e) {
            error = e;
        } finally {
            // Closing happens whether reading succeeded or threw; the runnable below still reads
            // response.code(), which does not depend on the body.
            response.close();
        }
        // The results are copied into final locals so the anonymous Runnable can capture them.
        final String s = bodyText;
        final IOException readError = error;
        // Not on Main Thread
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LogUtils2.debug("code=" + response.code());
                if (response.code() == 200) {
                    // A 200 whose body failed to read goes to onError with that IOException rather
                    // than onSuccess.
                    if (readError == null) {
                        if (callback != null) {
                            callback.onSuccess(s);
                        }
                    } else {
                        readError.printStackTrace();
                        if (callback != null) {
                            callback.onError(ApiErrorCode.UnknownError, readError);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(ApiErrorCode.UnknownError, new Exception("Reponse Code: " + response.code()));
                    }
                }
            }
        });
    }

}
