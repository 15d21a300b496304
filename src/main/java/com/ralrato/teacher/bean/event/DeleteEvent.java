package com.ralrato.teacher.bean.event;

/**
 * 动态删除事件
 */
public class DeleteEvent {
}
