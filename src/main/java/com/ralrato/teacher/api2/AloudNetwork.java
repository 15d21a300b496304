/*
 * Gives screens one entry point for book-circle requests. Each method forwards its arguments
 * unchanged to the matching BookCircleApi call and returns nothing. The two list calls and post
 * deletion build their address from the shared base plus a path. The like, comment, delete-comment
 * and comment-list calls take the full address from the caller, so one method serves several post
 * types.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.teacher.api.BookCircleApi;
import com.ralrato.teacherbase.bean.Constants;

/**
 * 书友圈(动态、笔记、朗读、书评、资讯)的请求, 结果由 BookCircleApi 经 EventBus 发出
 */
public class AloudNetwork {

    /**
     * 老师的书友圈列表
     */
    public void loadBookCircles(Activity activity, long userId, int pageSize, int currentPage, int postType, String token) {
        // The address is the shared base plus the list path; postType is sent through so the
        // server can filter by it.
        BookCircleApi.loadNewBookCircles(activity, Constants.lemon_url + Constants.getNewBookCircleList, userId, pageSize, currentPage, postType, token);
    }

    /**
     * 点赞/取消点赞, url 按帖子类型选定
     */
    public void sendLike(Activity activity, String url, long fromUserId, long replyId, int fromType, String token) {
        BookCircleApi.sendLike(activity, url, fromUserId, replyId, fromType, token);
    }

    /**
     * 发表评论或回复
     */
    public void sendComment(Activity activity, String url, long fromUid, long dataId, long toUid, int dataType, String content, String token) {
        BookCircleApi.sendComment(activity, url, fromUid, dataId, toUid, dataType, content, token);
    }

    /**
     * 删除评论或回复
     */
    public void deleteComment(Activity activity, String url, int id, long userId, int whichId, String token) {
        // id and whichId are passed through untouched, so their meaning is whatever the caller and
        // the server agree on.
        BookCircleApi.deleteComment(activity, url, id, userId, whichId, token);
    }

    /**
     * 评论列表
     */
    public void loadComments(Activity activity, String url, int id, long userId, int currentPage, int pageSize, int idType, String token) {
        // idType travels with id to tell the server what kind of item id refers to; paging values
        // are sent as given.
        BookCircleApi.loadComments(activity, url, id, userId, currentPage, pageSize, idType, token);
    }

    /**
     * 按类型删除帖子
     */
    public void deletePostByType(Activity activity, long userId, int postId, int postType, String token) {
        // This path is written inline rather than taken from Constants, so a server path change
        // has to be made here.
        BookCircleApi.deletePostByType(activity, Constants.lemon_url + "/v3/socialCircle/delPostByType", userId, postId, postType, token);
    }

    /**
     * 学生的书友圈列表
     */
    public void loadStuBookCircles(Activity activity, long userId, int pageSize, int currentPage, int studentId, String token) {
        // Both the requesting userId and the studentId whose posts are listed are sent; they are
        // separate values, not the same id twice.
        BookCircleApi.loadStuBookCircles(activity, Constants.lemon_url + Constants.getStuBookCircleList, userId, pageSize, currentPage, studentId, token);
    }
}
