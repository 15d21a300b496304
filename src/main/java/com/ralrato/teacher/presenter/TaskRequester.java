/*
 * Sends class-task requests through TeacherApi and reports the outcomes by posting objects on the
 * default EventBus, so results reach only registered subscribers. setStudentReadStatus shows a
 * progress dialog and dismisses it on either outcome. It then posts a TaskStatusEvent of type 1
 * for success or type 2 for failure, carrying the requested status, percent and list position. The
 * two list loaders choose a group endpoint when BaseConstants.getType() returns 2. They post
 * either the parsed retobj or an empty error bean.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.bean.AloudTaskStuBean;
import com.ralrato.teacher.bean.CheckAloudTaskErrorBean;
import com.ralrato.teacher.bean.CheckReadTaskBean;
import com.ralrato.teacher.bean.CheckReadTaskErrorBean;
import com.ralrato.teacher.bean.TaskStatusEvent;
import com.ralrato.teacher.view.classStu.ClassStuListView;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

public class TaskRequester {

    ClassStuListView view;

    public TaskRequester(ClassStuListView view) {
        this.view = view;
    }

    //设置学生阅读状态
    public void setStudentReadStatus(final Object tag, final Activity activity, int classId, long batchId, int status, int checkLevel, String studentNo, String percent, final int position) {
        final String url = Constants.lemon_url+Constants.setStudentReadStatus;
        // The dialog opens before the request, and both the success and the failure callbacks
        // dismiss it.
        PopupDialogs.showNetDialog(activity);
        TeacherApi.updateStudentPlanStatus(tag, activity, url, classId, batchId, status, checkLevel, studentNo, new LoadListener() {
            @Override
            public void onSuccess(String res) {
                PopupDialogs.dismissDialog();
                // The event echoes the values from the call, not from the response, so a
                // subscriber can update the row at position.
                TaskStatusEvent taskStatusEvent = new TaskStatusEvent();
                taskStatusEvent.setType(1);
                taskStatusEvent.setCurrentStatus(percent);
                taskStatusEvent.setStatus(status);
                taskStatusEvent.setPosition(position);
                EventBus.getDefault().post(taskStatusEvent);
            }

            @Override
            public void onFailure(String e) {
                PopupDialogs.dismissDialog();
                // Shows the error and posts the same fields with type 2, so a subscriber can tell
                // which row failed.
                ToastUtils2.showToast(activity, e);
                TaskStatusEvent taskStatusEvent = new TaskStatusEvent();
                taskStatusEvent.setType(2);
                taskStatusEvent.setCurrentStatus(percent);
                taskStatusEvent.setStatus(status);
                taskStatusEvent.setPosition(position);
                EventBus.getDefault().post(taskStatusEvent);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //获取阅读任务作业单
    public void loadHomeWorkList(final Activity activity, long batchId, String studentNo, String key) {
        String url = Constants.lemon_url+"/v3/readingAloudInClass/getReadHomeWorkList";
        // Type 2 switches the request to the group endpoint; any other type keeps the default one.
        if (BaseConstants.getType() == 2) {
            url = Constants.lemon_url+"/v3/readingAloudInClass/getGroupReadHomeWorkList";
        }
        TeacherApi.fetchPlanPage(activity,activity,url, batchId, studentNo, key, new LoadListener() {
            @Override
            public void onSuccess(String res) {
                // Parsed and posted without checking a success flag, unlike the checks in
                // ReportRequester.
                CheckReadTaskBean homeWork = GsonUtils.getGson().fromJson(res, CheckReadTaskBean.class);
                CheckReadTaskBean.CheckReadTask checkReadTask = homeWork.getRetobj();
                EventBus.getDefault().post(checkReadTask);
            }

            @Override
            public void onFailure(String e) {
                // An empty error bean of its own type, so subscribers can tell a failure apart
                // from a CheckReadTask result.
                EventBus.getDefault().post(new CheckReadTaskErrorBean());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //获取朗读打卡任务
    public void loadAloudTaskList(final Activity activity, long batchId,long classId, String studentNo) {
        String url = Constants.lemon_url+"/v3/readingAloudInClass/getReadAloudListByBatchIdGrpByStatus";
        // As with the homework list, type 2 switches to the group endpoint.
        if (BaseConstants.getType() == 2) {
            url = Constants.lemon_url+"/v3/readingAloudInClass/getGroupReadAloudListByBatchIdGrpByStatus";
        }
        TeacherApi.fetchBatchUser(activity,url, batchId, studentNo, classId, new LoadListener() {
            @Override
            public void onSuccess(String res) {
                AloudTaskStuBean aloudTaskStuBean = GsonUtils.getGson().fromJson(res, AloudTaskStuBean.class);
                AloudTaskStuBean.AloudTask aloudTask = aloudTaskStuBean.getRetobj();
                // Posts the AloudTask retobj as parsed, with no success-flag check.
                EventBus.getDefault().post(aloudTask);
            }

            @Override
            public void onFailure(String e) {
                // Failure posts an empty CheckAloudTaskErrorBean for subscribers to react to.
                EventBus.getDefault().post(new CheckAloudTaskErrorBean());
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
