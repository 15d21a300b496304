/*
 * Builds string parameter maps for the book-circle feed, likes, comments, comment deletion and
 * post deletion, and sends them through HttpRequests. Results go out as objects posted on the
 * default EventBus, not as return values. Feed loaders post the parsed retobj bean. The other
 * methods post a BookCircleEvent whose circleType names the finished operation: 1 like, 2 comment,
 * 3 post delete, 5 comment delete, 6 comment list. The four write calls show a network dialog
 * first and dismiss it in both callbacks, and only the two feed loaders post a BookCircleErrorBean
 * on failure.
 */
package com.ralrato.teacher.api;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrato.book.bean.BookCircleBean;
import com.ralrato.book.bean.BookCircleErrorBean;
import com.ralrato.book.bean.BookCircleEvent;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.http.HttpRequests;
import com.ralrato.teacher.bean.NewBookCircleBean;
import com.ralrato.teacher.bean.StuBookCircleBean;
import com.ralrato.teacherbase.callback.LoadCallback;
import com.ralrato.teacherbase.callback.SyncCallback;
import com.ralrato.teacherbase.util.LogUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书友圈接口
 */
public class BookCircleApi {

    /**
     * 刷新
     *
     * @param activity
     * @param url         请求地址
     * @param userId      用户ID
     * @param pageSize    每页条数
     * @param currentPage 当前页
     * @param postType    刷新类型
     * @param token       token
     */
    public static void loadNewBookCircles(final Activity activity, String url, long userId, int pageSize, int currentPage, int postType, final String token) {
        // Every value is turned into a String by concatenation, and each call sends the current
        // time in milliseconds as requestTime, so no two feed requests carry identical parameters.
        Map map = new HashMap<>();
        map.put("requestTime", "" + System.currentTimeMillis());
        map.put("userId", userId + "");
        map.put("pageSize", pageSize + "");
        map.put("currentPage", currentPage + "");
        map.put("postType", postType + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String data) {
                LogUtils2.e(data);
                // Subscribers receive NewBookCircleBean.RetobjBean itself, not a BookCircleEvent,
                // so they must subscribe to that exact type.
                NewBookCircleBean bean = JSON.parseObject(data, NewBookCircleBean.class);
                NewBookCircleBean.RetobjBean retObjBean = bean.getRetobj();
                EventBus.getDefault().post(retObjBean);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.showToast(activity, msg);
                PopupDialogs.dismissDialog();
                // The error code is fixed at 1 whatever code the callback received, so subscribers
                // get only the message to tell failures apart.
                BookCircleErrorBean errorBean = new BookCircleErrorBean();
                errorBean.setErrorCode(1);
                errorBean.setErrorMsg(msg);
                EventBus.getDefault().post(errorBean);
            }
        });
    }

    /**
     * 发送点赞、取消点赞、喜欢和取消喜欢
     *
     * @param activity
     * @param fromUserId 从哪个用户发出操作
     * @param fromType   数据类型 1：动态2：喜欢 3：朗读 4：评论5：对评论回复
     * @param replyId    CommentId
     * @param token      token
     */
    public static void sendLike(final Activity activity, String url, final long fromUserId, long replyId, int fromType, final String token) {
        PopupDialogs.showNetDialog(activity);
        Map map = new HashMap<>();
        // fromType picks the parameter names: 1 or 2 sends fromUserId and postId, 3 sends userId
        // and recitationId, and 4 or 5 sends userId and commentId. For example, fromType 3 with
        // fromUserId 42 and replyId 7 sends userId=42 and recitationId=7. Any other value adds no
        // ids, so only the token is sent.
        switch (fromType) {
            case 1:
            case 2:
                map.put("fromUserId", fromUserId + "");
                map.put("postId", replyId + "");
                break;
            case 3:
                map.put("userId", fromUserId + "");
                map.put("recitationId", replyId + "");
                break;
            case 4:
            case 5:
                map.put("userId", fromUserId + "");
                map.put("commentId", replyId + "");
                break;
        }
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils2.e(s);
                // liked stays false unless retobj is a JSON object, so a string retobj or an
                // absent one reports not liked.
                boolean isLikeId = false;
                PopupDialogs.dismissDialog();
                JSONObject jsonObject = JSON.parseObject(s);
                Object retobj = jsonObject.get("retobj");

                if (!(retobj instanceof String) && retobj instanceof JSONObject) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("retobj");
                    // Only the presence of the likeId key decides liked, not its value, so the
                    // same endpoint reports both liking and unliking.
                    isLikeId = jsonObject1.containsKey("likeId");
                }

                BookCircleEvent bookCircleEvent = new BookCircleEvent();
                bookCircleEvent.setLiked(isLikeId);
                // Type 1 marks a like result; no ids are put on the event, so subscribers must
                // already know which item was toggled.
                bookCircleEvent.setCircleType(1);
                EventBus.getDefault().post(bookCircleEvent);
            }

            @Override
            public void onError(int code, String data, String extra) {
                // No event is posted on failure, so subscribers hear only about successful likes.
                ToastUtils2.showToast(activity, data);
                PopupDialogs.dismissDialog();
            }
        });
    }

    /**
     * 发表评论
     *
     * @param activity
     * @param fromUid  评论用户ID
     * @param dataId
     * @param toUid    被评论用户ID
     * @param dataType 对象类型 1:主贴2：次贴 3：朗读评论 4：评论5：对评论回复 对评论的操作
     * @param desc     评论内容
     * @param token    token
     */
    public static void sendComment(final Activity activity, String url, long fromUid, final long dataId, long toUid, final int dataType, String desc, final String token) {
        PopupDialogs.showNetDialog(activity);
        Map map = new HashMap<>();
        // dataType maps ids the same way as sendLike: 1 or 2 gives postId, 3 gives recitationId, 4
        // or 5 gives commentId. fromUserId, toUserId, content and token are added for every type,
        // including unmatched ones.
        switch (dataType) {
            case 1:
            case 2:
                map.put("postId", dataId + "");
                break;
            case 3:
                map.put("recitationId", dataId + "");
                break;
            case 4:
            case 5:
                map.put("commentId", dataId + "");
                break;
        }
        map.put("fromUserId", fromUid + "");
        map.put("toUserId", toUid + "");
        map.put("content", desc);
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils2.e(s);
                PopupDialogs.dismissDialog();
                JSONObject jsonObject = JSON.parseObject(s);
                // The new comment in retobj is serialized again and parsed into the same comment
                // bean type that loadComments builds for each row.
                JSONObject retobj = jsonObject.getJSONObject("retobj");
                String retobjStr = retobj.toString();
                BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean commentBean = JSON.parseObject(retobjStr, BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean.class);
                BookCircleEvent bookCircleEvent = new BookCircleEvent();
                // Type 2 carries the parsed comment in commentBean.
                bookCircleEvent.setCircleType(2);
                bookCircleEvent.setCommentBean(commentBean);
                EventBus.getDefault().post(bookCircleEvent);
            }

            @Override
            public void onError(int code, String data, String extra) {
                ToastUtils2.showToast(activity, data);
                PopupDialogs.dismissDialog();
            }
        });
    }

    /**
     * 删除评论或回复
     *
     * @param activity
     * @param id       commentId 或 replayId
     * @param whichId  id类型
     */
    public static void deleteComment(final Activity activity, String url, int id, final long userId, int whichId, final String token) {
        PopupDialogs.showNetDialog(activity);
        Map map = new HashMap<>();
        // Types 1, 2 and 3 all send the id as commentId; 4 or 5 send it as replayId, spelled
        // exactly that way; any other type sends no id.
        switch (whichId) {
            case 1:
            case 2:
                map.put("commentId", id + "");
                break;
            case 3:
                map.put("commentId", id + "");
                break;
            case 4:
            case 5:
                map.put("replayId", id + "");
                break;
        }
        map.put("userId", userId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils2.e(s);
                PopupDialogs.dismissDialog();
                BookCircleEvent bookCircleEvent = new BookCircleEvent();
                // Type 5 carries no data, so the subscriber must already know which comment was
                // removed.
                bookCircleEvent.setCircleType(5);
                EventBus.getDefault().post(bookCircleEvent);
            }

            @Override
            public void onError(int code, String data, String extra) {
                ToastUtils2.showToast(activity, data);
                PopupDialogs.dismissDialog();
            }
        });
    }

    /**
     * 刷新动态点赞评论或朗读点赞评论
     *
     * @param activity
     * @param id          动态评论id或朗读点赞id
     * @param userId      userId
     * @param currentPage currentPage
     * @param pageSize    pageSize
     * @param id_type     类型
     */
    public static void loadComments(final Activity activity, String url, int id, long userId, int currentPage, int pageSize, int id_type, final String token) {
        Map map = new HashMap<>();
        // id_type uses the same id mapping as sendComment, and paging values follow for every
        // type.
        switch (id_type) {
            case 1:
            case 2:
                map.put("postId", id + "");
                break;
            case 3:
                map.put("recitationId", id + "");
                break;
            case 4:
            case 5:
                map.put("commentId", id + "");
                break;
        }
        map.put("userId", userId + "");
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String data) {
                LogUtils2.e(data);
                // Dismissed here although this method never calls showNetDialog itself.
                PopupDialogs.dismissDialog();
                JSONObject jsonObject = JSON.parseObject(data);
                JSONObject retobj = jsonObject.getJSONObject("retobj");
                // total is read separately from rows, so commentsCount on the event can differ
                // from the size of the returned list.
                String rowsStr = retobj.getJSONArray("rows").toString();
                int total = retobj.getInteger("total");
                List<BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean> likeCommentsList = JSON.parseArray(rowsStr, BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean.class);
                BookCircleEvent bookCircleEvent = new BookCircleEvent();
                // Type 6 carries both the parsed rows and the total count.
                bookCircleEvent.setCircleType(6);
                bookCircleEvent.setBeanList(likeCommentsList);
                bookCircleEvent.setCommentsCount(total);
                EventBus.getDefault().post(bookCircleEvent);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.showToast(activity, msg);
                PopupDialogs.dismissDialog();
            }
        });
    }

    /**
     * 按类型删除帖子
     *
     * @param activity
     * @param userId      userId
     * @param id          动态或者朗读ID
     * @param postType    帖子的类型
     * @param token       token
     */
    public static void deletePostByType(final Activity activity, String url, final long userId, int id, int postType, final String token) {
        PopupDialogs.showNetDialog(activity);
        Map map = new HashMap<>();
        // The id is always sent as postId and postType as postType, whatever kind of item is
        // deleted.
        map.put("userId", userId + "");
        map.put("postId", id + "");
        map.put("postType", postType + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils2.e(s);
                PopupDialogs.dismissDialog();
                BookCircleEvent event = new BookCircleEvent();
                // Type 3 signals a deleted post and carries no ids.
                event.setCircleType(3);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(int code, String data, String extra) {
                ToastUtils2.showToast(activity, data);
                PopupDialogs.dismissDialog();
            }
        });
    }


    /**
     * 刷新学生书友圈
     *
     * @param activity
     * @param url         请求地址
     * @param userId      用户ID
     * @param pageSize    每页条数
     * @param currentPage 当前页
     * @param studentId   学生id
     * @param token       token
     */
    public static void loadStuBookCircles(final Activity activity, String url, long userId, int pageSize, int currentPage, int studentId, final String token) {
        // Same request shape as loadNewBookCircles, with studentId in place of postType and a
        // different bean type on success.
        Map map = new HashMap<>();
        map.put("requestTime", "" + System.currentTimeMillis());
        map.put("userId", userId + "");
        map.put("pageSize", pageSize + "");
        map.put("currentPage", currentPage + "");
        map.put("studentId", studentId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String data) {
                LogUtils2.e(data);
                StuBookCircleBean stuBookCircleBean = JSON.parseObject(data, StuBookCircleBean.class);
                StuBookCircleBean.RetobjBean retObjBean = stuBookCircleBean.getRetobj();
                // Posting StuBookCircleBean.RetobjBean rather than the teacher feed bean lets
                // subscribers tell the two feeds apart by type.
                EventBus.getDefault().post(retObjBean);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.showToast(activity, msg);
                PopupDialogs.dismissDialog();
                // This error bean is identical to the one from loadNewBookCircles, so a
                // BookCircleErrorBean subscriber cannot tell which feed failed.
                BookCircleErrorBean errorBean = new BookCircleErrorBean();
                errorBean.setErrorCode(1);
                errorBean.setErrorMsg(msg);
                EventBus.getDefault().post(errorBean);
            }
        });
    }
}
