/*
 * Defines the base address of the server the app calls, the WeChat AppID, a few process-wide
 * status flags, and the path of every server endpoint. A full request address is lemon_url
 * followed by one of the path constants. lemon_url starts from the system property or the official
 * server, and Proxy.handleType can replace it at run time. Because the field is static and not
 * final, a change to it affects every address built after the change. The flags are static too, so
 * they are shared by all pages, and they keep their values until something resets them.
 */
package com.ralrato.teacherbase.bean;

/**
 * 接口地址与全局配置
 */
public class Constants {
    /**
     * 服务器地址: 取系统属性 "lemon_url", 没有则为正式服; 登录页隐藏的服务器切换(Proxy.handleType)会改写它
     */
    public static String lemon_url = System.getProperty("lemon_url", IProxy.URL_OFFICIAL);

    /**
     * 微信开放平台的AppID
     */
    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * 微信支付是否成功(支付回调页写入, 充值页读取)
     */
    public static boolean isPaySuccess = false;
    /**
     * 是否正在进入读书笔记详情(1 进入中, 0 否)
     */
    public static int isEnterDetail = 0;
    /**
     * 登录信息是否已保存
     */
    public static boolean isSaveLoginInfo = false;

    /**
     * 当前是否连的正式服
     */
    public static boolean isOfficialUrl() {
        // Calls equals on the constant rather than on lemon_url, so a null lemon_url gives false
        // instead of throwing. Any address that is not exactly the official one counts as not
        // official: a local server, the test server, or an address from the system property that
        // differs only by a trailing slash.
        return IProxy.URL_OFFICIAL.equals(lemon_url);
    }

    //接口路径, 拼在 lemon_url 之后
    public static final String addBatch = "/addBatch";
    public static final String addComment = "/addComment";
    public static final String addFreeReplay = "/addFreeReplay";
    public static final String addReadPlan = "/addReadPlan";
    public static final String bookReplay = "/bookReplay";
    public static final String cancelAccount = "/cancelAccount";
    public static final String cancelPer = "/cancelPer";
    public static final String createClassCode = "/createClassCode";
    public static final String delBookReplay = "/delBookReplay";
    public static final String delComment = "/delComment";
    public static final String delFreeReplay = "/delFreeReplay";
    public static final String delNewsReplay = "/delNewsReplay";
    public static final String deleteBulletin = "/deleteBulletin";
    public static final String deleteMessage = "/deleteMessage";
    public static final String deletePost = "/deletePost";
    public static final String deleteStuSC = "/deleteStuSC";
    public static final String deleteStudent = "/deleteStudent";
    public static final String fetchBookReplayList = "/fetchBookReplayList";
    /**
     * This is the only path here that names two kinds of data, class dynamics and book-note
     * comments, in a single request.
     */
    public static final String fetchClassDynamicAndBookNoteCommentList = "/fetchClassDynamicAndBookNoteCommentList";
    public static final String fetchNewsReplayList = "/fetchNewsReplayList";
    public static final String getBanner = "/getBanner";
    public static final String getBookList = "/getBookList";
    public static final String getBookListFromBookDan = "/getBookListFromBookDan";
    public static final String getBookOrderList = "/getBookOrderList";
    public static final String getBulletinList = "/getBulletinList";
    public static final String getCircleDetails = "/getCircleDetails";
    public static final String getCircleList = "/getCircleList";
    public static final String getClassReport = "/getClassReport";
    public static final String getCommentsList = "/getCommentsList";
    public static final String getCompletedTaskList = "/getCompletedTaskList";
    public static final String getGroupCompletedList = "/getGroupCompletedList";
    public static final String getGroupLesson = "/getGroupLesson";
    public static final String getGroupOngoingList = "/getGroupOngoingList";
    public static final String getHomeData = "/getHomeData";
    public static final String getMessageList = "/getMessageList";
    public static final String getOngoingList = "/getOngoingList";
    public static final String getParagraphList = "/getParagraphList";
    public static final String getPayList = "/getPayList";
    public static final String getPayRecordList = "/getPayRecordList";
    public static final String getPersonalData = "/getPersonalData";
    public static final String getQuestionList = "/getQuestionList";
    public static final String getRDList = "/getRDList";
    public static final String getReadingNotesList = "/getReadingNotesList";
    public static final String getRecitationRecordCommentList = "/getRecitationRecordCommentList";
    public static final String getSCDetail = "/getSCDetail";
    public static final String getStuCompletedList = "/getStuCompletedList";
    public static final String getStuLikeList = "/getStuLikeList";
    public static final String getStuNoteDetail = "/getStuNoteDetail";
    public static final String getStuNoteList = "/getStuNoteList";
    public static final String getStuOngoingList = "/getStuOngoingList";
    public static final String getStuSC = "/getStuSC";
    public static final String getStudentList = "/getStudentList";
    public static final String getTeachingMaterial = "/getTeachingMaterial";
    public static final String grantPer = "/grantPer";
    public static final String messageIsReading = "/messageIsReading";
    public static final String modifySName = "/modifySName";
    public static final String newsReplay = "/newsReplay";
    public static final String publishBulletin = "/publishBulletin";
    public static final String recharge = "/recharge";
    /**
     * refreshToken, register, signIn, sendVericode and setPassword are the account paths. The
     * token they work with is kept by TeaContactInfo.
     */
    public static final String refreshToken = "/refreshToken";
    public static final String register = "/register";
    public static final String selfServiceCheckUserName = "/selfServiceCheckUserName";
    public static final String sendRemind = "/sendRemind";
    public static final String sendVericode = "/sendVericode";
    public static final String setCircleLike = "/setCircleLike";
    public static final String setPassword = "/setPassword";
    public static final String setStudentAloudStatus = "/setStudentAloudStatus";
    public static final String setStudentReadStatus = "/setStudentReadStatus";
    /**
     * signIn and startPageGet sit between setPassword and thumbsUp because the list is mostly in
     * alphabetical order. New paths after updateNewsCommentLike break that order, so search for a
     * name rather than relying on its position.
     */
    public static final String signIn = "/signIn";
    public static final String startPageGet = "/startPageGet";
    public static final String thumbsUp = "/thumbsUp";
    public static final String updateBookCommentLike = "/updateBookCommentLike";
    public static final String updateNewsCommentLike = "/updateNewsCommentLike";
    public static final String getNewBookCircleList = "/getNewBookCircleList";
    public static final String getStuBookCircleList = "/getStuBookCircleList";
    public static final String getTopicList = "/getTopicList";
    public static final String getTopicDiscuss = "/getTopicDiscuss";
    public static final String getTopicClassmates = "/getTopicClassmates";
    /**
     * The like and cancel-like paths for topic comments are separate endpoints, not one endpoint
     * with a flag.
     */
    public static final String likeTopicComment = "/likeTopicComment";
    public static final String cancelLikeTopicComment = "/cancelLikeTopicComment";
    public static final String replyTopicComment = "/replyTopicComment";
    public static final String updateTopicCommentType = "/updateTopicCommentType";
    public static final String getTopicChildComments = "/getTopicChildComments";
    /**
     * The class and student reports each come in day, week and month variants. The six paths
     * differ only in their Class or Stu prefix and in the period word.
     */
    public static final String getClassDayReport = "/getClassDayReport";
    public static final String getClassWeekReport = "/getClassWeekReport";
    public static final String getClassMonthReport = "/getClassMonthReport";
    public static final String getStuDayReport = "/getStuDayReport";
    public static final String getStuWeekReport = "/getStuWeekReport";
    public static final String getStuMonthReport = "/getStuMonthReport";
    /**
     * getStuReadDetails comes directly after the report paths but has no period variants.
     */
    public static final String getStuReadDetails = "/getStuReadDetails";
    public static final String deletePlan = "/deletePlan";
    public static final String getResourcesDetail = "/getResourcesDetail";
    public static final String submitOpinion = "/submitOpinion";
    public static final String getBookCategoryList = "/getBookCategoryList";
    public static final String getBookDetail = "/getBookDetail";
}
