/*
 * Wraps the masterpiece lesson endpoints: each method joins Constants.lemon_url to a fixed path,
 * or to one of two paths chosen by a type, planId or lessonType argument, and hands that URL and
 * its arguments to the matching static MasterpieceRequests method. None of the methods takes a
 * listener or returns a value, so any result comes back only through what MasterpieceRequests does
 * with the response. The class keeps no state, so calls need no set order. TeacherTaskApi has
 * listener-taking calls for some of the same paths.
 */
package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.teacher.api.MasterpieceRequests;
import com.ralrato.teacherbase.bean.Constants;

public class MasterpieceApi {


    /**
     * Posts to the same sendVericode path as AccountApi.sendVerifyCode, but type is passed through
     * as the caller's string, not converted from an int.
     */
    public void sendVerificationCode(Activity context, String type, String phone) {
        MasterpieceRequests.sendVerifyCode(context, Constants.lemon_url + Constants.sendVericode, type, phone);
    }

    /**
     * 获取名著课程列表
     */
    public void getMasterpieceLessons(Activity context, int currentPage, int pageSize, String searchName, String token) {
        // searchName and token are forwarded with the paging values, in the order currentPage,
        // then pageSize.
        MasterpieceRequests.loadMasterpieceLessons(context, Constants.lemon_url + "/masterpiece/getMasterpieceLessons", currentPage, pageSize, searchName, token);
    }

    /**
     * 获取名著课程书单
     */
    public void getMasterpieceLessonInfo(Activity context, String id, int round, int type, String token) {
        // type 0 picks getMasterpieceLessonInfo and type 1 the ByPlane path; any other type leaves
        // url at this initial value, and it is forwarded as is.
        String url = "";
        if (type == 0) {
            url = Constants.lemon_url + "/masterpiece/getMasterpieceLessonInfo";
        } else if (type == 1) {
            url = Constants.lemon_url + "/masterpiece/getMasterpieceLessonInfoByplane";
        }


        // type is forwarded as well, so the request carries the same value that chose the path.
        MasterpieceRequests.loadMasterpieceLessionDetail(context, url, id, round, type, token);
    }

    /**
     * 根据名著章节获取书籍信息
     */
    public void getBookByMasterpiece(Activity context, String masterpieceLessonId, String token) {
        MasterpieceRequests.loadMasterpieceShare(context, Constants.lemon_url + "/masterpiece/getBookByMasterpiece", masterpieceLessonId, token);
    }

    /**
     * 名著章节详情
     */
    public void getMasterpieceLessonDetail(Activity context, String id, String token, int type) {


        // url needs no initial value because both branches below assign it.
        String url;

        // Unlike getMasterpieceLessonInfo, every nonzero type, e.g. 1 or 2, takes the ByPlan path
        // here.
        if (type == 0) {
            url = Constants.lemon_url + "/masterpiece/getMasterpieceLessonDetail";
        } else {
            url = Constants.lemon_url + "/masterpiece/getMasterpieceLessonDetailByPlan";
        }

        // type is forwarded last, after token, a different order from this method's own
        // parameters.
        MasterpieceRequests.loadCoursewareList(context, url, id, token, type);
    }

    /**
     * 添加名著课程计划（开课）
     *
     * @param context
     * @param classIds 所选班级的id列表，如 [12, 15]
     * @param planDays 课程天数
     * @param lessonId 章节id
     * @param needConfirm
     * @param userId
     * @param token
     */
    public void addLessonPlans(Activity context, String classIds, String planDays, int lessonId, int needConfirm, long userId, String token) {
        // The only caller passes classIds as the toString of a list of class ids, e.g.
        // [12, 15].
        MasterpieceRequests.startCourse(context, Constants.lemon_url + "/masterpiece/addLessonPlans",
                classIds, planDays, lessonId, needConfirm, userId, token);
    }

    /**
     * Takes the same needConfirm flag that addLessonPlans sends when a plan is created, here for
     * an existing lessonPlanId.
     */
    public void updateNeedConfirm(Activity context, int lessonPlanId, int needConfirm, String token) {
        MasterpieceRequests.switchLessonPunch(context, Constants.lemon_url + "/masterpiece/updateNeedConfirm",
                lessonPlanId, needConfirm, token);
    }

    /**
     * Takes the same parameter list as clickLike, including userId as a long.
     */
    public void getTopicPlanList(Activity context, int lessonPlanId, long userId, String token) {
        // Arguments go out in parameter order: lessonPlanId, userId, token.
        MasterpieceRequests.loadTopicSetup(context, Constants.lemon_url + "/masterpiece/getTopicPlanList",
                lessonPlanId, userId, token);
    }

    /**
     * plans is a single String forwarded unchanged; wordsLimit is an int here, while choiceTopic
     * and addTopicPlans take it as a long.
     */
    public void updateTopicPlans(Activity context, String plans, int lessonPlanId, int wordsLimit, String token) {
        MasterpieceRequests.saveTopicChanges(context, Constants.lemon_url + "/masterpiece/updateTopicPlans",
                plans, lessonPlanId, wordsLimit, token);
    }

    /**
     * topicId, lessonPlanId and wordsLimit are longs here, unlike the int lessonPlanId of
     * updateTopicPlans; position is forwarded after wordsLimit.
     */
    public void choiceTopic(Activity context, long topicId, long lessonPlanId, long wordsLimit, int position, String token) {
        MasterpieceRequests.chooseTopic(context, Constants.lemon_url + "/masterpiece/choiceTopic",
                topicId, lessonPlanId, wordsLimit, position, token);
    }

    /**
     * Undoes a choiceTopic for the same topicId and lessonPlanId, sending neither wordsLimit nor
     * position.
     */
    public void unChoiceTopic(Activity context, long topicId, long lessonPlanId, String token) {
        MasterpieceRequests.cancelTopicChoice(context, Constants.lemon_url + "/masterpiece/unChoiceTopic",
                topicId, lessonPlanId, token);

    }

    /**
     * 添加课程话题
     */
    public void addTopicPlans(Activity context, long lessonPlanId,String title, int position, long userId ,long wordsLimit, String token) {
        // Arguments are forwarded in this method's parameter order, with title second, right after
        // lessonPlanId.
        MasterpieceRequests.addCourseTopic(context, Constants.lemon_url + "/masterpiece/addTopicPlans",
                lessonPlanId,title, position, userId, wordsLimit, token);
    }

    /**
     * topicId and userId are longs but lessonPlanId is an int; they are forwarded in parameter
     * order.
     */
    public void deleteTopic(Activity context, long topicId, long userId, int lessonPlanId, String token) {
        MasterpieceRequests.deleteTopic(context, Constants.lemon_url + "/masterpiece/deleteTopic",
                topicId, userId, lessonPlanId, token);
    }

    public void getQuestionList(Activity context, int id, int lessonDetailId, String token, int round, int lessonType) {
        String url = Constants.lemon_url + "/masterpiece/getBookQuestionList";
        // lessonType 0 queries getBookQuestionList and any other lessonType queries
        // getQuestionList. lessonType is still forwarded.
        if (lessonType != 0) {
            url = Constants.lemon_url + "/masterpiece/getQuestionList";
        }

        // lessonType is forwarded after round, in addition to choosing the path above.
        MasterpieceRequests.loadEvaluationQuestion(context, url,
                id, lessonDetailId, token, round, lessonType);
    }

    /**
     * Sends only planId and token, like the finish, class-percent, class-report and rank calls
     * below.
     */
    public void getMasterpieceLessonManage(Activity context, int planId, String token) {
        MasterpieceRequests.loadCourseManager(context, Constants.lemon_url + "/masterpiece/getMasterpieceLessonManage",
                planId, token);
    }

    public void finishMasterpieceLesson(Activity context, int planId, String token) {
        MasterpieceRequests.finishMasterpieceLesson(context, Constants.lemon_url + "/masterpiece/finishMasterpieceLesson",
                planId, token);
    }

    /**
     * Same path as TeacherTaskApi.getClassPercent, which passes a listener; this version passes
     * none.
     */
    public void getMasterpieceLessonClassPercent(Activity context, int planId, String token) {
        MasterpieceRequests.loadClassPercent(context, Constants.lemon_url + "/masterpiece/getMasterpieceLessonClassPercent",
                planId, token);
    }

    /**
     * classId is a single int here, while readingCheckTopic and readingCheckQuestion take classIds
     * as a String.
     */
    public void readingCommon(Activity context, int lessonId, int planId, int classId, String token) {
        MasterpieceRequests.loadReadingExamine(context, Constants.lemon_url + "/masterpiece/readingCommon",
                lessonId, planId, classId, token);
    }

    /**
     * classIds is passed as the caller's String, followed by planId and round.
     */
    public void readingCheckTopic(Activity context, String classIds, int planId, int round, String token) {
        MasterpieceRequests.loadCheckingTopic(context, Constants.lemon_url + "/masterpiece/readingCheckTopic",
                classIds, planId, round, token);
    }

    /**
     * lessonId is sent first, then classIds and planId.
     */
    public void readingCheckQuestion(Activity context, int lessonId, String classIds, int planId, String token) {
        MasterpieceRequests.loadCheckingQuestion(context, Constants.lemon_url + "/masterpiece/readingCheckQuestion",
                lessonId, classIds, planId, token);
    }

    /**
     * Every identifier here, planId included, is a String, unlike the int planId of most methods
     * in this class.
     */
    public void readingCheckQuestionInfo(Activity context, String questionPlanId, String classId, String planId, String token) {
        MasterpieceRequests.loadCheckingQuestionDetail(context, Constants.lemon_url + "/masterpiece/readingCheckQuestionInfo",
                questionPlanId, classId, planId, token);
    }

    /**
     * orderBy is a String forwarded unchanged, between userId and the int planId.
     */
    public void topicInfo(Activity context, String topicPlanId, String classId, String userId, String orderBy, int planId, String token) {
        MasterpieceRequests.loadCheckingTopicDetail(context, Constants.lemon_url + "/masterpiece/topicInfo",
                topicPlanId, classId, userId, orderBy, planId, token);
    }


    /**
     * fromCommentPage is forwarded, but MasterpieceRequests does not send it.
     */
    public void teacherScore(Activity context, int id, int star, String common, int userId, int planId,
                             int lessonDetailId, String token, boolean fromCommentPage) {
        // Arguments are forwarded in parameter order, fromCommentPage last after token.
        MasterpieceRequests.submitStarRating(context, Constants.lemon_url + "/masterpiece/teacherScore",
                id, star, common, userId, planId, lessonDetailId, token, fromCommentPage);
    }

    /**
     * Sends topicsCommentsId and userId to the clickLike path.
     */
    public void clickLike(Activity context, int topicsCommentsId, long userId, String token) {
        MasterpieceRequests.confirmTopicComment(context, Constants.lemon_url + "/masterpiece/clickLike",
                topicsCommentsId, userId, token);
    }

    /**
     * Same path as TeacherTaskApi.getStuPercent; paging goes out as pageSize, then currentPage,
     * the reverse of getMasterpieceLessons.
     */
    public void getMasterpieceLessonStuPercent(Activity context, int planId, int pageSize, int currentPage, String classId, String token) {
        MasterpieceRequests.loadStudentInfo(context, Constants.lemon_url + "/masterpiece/getMasterpieceLessonStuPercent",
                planId, pageSize, currentPage, classId, token);
    }

    /**
     * Same endpoint as TeacherTaskApi.remindPush, without a listener.
     */
    public void remindPush(Activity context, int planId, String classId, int isPushParent, String token, int count) {
        // count is forwarded last, after token, matching the parameter order.
        MasterpieceRequests.remindStudents(context, Constants.lemon_url + "/masterpiece/remindPush",
                planId, classId, isPushParent, token, count);
    }

    /**
     * userId is an int here, while most other methods in this class take it as a long.
     */
    public void getLessonStudentReport(Activity context, int planId, String classId, int userId, String token) {
        MasterpieceRequests.loadLessonStudentReport(context, Constants.lemon_url + "/masterpiece/getLessonStudentReport",
                planId, classId, userId, token);
    }

    /**
     * Same arguments as getLessonStudentReport, sent to the question-and-topic report path.
     */
    public void getQuestionAndTopicReport(Activity context, int planId, String classId, int userId, String token) {
        MasterpieceRequests.loadQuestionAndTopicReport(context, Constants.lemon_url + "/masterpiece/getQuestionAndTopicReport",
                planId, classId, userId, token);
    }

    /**
     * Class-wide report: only planId and token, with no classId or userId.
     */
    public void getLessonClassReport(Activity context, int planId, String token) {
        MasterpieceRequests.loadLessonClassReport(context, Constants.lemon_url + "/masterpiece/getLessonClassReport",
                planId, token);
    }

    public void getLessonDetailByPlan(Activity context, int planId, String token) {
        // Same path as getMasterpieceLessonDetail with a nonzero type, but sends only planId and
        // token, with no type.
        MasterpieceRequests.loadLessonDetailByPlan(context, Constants.lemon_url + "/masterpiece/getMasterpieceLessonDetailByPlan",
                planId, token);
    }

    /**
     * Sends only planId and token.
     */
    public void getLessonReportRank(Activity context, int planId, String token) {
        MasterpieceRequests.loadLessonReportRank(context, Constants.lemon_url + "/masterpiece/getLessonReportRank",
                planId, token);
    }

    /**
     * Sends only planId and token.
     */
    public void getLessonReportErrorQuestion(Activity context, int planId, String token) {
        MasterpieceRequests.loadLessonReportErrorQuestion(context, Constants.lemon_url + "/masterpiece/getLessonReportErrorQuestion",
                planId, token);
    }

    /**
     * Sends only planId and token.
     */
    public void getLessonReportWonderfulTopicList(Activity context, int planId, String token) {
        MasterpieceRequests.loadLessonReportWonderfulTopicList(context, Constants.lemon_url + "/masterpiece/getLessonReportWonderfulTopicList",
                planId, token);
    }

    public void getTopicList(Activity context, int lessonDetailId, int planId, int lessonId, int round, String token) {
        String url = Constants.lemon_url + "/masterpiece/getDefaultTopics";

        // planId 0 reads getDefaultTopics and any other value reads getTopicList. planId is also
        // forwarded.
        if (planId != 0) {
            url = Constants.lemon_url + "/masterpiece/getTopicList";
        }

        // Arguments go out as lessonDetailId, planId, lessonId, round, token.
        MasterpieceRequests.loadTopicDiscuss(context, url,
                lessonDetailId, planId, lessonId, round, token);
    }

    /**
     * classId and planId are both Strings here, while getClassListByPlanId takes planId as an int.
     */
    public void getStudentScore(Activity context, String classId, String planId, String token) {
        MasterpieceRequests.loadStuReport(context, Constants.lemon_url + "/masterpiece/getStudentScore",
                classId, planId, token);
    }

    /**
     * Sends only planId and token.
     */
    public void getClassListByPlanId(Activity context, int planId, String token) {
        MasterpieceRequests.loadClassGrade(context, Constants.lemon_url + "/masterpiece/getClassListByPlanId",
                planId, token);
    }

    /**
     * classId is an int here and is forwarded after planId.
     */
    public void readingCheckSchedule(Activity context, int planId, int classId, String token) {
        MasterpieceRequests.loadCheckSchedule(context, Constants.lemon_url + "/masterpiece/readingCheckSchedule",
                planId, classId, token);
    }
}
