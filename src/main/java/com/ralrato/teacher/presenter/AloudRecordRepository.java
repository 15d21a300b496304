package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.teacher.api2.AloudNetwork;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

public class AloudRecordRepository  {
    private final AloudNetwork api;
    public AloudRecordRepository() {
        api = new AloudNetwork();
    }


    public void fetchAloudRecords(Activity activity,long id,int type,int pages,int rows,String token) {
        api.fetchAloudRecords(activity, id, type,pages,rows,token);
    }


    public void fetchAloudRecordsByUrl(Activity activity,String url,long id,long classId,int pages,String token) {
        api.fetchAloudRecordsByUrl(activity, url, id, classId,pages,token);

    }


    public void fetchAloudDetail(Activity activity,String url,long id,long recordId,long recorderId,int status,String classId,String token) {
        api.fetchAloudDetail(activity, url, id, recordId,recorderId,status,classId,token);
    }

    public void fetchAloudByType(Activity activity,String url,int type,long studentId,int readingId,String token) {
        api.fetchAloudByType(activity, url, type, studentId,readingId,token);
    }

    public void fetchAloudByRange(Activity activity,String url,int readingStatus,long classId,int pages,int rows,int is10,String token) {
        api.fetchAloudByRange(activity, url, readingStatus, classId,pages,rows,is10,token);
    }

    public void fetchAloudSummary(Activity activity,long id,int pages,int rows,String token) {
        api.fetchAloudSummary(activity, id, pages, rows,token);
    }

    public void removeAloudRecord(Activity activity,long readingId, int fStudentId,int readingStatus,int reviewStatus,String managementSessionId) {
        api.removeAloudRecord(activity, readingId, fStudentId, readingStatus,reviewStatus,managementSessionId);
    }

    public void loadBanner(Activity activity,String userId,String token) {
        TeacherApi.fetchSpannerList(activity,Constants.lemon_url +Constants.getBanner ,userId,token);
    }

}
