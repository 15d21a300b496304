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
     * Shows a task row's new status after updateState succeeded: the row's position and the
     * status code.
     */
    void showTaskStatus(int position, int status);

    void showStuSupport(StuSupportBean.StuSupport support);

    void showText(String monty);

    /**
     * Gets the error message of a failed like request (toggleLike).
     */
    void showLikeError(String message);

    void showDate(String date);

    void showName(String name);

    void showStuReadings(List<StuReadingBean.StuReading.Stuitem> list);

    /**
     * Gets the like request's result: 0 when the like was removed, 1 when it was added.
     */
    void showLikeResult(int state);

    void showAloudTask(AloudTaskStuBean.AloudTask aloudTura);

    void showPieChart(PieChartbean.PieChart pieChart);

    /**
     * Takes the whole list of aloud tasks, while showAloudTask takes a single AloudTask.
     */
    void showAloudTasks(List<AloudTaskBean> list);

    void hideLoading();
}
