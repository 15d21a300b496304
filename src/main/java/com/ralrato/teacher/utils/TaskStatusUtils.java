/*
 * Maps task completion states between server keys, Chinese display text, integer codes and display
 * colors. Unknown input falls back to empty text, code 0, the notBegun color or the key
 * "notBegun". Switching on a null String throws NullPointerException, so the string-taking methods
 * need non-null input.
 */
package com.ralrato.teacher.utils;

import android.graphics.Color;

public class TaskStatusUtils {


    /**
     * 获取任务状态的文字
     */
    public static String getStatusText(String complete_status) {
        String strStatus = "";
        // "ongoing" and "unFinished" both show as 未完成, and "supplementary" shows as completed with
        // a late-submission note.
        switch (complete_status) {
            case "notBegun"://未开始
                strStatus = "未开始";
                break;
            case "ongoing":
                strStatus = "未完成";
                break;
            case "done"://已完成
                strStatus = "已完成";
                break;
            case "unFinished":
                strStatus = "未完成";
                break;
            case "supplementary"://补交
                strStatus = "已完成(补交)";
                break;
        }
        return strStatus;
    }


    /**
     * 获取完成状态码
     */
    public static int getStatusCode(String text_status) {
        int statusCode = 0;
        // Only 未完成 (1) and 已完成 (2) have codes; any other text, including 已完成(补交) and 未开始, gives 0.
        switch (text_status) {
            case "未完成":

                statusCode = 1;
                break;
            case "已完成":
                statusCode = 2;
                break;

        }
        return statusCode;
    }


    /**
     * 获取完成状态的颜色
     */
    public static int getStatusColor(String complete_status) {
        int color = Color.parseColor("#9DA3A8");
        // notBegun and done share the default color; ongoing, unFinished and supplementary share
        // the other one.
        switch (complete_status) {
            case "notBegun"://未开始
                color = Color.parseColor("#9DA3A8");
                break;
            case "ongoing":
                color = Color.parseColor("#FF6477");
                break;
            case "done"://已完成
                color = Color.parseColor("#9DA3A8");

                break;
            case "unFinished":
                color = Color.parseColor("#FF6477");
                break;
            case "supplementary"://补交
                color = Color.parseColor("#FF6477");
                break;
        }
        return color;
    }

    /**
     * 获取原状态
     */
    public static String getStatusKey(int  text_status) {
        String strStatus = "notBegun";
        // Codes 2 and 3 both map to "unFinished"; negative or larger codes keep "notBegun".
        switch (text_status) {
            case 0:
                strStatus = "notBegun";
                break;
            case 1:
                strStatus = "ongoing";
                break;
            case 2:
                strStatus = "unFinished";
                break;
            case 3:
                strStatus = "unFinished";
                break;

        }
        return strStatus;
    }


}
