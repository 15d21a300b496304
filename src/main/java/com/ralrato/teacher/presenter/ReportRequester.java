/*
 * Fetches growth-report data through DayReportApi and TeacherApi and passes the parsed results to
 * a DayReportView. Each method sends one request with a LoadListener. On success it parses the
 * response first as BaseResponseBean to check the success flag, then again as the specific bean
 * whose retobj is handed to the view. When the flag is false, the server's errmsg is shown as a
 * toast. Network failures go to view.showMessage, except for reading notes, which report status 2
 * with null; onFinish does nothing.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.api2.DayReportApi;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.DayReportBean;
import com.ralrato.teacher.bean.StuReadDetailBean;
import com.ralrato.teacher.bean.StuSocialCircleBean;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.DayReportView;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 成长报告请求器
 */
public class ReportRequester {
    /**
     * Set once in the constructor and used inside the callbacks after each response arrives.
     */
    DayReportView view;
    private final DayReportApi api;

    public ReportRequester(DayReportView view) {
        this.view = view;
        api = new DayReportApi();
    }

    /**获取所选日期所在月份的报告数据*/
    public void loadMonthReport(Object tag, final Activity activity,String date,String planId,String userId,String token){
        api.loadMonthReport(tag, activity,date,planId,userId,token, new LoadListener() {
            @Override
            public void onSuccess(String res) {
                // The first parse reads only the shared success flag and errmsg; the typed parse
                // happens only after the flag passes.
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(res, BaseResponseBean.class);
                // If the flag is false, the view is not called and only the toast appears.
                if (baseResponseBean.isSuccess()) {
                    DayReportBean.DayReport dayReport = GsonUtils.getGson().fromJson(res, DayReportBean.class).getRetobj();
                    // This call feeds showMonthReport. The week report feeds showWeekReport and
                    // the day report feeds showDayReport, so the three differ only in the
                    // endpoint called and the view method fed.
                    view.showMonthReport(dayReport);
                } else ToastHelper.showToast(activity, baseResponseBean.getErrmsg());
            }
            @Override
            public void onFailure(String error) {
                // The failure text goes to the view unchanged.
                view.showMessage(error);
            }
            @Override
            public void onFinish() {
            }
        });
    }

    /**获取一周(开始日期到结束日期)的报告数据*/
    public void loadWeekReport(Object tag, final Activity activity,String endDate,String planId,String startDate,String userId,String token){
        // Arguments are passed in the same order that DayReportApi.loadWeekReport receives them,
        // with endDate before startDate.
        api.loadWeekReport(tag,activity,endDate,planId,startDate,userId,token, new LoadListener() {
            @Override
            public void onSuccess(String res) {
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(res, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    DayReportBean.DayReport dayReport = GsonUtils.getGson().fromJson(res, DayReportBean.class).getRetobj();
                    view.showWeekReport(dayReport);
                } else ToastHelper.showToast(activity, baseResponseBean.getErrmsg());
            }

            @Override
            public void onFailure(String error) {
                view.showMessage(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**获取日报告数据*/
    public void loadDayReport(Object tag, final Activity activity,String planId,String searchDate,String userId,String token){
        // Fetches one day's report for searchDate and feeds it to showDayReport.
        api.loadDayReport(tag,activity,planId,searchDate,userId,token, new LoadListener() {
            @Override
            public void onSuccess(String res) {
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(res, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    DayReportBean.DayReport dayReport = GsonUtils.getGson().fromJson(res, DayReportBean.class).getRetobj();
                    view.showDayReport(dayReport);
                } else ToastHelper.showToast(activity, baseResponseBean.getErrmsg());
            }

            @Override
            public void onFailure(String e) {
                view.showMessage(e);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches the per-student reading details for a plan and hands the parsed list to
     * showReadDetails.
     */
    public void loadReadDetails(Object tag, final Activity activity,String planId,String userId,String token){
        api.loadReadDetails(tag, activity, planId,userId,token, new LoadListener() {
            @Override
            public void onSuccess(String res) {
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(res, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    List<StuReadDetailBean.StuReadDetail> stuReadDetails = GsonUtils.getGson().fromJson(res, StuReadDetailBean.class).getRetobj();
                    view.showReadDetails(stuReadDetails);
                } else ToastHelper.showToast(activity, baseResponseBean.getErrmsg());
            }

            @Override
            public void onFailure(String e) {
                view.showMessage(e);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    //获取学生社群数据
    public void loadReadingNotes(Object tag, final Activity activity, int classId, int size, int pageNum, int bookId, String studentNo, String startTime) {
        // The endpoint is the shared base URL plus the notes path; class, page size, page number,
        // book, student and start time are passed as given.
        TeacherApi.fetchBookPage(tag,activity, Constants.lemon_url+Constants.getReadingNotesList, classId, size, pageNum, bookId, studentNo, startTime, new LoadListener() {
            @Override
            public void onSuccess(String res) {
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(res, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    try {
                        // Extracts retobj as its own JSON text and parses it straight into
                        // SocialCircle, skipping the wrapper bean levels.
                        String retobj = new JSONObject(res).optString("retobj");
                        StuSocialCircleBean.StuSocialCircle.SocialCircle socialCircle = GsonUtils.getGson().fromJson(retobj, StuSocialCircleBean.StuSocialCircle.SocialCircle.class);
                        // Status 1 means success; onFailure uses 2 with a null circle.
                        view.showSocialCircle(1, socialCircle);
                    } catch (JSONException e) {
                        // On a JSON error, the stack trace is printed and the message is shown as
                        // a toast, and the view is not called.
                        e.printStackTrace();
                        ToastHelper.showToast(activity, e.getMessage());
                    }
                } else ToastHelper.showToast(activity, baseResponseBean.getErrmsg());
            }

            @Override
            public void onFailure(String e) {
                view.showSocialCircle(2, null);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
