package com.ralrato.teacher.bean;

/**
 * 老师端 学生查询报告 错误bean
 */

public class ReadingCheckStuReportErrorBean {
}
