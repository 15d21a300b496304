package com.ralrato.teacher.bean.reading;

/**
 * @描述 课程主题讨论错误事件
 */

public class MasterCourseTopicDiscussErrorBean {
}
