/*
 * View callback that receives the books a student has read.
 */
package com.ralrato.teacher.view.classStu;

import com.ralrato.teacher.bean.ClassStuRDBookbean;

/**
 * 学生阅读过的书籍
 */
public interface ClassStuReadView extends ClassStuView {
    void showRDBook(ClassStuRDBookbean.StuRDBook stuRDBook);
}
