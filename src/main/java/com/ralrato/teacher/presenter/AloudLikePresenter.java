/*
 * Drives three reading-aloud requests for a view that must implement StuSupportView: liking a
 * record, loading the likes list and setting a record's status. Each call goes through a static
 * TeacherApi method with a path on Constants.lemon_url, and each anonymous LoadListener casts the
 * stored view to report back. likeAloud and setAloudStatus show a network dialog first and dismiss
 * it in both onSuccess and onFailure, while loadLikesList shows none.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.BaseView;
import com.ralrato.teacher.view.StuSupportView;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.ToastUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class AloudLikePresenter {

    /**
     * Stored as BaseView, but every success callback casts it to StuSupportView, so any other view
     * type throws ClassCastException once a response arrives.
     */
    BaseView view;

    public AloudLikePresenter(BaseView view) {
        this.view = view;
    }

    public void likeAloud(Activity activity, String token, String readingId, String userId) {
        PopupDialogs.showNetDialog(activity);
        TeacherApi.fetchRecordForUser(activity, Constants.lemon_url + "/v2/readingAloudInClass/like", token, readingId, userId, new LoadListener() {
            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed before parsing, so it closes even when the JSON is
                // malformed and the catch below runs.
                PopupDialogs.dismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // opt returns null for a missing key, and null is not a String, so
                    // {"retobj":"x"} reports 0 while {"retobj":{}} or a missing retobj reports 1.
                    Object retobj = jsonObject.opt("retobj");
                  if (retobj instanceof String){
                      ((StuSupportView) view).showLikeResult(0);

                  }else {

                      ((StuSupportView) view).showLikeResult(1);
                  }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String data) {
                PopupDialogs.dismissDialog();
                ToastUtils2.show(activity, data);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    public void loadLikesList(Activity activity, String token, String token2) {
        // Passes the fixed arguments 1 and 500, and maps the response to StuSupportBean without
        // any success check, so an error body reaches showSupport with whatever retobj Gson finds,
        // possibly null.
        TeacherApi.fetchRecordPage(activity, Constants.lemon_url + "/v2/readingAloudInClass/getLikesList", 1, 500, token, token2, new LoadListener() {
            @Override
            public void onSuccess(String response) {
                StuSupportBean.StuSupport retobj = GsonUtils.getGson().fromJson(response, StuSupportBean.class).getRetobj();
                ((StuSupportView) view).showSupport(retobj);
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

    public void setAloudStatus(Activity activity, long readingId, int status,long teacherId,String managementSessionId,long classId,int viewStatus) {
        PopupDialogs.showNetDialog(activity);
        // the request sends the given status
        TeacherApi.updateBatchStatus(activity, Constants.lemon_url + Constants.setStudentAloudStatus
                , readingId, status,teacherId,managementSessionId,classId, new LoadListener() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();
                ((StuSupportView) view).onAloudStatusUpdated(viewStatus);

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
