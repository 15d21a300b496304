/*
 * View callback that receives a student's task summary.
 */
package com.ralrato.teacher.view.classStu;

import com.ralrato.teacher.bean.StuTotalTaskBean;

/**
 * 学生练习汇总
 */
public interface ClassStuDetailView extends ClassStuView {
    void showTaskList(StuTotalTaskBean.StuTaskBean stuTaskBean);
}
