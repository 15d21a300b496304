/*
 * Exposes lesson, topic and report requests for teacher screens. Most methods pass their arguments
 * straight to a MasterpieceApi created in the constructor and return nothing, so their results
 * come back only through that object. addLessonPlans and loadClassAndGroupsByPlan build their own
 * requests and publish results on the default EventBus rather than to a view. No view is held, and
 * the model is the only state.
 */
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

public class PresenterFacade {
    /**
     * Final and set once in the constructor; it is the only state of the facade.
     */
    private final MasterpieceApi model;


    public PresenterFacade() {
        this.model = new MasterpieceApi();
    }


    //发送验证码
    public void sendVerifyCode(Activity activity, String phone, String type) {
        // The type is passed before phone, which is the reverse of this method's parameter
        // order.
        this.model.sendVerificationCode(activity, type, phone);
    }

    //获取班级下课程列表
    public void loadLessonList(Activity activity, int currentPage, int pageSize, String searchName, String token) {
        this.model.getMasterpieceLessons(activity, currentPage, pageSize, searchName, token);
    }

    //习题集步骤详情
    public void loadLessonDetail(Activity activity, String id, int round, int type, String token) {
        this.model.getMasterpieceLessonInfo(activity, id, round, type, token);
    }

    //获取步骤排课记录
    public void loadReadingCheckSchedule(Activity activity, int planId, int classId, String token) {
        // planId and classId are passed to readingCheckSchedule in the same order they arrive.
        this.model.readingCheckSchedule(activity, planId, classId, token);
    }

    //获取课程分享详情
    public void loadMasterpieceShare(Activity activity, String masterpieceLessonId, String token) {
        this.model.getBookByMasterpiece(activity, masterpieceLessonId, token);
    }


    //获取课件列表：type 为 0 时 id 是课程ID，否则是方案ID
    public void loadCoursewareList(Activity activity, String id, String token, int type) {
        this.model.getMasterpieceLessonDetail(activity, id, token, type);
    }


    /**
     * 课程开课（/masterpiece/addLessonPlans，只发班级，不发小组），结果通过 EventBus 发出
     */
    public void startCourse(Activity activity, String classIds, String planDays, int lessonId, int needConfirm, long userId, String token) {
        // Forwards to the model's addLessonPlans. By contrast, this class's own addLessonPlans
        // builds the request itself, can also send group ids and reports through its own
        // callbacks.
        this.model.addLessonPlans(activity, classIds, planDays, lessonId, needConfirm, userId, token);
    }


    /**
     * 课程开课接口
     */
    public void addLessonPlans(final Activity context, final String classIds, final String groupIds, String planDays, int planId, int needConfirm, long userId, String token, final int type) {
        // The dialog opens before the request, and both callbacks dismiss it.
        PopupDialogs.showNetDialog(context);
        Map<String, String> params = new HashMap<String, String>();

        // type chooses which id lists are sent: 1 sends classIds only, 2 groupIds only, 3 both.
        // Any other value sends neither. For example, type 2 ignores the classIds argument.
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
        // planId is sent under the name lessonId.
        params.put("lessonId", planId + "");
        params.put("token", token);

        String url2 = Constants.lemon_url + "/v2/masterpiece/addLessonPlans";
        HttpRequests.postFormRequest(context, url2, params, new SyncCallback() {
            @Override
            public void onSuccess(String content) {
                Logger.e(content);
                JSONObject object = JSON.parseObject(content);
                JSONObject retobj = object.getJSONObject("retobj");
                // retobj must hold lessonPlanId. getInteger returns an Integer, which is unboxed
                // into the int used for the event.
                int lessonPlanId = retobj.getInteger("lessonPlanId");


                PopupDialogs.dismissDialog();
                // 成功，发送开课完成事件
                CourseStartFinishEvent event = new CourseStartFinishEvent();
                event.setLessonPlanId(lessonPlanId);
                // Subscribers to CourseStartFinishEvent receive the new plan id; no view is called
                // from here.
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(int code, String errorMsg, String errorResponse) {
                PopupDialogs.dismissDialog();

                // The error event carries the code, the message and the raw response, so
                // subscribers can examine the server's full reply.
                AddLessonPlanErrorBean eventBusBean = new AddLessonPlanErrorBean();
                eventBusBean.setErrResponse(errorResponse);
                eventBusBean.setErrorCode(code);
                eventBusBean.setErrorMsg(errorMsg);
                EventBus.getDefault().post(eventBusBean);
            }
        });


    }


    //获取话题设置
    public void loadTopicSetup(Activity activity, int lessonPlanId, long userId, String token) {
        this.model.getTopicPlanList(activity, lessonPlanId, userId, token);
    }

    //保存话题设置（话题列表和字数限制）
    public void saveTopicChanges(Activity activity, String topics, int lessonPlanId, int wordsLimit, String token) {
        // topics is passed as one string together with a single wordsLimit for the plan.
        this.model.updateTopicPlans(activity, topics, lessonPlanId, wordsLimit, token);
    }

    public void updateNeedConfirm(Activity activity, int lessonPlanId, int needConfirm, String token) {
        this.model.updateNeedConfirm(activity, lessonPlanId, needConfirm, token);
    }


    /**
     * 选择课题
     */
    public void chooseTopic(Activity activity, long topicId, long lessonPlanId, long wordsLimit, int position, String token) {
        // position is passed through with the topic and plan ids.
        this.model.choiceTopic(activity, topicId, lessonPlanId, wordsLimit, position, token);
    }


    /**
     * 取消选择课题
     */
    public void cancelTopicChoice(Activity activity, long topicId, long lessonPlanId, String token) {
        this.model.unChoiceTopic(activity, topicId, lessonPlanId, token);
    }


    /**
     * Forwards to addTopicPlans, passing the title, position and wordsLimit to the model in that
     * order.
     */
    public void addCourseTopic(Activity activity, long lessonPlanId, String title, int position, long userId, long wordsLimit, String token) {
        this.model.addTopicPlans(activity, lessonPlanId, title, position, userId, wordsLimit, token);
    }

    /**
     * 删除课题
     */
    public void deleteTopic(Activity activity, long topicId, long userId, int lessonPlanId, String token) {
        this.model.deleteTopic(activity, topicId, userId, lessonPlanId, token);
    }

    //获取自评试题
    public void loadEvaluationQuestion(Activity activity, int id, int lessonDetailId, String token, int round, int lessonType) {

        // The arguments reach getQuestionList in the same order, with token before round and
        // lessonType.
        this.model.getQuestionList(activity, id, lessonDetailId, token, round, lessonType);
    }


    public void loadLessonById(Activity activity, int planId, String token) {
        this.model.getMasterpieceLessonManage(activity, planId, token);
    }


    public void finishMasterpieceLesson(Activity activity, int planId, String token) {
        this.model.finishMasterpieceLesson(activity, planId, token);
    }


    public void loadClassPercent(Activity activity, int planId, String token) {
        this.model.getMasterpieceLessonClassPercent(activity, planId, token);
    }


    public void loadClassProgress(Activity activity, int planId, int pageSize, int currentPage, String classId, String token) {
        // The order changes here from the usual paging order: pageSize is passed before
        // currentPage.
        this.model.getMasterpieceLessonStuPercent(activity, planId, pageSize, currentPage, classId, token);
    }

    // 学情分析统计内容
    public void loadReadingExamine(Activity activity, int lessonId, int planId, int classId, String token) {
        this.model.readingCommon(activity, lessonId, planId, classId, token);
    }

    //获取话题汇总
    public void loadCheckingTopic(Activity activity, String classIds, int planId, int round, String token) {
        this.model.readingCheckTopic(activity, classIds, planId, round, token);
    }

    public void loadLessonStudentReport(Activity activity, int planId, String classId, int userId, String token) {
        this.model.getLessonStudentReport(activity, planId, classId, userId, token);
    }


    //获取习题订正详情
    public void loadCheckingQuestionDetail(Activity activity, String questionPlanId, String classId, String planId, String token) {
        this.model.readingCheckQuestionInfo(activity, questionPlanId, classId, planId, token);
    }


    //获取话题汇总详情
    public void loadCheckingTopicDetail(Activity activity, String topicPlanId, String classId, String userId, String orderBy, int planId, String token) {
        // orderBy is passed as a string with the ids.
        this.model.topicInfo(activity, topicPlanId, classId, userId, orderBy, planId, token);
    }

    //老师给学生的话题回复评分（星级和点评）
    public void submitStarRating(Activity activity, int id, int star, String common, int userId, int planId, int lessonDetailId, String token, boolean fromCommentPage) {
        // fromCommentPage is true from the comment page and false from the star buttons of the
        // topic detail; it is passed on but not sent.
        this.model.teacherScore(activity, id, star, common, userId, planId, lessonDetailId, token, fromCommentPage);
    }


    public void confirmTopicComment(Activity activity, int topicsCommentsId, long userId, String token) {
        // Forwards to the model's clickLike with the comment id and user id.
        this.model.clickLike(activity, topicsCommentsId, userId, token);
    }


    public void remindPush(Activity activity, int planId, String classId, int isPushParent, String token, int count) {
        // count is the last argument and is passed after the token.
        this.model.remindPush(activity, planId, classId, isPushParent, token, count);
    }

    public void loadQuestionAndTopicReport(Activity activity, int planId, String classId, int userId, String token) {
        this.model.getQuestionAndTopicReport(activity, planId, classId, userId, token);
    }


    public void loadCheckingQuestion(Activity activity, int lessonId, String classIds, int planId, String token) {
        this.model.readingCheckQuestion(activity, lessonId, classIds, planId, token);
    }


    public void loadLessonReportWonderfulTopicList(Activity activity, int planId, String token) {
        this.model.getLessonReportWonderfulTopicList(activity, planId, token);
    }

    public void loadLessonClassReport(Activity activity, int planId, String token) {
        this.model.getLessonClassReport(activity, planId, token);
    }

    public void loadLessonDetailByPlan(Activity activity, int planId, String token) {
        this.model.getLessonDetailByPlan(activity, planId, token);
    }

    public void loadLessonReportRank(Activity activity, int planId, String token) {
        this.model.getLessonReportRank(activity, planId, token);
    }

    public void loadLessonReportErrorQuestion(Activity activity, int planId, String token) {
        this.model.getLessonReportErrorQuestion(activity, planId, token);
    }


    //获取话题讨论列表
    public void loadTopicDiscuss(Activity activity, int lessonDetailId, int planId, int lessonId, int round, String token) {

        this.model.getTopicList(activity, lessonDetailId, planId, lessonId, round, token);
    }


    public void loadLessonReport(Activity activity, String classId, String planId, String token) {
        // Forwards to getStudentScore; classId and planId are both strings here.
        this.model.getStudentScore(activity, classId, planId, token);
    }


    public void loadClassGrade(Activity activity, int planId, String token) {
        // Forwards to getClassListByPlanId.
        this.model.getClassListByPlanId(activity, planId, token);
    }


    public void loadClassAndGroupsByPlan(final Activity context, int planId, String token) {

        Map<String, String> params = new HashMap<String, String>();
        // planId is sent as a decimal string; for example 42 becomes "42".
        params.put("planId", planId + "");
        params.put("token", token);
        String url = Constants.lemon_url + "/masterpiece/getClassAndGroupsListByPlanId";
        // A failure toasts the message and finishes the activity.
        HttpRequests.getRequestWithCode(context, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String content) {
                Logger.json(content);
                // Only the retobj part is posted, so subscribers must listen for
                // MaterialLessonClassAndGroupBean.RetobjBean, not the whole bean.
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
