package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.api2.SupportNetwork;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.ReadingDataView;
import com.ralrato.teacherbase.util.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportPresenter {

    ReadingDataView view;
    private final SupportNetwork api;

    public SupportPresenter(ReadingDataView view) {
        this.view = view;
        api = new SupportNetwork();
    }

    public void checkStatus(Object tag, Activity activity, String token, String likeId, String token2) {
        api.checkStatus(tag, activity, token, likeId, token2, new LoadListener() {
            @Override
            public void onSuccess(String response) {
                BaseResponseBean bean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Object retobj = jsonObject.opt("retobj");
                        // a string retobj maps to like state 0, anything else to 1
                        if (retobj instanceof String) {
                            view.showLikeResult(0);
                        } else {
                            view.showLikeResult(1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String data) {
                view.showLikeError(data);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void loadStuSupport(Object tag, Activity activity, int page, int rows, String token, String token2) {
        api.loadStuSupport(tag, activity, page, rows,token,token2,new LoadListener() {
            @Override
            public void onSuccess(String response) {
                BaseResponseBean bean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    StuSupportBean.StuSupport retobj = GsonUtils.getGson().fromJson(response, StuSupportBean.class).getRetobj();
                    view.showStuSupport(retobj);
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String data) {
                ToastHelper.showToast(activity,data);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void updateState(Object tag, Activity activity, long readingId, int status,long teacherId,String managementSessionId,long classId,int viewStatus) {
        PopupDialogs.showNetDialog(activity);
        api.updateState(tag, activity, readingId, status,teacherId,managementSessionId,classId,new LoadListener() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();
                BaseResponseBean bean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    view.showTaskStatus(viewStatus,status);
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String data) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(activity,data);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
