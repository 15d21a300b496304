package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.DayReportBean;
import com.ralrato.teacher.bean.StuReadDetailBean;
import com.ralrato.teacher.bean.StuSocialCircleBean;

import java.util.List;

/**
 * Week, month and day reports all use DayReportBean.DayReport. Messages go through
 * showMessage, not BaseView.
 */
public interface DayReportView {
    /**
     * Gets the week report (getStuWeekReport).
     */
    void showWeekReport(DayReportBean.DayReport dayReport);

    /**
     * Gets the month report (getStuMonthReport).
     */
    void showMonthReport(DayReportBean.DayReport dayReport);

    void showMessage(String str);

    void showDayReport(DayReportBean.DayReport dayReport);

    void showReadDetails(List<StuReadDetailBean.StuReadDetail> list);

    /**
     * type 1 comes with the loaded notes, type 2 (the request failed) with null.
     */
    void showSocialCircle(int type, StuSocialCircleBean.StuSocialCircle.SocialCircle socialCircle);
}
