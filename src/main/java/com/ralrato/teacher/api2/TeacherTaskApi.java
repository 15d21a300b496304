package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.BookCircleSettingsApi;
import com.ralrato.teacher.api.MasterpieceRequests;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.bean.MasterReadingContact;
import com.ralrato.teacher.listener.CodeListener;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.Constants;

/**
 * 教师端布置任务中的正在进行任务和已经完成任务的api
 *
 */
public class TeacherTaskApi implements TaskListApi {

    /**
     * The tag is forwarded as the request key.
     */
    @Override
    public void getOngoingTaskList(Object key, Activity context, String classId, int pageNo, int pageSize, String token, LoadListener listener) {
        String url = Constants.lemon_url + Constants.getOngoingList;
        // A BaseConstants type of 2 switches to the group list endpoint, and every other type uses
        // the per-teacher list.
        if (BaseConstants.getType() == 2) {
            url = Constants.lemon_url + Constants.getGroupOngoingList;
        }
        // Ongoing and completed lists use different TeacherApi methods, fetchClassPage here and
        // fetchClassPageAlt below.
        TeacherApi.fetchClassPage(key, context, url, classId, pageNo, pageSize, token, listener);
    }

    @Override
    public void getCompletedTaskList(Object key, Activity context, String classId, int pageNo, int pageSize, String token, LoadListener listener) {
        String url = Constants.lemon_url + Constants.getCompletedTaskList;
        // The same type check as in getOngoingTaskList; the two checks must stay in step.
        if (BaseConstants.getType() == 2) {
            url = Constants.lemon_url + Constants.getGroupCompletedList;
        }
        TeacherApi.fetchClassPageAlt(key, context, url, classId, pageNo, pageSize, token, listener);
    }

    public void  getHomeData(Activity context, String classOrGroupId, String token, LoadListener listener) {
        // classOrGroupId is forwarded as a string.
        BookCircleSettingsApi.loadClassOrGroup(context,Constants.lemon_url + Constants.getHomeData,classOrGroupId,token,listener);
    }

    public void  getBanner(Activity context, String token, LoadListener listener) {
        // The fixed string "4" is passed to loadPlatform together with the token.
        BookCircleSettingsApi.loadPlatform(context,Constants.lemon_url + Constants.getBanner,"4",token,listener);
    }

    public void getClassPercent(Activity context, int planId, String token, LoadListener listener) {
        // Same endpoint as MasterpieceApi.getMasterpieceLessonClassPercent, but the result comes
        // back through listener.
        MasterpieceRequests.loadPlanWithListener(context, Constants.lemon_url + "/masterpiece/getMasterpieceLessonClassPercent",
                planId, token,listener);
    }

    public void getStuPercent(Activity context, int planId, int pageSize, int currentPage, String classId, String token, LoadListener listener) {
        MasterpieceRequests.loadStudentInfoWithListener(context, Constants.lemon_url + "/masterpiece/getMasterpieceLessonStuPercent",
                planId, pageSize, currentPage, classId, token,listener);
    }

    public void remindPush(Activity context, int planId, String classId, int isPushParent, String token, int count, LoadListener listener) {
        // Same endpoint as MasterpieceApi.remindPush, with a listener added.
        MasterpieceRequests.remindStudentsWithListener(context, Constants.lemon_url + "/masterpiece/remindPush",
                planId, classId, isPushParent, token, count,listener);
    }

    /**
     * 获取省份列表
     *
     * @param context
     */
    public void getProvinceList(Activity context, LoadListener loadListener) {
        // Provinces, cities and areas are fetched one level at a time: a provinceId feeds
        // getCityList and a cityId feeds getAreaList.
        MasterpieceRequests.loadFirstPage(context, Constants.lemon_url + "/basicOperation/provinceList",loadListener);
    }

    /**
     * 获取该省份的城市列表
     *
     * @param context
     * @param provinceId
     * @param loadListener
     */
    public void getCityList(Activity context, int provinceId, LoadListener loadListener) {
        MasterpieceRequests.loadFirstPageByProvince(context, Constants.lemon_url + "/basicOperation/cityList", provinceId,loadListener);
    }

    /**
     * 获取城市的区域列表
     *
     * @param context
     * @param cityId
     * @param loadListener
     */
    public void getAreaList(Activity context, int cityId, LoadListener loadListener) {
        MasterpieceRequests.loadFirstPageByCity(context, Constants.lemon_url + "/basicOperation/areaList", cityId,loadListener);
    }


    /**
     * 完善 注册信息
     *
     * @param context         上下文
     * @param provinceId      省份id
     * @param cityId          城市id
     * @param areaId          区域id
     * @param schoolId        学校id
     * @param schoolName      学校名称
     * @param grade
     * @param classNum
     * @param subjectId
     * @param realName
     * @param gender
     * @param userId          用户id
     * @param loadListener
     */
    public void completeRegister(Activity context, long provinceId, long cityId, long areaId
            , long schoolId, String schoolName, long grade, long classNum, long subjectId, String realName, long gender, long userId, LoadListener loadListener) {
        // This path sits directly under lemon_url rather than under /masterpiece. All IDs are
        // longs, and arguments keep their signature order.
        MasterpieceRequests.submitUserInfo(context, Constants.lemon_url + "/completeRegister", provinceId, cityId,
                areaId, schoolId, schoolName, grade, classNum,
                subjectId, realName, gender, userId, loadListener);
    }

    /**
     * 进入章节时添加阅读量
     *
     * @param context
     * @param lessonId
     * @param userId
     * @param loadListener
     */
    public void addLessonEntrance(Activity context, long lessonId, long userId, String token, CodeListener loadListener) {
        // From here on, methods report through CodeListener and take their paths from
        // MasterReadingContact.
        MasterpieceRequests.loadLessonUser(context, Constants.lemon_url + MasterReadingContact.commentLessonEntrance, lessonId, userId, token, loadListener);
    }

    /**
     * 获取章节的留言列表
     *
     * @param context
     * @param userId
     * @param lessonId
     * @param filter
     * @param pageSize
     * @param currentPage
     * @param token
     * @param loadListener
     */
    public void getLessonComments(Activity context, long userId, long lessonId, String filter, int pageSize, int currentPage, String token, CodeListener loadListener) {
        MasterpieceRequests.loadFilteredComments(context, Constants.lemon_url + MasterReadingContact.getLessonComments, userId, lessonId, filter, pageSize, currentPage, token, loadListener);
    }

    /**
     * 获取章节的留言的点赞数和评论数
     *
     * @param context
     * @param userId
     * @param lessonId
     * @param token
     * @param loadListener
     */
    public void getCommentsStatistics(Activity context, long userId, long lessonId, String token, CodeListener loadListener) {
        MasterpieceRequests.loadComments(context, Constants.lemon_url + MasterReadingContact.getCommentsStatistics, userId, lessonId, token, loadListener);
    }

    /**
     * 添加留言信息
     *
     * @param context
     * @param userId
     * @param lessonId
     * @param content
     * @param star
     * @param imgUrls
     * @param token
     * @param loadListener
     */
    public void addLessonComment(Activity context, long userId, long lessonId, String content, long star
            , String imgUrls, String token, CodeListener loadListener) {
        MasterpieceRequests.submitLessonComment(context, Constants.lemon_url + MasterReadingContact.addLessonComment,
                userId, lessonId, content, star, imgUrls, token, loadListener);
    }

    /**
     * 删除七牛云的图片
     *
     * @param context
     * @param keys
     * @param token
     * @param loadListener
     */
    public void deleteQiniuSrc(Activity context, String[] keys, String token, CodeListener loadListener) {
        // The keys array is forwarded unchanged.
        MasterpieceRequests.submitKeys(context, Constants.lemon_url + MasterReadingContact.deleteQiniuSrc, keys, token, loadListener);
    }



    /**
     * 获取当前启动页的信息
     *
     *
     */

    public void getStartPage(Activity context, CodeListener loadListener) {

        // The start page request takes no token and no refer.
        MasterpieceRequests.loadPlatformInfo(context,Constants.lemon_url + Constants.startPageGet,loadListener);
    }


    /**
     * 获取当前区域内的学校的列表
     * @param context
     * @param areaId 区域id
     * @param schoolName 学校名称
     * @param loadListener
     */
    public void getSchoolList(Activity context,long areaId,String schoolName,CodeListener loadListener){

        // The call passes schoolName before areaId, which is the reverse of this method's parameter
        // order.
        MasterpieceRequests.loadSchoolsByArea(context,Constants.lemon_url + "/basicOperation/schoolList",schoolName,areaId,loadListener);
    }


    /**
     * 修改留言信息
     * @param context
     * @param commentId
     * @param userId
     * @param lessonId
     * @param content
     * @param star
     * @param imgUrls
     * @param token
     * @param loadListener
     */
    public void updateLessonComment(Activity context,long commentId,long userId,long lessonId,String content,int star,String imgUrls,String token,CodeListener loadListener){

        // The arguments are forwarded as given.
        MasterpieceRequests.updateLessonComment(context,Constants.lemon_url+MasterReadingContact.updateLessonComment,commentId,userId,lessonId,content,star,imgUrls,token,loadListener);
    }

    /**
     * 完善档案时校验班级教师
     * @param context
     * @param schoolId
     * @param grade
     * @param classNum
     * @param userId
     * @param codeListener
     */
    public void checkClassTeacher(Activity context,long schoolId, long grade, long classNum, long userId, CodeListener codeListener){

        MasterpieceRequests.queryGradeClasses(context,Constants.lemon_url + MasterReadingContact.checkClassTeacher,schoolId,grade,classNum,userId,codeListener);


    }
}
