package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.AloudTaskBean;
import com.ralrato.teacher.bean.AloudTaskStuBean;
import com.ralrato.teacher.bean.PieChartbean;
import com.ralrato.teacher.bean.StuReadingBean;
import com.ralrato.teacher.bean.StuSupportBean;

import java.util.List;

/**
 * 师生阅读数据界面
 */
public interface ReadingDataView {
    /**
     * 显示标题
     */
    void showTitle(String year);

    /**
     * 显示范围
     */
    void showRange(int p, int cur);

    void showStuSupport(StuSupportBean.StuSupport support);

    void showText(String monty);

    void showSubject(String subject);

    void showDate(String date);

    void showName(String name);

    void showStuReadings(List<StuReadingBean.StuReading.Stuitem> list);

    void showPage(int p);

    void showAloudTask(AloudTaskStuBean.AloudTask aloudTura);

    void showPieChart(PieChartbean.PieChart pieChart);

    /**
     * Takes the whole list of aloud tasks, while showAloudTask takes a single AloudTask.
     */
    void showAloudTasks(List<AloudTaskBean> list);

    void hideLoading();
}
