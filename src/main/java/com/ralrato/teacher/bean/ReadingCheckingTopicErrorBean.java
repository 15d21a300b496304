package com.ralrato.teacher.bean;

/**
 * Description :  专题数据查询错误bean
 */

public class ReadingCheckingTopicErrorBean {
}
