/*
 * View callbacks for a student's circle posts. On top of ClassStuView, it receives one post with
 * its list position, and a book's details.
 */
package com.ralrato.teacher.view.classStu;

import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.bean.ReadCircleBean;

/**
 * 学生圈子动态
 */
public interface ClassStuCircleView extends ClassStuView {
    void showCircleDetail(ReadCircleBean.ReadCicle.CicleItem cicleItem, int position);

    void showBookInfo(ReadBookResBean.RetobjBean.RowsBean book);
}
