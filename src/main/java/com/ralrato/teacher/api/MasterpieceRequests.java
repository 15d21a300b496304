/*
 * Wraps the teacher app's HTTP calls for masterpiece reading lessons, topic check-ins, reports,
 * comments and school lookup, each as a static method taking the calling Activity. Every method
 * builds a string-valued form map, converting numbers by string concatenation, and passes it to
 * HttpRequests as a GET or a form POST. Results come back in one of four ways: a parsed bean
 * posted on the default EventBus, a raw response string handed to a LoadListener or CodeListener,
 * a toast, or finishing the activity. Many methods show the PopupDialogs network dialog before the
 * request and dismiss it in both callbacks. The EventBus posts are ordinary, not sticky, so a
 * screen must be registered before the response arrives to receive them.
 */
package com.ralrato.teacher.api;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.Logger;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.http.HttpRequests;
import com.ralrato.teacher.bean.AddLessonPlanErrorBean;
import com.ralrato.teacher.bean.ClassGradeBean;
import com.ralrato.teacher.bean.CourseShareBean;
import com.ralrato.teacher.bean.CourseStartFinishEvent;
import com.ralrato.teacher.bean.CourseTopicClickEvent;
import com.ralrato.teacher.bean.MasterClassPercentBean;
import com.ralrato.teacher.bean.MasterClassPercentErrorBean;
import com.ralrato.teacher.bean.MasterCourseStudentInfoBean;
import com.ralrato.teacher.bean.MasterCourseTopicDiscussBean;
import com.ralrato.teacher.bean.MasterpieceBean;
import com.ralrato.teacher.bean.MasterpieceLessonDetailByPlanBean;
import com.ralrato.teacher.bean.ReadingCheckScheduleBean;
import com.ralrato.teacher.bean.ReadingCheckStuReportBean;
import com.ralrato.teacher.bean.ReadingCheckStuReportErrorBean;
import com.ralrato.teacher.bean.ReadingCheckingQuestionBean;
import com.ralrato.teacher.bean.ReadingCheckingQuestionDetailBean;
import com.ralrato.teacher.bean.ReadingCheckingQuestionDetailErrorBean;
import com.ralrato.teacher.bean.ReadingCheckingQuestionErrorBean;
import com.ralrato.teacher.bean.ReadingCheckingTopicBean;
import com.ralrato.teacher.bean.ReadingCheckingTopicDetailBean;
import com.ralrato.teacher.bean.ReadingCheckingTopicDetailErrorBean;
import com.ralrato.teacher.bean.ReadingCheckingTopicErrorBean;
import com.ralrato.teacher.bean.RemindPushEvent;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacher.bean.masterCourseStudentInfoErrorBean;
import com.ralrato.teacher.bean.reading.AddCourseTopicEvent;
import com.ralrato.teacher.bean.reading.LessionPunchSwitchBean;
import com.ralrato.teacher.bean.reading.LessionTopicSetupBean;
import com.ralrato.teacher.bean.reading.MasterCourseManagerBean;
import com.ralrato.teacher.bean.reading.MasterCourseManagerErrorBean;
import com.ralrato.teacher.bean.reading.MasterCourseTopicDiscussErrorBean;
import com.ralrato.teacher.bean.reading.MasterEvaluationQuestionBean;
import com.ralrato.teacher.bean.reading.MasterEvaluationQuestionErrorEvent;
import com.ralrato.teacher.bean.reading.MasterLessionTopicSetupErrorEvent;
import com.ralrato.teacher.bean.reading.MasterPieceCoursewareListBean;
import com.ralrato.teacher.bean.reading.MasterPieceLessionDetailBean;
import com.ralrato.teacher.bean.reading.MasterPieceLessionDetailErrorEvent;
import com.ralrato.teacher.bean.reading.MasterPieceLessonBean;
import com.ralrato.teacher.bean.reading.MasterReadingExamineBean;
import com.ralrato.teacher.bean.reading.MasterReadingExamineErrorBean;
import com.ralrato.teacher.bean.reading.ReadingTeachCourseErrorEvent;
import com.ralrato.teacher.bean.reading.TipsConfirmEvent;
import com.ralrato.teacher.bean.reading.TopicBeanEvent;
import com.ralrato.teacher.bean.reading.TopicChoiceEvent;
import com.ralrato.teacher.bean.reading.VerifyEvent;
import com.ralrato.teacher.listener.CodeListener;
import com.ralrato.teacher.ui.MasterReadingClassDetailUI;
import com.ralrato.teacherbase.callback.LoadCallback;
import com.ralrato.teacherbase.callback.SyncCallback;
import com.ralrato.teacherbase.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields, so calls share no state of their own, only the global EventBus and the single
 * PopupDialogs network dialog. Every method returns void, so a caller learns the outcome only
 * through a bus event, a listener, a toast or the activity closing.
 */
public class MasterpieceRequests {

    //发送验证码
    public static void sendVerifyCode(Activity activity, String url, String type, String phone) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("userName", phone);
        // The success branch posts VerifyEvent(1) with the "sent" text, and the error branch only
        // shows the server's message.
        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                PopupDialogs.dismissDialog();
                EventBus.getDefault().post(new VerifyEvent(1, "发送验证码成功"));
            }

            @Override
            public void onError(int code, String message, String errResponse) {
                ToastUtils2.showToast(activity, message);
                PopupDialogs.dismissDialog();
            }
        });
    }

    //获取名著课程列表
    public static void loadMasterpieceLessons(Activity activity, String url, int currentPage, int pageSize, String search, String token) {
        Map<String, String> params = new HashMap<>();
        // search must not be null, because equals is called on it. The exact string "0" means no
        // search term, and then no searchName field is sent. For example, search "0", page 2 and
        // size 10 send only currentPage=2, pageSize=10 and token.
        if (!search.equals("0")) {
            params.put("searchName", search);
        }
        // Concatenating with "" turns the int into its decimal text, for example 2 becomes "2",
        // because the request map holds only String values.
        params.put("currentPage", "" + currentPage);
        params.put("pageSize", "" + pageSize);
        params.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                // The whole response envelope is parsed, but only its retobj is posted.
                // Subscribers must therefore listen for MasterPieceLessonBean.RetobjBean, not for
                // the outer bean.
                MasterPieceLessonBean lessonBean = JSON.parseObject(response, MasterPieceLessonBean.class);

                MasterPieceLessonBean.RetobjBean retobj = lessonBean.getRetobj();

                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(activity, message);
                // A failure shows the server message and also posts RequestErrorBean with the code
                // and message, so subscribers learn of the error through the same bus as the
                // success result.
                EventBus.getDefault().post(new RequestErrorBean(code, message));
            }
        });
    }

    //获取名著课详情
    public static void loadMasterpieceLessionDetail(Activity activity, String url, String id, int round, int type, String token) {
        Map<String, String> params = new HashMap<>();
        if (type == 0) {
            params.put("masterpieceLessonId", id);
            params.put("round", "" + round);
        } else if (type == 1) {
            params.put("planId", id);
        }

        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);

                // The response is first parsed as a generic JSONObject so the JSON type of retobj
                // can be checked before it is bound to the typed bean.
                JSONObject object = JSON.parseObject(response);
                // When the server returns retobj as a string instead of an object, this branch
                // shows a toast, finishes the calling activity and returns before any event is
                // posted. Subscribers then never receive a RetobjBean for this request.
                if (object.get("retobj") instanceof String) {
                    ToastUtils2.showToast(activity, "返回数据为null");
                    activity.finish();
                    return;
                }

                // The same response text is parsed a second time, now into the typed bean, once
                // retobj is known not to be a string.
                MasterPieceLessionDetailBean lessionDetailBean = JSON.parseObject(response, MasterPieceLessionDetailBean.class);
                MasterPieceLessionDetailBean.RetobjBean retobj = lessionDetailBean.getRetobj();


                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(activity, message);

                // The error event carries code 1. loadCheckSchedule posts the same event class
                // with code 2, so a subscriber that handles both can tell which request failed.
                EventBus.getDefault().post(new MasterPieceLessionDetailErrorEvent(1));
            }
        });
    }

    //获取课程分享详情
    public static void loadMasterpieceShare(Activity activity, String url, String masterpieceLessonId, String token) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("masterpieceLessonId", masterpieceLessonId);

        params.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                PopupDialogs.dismissDialog();
                MasterpieceBean masterpieceBean = JSON.parseObject(response, MasterpieceBean.class);
                MasterpieceBean.RetobjBean retobj = masterpieceBean.getRetobj();

                // The course page shares the course (CourseShareBean); a report screen that asked
                // shares its report (the MasterpieceBean.RetobjBean itself).
                if (!(activity instanceof MasterReadingClassDetailUI)) {
                    EventBus.getDefault().post(retobj);
                    return;
                }
                // EventBus delivers by event class, so wrapping retobj in a CourseShareBean keeps
                // this result away from subscribers that listen for MasterpieceBean.RetobjBean
                // directly.
                CourseShareBean courseShareBean = new CourseShareBean();
                courseShareBean.setRetobjBean(retobj);
                EventBus.getDefault().post(courseShareBean);
            }

            @Override
            public void onError(int code, String message) {
                // On failure nothing is posted. The waiting screen gets only the toast and the
                // closed dialog.
                ToastUtils2.showToast(activity, message);
                PopupDialogs.dismissDialog();
            }
        });
    }

    /**
     * Loads courseware for a lesson (type 0) or loads lesson detail by plan (any other type). The
     * type flag also decides which bean the response is parsed into and which event class is
     * posted.
     */
    public static void loadCoursewareList(Activity activity, String url, String lessonId, String token, int type) {
        Map<String, String> params = new HashMap<>();
        if (type == 0) {
            params.put("lessonId", lessonId);//获取名著课件列表，这里传的是课程的id
        } else {
            // For any type other than 0, the argument named lessonId is sent as planId. The caller
            // must pass a plan id in that case.
            params.put("planId", lessonId);
        }

        params.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                // type is read again inside the callback, so the parser always matches the query
                // that was sent. Type 0 posts only the courseware list's retobj. Other types post
                // the whole MasterpieceLessonDetailByPlanBean envelope.
                if (type == 0) {
                    MasterPieceCoursewareListBean coursewareList = JSON.parseObject(response, MasterPieceCoursewareListBean.class);
                    MasterPieceCoursewareListBean.RetobjBean retobj = coursewareList.getRetobj();

                    EventBus.getDefault().post(retobj);
                } else {
                    MasterpieceLessonDetailByPlanBean planBean = JSON.parseObject(response, MasterpieceLessonDetailByPlanBean.class);

                    EventBus.getDefault().post(planBean);

                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(activity, message);

                // Both modes report failure with the same data-free ReadingTeachCourseErrorEvent,
                // so subscribers cannot tell which mode failed.
                EventBus.getDefault().post(new ReadingTeachCourseErrorEvent());
            }
        });
    }

    /**
     * Creates a lesson plan for the given classes, with no start time. classIds and planDays are
     * sent unchanged as strings, so their format is set by the caller. needConfirm, userId and
     * lessonId are sent as decimal text.
     */
    public static void startCourse(Activity activity, String url, String classIds, String planDays, int lessonId, int needConfirm, long userId, String token) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("classIds", classIds);
        map.put("planDays", planDays);
        map.put("needConfirm", "" + needConfirm);
        map.put("userId", "" + userId);
        map.put("lessonId", "" + lessonId);
        map.put("token", token);

        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                // The success body must contain a retobj object with a lessonPlanId. If retobj is
                // absent, getJSONObject returns null and the chained call throws
                // NullPointerException. If lessonPlanId is absent, unboxing the null Integer to
                // int throws. Both happen before dismissDialog is reached.
                int lessonPlanId = JSON.parseObject(response).getJSONObject("retobj").getInteger("lessonPlanId");
                PopupDialogs.dismissDialog();
                // The id of the new plan travels to subscribers inside CourseStartFinishEvent, so
                // the next screen can address the plan it just created.
                CourseStartFinishEvent courseStartFinishEvent = new CourseStartFinishEvent();
                courseStartFinishEvent.setLessonPlanId(lessonPlanId);

                EventBus.getDefault().post(courseStartFinishEvent);
            }

            @Override
            public void onError(int code, String message, String errResponse) {
                PopupDialogs.dismissDialog();
                // The error is packed into AddLessonPlanErrorBean with the raw errResponse body,
                // the code and the message. Unlike most error branches here, no toast is shown, so
                // showing the message is left to the subscriber.
                AddLessonPlanErrorBean errorBean = new AddLessonPlanErrorBean();
                errorBean.setErrResponse(errResponse);
                errorBean.setErrorCode(code);
                errorBean.setErrorMsg(message);
                EventBus.getDefault().post(errorBean);
            }
        });
    }

    /**
     * Same request as the other startCourse overload, plus a beginTime field. Both overloads post
     * the same success and error event classes, so a subscriber cannot tell which one ran.
     */
    public static void startCourse(Activity activity, String url, String classIds, String beginTime, String planDays, int lessonId, int needConfirm, long userId, String token) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("classIds", classIds);
        map.put("beginTime", beginTime);
        map.put("planDays", planDays);
        map.put("needConfirm", "" + needConfirm);
        map.put("userId", "" + userId);
        map.put("lessonId", "" + lessonId);
        map.put("token", token);

        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                // Same rule as in the other overload: the response must carry retobj.lessonPlanId,
                // or the lookup or the int unboxing throws before the dialog is dismissed.
                int lessonPlanId = JSON.parseObject(response).getJSONObject("retobj").getInteger("lessonPlanId");
                PopupDialogs.dismissDialog();
                CourseStartFinishEvent courseStartFinishEvent = new CourseStartFinishEvent();
                courseStartFinishEvent.setLessonPlanId(lessonPlanId);
                EventBus.getDefault().post(courseStartFinishEvent);
            }

            @Override
            public void onError(int code, String message, String errResponse) {
                PopupDialogs.dismissDialog();

                AddLessonPlanErrorBean errorBean = new AddLessonPlanErrorBean();
                errorBean.setErrResponse(errResponse);
                errorBean.setErrorCode(code);
                errorBean.setErrorMsg(message);
                EventBus.getDefault().post(errorBean);
            }
        });
    }

    /**
     * Sends the plan's current needConfirm setting. The success event carries the opposite value,
     * and a failure posts no event, leaving subscribers with their previous state.
     */
    public static void switchLessonPunch(Activity activity, String url, int lessonPlanId, int needConfirm, String token) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("lessonPlanId", lessonPlanId + "");
        map.put("needConfirm", needConfirm + "");
        map.put("token", token);

        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();
                Logger.e(response);
                LessionPunchSwitchBean switchBean = null;
                // needConfirm 0 produces LessionPunchSwitchBean(1), and 1 produces
                // LessionPunchSwitchBean(0), so the posted value is always the flipped setting.
                // For example, sending 0 posts 1. Any other needConfirm leaves switchBean null.
                if (needConfirm == 0) {
                    switchBean = new LessionPunchSwitchBean(1);
                } else if (needConfirm == 1) {
                    switchBean = new LessionPunchSwitchBean(0);
                }
                EventBus.getDefault().post(switchBean);
            }

            @Override
            public void onError(int code, String message, String errResponse) {
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(activity, message);
            }
        });
    }

    //课程打卡->获取话题设置
    public static void loadTopicSetup(Activity activity, String url, int lessonPlanId, long userId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("lessonPlanId", lessonPlanId + "");
        params.put("userId", userId + "");
        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {

                Logger.e(response);
                // Only retobj of the topic setup is posted. On failure,
                // MasterLessionTopicSetupErrorEvent carries no code or message; the message is
                // shown only as a toast.
                LessionTopicSetupBean topicSetupBean = JSON.parseObject(response, LessionTopicSetupBean.class);
                LessionTopicSetupBean.RetobjBean retobj = topicSetupBean.getRetobj();

                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(activity, message);

                EventBus.getDefault().post(new MasterLessionTopicSetupErrorEvent());
            }
        });
    }

    //课程打卡->选择话题
    public static void chooseTopic(Activity activity, String url, long topicId, long lessonPlanId, long wordsLimit, int position, String token) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("topicId", topicId + "");
        map.put("lessonPlanId", lessonPlanId + "");
        map.put("wordsLimit", wordsLimit + "");
        map.put("position", position + "");
        map.put("token", token);

        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();

                Logger.e(response);
                TopicChoiceEvent topicChoiceEvent = new TopicChoiceEvent();
                // Code 1 marks a choice. cancelTopicChoice posts the same event class with code 0.
                // The topicId from the arguments is attached so a subscriber can tell which topic
                // changed.
                topicChoiceEvent.setCode(1);
                topicChoiceEvent.setTopicId(topicId);
                EventBus.getDefault().post(topicChoiceEvent);
            }

            @Override
            public void onError(int code, String message, String errResponse) {
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(activity, message);
            }
        });
    }

    //课程打卡->取消话题选择
    public static void cancelTopicChoice(Activity activity, String url, long topicId, long lessonPlanId, String token) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("topicId", topicId + "");
        map.put("lessonPlanId", lessonPlanId + "");
        map.put("token", token);

        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();
                Logger.e(response);
                TopicChoiceEvent topicChoiceEvent = new TopicChoiceEvent();
                // Code 0 marks a cancelled choice, the counterpart of code 1 from chooseTopic.
                topicChoiceEvent.setCode(0);
                topicChoiceEvent.setTopicId(topicId);
                EventBus.getDefault().post(topicChoiceEvent);
            }

            @Override
            public void onError(int code, String message, String errResponse) {
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(activity, message);
            }
        });
    }

    //课程打卡->添加课程话题
    public static void addCourseTopic(Activity activity, String url, long lessonPlanId, String topicTitle, int position, long userId, long wordsLimit, String token) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("lessonPlanId", lessonPlanId + "");
        map.put("title", topicTitle);
        map.put("position", position + "");
        map.put("userId", userId + "");
        map.put("wordsLimit", wordsLimit + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();
                Logger.e(response);
                // The server-assigned id is read from retobj.topicId. As in startCourse, a missing
                // retobj or topicId throws before the event is posted.
                int topicId = JSON.parseObject(response).getJSONObject("retobj").getInteger("topicId");

                AddCourseTopicEvent addCourseTopicEvent = new AddCourseTopicEvent();
                addCourseTopicEvent.setTopicId(topicId);

                LessionTopicSetupBean.RetobjBean.TopicsBean topicsBean = new LessionTopicSetupBean.RetobjBean.TopicsBean();
                topicsBean.setChoice(true);
                topicsBean.setPosition(position);
                topicsBean.setTitle(topicTitle);
                topicsBean.setTopicId(topicId);
                topicsBean.setUserId((int) userId);

                // Subscribers receive only the new topicId through AddCourseTopicEvent. The title,
                // position and word limit they need are the ones they passed in.
                EventBus.getDefault().post(addCourseTopicEvent);
            }

            @Override
            public void onError(int code, String message, String errResponse) {
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(activity, message);
            }
        });
    }

    //课程打卡->删除话题
    public static void deleteTopic(Activity activity, String url, long topicId, long userId, int lessonPlanId, String token) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("topicId", topicId + "");
        map.put("userId", userId + "");
        map.put("lessonPlanId", lessonPlanId + "");
        map.put("token", token);

        // The success event carries no topic id. A subscriber must already know which topic it
        // asked to delete.
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String response) {
                PopupDialogs.dismissDialog();
                Logger.e(response);
                TopicBeanEvent topicBeanEvent = new TopicBeanEvent();
                // Topic code 2 is what subscribers receive after a successful delete.
                topicBeanEvent.setTopicCode(2);
                EventBus.getDefault().post(topicBeanEvent);
            }

            @Override
            public void onError(int code, String message, String errResponse) {
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(activity, message);
            }
        });
    }

    //获取自评试题
    public static void loadEvaluationQuestion(Activity activity, String url, int id, int lessonDetailId, String token, int round, int lessonType) {
        Map<String, String> params = new HashMap<>();
        // lessonType 0 asks by masterpieceLessonId plus round. Any other value asks by planId, and
        // in that case lessonDetailId is sent too.
        if (lessonType == 0) {
            params.put("masterpieceLessonId", id + "");
            params.put("round", "" + round);
        } else {
            params.put("planId", id + "");
            params.put("lessonDetailId", lessonDetailId + "");
        }
        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                // The whole MasterEvaluationQuestionBean envelope is posted here, not just its
                // retobj as in most loaders, so subscribers listen for the outer class.
                MasterEvaluationQuestionBean evaluationQuestion = JSON.parseObject(response, MasterEvaluationQuestionBean.class);
                EventBus.getDefault().post(evaluationQuestion);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(activity, message);

                // The error event carries no data. The server message appears only in the toast.
                EventBus.getDefault().post(new MasterEvaluationQuestionErrorEvent());
            }
        });
    }

    //获取名著课程管理
    public static void loadCourseManager(Activity activity, String url, int planId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("planId", planId + "");
        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                MasterCourseManagerBean courseManagerBean = JSON.parseObject(response, MasterCourseManagerBean.class);
                MasterCourseManagerBean.RetobjBean retobj = courseManagerBean.getRetobj();

                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(activity, message);
                EventBus.getDefault().post(new MasterCourseManagerErrorBean());
            }
        });
    }

    //结束名著课程
    public static void finishMasterpieceLesson(Activity activity, String url, int planId, String token) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("planId", planId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                PopupDialogs.dismissDialog();
                // TipsConfirmEvent(3) is what subscribers receive once the lesson is finished.
                EventBus.getDefault().post(new TipsConfirmEvent(3));
            }

            @Override
            public void onError(int code, String message, String errResponse) {
                ToastUtils2.showToast(activity, message);
                PopupDialogs.dismissDialog();
            }
        });
    }

    //课程百分比
    public static void loadClassPercent(Activity activity, String url, int planId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("planId", planId + "");
        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                // The response is parsed twice: once into the typed bean, and once as raw JSON so
                // the "retobj" array can be walked for the field that the bean cannot bind by
                // name.
                MasterClassPercentBean classPercentBean = JSON.parseObject(response, MasterClassPercentBean.class);
                JSONArray classes = JSON.parseObject(response).getJSONArray("retobj");
                List<MasterClassPercentBean.RetobjBean> retobj = classPercentBean.getRetobj();
                // "class" is a reserved word in Java, so it is copied into classX by hand
                for (int i = 0; i < classes.size(); i++) {
                    int aClass = classes.getJSONObject(i).getInteger("class");
                    retobj.get(i).setClassX(aClass);
                }

                // The whole bean is posted after the loop, so subscribers see classX already
                // filled in.
                EventBus.getDefault().post(classPercentBean);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(activity, message);
                EventBus.getDefault().post(new MasterClassPercentErrorBean());
            }
        });
    }

    /**
     * Unlike the EventBus loaders, this hands the raw response string to the listener, which does
     * its own parsing. listener must be non-null, and a failure gives it only the message, not the
     * code.
     */
    public static void loadPlanWithListener(Activity activity, String url, int planId, String token, LoadListener listener) {
        Map<String, String> params = new HashMap<>();

        params.put("planId", planId + "");
        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.e(response);
                //回调中拿到数据回传出去

                listener.onSuccess(response);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);

                listener.onFailure(message);
            }
        });

    }

    /**
     * Of the arguments, only planId and token go into the request. Success posts the examine
     * retobj, and failure posts a MasterReadingExamineErrorBean with no data.
     */
    public static void loadReadingExamine(Activity activity, String url, int lessonId, int planId, int classId, String token) {
        Map<String, String> params = new HashMap<>();

        params.put("planId", planId + "");
        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.e(response);
                MasterReadingExamineBean readingExamineBean = JSON.parseObject(response, MasterReadingExamineBean.class);
                MasterReadingExamineBean.RetobjBean retobj = readingExamineBean.getRetobj();
                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);

                EventBus.getDefault().post(new MasterReadingExamineErrorBean());
            }
        });

    }


    //获取话题汇总
    public static void loadCheckingTopic(Activity activity, String url, String classIds, int planId, int round, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("planId", planId + "");

        // classIds must parse as a single int, for example "12", or Integer.parseInt throws
        // NumberFormatException before any request is made. Values of 0 or less, such as "0",
        // leave classId out, so the server is asked for all classes. A positive value is sent as
        // the original text.
        if (Integer.parseInt(classIds) > 0) {
            params.put("classId", classIds);
        }

        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.e(response);
                ReadingCheckingTopicBean readingCheckingTopicBean = JSON.parseObject(response, ReadingCheckingTopicBean.class);
                ReadingCheckingTopicBean.RetobjBean retobj = readingCheckingTopicBean.getRetobj();
                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);

                EventBus.getDefault().post(new ReadingCheckingTopicErrorBean());
            }
        });

    }

    //获取习题订正
    public static void loadCheckingQuestion(Activity activity, String url, int lessonId, String classIds, int planId, String token) {
        Map<String, String> params = new HashMap<>();

        // Same class filter as loadCheckingTopic: the text must be one integer, and only a
        // positive value adds classId to the request.
        if (Integer.parseInt(classIds) > 0) {
            params.put("classId", classIds);
        }

        params.put("planId", planId + "");
        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.e(response);
                ReadingCheckingQuestionBean readingCheckingQuestionBean = JSON.parseObject(response, ReadingCheckingQuestionBean.class);
                ReadingCheckingQuestionBean.RetobjBean retobj = readingCheckingQuestionBean.getRetobj();
                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                // On failure this loader logs the message with Logger.f and shows no toast. It
                // then posts the data-free error bean.
                Logger.f(message);

                EventBus.getDefault().post(new ReadingCheckingQuestionErrorBean());
            }
        });
    }

    //获取习题订正详情
    public static void loadCheckingQuestionDetail(Activity activity, String url, String questionPlanId, String classId, String planId, String token) {
        // All ids arrive as strings and go into the form unchanged. No numeric check is made,
        // unlike the int-parsing class filter in loadCheckingQuestion.
        Map<String, String> params = new HashMap<>();
        params.put("questionPlanId", questionPlanId);
        params.put("planId", planId);
        params.put("classId", classId);

        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.e(response);
                ReadingCheckingQuestionDetailBean readingCheckingQuestionDetailBean = JSON.parseObject(response, ReadingCheckingQuestionDetailBean.class);
                ReadingCheckingQuestionDetailBean.RetobjBean retobj = readingCheckingQuestionDetailBean.getRetobj();
                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);

                EventBus.getDefault().post(new ReadingCheckingQuestionDetailErrorBean());
            }
        });
    }

    //获取话题汇总详情
    public static void loadCheckingTopicDetail(Activity activity, String url, String topicPlanId, String classId, String userId, String orderBy, int planId, String token) {
        // topicPlanId, classId, userId and orderBy are sent as the caller gives them. orderBy is
        // passed through without checking, so the values the server accepts are set by the caller.
        Map<String, String> params = new HashMap<>();
        params.put("topicPlanId", topicPlanId);
        params.put("classId", classId);
        params.put("userId", userId);
        params.put("orderBy", orderBy);

        params.put("planId", planId + "");
        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.e(response);
                ReadingCheckingTopicDetailBean readingCheckingTopicDetailBean = JSON.parseObject(response, ReadingCheckingTopicDetailBean.class);
                ReadingCheckingTopicDetailBean.RetobjBean retobj = readingCheckingTopicDetailBean.getRetobj();
                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);
                EventBus.getDefault().post(new ReadingCheckingTopicDetailErrorBean());
            }
        });
    }

    /**
     * Posts a teacher's star rating and optional comment for one item. The result goes out as
     * CourseTopicClickEvent codes: 3 with the star on success, 2 on failure.
     */
    public static void submitStarRating(Activity activity, String url, int id, int star, String common, int userId, int planId, int lessonDetailId, String token, boolean fromCommentPage) {
        PopupDialogs.showNetDialog(activity);

        // TextUtils.isEmpty is true for null and for "", so a null comment becomes "" and the
        // "common" field always gets a non-null value. For example, common null is sent as
        // common="".
        if (TextUtils.isEmpty(common)) {
            common = "";
        }

        Map<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("star", star + "");
        params.put("userId", userId + "");
        params.put("planId", planId + "");
        params.put("lessonDetailId", lessonDetailId + "");
        params.put("common", common);

        params.put("token", token);

        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {

            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.e(response);
                PopupDialogs.dismissDialog();
                // The star from the arguments is echoed back so a subscriber can show the new
                // rating without another request. confirmTopicComment uses code 1 of the same
                // event class, so subscribers branch on the code.
                CourseTopicClickEvent courseTopicClickEvent = new CourseTopicClickEvent(3);
                courseTopicClickEvent.setStar(star);
                EventBus.getDefault().post(courseTopicClickEvent);
            }

            @Override
            public void onError(int code, String message, String errResponse) {
                ToastUtils2.showToast(activity, message);
                PopupDialogs.dismissDialog();

                // The failure event carries code 2 and no star value.
                EventBus.getDefault().post(new CourseTopicClickEvent(2));
            }
        });
    }

    //确认评论（评论点赞）
    public static void confirmTopicComment(Activity activity, String url, int commentId, long userId, String token) {
        PopupDialogs.showNetDialog(activity);

        Map<String, String> params = new HashMap<>();
        params.put("topicsCommentsId", commentId + "");

        params.put("userId", userId + "");
        params.put("token", token);

        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {

            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.e(response);
                PopupDialogs.dismissDialog();
                EventBus.getDefault().post(new CourseTopicClickEvent(1));
            }

            @Override
            public void onError(int code, String message, String errResponse) {
                ToastUtils2.showToast(activity, message);
                PopupDialogs.dismissDialog();
            }
        });
    }


    //获取课程汇总
    public static void loadStudentInfo(Activity activity, String url, int planId, int pageSize, int currentPage, String classId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("planId", planId + "");
        params.put("pageSize", pageSize + "");
        params.put("currentPage", currentPage + "");
        params.put("classId", classId);

        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.e(response);

                MasterCourseStudentInfoBean masterCourseStudentInfoBean = JSON.parseObject(response, MasterCourseStudentInfoBean.class);
                MasterCourseStudentInfoBean.RetobjBean retobj = masterCourseStudentInfoBean.getRetobj();
                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);
                EventBus.getDefault().post(new masterCourseStudentInfoErrorBean());
            }
        });
    }


    //获取课程汇总
    public static void loadStudentInfoWithListener(Activity activity, String url, int planId, int pageSize, int currentPage, String classId, String token, LoadListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("planId", planId + "");
        params.put("pageSize", pageSize + "");
        params.put("currentPage", currentPage + "");
        params.put("classId", classId);

        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.e(response);
                listener.onSuccess(response);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);
                listener.onFailure(message);
            }
        });
    }


    //确认提醒（汇总）
    public static void remindStudents(Activity activity, String url, int planId, String classId, int isPushParent, String token, int count) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("planId", planId + "");
        map.put("isPushParent", isPushParent + "");
        map.put("classId", classId);
        map.put("token", token);

        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                PopupDialogs.dismissDialog();
                // isPushParent 0 means only students were reminded. Any other value means parents
                // too.
                // count is used only in the toast text; for example, 3 gives "成功提醒3位学员".
                if (isPushParent == 0) {//false
                    ToastUtils2.showToast(activity, "成功提醒" + count + "位学员");
                } else {
                    ToastUtils2.showToast(activity, "成功提醒" + count + "位学员和家长");
                }
                // The RemindPushEvent carries no data and is posted only after a successful
                // reminder, following the toast.
                EventBus.getDefault().post(new RemindPushEvent());
            }

            @Override
            public void onError(int code, String message, String errResponse) {
                ToastUtils2.showToast(activity, message);
                PopupDialogs.dismissDialog();
            }
        });
    }

    //确认提醒（汇总）
    public static void remindStudentsWithListener(Activity activity, String url, int planId, String classId, int isPushParent, String token, int count, LoadListener listener) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("planId", planId + "");
        map.put("isPushParent", isPushParent + "");
        map.put("classId", classId);
        map.put("token", token);

        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
                PopupDialogs.dismissDialog();

                listener.onSuccess(response);
                if (isPushParent == 0) {//false
                    ToastUtils2.showToast(activity, "成功提醒" + count + "位学员");
                } else {
                    ToastUtils2.showToast(activity, "成功提醒" + count + "位学员和家长");
                }

            }

            // The listener is not called on failure. It hears only about success, and errors reach
            // the user only through the toast.
            @Override
            public void onError(int code, String message, String errResponse) {
                ToastUtils2.showToast(activity, message);

                PopupDialogs.dismissDialog();
            }
        });
    }

    public static void loadLessonStudentReport(Activity activity, String url, int planId, String classId, int userId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("planId", planId + "");
        map.put("userId", userId + "");
        map.put("classId", classId);
        map.put("token", token);

        // The response is only logged; nothing is posted or returned, so callers cannot observe
        // the result. The same holds for loadQuestionAndTopicReport and the five
        // plan report requests below.
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(activity, message);
            }
        });
    }

    /**
     * Requests the question and topic report for one student in a class, with the same fields as
     * loadLessonStudentReport.
     */
    public static void loadQuestionAndTopicReport(Activity activity, String url, int planId, String classId, int userId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("planId", planId + "");
        map.put("userId", userId + "");
        map.put("classId", classId);
        map.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(activity, message);
            }
        });
    }

    /**
     * Requests the class report for a plan by planId alone. The response is only logged.
     */
    public static void loadLessonClassReport(Activity activity, String url, int planId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("planId", planId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(activity, message);
            }
        });
    }

    public static void loadLessonDetailByPlan(Activity activity, String url, int planId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("planId", planId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(activity, message);
            }
        });
    }

    public static void loadLessonReportRank(Activity activity, String url, int planId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("planId", planId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(activity, message);
            }
        });
    }

    public static void loadLessonReportErrorQuestion(Activity activity, String url, int planId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("planId", planId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(activity, message);
            }
        });
    }

    public static void loadLessonReportWonderfulTopicList(Activity activity, String url, int planId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("planId", planId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.showToast(activity, message);
            }
        });
    }

    /**
     * planId 0 selects a lesson-based query with lessonId and round. Any other planId sends
     * lessonDetailId and planId instead. For example, planId 0, lessonId 7 and round 2 send
     * lessonId=7, round=2 and token.
     */
    public static void loadTopicDiscuss(Activity activity, String url, int lessonDetailId, int planId, int lessonId, int round, String token) {
        Map<String, String> params = new HashMap<>();
        if (planId == 0) {
            params.put("lessonId", lessonId + "");
            params.put("round", round + "");
        } else {
            params.put("lessonDetailId", lessonDetailId + "");
            params.put("planId", planId + "");
        }

        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.f(response);
                // The whole MasterCourseTopicDiscussBean is posted, not just its retobj. Failure
                // posts MasterCourseTopicDiscussErrorBean with no data.
                MasterCourseTopicDiscussBean courseTopicDiscussBean = JSON.parseObject(response, MasterCourseTopicDiscussBean.class);
                EventBus.getDefault().post(courseTopicDiscussBean);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);

                EventBus.getDefault().post(new MasterCourseTopicDiscussErrorBean());
            }
        });
    }

    /**
     * classId and planId are strings sent unchanged. Success posts the report's retobj, and
     * failure posts the data-free error bean.
     */
    public static void loadStuReport(Activity activity, String url, String classId, String planId, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("classId", classId);
        params.put("planId", planId);
        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.f(response);
                ReadingCheckStuReportBean stuReportBean = JSON.parseObject(response, ReadingCheckStuReportBean.class);
                ReadingCheckStuReportBean.RetobjBean retobj = stuReportBean.getRetobj();
                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);

                EventBus.getDefault().post(new ReadingCheckStuReportErrorBean());
            }
        });
    }

    public static void loadClassGrade(Activity activity, String url, int planId, String token) {
        Map<String, String> params = new HashMap<>();

        params.put("planId", planId + "");
        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.f(response);
                // The whole ClassGradeBean envelope is posted on success.
                ClassGradeBean readingClassGradeBean = JSON.parseObject(response, ClassGradeBean.class);
                EventBus.getDefault().post(readingClassGradeBean);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);

                // Failure posts no event and closes the calling activity, so the grade screen
                // cannot stay open without its data.
                activity.finish();
            }
        });
    }

    //获取检查进度
    public static void loadCheckSchedule(Activity activity, String url, int planId, int classId, String token) {

        // Loads check progress for a plan. classId is an int here, unlike the string filters in
        // the checking loaders.
        Map<String, String> params = new HashMap<>();
        // classId is sent only when it is non-zero. 0 means no class filter.
        if (classId != 0) {
            params.put("classId", classId + "");
        }

        params.put("planId", planId + "");
        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.f(response);
                ReadingCheckScheduleBean masterCheckSchedule = JSON.parseObject(response, ReadingCheckScheduleBean.class);
                ReadingCheckScheduleBean.RetobjBean retobj = masterCheckSchedule.getRetobj();
                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);

                // Code 2 tells this failure apart from the detail-load failure, which posts the
                // same event class with code 1.
                EventBus.getDefault().post(new MasterPieceLessionDetailErrorEvent(2));
            }
        });
    }

    /**
     * Saves the topic setup of a lesson plan: the topics and the word limit.
     */
    public static void saveTopicChanges(Activity activity, String url, String params, int lessonPlanId, int wordsLimit, String token) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> form = new HashMap<>();
        // The topics arrive already serialized in params and are sent unchanged as the single
        // "arr" field. Their encoding is set by the caller.
        form.put("arr", params);
        form.put("lessonPlanId", lessonPlanId + "");
        form.put("wordsLimit", wordsLimit + "");
        form.put("token", token);
        HttpRequests.postFormRequest(activity, url, form, new SyncCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.f(response);
                // Success posts no event. It shows a toast and finishes the activity, so the
                // saving screen closes itself. A failure leaves the activity open.
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(activity, "话题更改保存成功");
                activity.finish();
            }

            @Override
            public void onError(int code, String message, String errResponse) {//响应失败的回调
                ToastUtils2.showToast(activity, message);
                PopupDialogs.dismissDialog();
            }
        });
    }

    /*获取省*/
    public static void loadFirstPage(Activity activity, String url, LoadListener listener) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", 1 + "");
        params.put("pageSize", 100 + "");

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.f(response);
                PopupDialogs.dismissDialog();
                listener.onSuccess(response);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);
                PopupDialogs.dismissDialog();
                listener.onFailure(message);
            }
        });
    }

    /*获取市*/
    public static void loadFirstPageByProvince(Activity activity, String url, int provinceId, LoadListener listener) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", 1 + "");
        params.put("pageSize", 100 + "");
        params.put("provinceId", provinceId + "");

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.f(response);
                PopupDialogs.dismissDialog();
                listener.onSuccess(response);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);
                PopupDialogs.dismissDialog();
                listener.onFailure(message);
            }
        });
    }

    /*获取区*/
    public static void loadFirstPageByCity(Activity activity, String url, int cityId, LoadListener listener) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", 1 + "");
        params.put("pageSize", 100 + "");
        params.put("cityId", cityId + "");

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.f(response);
                PopupDialogs.dismissDialog();
                listener.onSuccess(response);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);
                PopupDialogs.dismissDialog();
                listener.onFailure(message);
            }
        });
    }

    /*根据地区获取学校*/
    public static void loadSchoolsByArea(Activity activity, String url, String schoolName, long areaId, CodeListener listener) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", 1 + "");
        params.put("pageSize", 100 + "");

        params.put("areaCode", areaId + "");

        if (!TextUtils.isEmpty(schoolName)) {
            params.put("schoolName", schoolName);
        }

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.f(response);
                PopupDialogs.dismissDialog();
                listener.onTextResult(response);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                ToastUtils2.showToast(activity, message);
                PopupDialogs.dismissDialog();
                listener.onCodeResult(code, message);
            }
        });
    }

    public static void queryGradeClasses(Activity activity, String url, long schoolId, long grade, long classNum, long userId, CodeListener listener) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        //如果是其他机构，则传schoolName其他机构
        if (schoolId == -1) {
            params.put("schoolName", "其他机构");
        } else {
            params.put("schoolId", schoolId + "");
        }

        params.put("grade", grade + "");
        params.put("classNum", classNum + "");//在学校中的班级序号
        params.put("userId", userId + "");

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.f(response);
                PopupDialogs.dismissDialog();
                listener.onTextResult(response);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                // On failure only a toast is shown. The CodeListener is not called, so the caller
                // hears about success only.
                ToastUtils2.showToast(activity, message);
                PopupDialogs.dismissDialog();
            }
        });
    }

    public static void submitUserInfo(Activity activity, String url, long provinceId, long cityId, long areaId, long schoolId, String schoolName, long grade, long className, long subject, String userName, long gender, long userId, LoadListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("provinceId", provinceId + "");
        params.put("cityId", cityId + "");

        // schoolId -1 is the same special value as in queryGradeClasses. It sends the free-text
        // schoolName instead of an id. Several fields are renamed on the way: areaId becomes
        // areaCode, subject becomes subjectId, className becomes classNum and userName becomes
        // realName.
        if (schoolId != -1) {
            params.put("schoolId", schoolId + "");
        } else {
            params.put("schoolName", schoolName);
        }

        params.put("areaCode", areaId + "");
        params.put("grade", grade + "");
        params.put("subjectId", subject + "");
        params.put("classNum", className + "");
        params.put("realName", userName);
        params.put("gender", gender + "");
        params.put("userId", userId + "");

        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.f(response);
                PopupDialogs.dismissDialog();
                listener.onSuccess(response);
            }

            // The listener is told only about success. A failure shows just the toast.
            @Override
            public void onError(int code, String message, String errResponse) {//响应失败的回调
                ToastUtils2.showToast(activity, message);
                PopupDialogs.dismissDialog();
            }
        });
    }

    //加载用户评论
    public static void loadLessonUser(Activity activity, String url, long lessonId, long userId, String token, CodeListener listener) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("lessonId", lessonId + "");
        map.put("userId", userId + "");
        map.put("token", token);

        // Uses getRequestWithErrorMessage instead of getRequestWithCode. Its error callback shows
        // no toast and passes the code and message to the listener, so showing any message is up
        // to the listener.
        HttpRequests.getRequestWithErrorMessage(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.f(response);
                PopupDialogs.dismissDialog();
                listener.onTextResult(response);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                PopupDialogs.dismissDialog();
                listener.onCodeResult(code, message);
            }
        });
    }

    /**
     * No dialog and no toast on any path. filter is sent as given, and paging is left to the
     * caller through pageSize and currentPage.
     */
    public static void loadFilteredComments(Activity activity, String url, long userId, long lessonId, String filter, int pageSize, int currentPage, String token, CodeListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        map.put("lessonId", lessonId + "");
        map.put("filter", filter);
        map.put("pageSize", pageSize + "");
        map.put("currentPage", currentPage + "");
        map.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.f(response);
                listener.onTextResult(response);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                listener.onCodeResult(code, message);
            }
        });
    }

    /**
     * Same as loadFilteredComments with no filter or paging fields. Both the success text and the
     * failure code go to the CodeListener.
     */
    public static void loadComments(Activity activity, String url, long userId, long lessonId, String token, CodeListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        map.put("lessonId", lessonId + "");
        map.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.f(response);
                listener.onTextResult(response);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                listener.onCodeResult(code, message);
            }
        });
    }

    //添加评论
    public static void submitLessonComment(Activity activity, String url, long userId, long lessonId, String text, long retResult, String imgUrls, String token, CodeListener listener) {
        // retResult is sent as the "star" field and imgUrls as "picUrl", both unchanged. The
        // dialog is dismissed before the listener hears either outcome.
        PopupDialogs.showNetDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        map.put("lessonId", lessonId + "");
        map.put("content", text);
        map.put("star", retResult + "");
        map.put("picUrl", imgUrls);
        map.put("token", token);

        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.f(response);
                PopupDialogs.dismissDialog();
                listener.onTextResult(response);
            }

            @Override
            public void onError(int code, String message, String errResponse) {//响应失败的回调
                PopupDialogs.dismissDialog();
                listener.onCodeResult(code, message);
            }
        });
    }

    public static void submitKeys(Activity activity, String url, String[] keys, String token, CodeListener listener) {
        Map<String, String> map = new HashMap<>();
        // JSON.toJSONString turns the array into JSON array text, which is sent as a single form
        // field. For example, {"a","b"} becomes ["a","b"].
        String jsonString = JSON.toJSONString(keys);
        map.put("keys", jsonString);
        map.put("token", token);

        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.f(response);
                listener.onTextResult(response);
            }

            @Override
            public void onError(int code, String message, String errResponse) {//响应失败的回调
                listener.onCodeResult(code, message);
            }
        });
    }

    //查询平台信息
    public static void loadPlatformInfo(Activity activity, String url, CodeListener listener) {

        Map<String, String> map = new HashMap<>();
        // Sends a fixed platform value and no token. The listener gets the raw response or the
        // error code and message.
        map.put("platform", "3");

        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.f(response);
                listener.onTextResult(response);
            }

            @Override
            public void onError(int code, String message) {//响应失败的回调
                listener.onCodeResult(code, message);
            }
        });
    }

    /**
     * Sends the same fields as submitLessonComment plus lessonCommentId, which picks the comment
     * to change. Here retResult is an int and is again sent as "star".
     */
    public static void updateLessonComment(Activity activity, String url, long commentId, long userId, long lessonId, String text, int retResult, String imgUrls, String token, CodeListener listener) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> map = new HashMap<>();
        map.put("lessonCommentId", commentId + "");
        map.put("userId", userId + "");
        map.put("lessonId", lessonId + "");
        map.put("content", text);
        map.put("star", retResult + "");
        map.put("picUrl", imgUrls);
        map.put("token", token);

        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String response) {//访问成功后的响应结果
                Logger.f(response);
                PopupDialogs.dismissDialog();
                listener.onTextResult(response);
            }

            @Override
            public void onError(int code, String message, String errResponse) {//响应失败的回调
                PopupDialogs.dismissDialog();
                listener.onCodeResult(code, message);
            }
        });
    }

}
