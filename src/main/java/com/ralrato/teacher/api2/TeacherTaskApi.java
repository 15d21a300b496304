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
    public void getOngoingTaskList(Object key, Activity context, String token, int pageNo, int pageSize, String keyWord, LoadListener listener) {
        String url = Constants.lemon_url + Constants.getOngoingList;
        // A BaseConstants type of 2 switches to the group list endpoint, and every other type uses
        // the per-teacher list.
        if (BaseConstants.getType() == 2) {
            url = Constants.lemon_url + Constants.getGroupOngoingList;
        }
        // Ongoing and completed lists use different TeacherApi methods, fetchClassPage here and
        // fetchClassPageAlt below.
        TeacherApi.fetchClassPage(key, context, url, token, pageNo, pageSize, keyWord, listener);
    }

    @Override
    public void getCompletedTaskList(Object key, Activity context, String token, int pageNo, int pageSize, String keyWord, LoadListener listener) {
        String url = Constants.lemon_url + Constants.getCompletedTaskList;
        // The same type check as in getOngoingTaskList; the two checks must stay in step.
        if (BaseConstants.getType() == 2) {
            url = Constants.lemon_url + Constants.getGroupCompletedList;
        }
        TeacherApi.fetchClassPageAlt(key, context, url, token, pageNo, pageSize, keyWord, listener);
    }

    public void  getHomeData(Activity context, String token, String schoolId, LoadListener listener) {
        // schoolId is forwarded as a string.
        BookCircleSettingsApi.loadClassOrGroup(context,Constants.lemon_url + Constants.getHomeData,token,schoolId,listener);
    }

    public void  getBanner(Activity context, String token, LoadListener listener) {
        // The fixed string "4" is passed to loadPlatform together with the token.
        BookCircleSettingsApi.loadPlatform(context,Constants.lemon_url + Constants.getBanner,"4",token,listener);
    }

    public void getClassPercent(Activity context, int classId, String token, LoadListener listener) {
        // Same endpoint as MasterpieceApi.getMasterpieceLessonClassPercent, but the result comes
        // back through listener.
        MasterpieceRequests.loadPlanWithListener(context, Constants.lemon_url + "/masterpiece/getMasterpieceLessonClassPercent",
                classId, token,listener);
    }

    public void getStuPercent(Activity context, int classId, int lessonId, int state, String percentType, String token, LoadListener listener) {
        MasterpieceRequests.loadStudentInfoWithListener(context, Constants.lemon_url + "/masterpiece/getMasterpieceLessonStuPercent",
                classId, lessonId, state, percentType, token,listener);
    }

    public void remindPush(Activity context, int userId, String classId, int isDefaultTopic, String studentId, int type, LoadListener listener) {
        // Same endpoint as MasterpieceApi.remindPush, with a listener added.
        MasterpieceRequests.remindStudentsWithListener(context, Constants.lemon_url + "/masterpiece/remindPush",
                userId, classId, isDefaultTopic, studentId, type,listener);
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
     * @param type            0 学生 1 教师 2 家长版本
     * @param userId          用户id
     * @param selectAreaId    区域id
     * @param schoolId        学校id
     * @param verificationCode 验证码
     * @param mine_gradeId
     * @param gradeId
     * @param versionId
     * @param loadListener
     */
    public void completeRegister(Activity context, long type, long userId, long selectAreaId
            , long schoolId, String verificationCode, long mine_gradeId, long gradeId, long versionId, String token, long cluresId, long jobId, LoadListener loadListener) {
        // This path sits directly under lemon_url rather than under /masterpiece. All IDs are
        // longs, and arguments keep their signature order.
        MasterpieceRequests.submitUserInfo(context, Constants.lemon_url + "/completeRegister", type, userId,
                selectAreaId, schoolId, verificationCode, mine_gradeId, gradeId,
                versionId, token, cluresId, jobId, loadListener);
    }

    /**
     * 进入章节时添加阅读量
     *
     * @param context
     * @param lessonId
     * @param type
     * @param loadListener
     */
    public void addLessonEntrance(Activity context, long lessonId, long type, String refer, CodeListener loadListener) {
        // From here on, methods report through CodeListener and take their paths from
        // MasterReadingContact.
        MasterpieceRequests.loadLessonUser(context, Constants.lemon_url + MasterReadingContact.commentLessonEntrance, lessonId, type, refer, loadListener);
    }

    /**
     * 获取章节的留言列表
     *
     * @param context
     * @param lessonId
     * @param readType
     * @param type
     * @param classId
     * @param page
     * @param loadListener
     */
    public void getLessonComments(Activity context, long lessonId, long readType, String refer, int type, int classId, String page, CodeListener loadListener) {
        MasterpieceRequests.loadFilteredComments(context, Constants.lemon_url + MasterReadingContact.getLessonComments, lessonId, readType, refer, type, classId, page, loadListener);
    }

    /**
     * 获取章节的留言的点赞数和评论数
     *
     * @param context
     * @param lessonId
     * @param readType
     * @param refer
     * @param loadListener
     */
    public void getCommentsStatistics(Activity context, long lessonId, long readType, String refer, CodeListener loadListener) {
        MasterpieceRequests.loadComments(context, Constants.lemon_url + MasterReadingContact.getCommentsStatistics, lessonId, readType, refer, loadListener);
    }

    /**
     * 添加留言信息
     *
     * @param context
     * @param lessonId
     * @param classId
     * @param studentId
     * @param commentType
     * @param commentText
     * @param refer
     * @param loadListener
     */
    public void addLessonComment(Activity context, long lessonId, long classId, String refer, long studentId
            , String commentType, String commentText, CodeListener loadListener) {
        MasterpieceRequests.submitLessonComment(context, Constants.lemon_url + MasterReadingContact.addLessonComment,
                lessonId, classId, refer, studentId, commentType, commentText, loadListener);
    }

    /**
     * 删除七牛云的图片
     *
     * @param context
     * @param keys
     * @param refer
     * @param loadListener
     */
    public void deleteQiniuSrc(Activity context, String[] keys, String refer, CodeListener loadListener) {
        // The keys array is forwarded unchanged.
        MasterpieceRequests.submitKeys(context, Constants.lemon_url + MasterReadingContact.deleteQiniuSrc, keys, refer, loadListener);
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
     * @param refer 校验码
     * @param loadListener
     */
    public void getSchoolList(Activity context,long areaId,String refer,CodeListener loadListener){

        // The call passes refer before areaId, which is the reverse of this method's parameter
        // order.
        MasterpieceRequests.loadSchoolsByArea(context,Constants.lemon_url + "/basicOperation/schoolList",refer,areaId,loadListener);
    }


    /**
     * 点赞或者取消点赞
     * @param context
     * @param lessonId
     * @param type
     * @param classsId
     * @param refer
     * @param updateType
     * @param id
     * @param content
     * @param loadListener
     */
    public void updateLessonComment(Activity context,long lessonId,long type,long classsId,String refer,int updateType,String id,String content,CodeListener loadListener){

        // The constant classsId keeps its triple s. updateType and id are forwarded as given.
        MasterpieceRequests.updateLessonComment(context,Constants.lemon_url+MasterReadingContact.updateLessonComment,lessonId,type,classsId,refer,updateType,id,content,loadListener);
    }

    /**
     * 评论中教师身份验证
     * @param context
     * @param lessonId
     * @param type
     * @param classId
     * @param userId
     * @param codeListener
     */
    public void checkClassTeacher(Activity context,long lessonId, long type, long classId, long userId, CodeListener codeListener){

        MasterpieceRequests.queryGradeClasses(context,Constants.lemon_url + MasterReadingContact.checkClassTeacher,lessonId,type,classId,userId,codeListener);


    }
}
