package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

public class CircleApiImpl  implements CircleApi{
    @Override
    public void getCircleList(Object tag, Activity activity, int type, int pages, int rows, String token, long userId, LoadListener listener) {
        TeacherApi.fetchFeaturedPosts(tag,activity, Constants.lemon_url+Constants.getCircleList,type,pages,rows,token,userId,listener);
    }

    @Override
    public void sendRequest(Object tag, Activity activity, String token, long postId, long userId, String becomeReply, LoadListener listener) {
        TeacherApi.sendPostLike(tag,activity,token,postId,userId,becomeReply,listener);
    }

    @Override
    public void addComment(Object tag, Activity activity, String token, long postId, long becomeReply, long commentId, String commentContent, LoadListener listener) {
        TeacherApi.replyToPost(tag,activity, Constants.lemon_url+Constants.addComment,token,postId,becomeReply,commentId,commentContent,listener);
    }

    @Override
    public void getCircleDetails(Object tag, Activity activity, long circleId, String token, long userId, LoadListener listener) {
        TeacherApi.fetchPostDetail(tag,activity, Constants.lemon_url+Constants.getCircleDetails,circleId,token,userId,listener);
    }

    @Override
    public void getCommentsList(Object tag, Activity activity, int pages, int rows, String token, long postId, LoadListener listener) {
        TeacherApi.fetchPostComments(tag,activity, Constants.lemon_url+Constants.getCommentsList,pages,rows,token,postId,listener);
    }

    @Override
    public void deleteComment(Object tag, Activity activity, long fCommentId, String token, long userId, LoadListener listener) {
        TeacherApi.deleteComment(tag,activity, Constants.lemon_url+Constants.delComment,fCommentId,token,userId,listener);
    }

    @Override
    public void deletePost(Object tag, Activity activity, long fPostId, String token, LoadListener listener) {
        TeacherApi.deletePost(tag,activity, Constants.lemon_url+Constants.deletePost,fPostId,token,listener);
    }
}
