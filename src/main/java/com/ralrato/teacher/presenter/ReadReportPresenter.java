/*
 * Fetches daily, weekly and monthly reading reports through ReportModel and delivers them on the
 * default EventBus instead of to a view. Each success tags the RetobjBean with a report type (1
 * daily, 2 weekly, 3 monthly) and posts it. Each transport failure shows a toast and posts a
 * TimeSelectEvent carrying the same number and a fixed message, so subscribers can tell the three
 * reports apart by that number. Server errors, where isSuccess is false, are only toasted and post
 * no event.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.api2.ReportModel;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.ReadReportBean;
import com.ralrato.teacher.bean.event.TimeSelectEvent;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

public class ReadReportPresenter {

    /**
     * The only collaborator, created with the presenter; the class holds no view, so EventBus is
     * its only output.
     */
    private final ReportModel model = new ReportModel();

    /**
     * Requests the report for month and classId. Example: a successful reply yields a RetobjBean
     * whose reportType is set to 3 before posting, and a failed request posts TimeSelectEvent(3,
     * …), so listeners keyed on 3 hear about both outcomes.
     */
    public void loadMonthlyReport(Object tag, Activity activity, String url, String month, String classId) {
        model.fetchMonthlyReport(tag, activity, url, month, classId, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                // The dialog is closed before parsing, so it goes away whether or not isSuccess
                // holds.
                PopupDialogs.dismissDialog();
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (res.isSuccess()) {
                    ReadReportBean reportBean = GsonUtils.getGson().fromJson(result, ReadReportBean.class);
                    ReadReportBean.RetobjBean retobj = reportBean.getRetobj();
                    retobj.setReportType(3);
                    EventBus.getDefault().post(retobj);
                } else ToastHelper.showToast(activity, res.getErrmsg());
            }

            @Override
            public void onFailure(String msg) {
                // Transport failures use ToastUtils2, while server errors above use ToastHelper.
                ToastUtils2.showToast(activity, msg);
                EventBus.getDefault().post(new TimeSelectEvent(3, "获取月度阅读报告失败"));

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Weekly report for classId between startDate and endDate; the success bean and the failure
     * event are both tagged 2.
     */
    public void loadWeeklyReport(Object tag, Activity activity, String url, String startDate, String endDate, String classId) {
        model.fetchWeeklyReport(tag, activity, url, startDate, endDate, classId, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                PopupDialogs.dismissDialog();
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (res.isSuccess()) {
                    ReadReportBean reportBean = GsonUtils.getGson().fromJson(result, ReadReportBean.class);
                    ReadReportBean.RetobjBean retobj = reportBean.getRetobj();
                    retobj.setReportType(2);
                    EventBus.getDefault().post(retobj);
                }

                else ToastHelper.showToast(activity, res.getErrmsg());
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.showToast(activity, msg);
                EventBus.getDefault().post(new TimeSelectEvent(2, "获取周阅读报告失败"));

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The daily request takes only a time range and no classId; both of its outcomes are tagged 1.
     */
    public void loadDailyReport(Object tag, Activity activity, String url, String startTime, String endTime) {
        model.fetchDailyReport(tag, activity, url, startTime, endTime, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                PopupDialogs.dismissDialog();
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (res.isSuccess()) {
                    ReadReportBean reportBean = GsonUtils.getGson().fromJson(result, ReadReportBean.class);
                    ReadReportBean.RetobjBean retobj = reportBean.getRetobj();
                    retobj.setReportType(1);
                    EventBus.getDefault().post(retobj);
                } else ToastHelper.showToast(activity, res.getErrmsg());
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.showToast(activity, msg);
                EventBus.getDefault().post(new TimeSelectEvent(1, "获取当天阅读报告失败"));
            }

            @Override
            public void onFinish() {

            }
        });
    }


}
