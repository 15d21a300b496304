package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;

/**
 * 数据请求的接口
 *
 */
public interface TaskListApi {

    /**
     * 老师的正在进行的任务的数据列表的获取的api.
     * @param context
     * @param classId
     * @param pageNo 页码
     * @param pageSize 页面的数量
     * @param token
     * @param listener  数据回调的接口
     */
    void getOngoingTaskList(Object tag,Activity context,String classId, int pageNo, int pageSize, String token,LoadListener listener);


    /**
     * 老师已经完成的任务列表的数据的请求的api.
     * @param context
     * @param classId
     * @param pageNo 页码
     * @param pageSize 页码大小
     * @param token
     * @param listener 数据请求的结果的回调
     */
    void getCompletedTaskList(Object tag,Activity context,String classId, int pageNo, int pageSize, String token,LoadListener listener);
}
