package com.ralrato.teacher.bean.event;

/**
 * @描述 学习组解散事件
 */

public class LearningGroupRemoveEvent {
}
