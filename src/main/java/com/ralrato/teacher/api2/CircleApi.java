package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;

public interface CircleApi {
    void getCircleList(Object tag, Activity activity, int type, int pages, int rows, String token, long userId, LoadListener listener);

    void sendRequest(Object tag, Activity activity, String token, long postId, long userId, String becomeReply, LoadListener listener);

    void addComment(Object tag, Activity activity, String token, long postId, long becomeReply, long commentId, String commentContent, LoadListener listener);

    void getCircleDetails(Object tag, Activity activity, long circleId, String token, long userId, LoadListener listener);

    void getCommentsList(Object tag, Activity activity, int pages, int rows, String token, long postId, LoadListener listener);

    void deleteComment(Object tag, Activity activity, long fCommentId, String token, long userId, LoadListener listener);

    void deletePost(Object tag, Activity activity, long fPostId, String token, LoadListener listener);
}
