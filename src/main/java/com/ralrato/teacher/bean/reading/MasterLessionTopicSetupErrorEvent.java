package com.ralrato.teacher.bean.reading;

/**
 * @描述 获取专属课开关状态失败
 */

public class MasterLessionTopicSetupErrorEvent {
}
