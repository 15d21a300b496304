/*
 * Forwards two task submissions to TaskModel and reports back to CommonView, checking the view for
 * null before each callback. The parameters named activity and tag are passed to the model in the
 * order given. Neither success path reads the reply body.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api2.TaskModel;
import com.ralrato.teacher.view.CommonView;

public class TaskPresenter {

    CommonView view;

    TaskModel model;


    public TaskPresenter(CommonView view) {
        this.view = view;
        model = new TaskModel();
    }

    /**
     * On success this calls onSubmitSuccess; on failure the message is shown as a toast through
     * the view.
     */
    public void submitRequest(Object activity,Activity tag, long id, String token) {
        model.submitRequest(activity,tag, id,token, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                if (view != null) view.onSubmitSuccess();
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) view.showToast(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the same request with class_id added. Success only hides loading, and failure goes to
     * showFailure instead of showToast.
     */
    public void submitWithExtra(Object activity,Activity tag, long id, String token, String class_id) {
        model.submitWithExtra(activity,tag, id, token,class_id, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                if (view != null) view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) view.showFailure(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


}
