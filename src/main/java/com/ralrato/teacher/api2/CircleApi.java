/*
 * Declares the circle post operations: listing, liking, commenting, loading details and comments,
 * and deleting comments or posts. Every method returns void, takes a tag, the calling Activity and
 * a token, and hands its outcome to the given LoadListener.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;

public interface CircleApi {
    void getCircleList(Object tag, Activity activity, int currentPage, int isChoiceness, int pageSize, String token, long userId, LoadListener listener);

    /**
     * sendLike is the one operation whose endpoint URL comes from the caller rather than from a
     * fixed path.
     */
    void sendLike(Object tag, Activity activity, String url, long fromUserId, long postId, String token, LoadListener listener);

    void addComment(Object tag, Activity activity, String content, long fromUserId, long toUserId, long postId, String token, LoadListener listener);

    void getCircleDetails(Object tag, Activity activity, long circleId, String token, long userId, LoadListener listener);

    void getCommentsList(Object tag, Activity activity, int pages, int rows, String token, long postId, LoadListener listener);

    void deleteComment(Object tag, Activity activity, long fCommentId, String token, long userId, LoadListener listener);

    void deletePost(Object tag, Activity activity, long fPostId, String token, LoadListener listener);
}
