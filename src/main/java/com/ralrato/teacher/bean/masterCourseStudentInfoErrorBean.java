package com.ralrato.teacher.bean;

/**
 * 错误信息 实体
 */
public class masterCourseStudentInfoErrorBean {
}
