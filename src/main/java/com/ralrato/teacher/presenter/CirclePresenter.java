/*
 * Drives the reading-circle screen: it loads the post list, post details and a single book, and it
 * likes, comments on, and deletes posts and comments. Circle calls use CircleApiImpl and the book
 * detail uses BookModel. Each callback first parses the reply as BaseResponseBean and reads the
 * payload only when isSuccess holds; otherwise errmsg is shown as a toast. Methods that open
 * PopupDialogs.showNetDialog close it with dismissDialog at the start of both onSuccess and
 * onFailure. Results go to ReadCircleView, except the post detail, which is posted on EventBus,
 * and the banner, which TeacherApi handles on its own.
 */
package com.ralrato.teacher.presenter;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.api2.BookModel;
import com.ralrato.teacher.api2.CircleApiImpl;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.bean.SocialCircleDetailBean;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.ReadCircleView;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CirclePresenter {

    /**
     * Serves every circle request in this class.
     */
    CircleApiImpl circleModel;
    /**
     * Used only by loadReadBook.
     */
    BookModel bookModel;

    ReadCircleView view;

    public CirclePresenter(ReadCircleView view) {
        this.view = view;
        circleModel = new CircleApiImpl();
        bookModel = new BookModel();
    }


    /**
     * Loads one page of circle posts for classId; page and rows pass to the model unchanged. A
     * successful reply's ReadCicle goes to showCircle, a transport failure to showMessage, and a
     * server errmsg to a toast.
     */
    public void loadReadCircle(Object tag, Activity activity, int page, int rows, int classId, String token
            , long userId) {
        circleModel.getCircleList(tag, activity, page, rows, classId, token, userId, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (res.isSuccess()) {
                    ReadCircleBean readCircleBean = GsonUtils.getGson().fromJson(result, ReadCircleBean.class);
                    ReadCircleBean.ReadCicle retobj = readCircleBean.getRetobj();
                    view.showCircle(retobj);
                } else ToastHelper.showToast(activity, res.getErrmsg());
            }

            @Override
            public void onFailure(String msg) {
                view.showMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends a like request for postId and reports the outcome by list position. The reply is read
     * a second time with org.json. A retobj that has a likeId key calls
     * showCommentCount(position), and one without it calls showLikeCount(position), each with its
     * own fixed toast. With no retobj object a third fixed toast is shown. Example:
     * {"retobj":{"likeId":5}} takes the first branch, while {"retobj":{}} takes the second.
     */
    public void likeCircle(Object tag, Activity activity, String url, long fromUserId, long postId
            , String token, int position) {
        PopupDialogs.showNetDialog(activity);
        circleModel.sendLike(tag, activity, url, fromUserId, postId
                , token, new LoadListener() {
                    @Override
                    public void onSuccess(String result) {
                        PopupDialogs.dismissDialog();
                        BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                        if (res.isSuccess()) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                JSONObject retobj = jsonObject.optJSONObject("retobj");
                                if (retobj != null) {
                                    //点赞成功
                                    if (retobj.has("likeId")) {
                                        view.showCommentCount(position);
                                        ToastHelper.showToast(activity, "点赞成功!");
                                    } else {
                                        view.showLikeCount(position);
                                        ToastHelper.showToast(activity, "已取消!");
                                    }
                                } else
                                    ToastHelper.showToast(activity, "请求失败,请重试!");
                            } catch (JSONException e) {
                                // A body that passed the BaseResponseBean parse but fails here is
                                // only logged, and the view is not updated.
                                e.printStackTrace();
                            }
                        }
                        else ToastHelper.showToast(activity, res.getErrmsg());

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
     * Sends the same sendLike request as likeCircle, but with no progress dialog and no look at
     * retobj. Any successful reply just calls showLikeState with the caller's position and
     * countView, so the view decides how to change that TextView.
     */
    public void loadCountInto(Object tag, Activity activity, String url, long fromUserId, long postId
            , String token, TextView countView, int position) {
        circleModel.sendLike(tag, activity, url, fromUserId, postId
                , token, new LoadListener() {
                    @Override
                    public void onSuccess(String result) {
                        BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                        if(res.isSuccess()) view.showLikeState(position,countView);
                        else ToastHelper.showToast(activity, res.getErrmsg());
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

    /**
     * Posts a comment from fromUserId to toUserId on postId. On success the new CircleComment is
     * handed to showComment together with the caller's position.
     */
    public void addComment(Object tag, Activity activity, String content, long fromUserId, long toUserId
            , long postId, String token, int position) {
        circleModel.addComment(tag, activity, content, fromUserId, toUserId
                , postId, token, new LoadListener() {
                    @Override
                    public void onSuccess(String result) {
                        BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                        if (res.isSuccess()) {
                            // retobj is taken out as JSON text with fastjson so that Gson can map
                            // just that inner object onto the nested CircleComment type.
                            String retobj = JSON.parseObject(result).getString("retobj");
                            ReadCircleBean.ReadCicle.CicleItem.CircleComment circle = GsonUtils.getGson().fromJson(retobj,
                                    ReadCircleBean.ReadCicle.CicleItem.CircleComment.class);
                            view.showComment(position, circle);
                        } else ToastHelper.showToast(activity, res.getErrmsg());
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
     * Fetches one post for userId. The detail RetobjBean is posted on the default EventBus instead
     * of going to the view, so a subscriber for SocialCircleDetailBean.RetobjBean must be
     * registered to receive it.
     */
    public void loadCircleDetail(Object tag, Activity activity, long postId, String token, long userId) {
        PopupDialogs.showNetDialog(activity);
        circleModel.getCircleDetails(tag, activity, postId, token, userId, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                PopupDialogs.dismissDialog();
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (res.isSuccess()) {
                    SocialCircleDetailBean circleDetailBean = GsonUtils.getGson().fromJson(result, SocialCircleDetailBean.class);
                    SocialCircleDetailBean.RetobjBean retobj = circleDetailBean.getRetobj();
                    EventBus.getDefault().post(retobj);
                } else ToastHelper.showToast(activity, res.getErrmsg());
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

    // The response is ignored.
    public void loadCirclePage(Object tag, Activity activity, int page, int rows, String token, long userId) {
        circleModel.getCommentsList(tag, activity, page, rows, token, userId, new LoadListener() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * circleId is the post removed by deletePost. The view gets only the list position, through
     * onPostDeleted.
     */
    public void deletePost(Object tag, Activity activity, long circleId, String token, int position) {
        PopupDialogs.showNetDialog(activity);
        circleModel.deletePost(tag, activity, circleId, token, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                PopupDialogs.dismissDialog();
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                // Only a successful reply removes the row. When the server reports an error the
                // list is left unchanged and the errmsg is toasted.
                if (res.isSuccess()) view.onPostDeleted(position);
                else ToastHelper.showToast(activity, res.getErrmsg());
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
     * Loads one book's detail by id through BookModel. retobj is taken out as raw text with
     * org.json and parsed by Gson into a RowsBean for showBook.
     */
    public void loadReadBook(Object tag, Activity activity, long id, String url) {
        PopupDialogs.showNetDialog(activity);
        bookModel.loadBookDetail(tag, activity, id, url, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                PopupDialogs.dismissDialog();
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (res.isSuccess()) {
                    String retobj;
                    try {
                        retobj = new JSONObject(result).optString("retobj");
                        ReadBookResBean.RetobjBean.RowsBean rowsBean = GsonUtils.getGson()
                                .fromJson(retobj, ReadBookResBean.RetobjBean.RowsBean.class);
                        view.showBook(rowsBean);
                    } catch (JSONException e) {
                        // A JSONException is only logged, so showBook is skipped; the dialog has
                        // already been dismissed above.
                        e.printStackTrace();
                    }

                } else
                    ToastHelper.showToast(activity, res.getErrmsg());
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
     * Runs outside the LoadListener flow. The banner endpoint is fixed, and platform and token
     * are passed on as given.
     */
    public void loadBanner(Activity activity, String platform, String token) {
        // No view callback is involved, so ReadCircleView is not updated by this call.
        TeacherApi.fetchSpannerList(activity, Constants.lemon_url + Constants.getBanner, platform, token);
    }

    /**
     * Deletes comment id for teacherId. On success the view gets the comment id itself rather than
     * a list position as deletePost uses, so it has to find the comment by id.
     */
    public void deleteComment(Object tag, Activity activity, long id, String token, long teacherId) {
        PopupDialogs.showNetDialog(activity);
        circleModel.deleteComment(tag, activity, id, token, teacherId, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                PopupDialogs.dismissDialog();
                BaseResponseBean res = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (res.isSuccess()) view.onCommentDeleted(id);
                else ToastHelper.showToast(activity, res.getErrmsg());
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
