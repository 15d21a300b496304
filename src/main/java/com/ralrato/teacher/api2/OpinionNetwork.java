/*
 * Submits feedback text to the server in a single TeacherApi call and hands the response to the
 * given LoadListener.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

/**
 * 意见反馈
 */
public class OpinionNetwork {

    /**
     * The content is sent as given; no blank or length check happens before the request.
     */
    public void submitOpinion(Object tag, Activity activity, String content, String userId, String token, LoadListener listener) {
        TeacherApi.submitPost(tag, activity, Constants.lemon_url + Constants.submitOpinion, content, userId, token, listener);
    }
}
