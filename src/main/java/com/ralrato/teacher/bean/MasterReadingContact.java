/*
 * Collects path strings: /basicOperation/ lookups, many /masterpiece/ operations, and a few
 * root-level and /v2/ paths. Most are public static final. However, getLessonComments,
 * getCommentsStatistics, commentLessonEntrance, addLessonComment, updateLessonComment,
 * checkClassTeacher and deleteQiniuSrc lack final. Any code can reassign those seven at runtime,
 * and every later reader then sees the new value. No constant includes a host.
 */
package com.ralrato.teacher.bean;

public class MasterReadingContact {
    /**
     * The four /basicOperation/ paths share one prefix and differ only in their last segment.
     */
    public static final String areaList = "/basicOperation/areaList";

    public static final String provinceList = "/basicOperation/provinceList";


    public static final String schoolList = "/basicOperation/schoolList";

    public static final String cityList = "/basicOperation/cityList";


    /**
     * Not final: assigning a new value here changes the path for every later reader in the same
     * process.
     */
    public static String getLessonComments = "/masterpiece/getLessonComments";

    public static String getCommentsStatistics = "/masterpiece/getCommentsStatistics";

    public static final String remindPush = "/masterpiece/remindPush";


    public static String commentLessonEntrance = "/masterpiece/commentLessonEntrance";

    public static String addLessonComment = "/masterpiece/addLessonComment";
    public static String updateLessonComment = "/masterpiece/updateLessonComment";

    /**
     * Sits at the root with no feature prefix, like completeRegister at the end of the class.
     */
    public static String checkClassTeacher = "/checkClassTeacher";
    public static String deleteQiniuSrc = "/masterpiece/deleteQiniuSrc";


    public static final String finishMasterpieceLesson = "/masterpiece/finishMasterpieceLesson";

    /**
     * Most constant names equal their final path segment, but this one ends in addLessonPlans. It
     * differs from addLessonPlans only by the /v2 prefix, and the two name separate paths, so
     * picking the wrong constant targets the other path.
     */
    public static final String addGroupLessonPlans = "/v2/masterpiece/addLessonPlans";

    /**
     * The topic group: getTopicList, choiceTopic, deleteTopic and unChoiceTopic, where choiceTopic
     * and unChoiceTopic differ only by the un prefix.
     */
    public static final String getTopicList = "/masterpiece/getTopicList";

    public static final String choiceTopic = "/masterpiece/choiceTopic";


    public static final String deleteTopic = "/masterpiece/deleteTopic";

    public static final String unChoiceTopic = "/masterpiece/unChoiceTopic";

    public static final String getBookQuestionList = "/masterpiece/getBookQuestionList";

    public static final String topicInfo = "/masterpiece/topicInfo";


    /**
     * addTopicPlans and updateTopicPlans are distinct paths, one adding and one updating topic
     * plans.
     */
    public static final String addTopicPlans = "/masterpiece/addTopicPlans";

    public static final String updateTopicPlans = "/masterpiece/updateTopicPlans";

    /**
     * The unprefixed counterpart of addGroupLessonPlans.
     */
    public static final String addLessonPlans = "/masterpiece/addLessonPlans";

    /**
     * The four readingCheck paths share that stem and differ only in their suffix: Question,
     * QuestionInfo, Schedule or Topic.
     */
    public static final String readingCheckQuestion = "/masterpiece/readingCheckQuestion";

    public static final String readingCheckQuestionInfo = "/masterpiece/readingCheckQuestionInfo";

    public static final String readingCheckSchedule = "/masterpiece/readingCheckSchedule";

    public static final String readingCheckTopic = "/masterpiece/readingCheckTopic";

    public static final String readingCommon = "/masterpiece/readingCommon";

    public static final String getDefaultTopics = "/masterpiece/getDefaultTopics";

    public static final String getQuestionList = "/masterpiece/getQuestionList";

    public static final String getLessonStudentReport = "/masterpiece/getLessonStudentReport";

    public static final String getStudentScore = "/masterpiece/getStudentScore";

    public static final String clickLike = "/masterpiece/clickLike";

    public static final String getLessonClassReport = "/masterpiece/getLessonClassReport";

    public static final String getLessonReportErrorQuestion = "/masterpiece/getLessonReportErrorQuestion";

    public static final String getLessonReportWonderfulTopicList = "/masterpiece/getLessonReportWonderfulTopicList";

    public static final String getLessonReportRank = "/masterpiece/getLessonReportRank";
    // 打开课程列表
    public static final String getMasterpieceLessons = "/masterpiece/getMasterpieceLessons";

    //获取一篇美文课程详情
    public static final String getMasterpieceLessonDetail = "/masterpiece/getMasterpieceLessonDetail";
    //根据方案获取课程详情
    public static final String getMasterpieceLessonDetailByPlan = "/masterpiece/getMasterpieceLessonDetailByPlan";

    //获取主题规划列表
    public static final String getTopicPlanList = "/masterpiece/getTopicPlanList";
    //获取方案以及班级列表
    public static final String getMasterpieceLessonInfo = "/masterpiece/getMasterpieceLessonInfo";

    /**
     * Like most constants here, the field name repeats the last path segment exactly.
     */
    public static final String getMasterpieceLessonManage = "/masterpiece/getMasterpieceLessonManage";

    public static final String getMasterpieceLessonStuPercent = "/masterpiece/getMasterpieceLessonStuPercent";


    //获取班级阅读质量
    public static final String getMasterpieceLessonClassPercent = "/masterpiece/getMasterpieceLessonClassPercent";


    public static final String getBookByMasterpiece = "/masterpiece/getBookByMasterpiece";

    //获取题目和主题报告
    public static final String getQuestionAndTopicReport = "/masterpiece/getQuestionAndTopicReport";

    /**
     * getClassListByPlanId and getClassAndGroupsListByPlanId are separate paths; only the second
     * name includes groups.
     */
    public static final String getClassListByPlanId = "/masterpiece/getClassListByPlanId";


    public static final String getClassAndGroupsListByPlanId = "/masterpiece/getClassAndGroupsListByPlanId";
    //获取一篇美文的简介
    public static final String getMasterpieceLessonInfoByplane = "/masterpiece/getMasterpieceLessonInfoByplane";

    public static final String teacherScore = "/masterpiece/teacherScore";

    /**
     * Another root-level path outside /masterpiece/, matching checkClassTeacher.
     */
    public static final String completeRegister = "/completeRegister";

}
