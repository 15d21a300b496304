/*
 * Wraps one AloudNetwork instance and forwards each call to it with the same arguments. loadBanner
 * is the exception: it calls TeacherApi directly with Constants.lemon_url plus the banner path. No
 * method takes a listener or returns data, so nothing in this class sees any response.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.teacher.api2.AloudNetwork;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

public class AloudRecordRepository  {
    /**
     * Created once in the constructor and shared by all forwarding methods.
     */
    private final AloudNetwork api;
    public AloudRecordRepository() {
        api = new AloudNetwork();
    }


    public void loadBookCircles(Activity activity,long userId,int pageSize,int currentPage,int postType,String token) {
        api.loadBookCircles(activity, userId, pageSize,currentPage,postType,token);
    }


    /**
     * Unlike loadBookCircles, the like, comment, delete-comment and load-comments calls take their
     * endpoint url from the caller.
     */
    public void sendLike(Activity activity,String url,long fromUserId,long replyId,int fromType,String token) {
        api.sendLike(activity, url, fromUserId, replyId,fromType,token);

    }


    public void sendComment(Activity activity,String url,long fromUid,long dataId,long toUid,int dataType,String content,String token) {
        api.sendComment(activity, url, fromUid, dataId,toUid,dataType,content,token);
    }

    public void deleteComment(Activity activity,String url,int id,long userId,int whichId,String token) {
        api.deleteComment(activity, url, id, userId,whichId,token);
    }

    public void loadComments(Activity activity,String url,int id,long userId,int currentPage,int pageSize,int idType,String token) {
        api.loadComments(activity, url, id, userId,currentPage,pageSize,idType,token);
    }

    /**
     * postId is typed int here, while sendLike's replyId is long.
     */
    public void deletePostByType(Activity activity,long userId,int postId,int postType,String token) {
        api.deletePostByType(activity, userId, postId, postType,token);
    }

    public void loadStuBookCircles(Activity activity,long userId, int pageSize,int currentPage,int studentId,String token) {
        api.loadStuBookCircles(activity, userId, pageSize, currentPage,studentId,token);
    }

    public void loadBanner(Activity activity,String platform,String token) {
        TeacherApi.fetchSpannerList(activity,Constants.lemon_url +Constants.getBanner ,platform,token);
    }

}
