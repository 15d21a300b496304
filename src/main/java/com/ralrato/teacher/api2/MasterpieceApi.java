package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.teacher.api.MasterpieceRequests;
import com.ralrato.teacherbase.bean.Constants;

/**
 * Every endpoint is Constants.lemon_url plus a path, and most paths are written inline here. None
 * of these methods take a listener, so results are handled inside MasterpieceRequests. Some calls
 * carry a token and others do not, following each request method's signature.
 */
public class MasterpieceApi {


    /**
     * Same sendVericode endpoint as the account code requests, but with no key and no listener.
     */
    public void sendVerificationCode(Activity context, String phone, String type) {
        MasterpieceRequests.sendVerifyCode(context, Constants.lemon_url + Constants.sendVericode, phone, type);
    }

    /**
     * 获取名著课程列表
     */
    public void getMasterpieceLessons(Activity context, int classId, int studentId, String token, String type) {
        MasterpieceRequests.loadMasterpieceLessons(context, Constants.lemon_url + "/masterpiece/getMasterpieceLessons", classId, studentId, token, type);
    }

    /**
     * 获取名著课程书单
     */
    public void getMasterpieceLessonInfo(Activity context, String masterpieceId, int lessonId, int type, String token) {
        String url = "";
        // Only type 0 and type 1 select an endpoint: 0 uses getMasterpieceLessonInfo and 1 uses
        // getMasterpieceLessonInfoByplane. Type is also forwarded.
        if (type == 0) {
            url = Constants.lemon_url + "/masterpiece/getMasterpieceLessonInfo";
        } else if (type == 1) {
            url = Constants.lemon_url + "/masterpiece/getMasterpieceLessonInfoByplane";
        }


        MasterpieceRequests.loadMasterpieceLessionDetail(context, url, masterpieceId, lessonId, type, token);
    }

    /**
     * 根据名著章节获取书籍信息
     */
    public void getBookByMasterpiece(Activity context, String lessonId, String token) {
        MasterpieceRequests.loadMasterpieceShare(context, Constants.lemon_url + "/masterpiece/getBookByMasterpiece", lessonId, token);
    }

    /**
     * 名著章节详情
     */
    public void getMasterpieceLessonDetail(Activity context, String teacherId, String token, int type) {


        String url;

        // Unlike getMasterpieceLessonInfo, every nonzero type falls to the ByPlan endpoint, so
        // type 2 behaves like type 1.
        if (type == 0) {
            url = Constants.lemon_url + "/masterpiece/getMasterpieceLessonDetail";
        } else {
            url = Constants.lemon_url + "/masterpiece/getMasterpieceLessonDetailByPlan";
        }

        // Type is forwarded as well as used to pick the URL.
        MasterpieceRequests.loadCoursewareList(context, url, teacherId, token, type);
    }

    /**
     * 添加名著课程计划
     *
     * @param context
     * @param plans:[{planId:"预期id",lessonId: "章节id"}] 章节格式
     * @param classId
     * @param masterpieceId
     * @param mode
     * @param ids
     */
    public void addLessonPlans(Activity context, String plans, String classId, int masterpieceId, int mode, long ids, String endTime) {
        // plans is a JSON array string shaped as in the doc above, e.g.
        // [{planId:"1",lessonId:"7"}].
        MasterpieceRequests.startCourse(context, Constants.lemon_url + "/masterpiece/addLessonPlans",
                plans, classId, masterpieceId, mode, ids, endTime);
    }

    public void updateNeedConfirm(Activity context, int id, int state, String token) {
        MasterpieceRequests.switchLessonPunch(context, Constants.lemon_url + "/masterpiece/updateNeedConfirm",
                id, state, token);
    }

    /**
     * Takes the same parameter list as clickLike, including isDefaultTopic as a long.
     */
    public void getTopicPlanList(Activity context, int id, long isDefaultTopic, String token) {
        MasterpieceRequests.loadTopicSetup(context, Constants.lemon_url + "/masterpiece/getTopicPlanList",
                id, isDefaultTopic, token);
    }

    public void updateTopicPlans(Activity context, String plans, int confirmTopic, int needConfirm, String token) {
        MasterpieceRequests.saveTopicChanges(context, Constants.lemon_url + "/masterpiece/updateTopicPlans",
                plans, confirmTopic, needConfirm, token);
    }

    public void choiceTopic(Activity context, long id, long ids, long mode, int time, String token) {
        MasterpieceRequests.chooseTopic(context, Constants.lemon_url + "/masterpiece/choiceTopic",
                id, ids, mode, time, token);
    }

    public void unChoiceTopic(Activity context, long id, long ids, String token) {
        MasterpieceRequests.cancelTopicChoice(context, Constants.lemon_url + "/masterpiece/unChoiceTopic",
                id, ids, token);

    }

    /**
     * This request carries no token.
     */
    public void addTopicPlans(Activity context, long title,String id, int date, long startDate ,long endDate, String endTime) {
        MasterpieceRequests.addCourseTopic(context, Constants.lemon_url + "/masterpiece/addTopicPlans",
                title,id, date, startDate, endDate, endTime);
    }

    public void deleteTopic(Activity context, long id, long ids, int classId, String token) {
        MasterpieceRequests.updateTopicCode(context, Constants.lemon_url + "/masterpiece/deleteTopic",
                id, ids, classId, token);
    }

    public void getQuestionList(Activity context, int questionId, int page, String token, int state, int type) {
        String url = Constants.lemon_url + "/masterpiece/getBookQuestionList";
        // Type 0 queries getBookQuestionList and any other type queries getQuestionList. Type is
        // still forwarded.
        if (type != 0) {
            url = Constants.lemon_url + "/masterpiece/getQuestionList";
        }

        MasterpieceRequests.loadEvaluationQuestion(context, url,
                questionId, page, token, state, type);
    }

    public void getMasterpieceLessonManage(Activity context, int type, String token) {
        MasterpieceRequests.loadCourseManager(context, Constants.lemon_url + "/masterpiece/getMasterpieceLessonManage",
                type, token);
    }

    public void finishMasterpieceLesson(Activity context, int state, String token) {
        MasterpieceRequests.confirmTips(context, Constants.lemon_url + "/masterpiece/finishMasterpieceLesson",
                state, token);
    }

    /**
     * Same endpoint as TeacherTaskApi.getClassPercent, which also takes a listener.
     */
    public void getMasterpieceLessonClassPercent(Activity context, int classId, String token) {
        MasterpieceRequests.loadClassPercent(context, Constants.lemon_url + "/masterpiece/getMasterpieceLessonClassPercent",
                classId, token);
    }

    public void readingCommon(Activity context, int confirmTopic, int needConfirm, int rankType, String token) {
        MasterpieceRequests.loadReadingExamine(context, Constants.lemon_url + "/masterpiece/readingCommon",
                confirmTopic, needConfirm, rankType, token);
    }

    public void readingCheckTopic(Activity context, String topicId, int day, int rankType, String token) {
        MasterpieceRequests.loadCheckingTopic(context, Constants.lemon_url + "/masterpiece/readingCheckTopic",
                topicId, day, rankType, token);
    }

    public void readingCheckQuestion(Activity context, int id, String day, int rankType, String token) {
        MasterpieceRequests.loadCheckingQuestion(context, Constants.lemon_url + "/masterpiece/readingCheckQuestion",
                id, day, rankType, token);
    }

    public void readingCheckQuestionInfo(Activity context, String questionId, String day, String dayType, String token) {
        MasterpieceRequests.loadCheckingQuestionDetail(context, Constants.lemon_url + "/masterpiece/readingCheckQuestionInfo",
                questionId, day, dayType, token);
    }

    public void topicInfo(Activity context, String topicId, String day, String scoreType, String classId, int id, String token) {
        MasterpieceRequests.loadCheckingTopicDetail(context, Constants.lemon_url + "/masterpiece/topicInfo",
                topicId, day, scoreType, classId, id, token);
    }


    /**
     * No token is passed; teacherScore is forwarded as a boolean.
     */
    public void teacherScore(Activity context, int lessonId, int id, String day, int dayType, int rankType,
                             int taskType, String rankValue, boolean teacherScore) {
        MasterpieceRequests.submitStarRating(context, Constants.lemon_url + "/masterpiece/teacherScore",
                lessonId, id, day, dayType, rankType, taskType, rankValue, teacherScore);
    }

    public void clickLike(Activity context, int id, long isDefaultTopic, String token) {
        MasterpieceRequests.confirmTopicComment(context, Constants.lemon_url + "/masterpiece/clickLike",
                id, isDefaultTopic, token);
    }

    /**
     * Same endpoint as TeacherTaskApi.getStuPercent, without a listener.
     */
    public void getMasterpieceLessonStuPercent(Activity context, int classId, int lessonId, int state, String percentType, String token) {
        MasterpieceRequests.loadStudentInfo(context, Constants.lemon_url + "/masterpiece/getMasterpieceLessonStuPercent",
                classId, lessonId, state, percentType, token);
    }

    /**
     * Same endpoint as TeacherTaskApi.remindPush. There is no token here, and isDefaultTopic is an
     * int, while clickLike takes it as a long.
     */
    public void remindPush(Activity context, int userId, String classId, int isDefaultTopic, String studentId, int type) {
        MasterpieceRequests.remindStudents(context, Constants.lemon_url + "/masterpiece/remindPush",
                userId, classId, isDefaultTopic, studentId, type);
    }

    public void getLessonStudentReport(Activity context, int classId, String lessonId, int userId, String classType) {
        MasterpieceRequests.loadLessonStudentReport(context, Constants.lemon_url + "/masterpiece/getLessonStudentReport",
                classId, lessonId, userId, classType);
    }

    public void getQuestionAndTopicReport(Activity context, int classId, String lessonId, int userId, String classType) {
        MasterpieceRequests.loadQuestionAndTopicReport(context, Constants.lemon_url + "/masterpiece/getQuestionAndTopicReport",
                classId, lessonId, userId, classType);
    }

    public void getLessonClassReport(Activity context, int id, String searchTime) {
        MasterpieceRequests.loadLessonClassReport(context, Constants.lemon_url + "/masterpiece/getLessonClassReport",
                id, searchTime);
    }

    public void getLessonDetailByPlan(Activity context, int planDate, String ids) {
        // Same path as getMasterpieceLessonDetail with a nonzero type, but sends planDate and ids
        // instead of teacherId, token and type.
        MasterpieceRequests.loadLessonDetailByPlan(context, Constants.lemon_url + "/masterpiece/getMasterpieceLessonDetailByPlan",
                planDate, ids);
    }

    public void getLessonReportRank(Activity context, int sort, String planId) {
        MasterpieceRequests.loadLessonReportRank(context, Constants.lemon_url + "/masterpiece/getLessonReportRank",
                sort, planId);
    }

    public void getLessonReportErrorQuestion(Activity context, int sort, String planId) {
        MasterpieceRequests.loadLessonReportErrorQuestion(context, Constants.lemon_url + "/masterpiece/getLessonReportErrorQuestion",
                sort, planId);
    }

    public void getLessonReportWonderfulTopicList(Activity context, int userId, String type) {
        MasterpieceRequests.loadLessonReportWonderfulTopicList(context, Constants.lemon_url + "/masterpiece/getLessonReportWonderfulTopicList",
                userId, type);
    }

    public void getTopicList(Activity context, int classId, int master, int totalScoreType, int lessonId, String planId) {
        String url = Constants.lemon_url + "/masterpiece/getDefaultTopics";

        // master 0 reads getDefaultTopics and any other value reads getTopicList. master is also
        // forwarded.
        if (master != 0) {
            url = Constants.lemon_url + "/masterpiece/getTopicList";
        }

        MasterpieceRequests.loadTopicDiscuss(context, url,
                classId, master, totalScoreType, lessonId, planId);
    }

    public void getStudentScore(Activity context, String studentId, String classId, String token) {
        MasterpieceRequests.loadStuReport(context, Constants.lemon_url + "/masterpiece/getStudentScore",
                studentId, classId, token);
    }

    public void getClassListByPlanId(Activity context, int id, String token) {
        MasterpieceRequests.loadClassGrade(context, Constants.lemon_url + "/masterpiece/getClassListByPlanId",
                id, token);
    }

    public void readingCheckSchedule(Activity context, int teacherId, int id, String token) {
        MasterpieceRequests.loadCheckSchedule(context, Constants.lemon_url + "/masterpiece/readingCheckSchedule",
                teacherId, id, token);
    }
}
