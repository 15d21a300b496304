/*
 * Implements CircleApi by forwarding each call to a static TeacherApi method, passing the caller's
 * listener through so responses reach it unchanged. For every operation except sendLike, the
 * endpoint is built as Constants.lemon_url followed by a path constant for that operation. The
 * class holds no state, so any instance behaves the same.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

public class CircleApiImpl  implements CircleApi{
    @Override
    public void getCircleList(Object tag, Activity activity, int currentPage, int isChoiceness, int pageSize, String token, long userId, LoadListener listener) {
        TeacherApi.fetchFeaturedPosts(tag,activity, Constants.lemon_url+Constants.getCircleList,currentPage,isChoiceness,pageSize,token,userId,listener);
    }

    @Override
    public void sendLike(Object tag, Activity activity, String url, long fromUserId, long postId, String token, LoadListener listener) {
        // No base URL is prepended here, so whatever the caller passes is the whole endpoint.
        TeacherApi.sendPostLike(tag,activity,url,fromUserId,postId,token,listener);
    }

    @Override
    public void addComment(Object tag, Activity activity, String content, long fromUserId, long toUserId, long postId, String token, LoadListener listener) {
        TeacherApi.replyToPost(tag,activity, Constants.lemon_url+Constants.addComment,content,fromUserId,toUserId,postId,token,listener);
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
        // Unlike deleteComment, no user id is sent with a post deletion; only the post id and the
        // token go with it.
        TeacherApi.deletePost(tag,activity, Constants.lemon_url+Constants.deletePost,fPostId,token,listener);
    }
}
