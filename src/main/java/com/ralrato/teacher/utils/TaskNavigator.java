/*
 * Opens a task detail screen from a task bean. It copies the task's ids, name, flags and a
 * date-only end time into a Bundle, then starts the aloud-reading detail for type 1 or the reading
 * detail for any other type. The bundle is passed as the extra named bundle.
 */
package com.ralrato.teacher.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.bean.GoingTaskBean;
import com.ralrato.teacher.ui.CheckAloudTaskDetailActivity;
import com.ralrato.teacher.ui.CheckReadTaskDetailActivity;

import java.text.ParseException;

/**
 * 根据任务属性跳转到任务详情页
 */
public class TaskNavigator {

    /**
     * 打开任务详情
     */
    public static void openTaskDetail(Activity activity, GoingTaskBean.GongTask.TaskBean task) {
        long planId = task.getBatchId(); //计划批次ID
        String endTime = task.getEndTime();//结束时间
        String lessonName = task.getLessonName();//课文名称
        int classId = task.getClassId(); //班级
        // classId and classid are both read and passed on, each under its own key.
        int classid = task.getClassid();
        int isOnGoing = task.getIsOnGoing();
        int position = task.getPosition();
        int checked = task.getChecked();

        String reForMatendTime = endTime;
        // The end time is parsed with the pattern yyyy-MM-dd HH:mm:ss and rewritten as yyyy-MM-dd,
        // dropping the time of day. If parsing fails, the original text is passed on unchanged.
        try {
            reForMatendTime = DateUtils.reformatTime(DateUtils.getTimeMillis(endTime, "yyyy-MM-dd HH:mm:ss"),
                    "yyyy-MM-dd");
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("classId", classId);
        bundle.putInt("classid", classid);
        bundle.putLong("planId", planId);
        bundle.putString("endTime", reForMatendTime);
        bundle.putString("lessonName", lessonName);
        bundle.putInt("isOnGoing", isOnGoing);
        bundle.putInt("position", position);
        bundle.putInt("checked", checked);

        Intent intent;
        if (task.getType() == 1) {//type:1朗读
            intent = new Intent(activity, CheckAloudTaskDetailActivity.class);
        } else {
            intent = new Intent(activity, CheckReadTaskDetailActivity.class);
        }
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }
}
