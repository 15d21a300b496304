/*
 * Drives the teacher screens: each public method starts one request, mostly through the shared
 * TeacherTaskApi, and turns the reply into a call on the view. The single BaseView given to the
 * constructor is cast inside each success callback to a narrower interface such as
 * GoingTaskDetailView, MasterCourseView or CompleteMaterialView, so the view must implement the
 * interface of every method it triggers or the cast throws when the reply arrives. Replies are
 * parsed with Gson or fastjson, some after a success check and some without. Failures reach
 * view.showError with a fixed per-method code or the code from CodeListener, and a few callbacks
 * drop them.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.api2.TeacherTaskApi;
import com.ralrato.teacher.api2.UploadApiImpl;
import com.ralrato.teacher.bean.BannerView;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.CommentsStatisticBean;
import com.ralrato.teacher.bean.CompleteMeterialBean;
import com.ralrato.teacher.bean.CourseEvaluationView;
import com.ralrato.teacher.bean.CourseEvalutionView;
import com.ralrato.teacher.bean.GoingTaskBean;
import com.ralrato.teacher.bean.HomeDataView;
import com.ralrato.teacher.bean.MasterClassPercentBean;
import com.ralrato.teacher.bean.MasterCourseEvealutionBean;
import com.ralrato.teacher.bean.MasterCourseStudentInfoBean;
import com.ralrato.teacher.bean.SpannerBean;
import com.ralrato.teacher.bean.StartPagerBean;
import com.ralrato.teacher.bean.TeaHomeBean;
import com.ralrato.teacher.bean.TeaInfoView;
import com.ralrato.teacher.listener.CodeListener;
import com.ralrato.teacher.listener.ProgressListener;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.BaseResultView;
import com.ralrato.teacher.view.BaseView;
import com.ralrato.teacher.view.CompleteMaterialView;
import com.ralrato.teacher.view.GoingTaskDetailView;
import com.ralrato.teacher.view.GoingTaskView;
import com.ralrato.teacher.view.MasterCourseView;
import com.ralrato.teacher.view.RefreshView;
import com.ralrato.teacher.view.StartPagerView;
import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacherbase.bean.LoginBean;
import com.ralrato.teacherbase.util.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter教师行为
 */

public class TeacherPresenter {

    /**
     * Held as the base type and narrowed by a cast in each callback; showError is the only call
     * made on it without a cast.
     */
    private  BaseView view;
    /**
     * The one TeacherTaskApi used by most requests; the upload methods build their own
     * UploadApiImpl and loadTeacherInfo uses the static TeacherApi.
     */
    private final TeacherTaskApi model;

    public TeacherPresenter(BaseView mTeaHomeView) {
        this.view = mTeaHomeView;
        model = new TeacherTaskApi();
    }


    /**
     * 获取教师任务 进行中的 任务
     * @param tag 上下文
     * @param activity 页面
     * @param classId 班级或小组id
     * @param pageIndex 页面
     * @param pageSize 大小
     * @param token
     */
    public void loadGoingTask(Object tag, final Activity activity, String classId, int pageIndex, int pageSize, String token) {
        // Server-reported failures are toasted on the activity, while transport failures go to
        // view.showError with code -1.
        model.getOngoingTaskList(tag, activity, classId, pageIndex, pageSize, token, new LoadListener() {
            @Override
            public void onSuccess(String result) {

                //Base类解析 是否成功
                BaseResponseBean baseBean = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (baseBean.isSuccess()) {
                    //成功的情况下解析成任务列表
                    GoingTaskBean.GongTask retobj = GsonUtils.getGson().fromJson(result, GoingTaskBean.class).getRetobj();
                    //让view层 去绑定数据
                    ((GoingTaskDetailView) view).showOngoingTasks(retobj);
                }else {
                    ToastHelper.showToast(activity,baseBean.getErrmsg());
                }

            }

            @Override
            public void onFailure(String errMsg) {

                view.showError(-1,errMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * 请求已经完成的任务列表
     * @param tag 上下文
     * @param activity 页面
     * @param classId 班级或小组id
     * @param pageIndex 页面
     * @param pageSize 大小
     * @param token
     */
    public void loadFinishedTask(Object tag, final Activity activity, String classId, int pageIndex, int pageSize, String token) {

        // Same parse as loadGoingTask, but the result goes to GoingTaskView.showFinishedTasks instead
        // of GoingTaskDetailView.
        model.getCompletedTaskList(tag, activity, classId, pageIndex, pageSize, token, new LoadListener() {
            @Override
            public void onSuccess(String result) {

                BaseResponseBean baseBean = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (baseBean.isSuccess()) {

                    GoingTaskBean.GongTask retobj = GsonUtils.getGson().fromJson(result, GoingTaskBean.class).getRetobj();
                    //更新view
                    ((GoingTaskView) view).showFinishedTasks(retobj);
                }else {
                    ToastHelper.showToast(activity,baseBean.getErrmsg());
                }

            }

            @Override
            public void onFailure(String errMsg) {

                view.showError(-1,errMsg);

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 老师基本信息
     * @param activity 页面
     * @param userId 用户id
     * @param token
     */
    public void loadTeacherInfo(Activity activity,long userId,String token){

        // The activity is passed both as the request tag and as the context.
        TeacherApi.fetchPersonalData(activity,activity,token,userId,new LoadListener(){
            @Override
            public void onSuccess(String result) {

                // There is no success check: the reply is parsed straight into LoginBean and its
                // retobj handed to the view, so for an error reply the view gets whatever retobj
                // the error body holds, possibly null.
                LoginBean.Teacher retobj = GsonUtils.getGson().fromJson(result, LoginBean.class).getRetobj();
                ((TeaInfoView)view).onTeacherInfo(retobj);

            }

            @Override
            public void onFailure(String errMsg) {

                // The fixed codes 1, 2 and 3 used by loadTeacherInfo, loadBanner and loadHomeData
                // differ, so a view that issues all three can tell from the code which request
                // failed.
                view.showError(1,errMsg);

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 加载banner
     * @param activity 页面
     * @param token
     */
    public void loadBanner(Activity activity,String token){

        model.getBanner(activity, token, new LoadListener() {
            @Override
            public void onSuccess(String result) {

                // Parsed whole with fastjson, again without a success check; the view receives the
                // full SpannerBean, not only its retobj.
                SpannerBean spannerBean = JSON.parseObject(result,SpannerBean.class);
                ((BannerView)view).onBanner(spannerBean);

            }

            @Override
            public void onFailure(String errMsg) {

                view.showError(2,errMsg);

            }

            @Override
            public void onFinish() {

            }
        });


    }

    /**
     * 教师主页的数据 计数
     * @param activity 页面
     * @param classOrGroupId 班级或小组id
     * @param token
     */
    public void loadHomeData(Activity activity,String classOrGroupId,String token){

        model.getHomeData(activity, classOrGroupId, token, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                // Only retobj is passed on, and as with the banner no success flag is checked.
                TeaHomeBean.RetobjBean retobj = JSON.parseObject(result,TeaHomeBean.class).getRetobj();
                ((HomeDataView)view).onHomeData(retobj);
            }

            @Override
            public void onFailure(String errMsg) {

                view.showError(3,errMsg);
            }

            @Override
            public void onFinish() {

            }
        });

    }



    public void loadClassPercent(Activity activity, int planId, String token){

        model.getClassPercent(activity, planId, token, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                MasterClassPercentBean masterClassPercentBean = JSON.parseObject(result,MasterClassPercentBean.class);
                // The key "class" is a Java keyword, so the bean keeps that value in classX; the
                // reply is parsed a second time as a plain JSONObject to read "class" from each
                // element of retobj and copy it across.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("retobj");
                int classOne ;
                List<MasterClassPercentBean.RetobjBean> retobj = masterClassPercentBean.getRetobj();
                // Element i of the raw array is matched to element i of the bean list, so both
                // must come from the same array in the same order; for retobj
                // [{"class":3},{"class":5}] the loop sets classX to 3 on entry 0 and 5 on entry 1.
                for (int i = 0; i <jsonArray.size() ; i++) {
                    com.alibaba.fastjson.JSONObject jsonobj= jsonArray.getJSONObject(i);
                    classOne = jsonobj.getInteger("class");
                    retobj.get(i).setClassX(classOne);
                }

                ((MasterCourseView)view).showClassPercent(masterClassPercentBean);
            }

            @Override
            public void onFailure(String errMsg) {

                // Code 1 here and code 2 in loadStudentInfo separate the two MasterCourseView
                // requests in showError.
                view.showError(1,errMsg);
            }

            @Override
            public void onFinish() {

            }
        });

    }


    /**
     * Fetches one page of per-student results for a plan and class and hands only retobj to the
     * view.
     */
    public void loadStudentInfo(Activity activity,int planId , int pageSize,int currentPage,String classId,String token){

        model.getStuPercent(activity, planId, pageSize,currentPage,classId, token, new LoadListener() {
            @Override
            public void onSuccess(String result) {

                MasterCourseStudentInfoBean.RetobjBean studentInfoPercent = JSON.parseObject(result,MasterCourseStudentInfoBean.class).getRetobj();
                ((MasterCourseView)view).showStudentInfo(studentInfoPercent);

            }

            @Override
            public void onFailure(String errMsg) {

                view.showError(2,errMsg);

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void sendReminder(Activity activity, int planId, String classId, int isPushParent, String token, int count){

        // Failures are ignored. Only success reaches the view, through onReminderSent.
        model.remindPush(activity, planId, classId, isPushParent, token, count, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                ((MasterCourseView)view).onReminderSent();
            }

            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onFinish() {

            }

        });

    }

    /**
     * 加载省列表。 //完善档案
     * @param activity
     */
    public void loadProvinceList(Activity activity){

        // Provinces, cities, areas and schools all parse into the same
        // CompleteMeterialBean.RetobjBean and differ only in which show method receives it; each
        // level below provinces is requested with an id from the level above.
        model.getProvinceList(activity, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                CompleteMeterialBean.RetobjBean provinceList = JSON.parseObject(result,CompleteMeterialBean.class).getRetobj();
                ((CompleteMaterialView)view).showProvinces(provinceList);
            }

            // The failure is dropped: the view gets no call at all. The city and area loaders
            // below do the same.
            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onFinish() {

            }

        });
    }


    /**
     * 加载市级列表。 //完善档案
     * @param activity
     * @param provinceId
     */
    public void loadCityList(Activity activity, int provinceId){

        model.getCityList(activity, provinceId, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                CompleteMeterialBean.RetobjBean provinceList = JSON.parseObject(result,CompleteMeterialBean.class).getRetobj();
                ((CompleteMaterialView)view).showCities(provinceList);
            }

            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onFinish() {

            }

        });
    }

    /**
     * 加载县级列表。 //完善档案
     * @param activity
     * @param cityId
     */
    public void loadAreaList(Activity activity, int cityId){

        model.getAreaList(activity, cityId, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                CompleteMeterialBean.RetobjBean provinceList = JSON.parseObject(result,CompleteMeterialBean.class).getRetobj();
                ((CompleteMaterialView)view).showAreas(provinceList);
            }

            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onFinish() {

            }

        });
    }


    /**
     * 加载学校 + 年级 列表。 //完善档案
     * @param activity
     * @param areaId
     * @param schoolName
     */
    public void loadSchoolList(Activity activity, long areaId, final String schoolName){
        // This uses CodeListener, whose two callbacks are onTextResult with the reply text and
        // onCodeResult with a code and message; both paths here dismiss a dialog this method does
        // not open, and the code path shows nothing else.
        model.getSchoolList(activity, areaId, schoolName,new CodeListener() {
            @Override
            public void onTextResult(String result) {
                PopupDialogs.dismissDialog();
                CompleteMeterialBean.RetobjBean provinceList = JSON.parseObject(result,CompleteMeterialBean.class).getRetobj();
                ((CompleteMaterialView)view).showSchools(provinceList);
            }

            @Override
            public void onCodeResult(int code, String errMsg) {
                PopupDialogs.dismissDialog();
            }
        });
    }


    public void addLessonEntrance(Activity activity,long lessonId,long userId ,String token){
        model.addLessonEntrance(activity, lessonId, userId, token, new CodeListener() {
            @Override
            public void onTextResult(String result) {
                // The view receives both the parsed BaseBean and the raw reply, so it can check
                // the status and still read the full body.
                BaseBean baseBean = JSON.parseObject(result,BaseBean.class);
                ((BaseResultView)view).onResult(baseBean,result);
            }

            @Override
            public void onCodeResult(int code, String errMsg) {
                // The fixed code 18 marks this request in showError.
                view.showError(18,errMsg);
            }

        });
    }


    /**
     * 课程评价页面
     * @param activity
     * @param userId
     * @param lessonId
     * @param filter
     * @param pageSize
     * @param currentPage
     * @param token
     */
    public void loadEvaluationList(Activity activity, long userId,long lessonId,String filter,int pageSize,int currentPage,String token){
        model.getLessonComments(activity, userId, lessonId, filter, pageSize, currentPage, token, new CodeListener() {
            @Override
            public void onTextResult(String result) {
                MasterCourseEvealutionBean.RetobjBean retobj = JSON.parseObject(result,MasterCourseEvealutionBean.class).getRetobj();
                ((CourseEvalutionView)view).onEvaluationList(retobj);
            }

            @Override
            public void onCodeResult(int code, String errMsg) {
                // The code from CodeListener is forwarded as is, unlike the fixed codes chosen by
                // the LoadListener methods above.
                view.showError(code,errMsg);
            }
        });

    }


    public void loadCommentsStatistics(Activity activity, long userId, long lessonId, String token){
        model.getCommentsStatistics(activity, userId, lessonId, token, new CodeListener() {
            @Override
            public void onTextResult(String result) {

                CommentsStatisticBean.RetobjBean retobj = JSON.parseObject(result,CommentsStatisticBean.class).getRetobj();
                ((CourseEvalutionView)view).onCommentsStatistics(retobj);
            }

            @Override
            public void onCodeResult(int code, String errMsg) {
                view.showError(code,errMsg);
            }
        });
    }

    public void addEvaluation(Activity activity, long userId, long lessonId, String content, long star, String imgUrls, String token){

        model.addLessonComment(activity, userId, lessonId, content, star, imgUrls, token, new CodeListener() {
            @Override
            public void onTextResult(String result) {
                ((CourseEvaluationView) view).onAddEvaluation();
            }

            @Override
            public void onCodeResult(int code, String errMsg) {
                view.showError(code,errMsg);
            }
        });
    }

    /**
     * Shares onAddEvaluation with addEvaluation, so the view handles an edited comment exactly as
     * it handles a new one.
     */
    public void updateEvaluation(Activity activity, long commentId, long userId, long lessonId, String content, int star, String imgUrls, String token){

        model.updateLessonComment(activity, commentId, userId, lessonId, content, star, imgUrls, token, new CodeListener() {
            @Override
            public void onTextResult(String result) {
                ((CourseEvaluationView) view).onAddEvaluation();
            }

            @Override
            public void onCodeResult(int code, String errMsg) {
                view.showError(code,errMsg);
            }
        });

    }


    /**
     *评论 图片 上传
     * @param activity
     * @param path 路径
     * @param bucketName
     * @param key
     * @param token
     */
    public void uploadFile(final Object tag , final Activity activity, final String path, String bucketName, final String key, final String token) {
        // PopupDialogs.isDialogShown is checked first so that a call made while a dialog is
        // already up does not open a second one.
        if (!PopupDialogs.isDialogShown) {
            PopupDialogs.showNetDialog(activity);
        }
        // A fresh UploadApiImpl is built per call; uploadToQiNiu builds another one for the second
        // step.
        UploadApiImpl mUploadApi = new UploadApiImpl();
        mUploadApi.getUploadToken(tag, activity, bucketName, key, token, new LoadListener() {
            @Override
            public void onSuccess(String result) {

                BaseResponseBean baseBean = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (baseBean.isSuccess()) {
                    try {
                        // On success the retobj string is itself the upload token and goes, with
                        // the same path and key, to uploadToQiNiu. If retobj cannot be read, the
                        // JSONException is only printed and the view hears nothing.
                        JSONObject object = new JSONObject(result);
                        String retobj = object.getString("retobj");
                        uploadToQiNiu(path, key, retobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Code -2 is used at every upload stage, token request or transfer, so the
                    // view sees one code for a failure anywhere in the chain.
                    view.showError(-2, baseBean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                view.showError(-2, errMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Can be called on its own with a token already in hand; uploadFile reaches it only after the
     * token request succeeds.
     */
    public void uploadToQiNiu(String path, final String key, String token){
        UploadApiImpl mUploadApi = new UploadApiImpl();
        // onImageUploaded is called from onSuccess, so the view gets it once, after the upload
        // succeeds, with the upload key.
        mUploadApi.uploadFile(path, key, token, new ProgressListener() {
            @Override
            public void onSuccess(String result, int value) {
                ((CourseEvaluationView) view).onImageUploaded(key);
            }

            @Override
            public void onError(String errMsg,int errcode) {
                view.showError(-2, errMsg);
            }
        });
    }



    public void deleteImages(Activity activity, String[] keys, String token){

        // Shown before the request and dismissed in both callbacks, so it closes on success and on
        // failure alike.
        PopupDialogs.showNetDialog(activity);

        // All keys go in one request, and the view is told once through onImagesDeleted rather
        // than once per key.
        model.deleteQiniuSrc(activity, keys, token, new CodeListener() {
            @Override
            public void onTextResult(String result) {
                PopupDialogs.dismissDialog();
                ((RefreshView) view).onImagesDeleted();
            }

            @Override
            public void onCodeResult(int code, String errMsg) {
                PopupDialogs.dismissDialog();
                view.showError(code,errMsg);

            }
        });
    }



    public void loadStartPager(Activity activity){

        model.getStartPage(activity, new CodeListener() {
            @Override
            public void onTextResult(String result) {
                // Dismisses a dialog this method does not show, in both callbacks.
                PopupDialogs.dismissDialog();
                // retobj is read as JSON text first. A missing retobj or the literal empty object
                // "{}" means there is no start page, so the view gets null and parsing stops; for
                // example {"retobj":{}} yields "{}" and takes that branch.
                String retobj = JSON.parseObject(result).getString("retobj");
                if (retobj==null||retobj.equals("{}")) {

                    ((StartPagerView) view).showStartPager(null);
                    return;
                }
                // Otherwise only the retobj text is parsed, directly into
                // StartPagerBean.RetobjBean.
                StartPagerBean.RetobjBean startPagerBean = JSON.parseObject(retobj, StartPagerBean.RetobjBean.class);
                ((StartPagerView) view).showStartPager(startPagerBean);

            }

            @Override
            public void onCodeResult(int code, String errMsg) {
                PopupDialogs.dismissDialog();
                view.showError(code,errMsg);

            }

        });
    }



    public void checkClassTeacher(Activity activity,long schoolId,long grade,long classNum,long userId){
        // A successful reply carries no data for the view; it only triggers completeRegister. Both
        // outcomes close a dialog this method does not open.
        model.checkClassTeacher(activity, schoolId, grade, classNum, userId, new CodeListener() {
            @Override
            public void onTextResult(String result) {
                PopupDialogs.dismissDialog();
                ((CompleteMaterialView) view).completeRegister();
            }

            @Override
            public void onCodeResult(int code, String errMsg) {
                PopupDialogs.dismissDialog();
                view.showError(code,errMsg);
            }
        });
    }

    /**
     * 完善档案
     * @param activity
     * @param provinceId
     * @param cityId
     * @param areaId
     * @param schoolId
     * @param schoolName
     * @param grade
     * @param classNum
     * @param subjectId
     * @param realName
     * @param gender
     * @param userId
     */
    public void completeRegister(Activity activity, long provinceId, long cityId, long areaId, long schoolId, String schoolName, long grade, long classNum, long subjectId, String realName, long gender, long userId){
        // The raw reply string is passed to onRegisterCompleted unparsed. Failures are ignored.
        model.completeRegister(activity, provinceId, cityId, areaId, schoolId, schoolName, grade, classNum, subjectId, realName, gender, userId, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                ((CompleteMaterialView) view).onRegisterCompleted(result);
            }

            @Override
            public void onFailure(String errMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
