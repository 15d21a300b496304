/*
 * Fetches a font list with a GET request and turns the JSON reply into a list of FontBean for the
 * caller. The request carries the user value as the token parameter, plus the common device
 * parameters. The inner callback runs where HttpUtils delivers it and parses the body as
 * HttpResponse<List<FontBean>>. It then forwards either the retobj list or an UnknownError to the
 * caller's callback, which may be null.
 */
package com.ralrato.teacherbase.network2;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ralrato.teacherbase.bean.FontBean;
import com.ralrato.teacherbase.bean.HttpResponse;
import com.ralrato.teacherbase.util.DeviceInfo;
import com.ralrato.teacherbase.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontListLoader {
    public static void loadFonts(final Context context, Object httpTag, String url, String userId, final ResponseCallback<List<FontBean>> callback) {
        Map<String, String> params = new HashMap<>();
        // The userId argument is sent under the parameter name token.
        params.put("token", userId);

        // 添加公共参数
        DeviceInfo.addCommonParams(context, params, DeviceInfo.ClientType.ANDROIDPHONE);

        HttpUtils.getWithParams(context, httpTag, url, params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s != null) {
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson can
                    // build the nested list of FontBean.
                    Type type = new TypeToken<HttpResponse<List<FontBean>>>() {
                    }.getType();


                    HttpResponse<List<FontBean>> res = GsonUtils.fromJsonType(s, type);
                    if (res != null) {

                        // A reply marked successful but with a null retobj is still reported as an
                        // error, carrying errmsg as the exception text.
                        if (res.isSuccess() && res.getRetobj() != null) {
                            if (callback != null) {
                                callback.onSuccess(res.getRetobj());
                            }
                        } else {
                            if (callback != null) callback.onError(ApiErrorCode.UnknownError, new Exception(res.getErrmsg()));
                        }

                    } else {
                        if (callback != null) callback.onError(ApiErrorCode.UnknownError, new Exception("未知错误"));
                    }

                } else {
                    if (callback != null) callback.onError(ApiErrorCode.UnknownError, new Exception("未知错误"));
                }
            }

            @Override
            public void onError(ApiErrorCode errorCode, Throwable t) {
                t.printStackTrace();
                if (callback != null) {
                    // Transport and HTTP-status errors pass through with HttpUtils' own error code
                    // and throwable.
                    callback.onError(errorCode, t);
                }
            }
        });
    }
}
