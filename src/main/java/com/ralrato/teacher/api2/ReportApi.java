/*
 * Forwards report, payment, book list and question requests to TeacherApi with
 * Constants.lemon_url-based URLs and no listener from the caller. fetchTeacherInfo is the one
 * method that reads its response: its own LoadListener parses the JSON with GsonUtils and posts
 * the result to the default EventBus. On a successful response it posts the teacher object, and on
 * a failed request it posts a RequestErrorBean.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.LoginBean;
import com.ralrato.teacherbase.util.GsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 主要是报告里面的数据
 */
public class ReportApi {

    /**
     * 获取消费记录
     *
     * @param token
     * @param pageSize
     * @param currentPage
     */
    public void getPayRecordList(Activity context, long userId, String token, int pageSize, int currentPage) {
        TeacherApi.fetchUserPageList(context, Constants.lemon_url + Constants.getPayRecordList, userId, token, pageSize, currentPage);
    }


    /**
     * 老师端获取班级总报告
     *
     * @param context
     * @param classId
     * @param token
     */
    public void getClassReport(Activity context, String classId, String token) {
        TeacherApi.fetchEvaluaList(context, Constants.lemon_url + Constants.getClassReport, classId, token);
    }


    /**
     * 提醒老师填写试卷.
     *
     * @param context
     * @param classId
     * @param paperId
     * @param token
     */
    public void sendRemind(Activity context, String classId, String paperId, String token) {
        TeacherApi.sendUnfinishedReminder(context, Constants.lemon_url + Constants.sendRemind, classId, paperId, token);
    }

    /**
     * 获取书单中的书籍列表
     *
     * @param context
     * @param currentPage
     * @param pageSize
     * @param grade
     * @param token
     */
    public void getBookListFromBookDan(Activity context, int currentPage, int pageSize, int grade, String token) {
        TeacherApi.fetchReadBookList(context, Constants.lemon_url + Constants.getBookListFromBookDan, currentPage, pageSize, grade, token);
    }

    /**
     *  请求当前老师自己的信息.
     * @param context
     * @param userId
     * @param token
     */
    public void fetchTeacherInfo(Activity context,long userId ,String token){
        // The Activity fills both of the first two arguments, as in AccountApi.sendVerifyCode.
        TeacherApi.fetchPersonalData(context,context, token,  userId, new LoadListener() {
            @Override
            public void onSuccess(String response) {

                // The response is parsed twice: first as BaseResponseBean to read isSuccess, then
                // as LoginBean for its payload. When isSuccess is false nothing is posted, so
                // subscribers get neither a teacher nor an error.
                BaseResponseBean commonBeanResponse = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);
                if (commonBeanResponse.isSuccess()){

                    LoginBean.Teacher retobj = GsonUtils.getGson().fromJson(response, LoginBean.class).getRetobj();
                    // EventBus delivers this to subscribers of LoginBean.Teacher.
                    EventBus.getDefault().post(retobj);
                }
            }

            @Override
            public void onFailure(String response) {
                // The failure is posted with the code 15 and the raw response text.
                EventBus.getDefault().post(new RequestErrorBean(15,response));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Uses the Constants.getQuestionList path, not the masterpiece question paths that
     * MasterpieceApi.getQuestionList builds.
     */
    public void getQuestionList(Activity activity, long bookId, String token) {
        TeacherApi.fetchQuestionList(activity,Constants.lemon_url+Constants.getQuestionList,bookId,token);
    }
}
