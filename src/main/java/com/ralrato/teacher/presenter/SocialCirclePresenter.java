/*
 * Sends requests for a teacher's view of student circle posts, student notes, note details, class
 * reports, reminders, book lists, book categories, teacher info and question lists. The methods
 * backed by ReportApi only forward their arguments and pass no listener, so their replies never
 * come back through this class. The others give a LoadListener to TeacherApi, BookModel or
 * CircleApiImpl; in most of them the reply is parsed with Gson, first as BaseResponseBean to check
 * the success flag, then as the specific bean, and the payload is posted on the default EventBus
 * to whichever subscriber handles that type. The only state is the ReportApi instance.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.api2.BookModel;
import com.ralrato.teacher.api2.CircleApiImpl;
import com.ralrato.teacher.api2.ReportApi;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.BookCategoryBean;
import com.ralrato.teacher.bean.NoteDeleteBean;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacher.bean.SocialCircleDetailBean;
import com.ralrato.teacher.bean.StuNoteBean;
import com.ralrato.teacher.bean.StuSocialCircleBean;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

public class SocialCirclePresenter {
    /**
     * Created once per presenter and shared by the forwarding methods; the listener-based methods
     * use the static TeacherApi or build a new BookModel or CircleApiImpl on each call instead.
     */
    private final ReportApi model;


    public SocialCirclePresenter() {
        model = new ReportApi();
    }


    /**
     * Paging values pass through unchanged; no listener is given here, so this presenter never
     * sees the reply.
     */
    public void loadPayRecordList(Activity activity, long userId, String token, int pageSize, int currentPage) {
        model.getPayRecordList(activity, userId, token, pageSize, currentPage);
    }


    /**
     * 加载学生 列表 和 笔记 列表。
     *
     * @param tag 上下文
     * @param mActivity
     * @param currentPage
     * @param pageSize
     * @param studentId
     * @param token
     * @param userId
     */
    public void loadStuSocialCircleList(final Object tag, final Activity mActivity, int currentPage, int pageSize, long studentId, String token, long userId) {

        // The endpoint is the base Constants.lemon_url with the student circle path appended; the
        // note list, note delete and note detail URLs below are built the same way.
        TeacherApi.fetchStudentPage(tag, mActivity, Constants.lemon_url + Constants.getStuSC, currentPage, pageSize, studentId, token, userId, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                // The reply is read twice: once as BaseResponseBean for isSuccess and errmsg,
                // then, only on success, as StuSocialCircleBean to pull out its retobj.
                BaseResponseBean baseBean = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (baseBean.isSuccess()) {
                    StuSocialCircleBean.StuSocialCircle retobj = GsonUtils.getGson().fromJson(result, StuSocialCircleBean.class).getRetobj();
                    // EventBus delivers by the posted object's type, so the subscriber must listen
                    // for StuSocialCircle; nothing is returned to the caller.
                    EventBus.getDefault().post(retobj);
                } else {
                    // A server-reported failure toasts the message and then closes the calling
                    // activity, while a transport failure in onFailure only toasts and leaves the
                    // activity open.
                    ToastHelper.showToast(mActivity, baseBean.getErrmsg());
                    mActivity.finish();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils2.showToast(mActivity, errMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Loads one page of a student's notes for one book; the payload posted on success is
     * StuNoteBean.RetobjBean.
     */
    public void loadStuNoteList(final Object tag, final Activity mActivity, int bookId, long studentId, String token, int teacherId, int currentPage, int pageSize) {
        TeacherApi.fetchStudentNotes(tag, mActivity, Constants.lemon_url + Constants.getStuNoteList, bookId, studentId, token, teacherId, currentPage, pageSize,
                new LoadListener() {
                    @Override
                    public void onSuccess(String result) {

                        BaseResponseBean baseBean = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                        if (baseBean.isSuccess()) {
                            StuNoteBean.RetobjBean retobj = GsonUtils.getGson().fromJson(result, StuNoteBean.class).getRetobj();
                            EventBus.getDefault().post(retobj);
                        } else {
                            ToastHelper.showToast(mActivity, baseBean.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // Unlike the circle list, a transport failure here is posted on the bus as
                        // RequestErrorBean with code -1, so the note subscriber hears about it; a
                        // server-reported failure is only toasted and posts nothing.
                        EventBus.getDefault().post(new RequestErrorBean(-1, errMsg));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 删除学生笔记。
     *
     * @param tag
     * @param mActivity
     * @param noteId
     * @param token
     * @param userId
     * @param position
     */
    public void deleteStuNote(final Object tag, final Activity mActivity, long noteId, String token, int userId, int position) {
        // The dialog is shown before the request and closed as the first step of both onSuccess
        // and onFailure, so it goes away whether or not the server accepts the delete.
        PopupDialogs.showNetDialog(mActivity);
        TeacherApi.deleteStudentPost(tag, mActivity, Constants.lemon_url + Constants.deleteStuSC, noteId, token, userId,
                new LoadListener() {
                    @Override
                    public void onSuccess(String result) {
                        PopupDialogs.dismissDialog();

                        BaseResponseBean baseBean = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                        if (baseBean.isSuccess()) {
                            baseBean.setErrcode(position);
                            // The caller's row position is echoed back inside the NoteDeleteBean,
                            // in its code slot, together with a fixed message.
                            EventBus.getDefault().post(new NoteDeleteBean(position, "删除成功"));
                        } else {
                            ToastHelper.showToast(mActivity, baseBean.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        PopupDialogs.dismissDialog();
                        ToastHelper.showToast(mActivity, errMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * 加载学生的笔记详情信息。
     *
     * @param tag
     * @param mActivity
     */
    public void loadStuNoteDetail(final Object tag, final Activity mActivity, int noteId, String token, int teacherId, int detailIndex) {
        // Shown here and dismissed in both callbacks, as in deleteStuNote.
        PopupDialogs.showNetDialog(mActivity);
        TeacherApi.fetchNote(tag, mActivity, Constants.lemon_url + Constants.getStuNoteDetail, noteId, token, teacherId,
                new LoadListener() {
                    @Override
                    public void onSuccess(String result) {
                        PopupDialogs.dismissDialog();

                        BaseResponseBean baseBean = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                        if (baseBean.isSuccess()) {
                            // The detail reply's retobj is taken out as JSON text with fastjson
                            // and only that text is parsed by Gson, so it maps directly onto a
                            // single RowsBean, the row type nested in the note list bean.
                            String retobj = JSON.parseObject(result).getString("retobj");
                            StuNoteBean.RetobjBean.RowsBean rowsBean = GsonUtils.getGson().fromJson(retobj, StuNoteBean.RetobjBean.RowsBean.class);
                            // The caller's detailIndex rides on the posted bean, so the subscriber
                            // gets back the index it asked about together with the data.
                            rowsBean.setDetailIndex(detailIndex);

                            EventBus.getDefault().post(rowsBean);
                        } else {
                            ToastHelper.showToast(mActivity, baseBean.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // A transport failure only closes the dialog; nothing is toasted or
                        // posted, so a subscriber waiting for the detail gets no event.
                        PopupDialogs.dismissDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * 请求班级总报告 。
     *
     * @param mActivity
     * @param classId
     * @param token
     */
    public void loadClassReport(Activity mActivity, String classId, String token) {
        // This and the other ReportApi calls below only forward; the presenter passes no listener
        // and handles no reply.
        model.getClassReport(mActivity, classId, token);
    }


    /**
     * 提醒未完成测评的学生 。
     *
     * @param mActivity
     * @param classId
     * @param paperId
     * @param token
     */
    public void sendRemind(Activity mActivity, String classId, String paperId, String token) {
        model.sendRemind(mActivity, classId, paperId, token);
    }

    /**
     * 请求书单的书籍列表 。
     *
     * @param mActivity
     * @param currentPage
     * @param pageSize
     * @param grade
     * @param token
     */
    public void loadBookListFromBookDan(Activity mActivity, int currentPage, int pageSize, int grade, String token) {
        model.getBookListFromBookDan(mActivity, currentPage, pageSize, grade, token);
    }



    /**
     * 请求书单分类。
     * @param tag
     * @param mActivity
     * @param token
     */
    public void loadBookCategories(Object tag,Activity mActivity,String token){
        // A new BookModel is built on each call rather than kept in a field.
        BookModel bookApi = new BookModel();
        bookApi.getBookCategories(tag,mActivity, token, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                // No isSuccess check is made here: the whole reply, success or not, is parsed into
                // BookCategoryBean and posted, so the subscriber has to check it.
                BookCategoryBean bean = GsonUtils.getGson().fromJson(result,BookCategoryBean.class);
                EventBus.getDefault().post(bean);
            }

            @Override
            public void onFailure(String errMsg) {
                EventBus.getDefault().post(null);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 请求当前老师自己的信息 。
     *
     * @param mActivity
     * @param userId
     * @param token
     */
    public void loadTeacherInfo(Activity mActivity, long userId, String token) {
        model.fetchTeacherInfo(mActivity, userId, token);
    }


    /**
     * 书籍问题 的 列表请求 。
     *
     * @param mActivity
     * @param bookId
     * @param token
     */
    public void loadQuestionList(Activity mActivity, long bookId, String token) {
        model.getQuestionList(mActivity, bookId, token);

    }


    /**
     * 请求圈子详情。
     * @param tag
     * @param mActivity
     * @param postId
     * @param token
     * @param userId
     */
    public void loadSocialCircleDetail(Object tag , final Activity mActivity, long postId, String token,long userId) {

        // A fresh CircleApiImpl is built per call, like BookModel above.
        CircleApiImpl mCircleApi = new CircleApiImpl();

        mCircleApi.getCircleDetails(tag ,mActivity, postId, token,userId, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                // This method never shows a dialog; both callbacks dismiss whatever PopupDialogs
                // dialog is up, so a dialog the caller opened is closed when the reply or the
                // failure arrives.
                PopupDialogs.dismissDialog();

                BaseResponseBean baseBean = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (baseBean.isSuccess()) {
                    SocialCircleDetailBean.RetobjBean retobj = GsonUtils.getGson().fromJson(result,
                            SocialCircleDetailBean.class).getRetobj();
                    EventBus.getDefault().post(retobj);
                } else {
                    ToastHelper.showToast(mActivity, baseBean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(mActivity, errMsg);
            }

            @Override
            public void onFinish() {

            }
        });


    }
}
