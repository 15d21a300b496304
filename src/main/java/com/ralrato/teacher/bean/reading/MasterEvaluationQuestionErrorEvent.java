package com.ralrato.teacher.bean.reading;

/**
 * @描述 主讲老师获取导读评测错误的数据
 */

public class MasterEvaluationQuestionErrorEvent {
}
