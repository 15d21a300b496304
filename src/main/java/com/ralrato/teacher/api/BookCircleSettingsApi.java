/*
 * Two GET wrappers for book-circle settings that pass the raw response string unparsed to the
 * caller's LoadListener; on error they call listener.onFailure with the message and then show it
 * as a toast.
 */
package com.ralrato.teacher.api;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.http.HttpRequests;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.callback.LoadCallback;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 书友圈设置接口
 */
public class BookCircleSettingsApi {

    /**
     * 读书圈设置
     *
     * @param activity
     * @param platform platform
     * @param token    token
     */
    public static void loadPlatform(final Activity activity, String url, String platform, final String token, final LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", platform);
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String data) {
                listener.onSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                // The listener receives only the message; the numeric error code is dropped.
                listener.onFailure(msg);
                ToastUtils2.showToast(activity, msg);
            }
        });
    }

    /**
     * 按班级或者群组请求
     *
     * @param classOrGroupId 教室 或者 群组
     * @param token          token
     */
    public static void loadClassOrGroup(final Activity activity, String url, String classOrGroupId, final String token, final LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        // The global type from BaseConstants decides the parameter name: 1 sends the id as
        // classId, 2 as groupId, and any other value sends only the token, dropping the id.
        int type = BaseConstants.getType();
        if (type == 1) {
            map.put("classId", classOrGroupId);
        } else if (type == 2) {
            map.put("groupId", classOrGroupId);
        }
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String data) {
                listener.onSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
                ToastUtils2.showToast(activity, msg);
            }
        });
    }
}
