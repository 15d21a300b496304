package com.ralrato.teacher.bean.event;

/**
 * @描述 学生阅读排行错误事件
 */

public class StuReadingRankingError {
}
