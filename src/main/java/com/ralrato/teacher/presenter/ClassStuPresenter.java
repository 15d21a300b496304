/*
 * Handles the student screens of a class: renaming, submitting student info, deleting a post,
 * liking, comments, read-book lists and detail, homework and task lists. Each method calls
 * TeacherApi statically, or the CircleApiImpl and BookModel instances, with a LoadListener. On
 * success it first parses the reply as a BaseResponseBean to check isSuccess, then parses the same
 * JSON again, either into a bean or by pulling "retobj" out with org.json. Results go to one
 * ClassStuView, which is cast per method to ClassStuReadView, ClassStuCircleView,
 * ClassStuCommentView or ClassStuDetailView, so the screen must implement the interface of each
 * method it uses. showResult takes an int tag: 0/1 for submit, 2 for delete, 3/5 for like, 6 for
 * task-list failure.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.api2.BookModel;
import com.ralrato.teacher.api2.CircleApiImpl;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.ClassStuRDBookbean;
import com.ralrato.teacher.bean.CommentBean;
import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.bean.StuTotalTaskBean;
import com.ralrato.teacher.bean.event.LessonDetailEvent;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.classStu.ClassStuCircleView;
import com.ralrato.teacher.view.classStu.ClassStuCommentView;
import com.ralrato.teacher.view.classStu.ClassStuDetailView;
import com.ralrato.teacher.view.classStu.ClassStuReadView;
import com.ralrato.teacher.view.classStu.ClassStuView;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.SpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassStuPresenter {
    /**
     * Every callback reports here; the sub-interface casts assume the concrete view also
     * implements them.
     */
    ClassStuView classStuView;
    /**
     * Used for likes and for adding and deleting comments.
     */
    CircleApiImpl dataModel;
    /**
     * Used only to fetch read-book detail, for loadReadBookDetail and loadReadBookInfo.
     */
    BookModel circleModel;

    public ClassStuPresenter(ClassStuView classStuView) {
        this.classStuView = classStuView;
        dataModel = new CircleApiImpl();
        circleModel = new BookModel();
    }

    public void renameStudent(Object requester, Activity activity, final String realName, long userId, String token, long stuId) {
        // Unlike most calls here, no network dialog is shown for the rename.
        TeacherApi.updateStudentName(requester, activity, Constants.lemon_url + Constants.modifySName, realName, stuId, token, userId, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                BaseResponseBean bean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    ToastHelper.showToast(activity, "修改姓名成功!");
                    // The stored preference, the static TeaContactInfo name and the change flag
                    // are all set before the event is posted, so any subscriber that reads them
                    // gets the new name.
                    SpUtils.putString("realName", realName);
                    TeaContactInfo.setStuName(realName);
                    TeaContactInfo.isStuInfoChange = true;
                    // Event type 2 carries the new name; the screen then finishes.
                    LessonDetailEvent event = new LessonDetailEvent(2);
                    event.setRealName(realName);
                    EventBus.getDefault().post(event);
                    activity.finish();
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastHelper.showToast(activity, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void submitStuInfo(Object requester, Activity activity, String url, String realName, long classId, String path, long stuId) {
        PopupDialogs.showNetDialog(activity);
        // The caller supplies the full URL; the outcome goes to showResult with tag 1 on success
        // and tag 0 for a server error or a network failure.
        TeacherApi.fetchStudentInClass(requester, activity, url, realName, classId, path, stuId, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                PopupDialogs.dismissDialog();
                BaseResponseBean bean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    classStuView.showResult(1, bean.getErrmsg());
                } else {
                    classStuView.showResult(0, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                classStuView.showResult(0, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void deleteStudentPost(Object requester, Activity activity, long postId, String token, long userId, int position) {
        PopupDialogs.showNetDialog(activity);
        TeacherApi.deleteStudentPost(requester, activity, Constants.lemon_url + Constants.deleteStuSC, postId, token, userId, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                PopupDialogs.dismissDialog();
                BaseResponseBean bean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    // The list position is encoded in front of the message, so position 4 gives
                    // "4-删除成功!". A server error or a network failure only shows a toast.
                    classStuView.showResult(2, position + "-删除成功!");
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(activity, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void loadLikeList(Object requester, Activity activity, long userId, long classId, String token) {
        PopupDialogs.showNetDialog(activity);
        // This is the same TeacherApi call as loadCicleDetail with a different URL; here the
        // second id slot carries classId.
        TeacherApi.fetchPostUserStatus(requester, activity, Constants.lemon_url + Constants.getStuLikeList, userId, classId, token, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                PopupDialogs.dismissDialog();
                BaseResponseBean bean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    // The reply is parsed a second time, as StuSupportBean, to reach the typed
                    // retobj.
                    StuSupportBean.StuSupport retobj = GsonUtils.getGson().fromJson(json, StuSupportBean.class).getRetobj();
                    classStuView.onSupportLoaded(retobj);
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(activity, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void loadReadBooks(Object requester, Activity activity, int currentPage, int pageSize, int isEnd, long userId, String token) {
        TeacherApi.fetchStudentOrders(requester, activity, Constants.lemon_url + Constants.getRDList, currentPage, pageSize, isEnd, userId, token, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                BaseResponseBean bean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    ClassStuRDBookbean.StuRDBook retobj = GsonUtils.getGson().fromJson(json, ClassStuRDBookbean.class).getRetobj();
                    ((ClassStuReadView) classStuView).showRDBook(retobj);
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                    // A server-side error closes the screen, while a network failure below passes
                    // null, so showRDBook must handle null.
                    activity.finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                ((ClassStuReadView) classStuView).showRDBook(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void likePost(Object requester, Activity activity, long fromUserId, long postId, String token, int position) {
        PopupDialogs.showNetDialog(activity);
        String url = Constants.lemon_url + Constants.setCircleLike;
        dataModel.sendLike(requester, activity, url, fromUserId, postId, token, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                PopupDialogs.dismissDialog();
                BaseResponseBean bean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(json);
                        JSONObject retobj = object.optJSONObject("retobj");
                        if (retobj != null) {
                            // The state is decided by whether retobj has "likeId": present means
                            // liked (tag 3), absent means cancelled (tag 5). The message is
                            // position, "-" and the raw reply, so position 2 gives "2-{...}".
                            boolean isLike = retobj.has("likeId");
                            if (isLike) {
                                classStuView.showResult(3, position + "-" + json);
                                ToastHelper.showToast(activity, "点赞成功!");
                            } else {
                                classStuView.showResult(5, position + "-" + json);
                                ToastHelper.showToast(activity, "已取消!");
                            }
                        } else {
                            // A success reply with no retobj object is reported as a failed
                            // request.
                            ToastHelper.showToast(activity, "请求失败,请重试!");
                        }

                    } catch (JSONException e) {
                        // A parse error is only logged; the dialog has already been closed at the
                        // top of onSuccess.
                        e.printStackTrace();
                    }
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(activity, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void loadCicleDetail(Object requester, Activity activity, long fromStuId, long postId, String token, int position) {
        PopupDialogs.dismissDialog();
        TeacherApi.fetchPostUserStatus(requester, activity, Constants.lemon_url + Constants.getSCDetail, fromStuId, postId, token, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                PopupDialogs.dismissDialog();
                BaseResponseBean bean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(json);
                        // optString gives "" when retobj is absent, and Gson turns "" into null,
                        // so showCircleDetail can receive a null item.
                        String retobj = object.optString("retobj");
                        ReadCircleBean.ReadCicle.CicleItem item = GsonUtils.getGson().fromJson(retobj, ReadCircleBean.ReadCicle.CicleItem.class);
                        ((ClassStuCircleView) classStuView).showCircleDetail(item, position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastHelper.showToast(activity, e.getMessage());
                    }
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastHelper.showToast(activity, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void loadComments(Object requester, Activity activity, int currentPage, int pageSize, String token, long postId) {
        TeacherApi.fetchPostComments(requester, activity, Constants.lemon_url + Constants.getCommentsList, currentPage, pageSize, token, postId, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                BaseResponseBean jsonBean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (jsonBean.isSuccess()) {
                    // Only the rows list of the comment page is passed on; a network failure
                    // passes null to showComments instead.
                    List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> retobj = GsonUtils.getGson().fromJson(json, CommentBean.class).getRetobj().getRows();
                    ((ClassStuCommentView) classStuView).showComments(retobj);
                } else {
                    ToastHelper.showToast(activity, jsonBean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ((ClassStuCommentView) classStuView).showComments(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void loadReadBookDetail(Object requester, Activity activity, long detailId, String token) {
        PopupDialogs.showNetDialog(activity);
        // This is the same request as loadReadBookInfo; the two differ only in which view
        // interface receives the record.
        circleModel.fetchReadBookDetail(requester, activity, detailId, token, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                PopupDialogs.dismissDialog();
                BaseResponseBean bean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(json);
                        String retobj = object.optString("retobj");
                        ReadBookResBean.RetobjBean.RowsBean readRecord = GsonUtils.getGson().fromJson(retobj, ReadBookResBean.RetobjBean.RowsBean.class);
                        ((ClassStuCommentView) classStuView).showReadBookDetail(readRecord);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(activity, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void loadReadBookInfo(Object requester, Activity activity, long detailId, String token) {
        PopupDialogs.showNetDialog(activity);
        // The record goes to ClassStuCircleView.showBookInfo instead of the comment view's
        // showReadBookDetail.
        circleModel.fetchReadBookDetail(requester, activity, detailId, token, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                PopupDialogs.dismissDialog();
                BaseResponseBean bean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(json);
                        String retobj = object.optString("retobj");
                        ReadBookResBean.RetobjBean.RowsBean readRecord = GsonUtils.getGson().fromJson(retobj, ReadBookResBean.RetobjBean.RowsBean.class);
                        ((ClassStuCircleView) classStuView).showBookInfo(readRecord);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(activity, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 删除评论
     */
    public void deleteComment(Object requester, Activity activity, long commentId, String token, int userId) {
        PopupDialogs.showNetDialog(activity);
        dataModel.deleteComment(requester, activity, commentId, token, userId, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                PopupDialogs.dismissDialog();
                BaseResponseBean bean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    ((ClassStuCommentView) classStuView).onCommentDeleted(1);
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(activity, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 请求读后作业
     */
    public void loadHomeWorkList(Object requester, Activity activity, final String token, long stuId, String path) {
        // The endpoint path is written inline here instead of coming from Constants; stuId and
        // path go straight through to fetchPlanPage.
        TeacherApi.fetchPlanPage(requester, activity, Constants.lemon_url + "/v2/readingAloudInClass/getReadHomeWorkList", stuId, token, path, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                BaseResponseBean bean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (!bean.isSuccess()) {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ((ClassStuCommentView) classStuView).showComments(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 学生明细
     */
    public void loadTaskList(Object requester, Activity activity, String token, int currentPage, int isEnd, long stuId, String path, long classId) {
        // No URL is passed here; fetchStudentPageAlt receives only the paging, student, path and
        // class arguments.
        TeacherApi.fetchStudentPageAlt(requester, activity, token, currentPage, isEnd, stuId, path, classId, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                BaseResponseBean bean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    StuTotalTaskBean.StuTaskBean retobj = GsonUtils.getGson().fromJson(json, StuTotalTaskBean.class).getRetobj();
                    ((ClassStuDetailView) classStuView).showTaskList(retobj);
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A network failure is reported with tag 6 and the error text.
                classStuView.showResult(6, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void addComment(Object requester, Activity activity, final String content, long fromUserId, long toUserId, long postId, String token, int position) {
        PopupDialogs.showNetDialog(activity);
        dataModel.addComment(requester, activity, content, fromUserId, toUserId, postId, token, new LoadListener() {
            @Override
            public void onSuccess(String json) {
                PopupDialogs.dismissDialog();
                BaseResponseBean bean = GsonUtils.getGson().fromJson(json, BaseResponseBean.class);
                if (bean.isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(json);
                        // getString throws JSONException when retobj is missing, and that case is
                        // caught below and shown as a toast. On success, the raw retobj JSON and
                        // the list position go to onCommentAdded.
                        String jsonStr = object.getString("retobj");
                        classStuView.onCommentAdded(position, jsonStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastHelper.showToast(activity, e.getMessage());
                    }
                } else {
                    ToastHelper.showToast(activity, bean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(activity, msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
