package com.ralrato.teacher.view.classStu;

/**
 * 学生阅读任务详情页的回调
 */
public interface ClassStuCallback extends ClassStuView {
}
