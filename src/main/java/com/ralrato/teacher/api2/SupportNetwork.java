/*
 * Sends the reading-aloud actions: like toggling, the likes list, marking a student's recording
 * and deleting an assigned task. Each forwards to TeacherApi with the shared base address, and the
 * response goes to the LoadListener. Only deletePlan passes the tag on; the other three TeacherApi
 * calls take no tag.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

/**
 * 朗读作业的点赞、点赞列表、批阅, 以及删除布置的任务
 */
public class SupportNetwork {

    /**
     * 点赞/取消点赞一条朗读
     */
    public void toggleLike(Object tag, Activity activity, String recordId, String token, String userId, LoadListener listener) {
        // One call serves both liking and unliking; only the record id, user id and token are
        // sent, with no direction flag.
        TeacherApi.fetchRecordForUser(activity, Constants.lemon_url + "/v2/readingAloudInClass/like", recordId, token, userId, listener);
    }

    /**
     * 一条朗读的点赞列表
     */
    public void loadStuSupport(Object tag, Activity activity, int currentPage, int pageSize, String recordId, String token, LoadListener listener) {
        // Paging is by currentPage and pageSize for the likes of one record id.
        TeacherApi.fetchRecordPage(activity, Constants.lemon_url + "/v2/readingAloudInClass/getLikesList", currentPage, pageSize, recordId, token, listener);
    }

    /**
     * 批阅学生的朗读
     */
    public void updateState(Object tag, Activity activity, long batchId, int status, long studentId, String token, long userId, LoadListener listener) {
        // batchId, studentId and userId are all sent, with status forwarded as given for the
        // server to apply to that batch.
        TeacherApi.updateBatchStatus(activity, Constants.lemon_url + Constants.setStudentAloudStatus, batchId, status, studentId, token, userId, listener);
    }

    /**
     * 删除任务, type 1 朗读 2 阅读
     */
    public void deletePlan(Object tag, Activity activity, int planId, int type, String token, LoadListener listener) {
        // type must go with planId because the same path deletes both aloud and reading tasks.
        TeacherApi.deletePlan(tag, activity, Constants.lemon_url + Constants.deletePlan, planId, type, token, listener);
    }
}
