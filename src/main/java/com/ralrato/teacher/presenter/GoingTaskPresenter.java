/*
 * Loads task pages through a TeacherTaskApi and routes them to a GoingTaskListView. Both methods
 * send the same argument set and parse the same GoingTaskBean after checking the BaseResponseBean
 * success flag. They differ only in the API call and in the view method that receives the result:
 * loadGoingTask feeds showOngoingTasks, and reloadGoingTask feeds showFinishedTasks. Server errors
 * become a toast of errmsg, and transport failures go to view.showError.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api2.TeacherTaskApi;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.GoingTaskBean;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.GoingTaskListView;
import com.ralrato.teacherbase.util.GsonUtils;

public class GoingTaskPresenter {

    GoingTaskListView view;
    /**
     * Created in the constructor and shared by both load methods.
     */
    private final TeacherTaskApi api;

    public GoingTaskPresenter(GoingTaskListView view) {
        this.view = view;
        api = new TeacherTaskApi();
    }

    public void loadGoingTask(Object tag, Activity activity, String token, int page, int rows, String token2) {
        api.loadGoingTask(tag, activity, token, page, rows, token2, new LoadListener() {
            @Override
            public void onSuccess(String response) {
                BaseResponseBean bean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    // The full response is parsed a second time here; retobj may be null, and that
                    // value is passed to the view unchecked.
                    GoingTaskBean.GongTask retobj = GsonUtils.getGson().fromJson(response, GoingTaskBean.class).getRetobj();
                    view.showOngoingTasks(retobj);
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String data) {
                view.showError(data);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void reloadGoingTask(Object tag, Activity activity, String token, int page, int rows, String token2) {
        api.reloadGoingTask(tag,activity,token,page,rows,token2,new LoadListener() {
            @Override
            public void onSuccess(String response) {
                BaseResponseBean bean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    GoingTaskBean.GongTask retobj = GsonUtils.getGson().fromJson(response, GoingTaskBean.class).getRetobj();
                    // This result goes to showFinishedTasks even though the bean type is the same
                    // as in loadGoingTask, so swapping the two methods changes which list is
                    // filled.
                    view.showFinishedTasks(retobj);
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String data) {
                view.showError(data);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
