package com.ralrato.teacher.bean.reading;

/**
 * @描述 主讲老师网络错误
 */

public class MasterReadingExamineErrorBean {
}
