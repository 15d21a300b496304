package com.ralrato.teacher.bean.reading;

/**
 * @描述 阅读推广中心主页数据错误
 */

public class ReadingTeachCourseErrorEvent {
}
