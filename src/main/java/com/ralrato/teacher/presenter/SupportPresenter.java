/*
 * Handles likes, supporter lists and task status updates for a ReadingDataView through a
 * SupportNetwork. Every callback first parses the response as BaseResponseBean and proceeds only
 * when its success flag is set; otherwise errmsg is toasted. Only updateState shows a network
 * dialog, and it dismisses the dialog on both outcomes before doing anything else. Failures are
 * handled per call: toggleLike reports through view.showLikeError, and the other two toast the
 * message.
 */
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
    /**
     * Created in the constructor and shared by all three requests.
     */
    private final SupportNetwork api;

    public SupportPresenter(ReadingDataView view) {
        this.view = view;
        api = new SupportNetwork();
    }

    public void toggleLike(Object tag, Activity activity, String recordId, String token, String userId) {
        api.toggleLike(tag, activity, recordId, token, userId, new LoadListener() {
            @Override
            public void onSuccess(String response) {
                BaseResponseBean bean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // opt returns null for a missing key, and null is not a String, so a
                        // success body without retobj reports 1.
                        Object retobj = jsonObject.opt("retobj");
                        // a string retobj maps to like state 0, anything else to 1
                        if (retobj instanceof String) {
                            view.showLikeResult(0);
                        } else {
                            view.showLikeResult(1);
                        }
                    } catch (JSONException e) {
                        // A JSONException is only printed, so in that case the view gets no like
                        // result at all.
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

    public void loadStuSupport(Object tag, Activity activity, int page, int rows, String recordId, String token) {
        api.loadStuSupport(tag, activity, page, rows,recordId,token,new LoadListener() {
            @Override
            public void onSuccess(String response) {
                BaseResponseBean bean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    // retobj is passed on unchecked and can be null if the success body has none.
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

    /**
     * position is not sent to the server; it is only carried into the callback for showTaskStatus.
     */
    public void updateState(Object tag, Activity activity, long batchId, int status,long studentId,String token,long userId,int position) {
        PopupDialogs.showNetDialog(activity);
        api.updateState(tag, activity, batchId, status,studentId,token,userId,new LoadListener() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();
                BaseResponseBean bean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    // The view gets the status that was sent, not one read from the response, so
                    // the display assumes the server stored that value.
                    view.showTaskStatus(position,status);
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
