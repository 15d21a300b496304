package com.ralrato.teacher.bean;

/**
 * Description : 推送bean
 */

public class RemindPushEvent {
}
