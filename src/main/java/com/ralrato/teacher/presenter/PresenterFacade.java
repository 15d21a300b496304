package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrato.book.helper.Logger;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.http.HttpRequests;
import com.ralrato.teacher.api2.MasterpieceApi;
import com.ralrato.teacher.bean.AddLessonPlanErrorBean;
import com.ralrato.teacher.bean.CourseStartFinishEvent;
import com.ralrato.teacher.bean.MaterialLessonClassAndGroupBean;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.callback.LoadCallback;
import com.ralrato.teacherbase.callback.SyncCallback;
import com.ralrato.teacherbase.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Mostly thin wrappers over MasterpieceApi, whose method names often differ from the wrapper
 * names. Argument order is passed through as written at each call, so check the model signature
 * before reordering.
 */
public class PresenterFacade {
    private final MasterpieceApi model;


    public PresenterFacade() {
        this.model = new MasterpieceApi();
    }


    //获取习题集方案
    public void loadPlanList(Activity activity, String userId, String token) {
        // The token is passed before userId, which is the reverse of this method's parameter
        // order.
        this.model.sendVerificationCode(activity, token, userId);
    }

    //获取班级下课程列表
    public void loadLessonList(Activity activity, int classId, int ifLesson, String userId, String token) {
        this.model.getMasterpieceLessons(activity, classId, ifLesson, userId, token);
    }

    //习题集步骤详情
    public void loadLessonDetail(Activity activity, String token, int planId, int ifEditing, String isEnd) {
        this.model.getMasterpieceLessonInfo(activity, token, planId, ifEditing, isEnd);
    }

    //获取步骤排课记录
    public void loadReadingCheckSchedule(Activity activity, int classId, int lessonPlanId, String token) {
        this.model.readingCheckSchedule(activity, classId, lessonPlanId, token);
    }

    //查看习题集下课程详情
    public void loadPlanSummary(Activity activity, String token, String masterpieceId) {
        this.model.getBookByMasterpiece(activity, token, masterpieceId);
    }


    //根据方案ID，获取新增编辑的方案内容
    public void loadPlanByStatus(Activity activity, String token, String masterpieceId, int ifEditing) {
        this.model.getMasterpieceLessonDetail(activity, token, masterpieceId, ifEditing);
    }


    /**
     * 预览习题集中绘本包含的课程列表
     */
    public void loadPlanPage(Activity activity, String token, String planId, int planStatus, int planType, long bookId, String classGroup) {
        this.model.addLessonPlans(activity, token, planId, planStatus, planType, bookId, classGroup);
    }


    /**
     * 课程开课接口
     */
    public void addLessonPlans(final Activity context, final String classIds, final String groupIds, String planDays, int planId, int needConfirm, long userId, String token, final int type) {
        PopupDialogs.showNetDialog(context);
        Map<String, String> params = new HashMap<String, String>();

        // The type decides which ids are sent: 1 sends classes only, 2 sends groups only, and 3
        // sends both. Any other value sends neither.
        if (type == 1) {
            params.put("classIds", classIds);
        } else if (type == 2) {
            params.put("groupIds", groupIds);
        } else if (type == 3) {
            params.put("classIds", classIds);
            params.put("groupIds", groupIds);
        }

        params.put("planDays", planDays);
        params.put("needConfirm", needConfirm + "");
        params.put("userId", userId + "");
        // The planId argument is sent as "lessonId".
        params.put("lessonId", planId + "");
        params.put("token", token);

        String url2 = Constants.lemon_url + "/v2/masterpiece/addLessonPlans";
        // The outcome goes out through EventBus events rather than a callback to the caller: a
        // CourseStartFinishEvent on success and an AddLessonPlanErrorBean on failure.
        HttpRequests.postFormRequest(context, url2, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {
                Logger.e(content);
                JSONObject object = JSON.parseObject(content);
                JSONObject retobj = object.getJSONObject("retobj");
                // The success body must carry retobj.lessonPlanId. It is read as an Integer and
                // unboxed to int.
                int lessonPlanId = retobj.getInteger("lessonPlanId");


                PopupDialogs.dismissDialog();
                // 成功，发送开课完成事件
                CourseStartFinishEvent event = new CourseStartFinishEvent();
                event.setLessonPlanId(lessonPlanId);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(int code, String errorMsg, String errorResponse) {
                PopupDialogs.dismissDialog();

                // The second callback argument is stored as the error message and the third as the
                // error response, so subscribers must read the fields in that mapping.
                AddLessonPlanErrorBean eventBusBean = new AddLessonPlanErrorBean();
                eventBusBean.setErrResponse(errorResponse);
                eventBusBean.setErrorCode(code);
                eventBusBean.setErrorMsg(errorMsg);
                EventBus.getDefault().post(eventBusBean);
            }
        });


    }


    public void loadLessonStatus(Activity activity, int lessonPlanId, long lessonId, String token) {
        this.model.getTopicPlanList(activity, lessonPlanId, lessonId, token);
    }

    //习题集步骤详情（阅读课排课内容）
    public void loadLessonUnits(Activity activity, String token, int lessonPlanId, int ifStart, String ifEditing) {
        this.model.updateTopicPlans(activity, token, lessonPlanId, ifStart, ifEditing);
    }

    public void loadMaterialList(Activity activity, int lessonPlanStepId, int classId, String token) {
        this.model.updateNeedConfirm(activity, lessonPlanStepId, classId, token);
    }


    /**
     * 选择课题
     */
    public void saveLessonRecord(Activity activity, long topicId, long lessonId, long classId, int lessonPlanStepId, String token) {
        this.model.choiceTopic(activity, topicId, lessonId, classId, lessonPlanStepId, token);
    }


    public void saveStudentScore(Activity activity, long classId, long teacherId, String token) {
        this.model.unChoiceTopic(activity, classId, teacherId, token);
    }


    public void submitAnswer(Activity activity, long topicId, String paremeterImageStr, int pageNo, long lessonId, long bookId, String token) {
        this.model.addTopicPlans(activity, topicId, paremeterImageStr, pageNo, lessonId, bookId, token);
    }

    /**
     * 取消选择课题
     */
    public void updateStudentState(Activity activity, long topicId, long lessonId, int submitId, String token) {
        this.model.deleteTopic(activity, topicId, lessonId, submitId, token);
    }

    //    学生统计
    public void loadStudentStats(Activity activity, int lessonPlanId, int classId, String token, int topicId, int ifReport) {

        this.model.getQuestionList(activity, lessonPlanId, classId, token, topicId, ifReport);
    }


    public void loadLessonById(Activity activity, int id, String token) {
        this.model.getMasterpieceLessonManage(activity, id, token);
    }


    public void deleteLesson(Activity activity, int lessonPlanId, String token) {
        this.model.finishMasterpieceLesson(activity, lessonPlanId, token);
    }


    public void publishLesson(Activity activity, int lessonPlanId, String token) {
        this.model.getMasterpieceLessonClassPercent(activity, lessonPlanId, token);
    }


    public void loadClassProgress(Activity activity, int lessonPlanId, int bookId, int pageNo, String token, String scoreType) {
        this.model.getMasterpieceLessonStuPercent(activity, lessonPlanId, bookId, pageNo, token, scoreType);
    }

    // 学情分析统计内容
    public void loadClassSummary(Activity activity, int ifReport, int lessonPlanStepId, int reportIfViewed, String token) {
        this.model.readingCommon(activity, ifReport, lessonPlanStepId, reportIfViewed, token);
    }

    public void loadCourseDetail(Activity activity, String token, int planId, int ifEditing, String isEnd) {
        this.model.readingCheckTopic(activity, token, planId, ifEditing, isEnd);
    }

    public void removeLessonPlan(Activity activity, int lessonPlanId, String token, int lessonPlanStepId, String ifStart) {
        this.model.getLessonStudentReport(activity, lessonPlanId, token, lessonPlanStepId, ifStart);
    }


    public void loadCourseMaterials(Activity activity, String token, String pageNo, String pageSize, String bookId) {
        this.model.readingCheckQuestionInfo(activity, token, pageNo, pageSize, bookId);
    }


    public void loadCourseList(Activity activity, String token, String masterpieceId, String ifLesson, String userId, int pageNo, String classIds) {
        this.model.topicInfo(activity, token, masterpieceId, ifLesson, userId, pageNo, classIds);
    }

    //批改老师课堂表现
    public void loadScheduleSlice(Activity activity, int lessonPlanId, int topicId, String token, int classId, int ifReport, int reportIfViewed, String checkType, boolean ifLable) {

        this.model.teacherScore(activity, lessonPlanId, topicId, token, classId, ifReport, reportIfViewed, checkType, ifLable);
    }


    public void loadLessonStudents(Activity activity, int unitId, long lessonPlanId, String token) {
        this.model.clickLike(activity, unitId, lessonPlanId, token);
    }


    public void loadPlanStudents(Activity activity, int lessonPlanId, String token, int lessonPlanStepId, String classIds, int ifStart) {
        this.model.remindPush(activity, lessonPlanId, token, lessonPlanStepId, classIds, ifStart);
    }

    public void updateLessonPlan(Activity activity, int lessonPlanStepId, String token, int lessonPlanId, String ifStart) {
        this.model.getQuestionAndTopicReport(activity, lessonPlanStepId, token, lessonPlanId, ifStart);
    }


    public void loadTeacherInfo(Activity activity, int masterpieceId, String token, int masterpieceStatus, String teacherIds) {
        this.model.readingCheckQuestion(activity, masterpieceId, token, masterpieceStatus, teacherIds);
    }


    public void loadNotice(Activity activity, int lessonPlanId, String token) {
        this.model.getLessonReportWonderfulTopicList(activity, lessonPlanId, token);
    }

    public void queryHomework(Activity activity, int lessonPlanId, String token) {
        this.model.getLessonClassReport(activity, lessonPlanId, token);
    }

    public void queryHomeworkDetail(Activity activity, int planId, String token) {
        this.model.getLessonDetailByPlan(activity, planId, token);
    }

    public void queryAnswerList(Activity activity, int lessonId, String token) {
        this.model.getLessonReportRank(activity, lessonId, token);
    }

    public void queryRankList(Activity activity, int lessonPlanStepId, String token) {
        this.model.getLessonReportErrorQuestion(activity, lessonPlanStepId, token);
    }


    public void loadTeachingReport(Activity activity, int lessonPlanId, int classId, int bookId, int ifReport, String token) {

        this.model.getTopicList(activity, lessonPlanId, classId, bookId, ifReport, token);
    }


    public void loadLessonReport(Activity activity, String token, String lessonPlanId, String praiseIds) {
        this.model.getStudentScore(activity, token, lessonPlanId, praiseIds);
    }


    public void queryResultList(Activity activity, int lessonId, String token) {
        this.model.getClassListByPlanId(activity, lessonId, token);
    }


    public void loadClassAndGroupsByPlan(final Activity context, int planId, String token) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("planId", planId + "");
        params.put("token", token);
        String url = Constants.lemon_url + "/masterpiece/getClassAndGroupsListByPlanId";
        // A failure toasts the message and finishes the activity.
        HttpRequests.getRequestWithCode(context, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String content) {
                Logger.json(content);
                // Only the retobj part is posted on the bus, so subscribers must take
                // MaterialLessonClassAndGroupBean.RetobjBean.
                MaterialLessonClassAndGroupBean.RetobjBean bean = JSON.parseObject(content, MaterialLessonClassAndGroupBean.class).getRetobj();

                EventBus.getDefault().post(bean);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(context, message);
                context.finish();
            }
        });

    }

}
