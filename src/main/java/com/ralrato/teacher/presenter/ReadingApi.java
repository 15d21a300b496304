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


    public void loadScoreSummary(final Activity activity,int classId,int bookId,int pageIndex,int planId,String studentNo){
        api.loadScoreSummary(activity,classId,bookId,pageIndex,planId,studentNo);
    }

    /**加载任务首页*/
    public void loadClassTasks(final Activity activity,int classId,long planId,String studentNo){
        api.loadClassTasks(activity,classId,planId,studentNo);
    }

    /**加载文章列表*/
    public void loadByName(final Activity activity, int classId, String studentNo) {
        api.loadBookIDs(activity,classId,studentNo);
    }

    /**根据文章ID获取文章内容*/
    public void likeComment(final Activity activity,long classId,int bookId,String studentNo) {
        // classId is a long here but an int in the other methods; it is passed through as given.
        api.getBookArticle(activity,classId ,bookId,studentNo);
    }

    /**获取单个学生答题详情*/
    public void loadByLongIdAlt(final Activity activity, long batchId, int bookId, String studentNo) {
        api.loadStuReadTask(activity,batchId,bookId,studentNo);
    }

    /**获取多个学生阅读任务*/
    public void loadPagedTasks(final Activity activity, long batchId, long bookId, String studentNo,int pageNum,int pageSize,String statuss) {
        // statuss is forwarded as a single string without being split or checked.
        api.loadTasks(activity,batchId,bookId,studentNo,pageNum,pageSize,statuss);
    }

    public void loadByThreeInts(final Activity activity, int classId, int pageNum, int pageSize, String studentNo) {
        api.loadTaskPage(activity,classId,pageNum,pageSize,studentNo);
    }

    public void loadByTwoInts(final Activity activity, int classId, int bookId, String studentNo) {
        api.loadBookTask(activity,classId,bookId,studentNo);
    }

}
