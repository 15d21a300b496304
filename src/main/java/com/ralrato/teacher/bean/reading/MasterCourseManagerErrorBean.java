package com.ralrato.teacher.bean.reading;

/**
 * @描述 课程管理错误事件
 */

public class MasterCourseManagerErrorBean {
}
