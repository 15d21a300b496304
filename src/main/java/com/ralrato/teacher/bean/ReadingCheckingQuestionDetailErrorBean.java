package com.ralrato.teacher.bean;

/**
 * Description :    指定题目答题情况   详情  错误bean
 */

public class ReadingCheckingQuestionDetailErrorBean {
}
