package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.teacher.api2.ReadingTaskApi;

/**
 * description 阅读能力 Presenter
 */

public class ReadingApi {


    /**
     * Every method forwards its arguments unchanged to ReadingTaskApi. No callback is passed, so
     * this class never sees the results.
     */
    private final ReadingTaskApi api;

    public ReadingApi() {
        api = new ReadingTaskApi();
    }


    /**话题列表*/
    public void loadTopicList(final Activity activity,int classId,int planId,int pageSize,int currentPage,String token){
        api.loadTopicList(activity,classId,planId,pageSize,currentPage,token);
    }

    /**话题下的评论*/
    public void loadTopicDiscuss(final Activity activity,int topicId,long userId,String token){
        api.loadTopicDiscuss(activity,topicId,userId,token);
    }

    /**发表过评论的同学*/
    public void loadTopicClassmates(final Activity activity, int topicId, String token) {
        api.loadTopicClassmates(activity,topicId,token);
    }

    /**点赞评论*/
    public void likeComment(final Activity activity,long userId,int commentId,String token) {
        // userId is a long here but an int in updateCommentType and loadChildComments; it is passed through as given.
        api.likeComment(activity,userId ,commentId,token);
    }

    /**取消点赞*/
    public void cancelLikeComment(final Activity activity, long userId, int commentId, String token) {
        api.cancelLikeComment(activity,userId,commentId,token);
    }

    /**评论话题或回复评论*/
    public void replyToComment(final Activity activity, long fromUserId, long toUserId, String content,int topicId,int commentId,String token) {
        // content is forwarded as a single string without being split or checked.
        api.replyToComment(activity,fromUserId,toUserId,content,topicId,commentId,token);
    }

    /**更改评论的类型*/
    public void updateCommentType(final Activity activity, int commentId, int userId, int type, String token) {
        api.updateCommentType(activity,commentId,userId,type,token);
    }

    /**评论的子回复*/
    public void loadChildComments(final Activity activity, int commentId, int userId, String token) {
        api.loadChildComments(activity,commentId,userId,token);
    }

}
