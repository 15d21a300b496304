package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.DayReportBean;
import com.ralrato.teacher.bean.StuReadDetailBean;
import com.ralrato.teacher.bean.StuSocialCircleBean;

import java.util.List;

/**
 * Previous, next and current reports all use DayReportBean.DayReport. Messages go through
 * showMessage, not BaseView.
 */
public interface DayReportView {
    void showPreviousReport(DayReportBean.DayReport dayReport);

    void showNextReport(DayReportBean.DayReport dayReport);

    void showMessage(String str);

    void showDayReport(DayReportBean.DayReport dayReport);

    void showReadDetails(List<StuReadDetailBean.StuReadDetail> list);

    void showSocialCircle(int i, StuSocialCircleBean.StuSocialCircle.SocialCircle socialCircle);
}
