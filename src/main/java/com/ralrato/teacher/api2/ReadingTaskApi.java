/*
 * Issues the requests for reading-topic discussion. These list topics, load a topic's comments and
 * commenters, like and unlike a comment, reply, change a comment's type and load child replies.
 * Each method joins the shared base address to a path constant and forwards to TeacherApi. No
 * LoadListener is taken, so a screen must subscribe to the resulting events to see any outcome.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

/**
 * 阅读话题讨论的请求, 结果由 TeacherApi 经 EventBus 发出
 */
public class ReadingTaskApi {

    /**话题列表*/
    public void loadTopicList(Activity activity, int classId, int planId, int pageSize, int currentPage, String token) {
        // classId and planId together choose which topics are listed; pageSize and currentPage
        // page through them.
        TeacherApi.fetchTopicList(activity, Constants.lemon_url + Constants.getTopicList, classId, planId, pageSize, currentPage, token);
    }

    /**话题下的评论*/
    public void loadTopicDiscuss(Activity activity, int topicId, long userId, String token) {
        // userId is sent with the topic id, so the returned comments can reflect that user's view,
        // such as their likes.
        TeacherApi.fetchTopicDiscuss(activity, Constants.lemon_url + Constants.getTopicDiscuss, topicId, userId, token);
    }

    /**发表过评论的同学*/
    public void loadTopicClassmates(Activity activity, int topicId, String token) {
        TeacherApi.fetchTopicClassmates(activity, Constants.lemon_url + Constants.getTopicClassmates, topicId, token);
    }

    /**点赞评论*/
    public void likeComment(Activity activity, long userId, int commentId, String token) {
        // Like and unlike go to separate paths rather than one toggle, so the caller must know the
        // current state to pick the right method.
        TeacherApi.likeComment(activity, Constants.lemon_url + Constants.likeTopicComment, userId, commentId, token);
    }

    /**取消点赞*/
    public void cancelLikeComment(Activity activity, long userId, int commentId, String token) {
        TeacherApi.cancelLikeComment(activity, Constants.lemon_url + Constants.cancelLikeTopicComment, userId, commentId, token);
    }

    /**评论话题或回复评论*/
    public void replyToComment(Activity activity, long fromUserId, long toUserId, String content, int topicId, int commentId, String token) {
        // Sender and recipient user ids are sent along with both the topic id and the comment id,
        // so one call covers a top-level comment and a reply.
        TeacherApi.replyToComment(activity, Constants.lemon_url + Constants.replyTopicComment, fromUserId, toUserId, content, topicId, commentId, token);
    }

    /**更改评论的类型*/
    public void updateCommentType(Activity activity, int commentId, int userId, int type, String token) {
        // userId is an int here while the like calls take a long, so callers holding a long id
        // have to narrow it.
        TeacherApi.updateCommentType(activity, Constants.lemon_url + Constants.updateTopicCommentType, commentId, userId, type, token);
    }

    /**评论的子回复*/
    public void loadChildComments(Activity activity, int commentId, int userId, String token) {
        // Replies are fetched per comment id, apart from the topic's main comment list.
        TeacherApi.fetchChildComments(activity, Constants.lemon_url + Constants.getTopicChildComments, commentId, userId, token);
    }
}
