/*
 * Loads a student's practice list and a lesson's paragraph list by sending string parameter maps
 * through HttpRequests and TeacherApi. The view is held as an ErrorCallback, which both error
 * paths use, and it is cast to StuTaskView2 or ParagraphView for results. The practice reply is
 * parsed with fastjson and the paragraph reply with Gson.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrato.book.http.HttpRequests;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.bean.ParagraphBean;
import com.ralrato.teacher.bean.StuTaskInfoBean;
import com.ralrato.teacher.view.ErrorCallback;
import com.ralrato.teacher.view.ParagraphView;
import com.ralrato.teacher.view.StuTaskView2;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.callback.LoadCallback;
import com.ralrato.teacherbase.callback.SyncCallback;
import com.ralrato.teacherbase.util.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PracticePresenter {
    /**
     * Must also implement StuTaskView2 or ParagraphView for the method whose success path casts
     * it.
     */
    private ErrorCallback view;

    public PracticePresenter(ErrorCallback view) {
        this.view = view;
    }

    public void loadPracticeList(Activity activity, int currentPage, int pageSize, String token, long stuId,int isEnd) {
        Map<String, String> params = new HashMap<>();
        // Every value is sent as a string, so currentPage 2 becomes "2", and the student id is
        // sent under the key "studentId".
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        params.put("token", token);
        params.put("studentId", stuId + "");
        params.put("isEnd", isEnd + "");
        String url = Constants.lemon_url+"/v2/classManage/getPracticeList";
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String arg) {
                StuTaskInfoBean bean = JSON.parseObject(arg, StuTaskInfoBean.class);
                // errcode 0 means success; any other code shows a toast with errmsg and closes the
                // screen.
                if (bean.getErrcode()==0) {
                    StuTaskInfoBean.RetobjBean retobj = bean.getRetobj();
                    ((StuTaskView2) view).showTaskInfo(retobj);
                } else {
                    ToastUtils.showShort(bean.getErrmsg());
                    activity.finish();
                }
            }

            @Override
            public void onError(int code, String errmsg) {
                // A request error both shows a short toast and is forwarded to the view with its
                // code.
                ToastUtils.showShort(errmsg);
                view.onError(code, errmsg);
            }
        });
    }

    /**
     * 段落信息
     */
    public void loadParagraphs(Activity activity, long alondId, String token) {
        Map<String, String> params = new HashMap<>();
        // The lesson id is sent under the key "lessonId".
        params.put("lessonId", alondId + "");
        params.put("token", token);
        TeacherApi.postTeacherRequest(activity, Constants.lemon_url + Constants.getParagraphList, params, new SyncCallback() {
            @Override
            public void onSuccess(String json) {
                ParagraphBean paragraphBean = GsonUtils.getGson().fromJson(json, ParagraphBean.class);
                // isSuccess is not checked here; retobj from the parsed reply goes straight to
                // showParagraphs.
                List<ParagraphBean.Paragraph> retobj = paragraphBean.getRetobj();
                ((ParagraphView) view).showParagraphs(retobj);
            }

            @Override
            public void onError(int errorCode, String errorMsg, String json) {
                view.onError(errorCode, errorMsg);
            }
        });
    }

}
