/*
 * Submits feedback text read from a LabelProvider through an OpinionNetwork. Empty text stops with
 * a toast before any request is made. Otherwise a network dialog covers the call. A response with
 * the success flag set closes the activity, while a server error keeps it open and shows errmsg.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api2.OpinionNetwork;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.LabelProvider;
import com.ralrato.teacherbase.util.GsonUtils;

public class OpinionPresenter {

    LabelProvider view;

    OpinionNetwork api;

    public OpinionPresenter(LabelProvider view) {
        this.view = view;
        api = new OpinionNetwork();
    }

    public void submitOpinion(Object tag, Activity activity, String userId, String accessToken) {
        // The text is read from the view at call time, so the caller passes only the ids and the
        // token.
        String opinion = view.getFeedbackText();
        if (TextUtils.isEmpty(opinion)) {
            ToastHelper.showToast(activity, "请输入您要提交的意见再提交!");
            return;
        }
        PopupDialogs.showNetDialog(activity);
        api.submitOpinion(tag, activity, opinion, userId, accessToken, new LoadListener() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);

                if (baseResponseBean.isSuccess()) {
                    ToastHelper.showToast(activity,"提交成功");
                    // The activity is finished only on success; both error paths leave it open.
                    activity.finish();
                } else {
                    ToastHelper.showToast(activity, baseResponseBean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String data) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(activity, data);
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
