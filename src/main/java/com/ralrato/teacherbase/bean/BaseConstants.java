/*
 * Static access to the current class or group choice and the unread message count, stored through
 * SpUtils so they survive a restart. isExit and checkTaskPosition are plain static fields and
 * reset when the process restarts.
 */
package com.ralrato.teacherbase.bean;

import com.ralrato.teacherbase.util.SpUtils;

/**
 * 当前选中的班级或学习小组(存在 sp 中, 重启后仍在)
 */
public class BaseConstants {
    /**
     * 首页是否已退出: MainActivity 创建时置 0, 销毁时置 1
     */
    public static int isExit = 0;
    /**
     * 检查作业页当前的位置
     */
    private static int checkTaskPosition;

    /**
     * 1 班级, 2 学习小组
     */
    public static int getType() {
        // Defaults to 1 when nothing has been saved yet.
        return SpUtils.getInt("base_type", 1);
    }

    public static void setType(int type) {
        SpUtils.putInt("base_type", type);
    }

    /**
     * 当前班级或小组的id(按 type 取 classId 或 groupId)
     */
    public static String getOriginId() {
        // Reads its own key. It isn't worked out from the type, the class id or the group id, so
        // callers must keep those values consistent when they set them.
        return SpUtils.getString("base_origin_id", "");
    }

    public static void setOriginId(String originId) {
        SpUtils.putString("base_origin_id", originId);
    }

    public static String getClassId() {
        // Empty string when no class has been saved.
        return SpUtils.getString("base_class_id", "");
    }

    public static void setClassId(String classId) {
        SpUtils.putString("base_class_id", classId);
    }

    public static String getGroupId() {
        return SpUtils.getString("base_group_id", "");
    }

    public static void setGroupId(String groupId) {
        SpUtils.putString("base_group_id", groupId);
    }

    /**
     * 未读私信数
     */
    public static int getMessageNum() {
        // Defaults to 0 until set.
        return SpUtils.getInt("base_message_num", 0);
    }

    public static void setMessageNum(int messageNum) {
        SpUtils.putInt("base_message_num", messageNum);
    }

    public static void setCheckTaskPosition(int position) {
        // Held in memory only, unlike the values stored through SpUtils.
        checkTaskPosition = position;
    }
}
