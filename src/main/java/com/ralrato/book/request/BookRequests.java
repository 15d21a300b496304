/*
 * Wraps each book-related server call in a static method that turns its arguments into a
 * string-to-string parameter map and sends it through HttpRequests. Reads use a GET
 * (getRequestWithCode with a LoadCallback), and writes use a form POST (postFormRequest with a
 * SyncCallback). Results are not returned. Most methods parse the JSON body with Gson or fastjson
 * and post only its retobj part on the default EventBus, so subscribers tell results apart by the
 * posted class. A few post a marker event built from local values or the raw body, and
 * deleteBooksFromShelf hands its result to the caller's own callback instead. Failures go one of
 * several ways, depending on the method: a BaseBean through postErrorEvent, a method-specific
 * error event, a toast on the passed Activity, or a mix of these. Every method that calls
 * PopupDialogs.showNetDialog before sending also calls dismissDialog in both of its callbacks.
 */
package com.ralrato.book.request;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrato.book.bean.AddBookShelfBean;
import com.ralrato.book.bean.BookCircleBean;
import com.ralrato.book.bean.BookCircleErrorBean;
import com.ralrato.book.bean.BookCircleEvent;
import com.ralrato.book.bean.BookCommentListItemBean;
import com.ralrato.book.bean.BookDanBean;
import com.ralrato.book.bean.BookDanDetailBean;
import com.ralrato.book.bean.BookDetailBean;
import com.ralrato.book.bean.BookDetailEvent;
import com.ralrato.book.bean.BookFilterBean;
import com.ralrato.book.bean.BookInfoDetailBean;
import com.ralrato.book.bean.BookListBean;
import com.ralrato.book.bean.BookShelfBean;
import com.ralrato.book.bean.BookUrlBean;
import com.ralrato.book.bean.BuyBookResultBean;
import com.ralrato.book.bean.CateBookListBean;
import com.ralrato.book.bean.CategoryBean;
import com.ralrato.book.bean.CommentLikeBean;
import com.ralrato.book.bean.CommentsBean;
import com.ralrato.book.bean.HotBookBean;
import com.ralrato.book.bean.HotWordBean;
import com.ralrato.book.bean.ResultBean;
import com.ralrato.book.bean.SearchBookBean;
import com.ralrato.book.bean.WantToReadEvent;
import com.ralrato.book.helper.Logger;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.http.HttpRequests;
import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacherbase.callback.LoadCallback;
import com.ralrato.teacherbase.callback.SyncCallback;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.LogUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Has no fields. Each static method returns as soon as the request is handed to HttpRequests, and
 * delivers its outcome only from inside the callback it registers.
 */
public class BookRequests {

    // 发送通用的请求错误
    private static void postErrorEvent(int errorCode, String errorMsg) {
        // Builds the shared failure event: a fresh BaseBean carrying the HTTP layer's code and
        // message, posted so any BaseBean subscriber can react. submitBookComment also posts a
        // BaseBean on success, with errcode 66, so subscribers tell the two cases apart by
        // errcode.
        BaseBean baseBean = new BaseBean();
        baseBean.errcode = errorCode;
        baseBean.errmsg = errorMsg;
        EventBus.getDefault().post(baseBean);
    }


    /**
     *
     * 获取书城首页(按年级)
     */
    public static void requestBookstoreHome( Activity activity, final String url, int grade, String token) {
        // Numbers become their decimal text through + "", so grade 3 is sent as "3". The token is
        // stored as given, and HashMap accepts a null value here.
        Map<String, String> params = new HashMap<>();
        params.put("grade", grade + "");
        params.put("token", token);
        // A GET request. The LoadCallback's onSuccess receives the response body as text, which is
        // parsed below.
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                // Gson maps the whole envelope onto ResultBean, but only retobj is posted, so a
                // subscriber registers for ResultBean.RetobjBean, not for the envelope. Gson
                // returns null for an empty body, in which case the getRetobj call throws.
                ResultBean  resultBean = GsonUtils.getGson().fromJson(responStr, ResultBean.class);
                ResultBean.RetobjBean  retobjBean = resultBean.getRetobj();
                EventBus.getDefault().post(retobjBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The server's code and message are forwarded unchanged as a BaseBean event.
                postErrorEvent(errorCode, errorMsg);
            }
        });
    }

    /**
     *
     * 获取书单列表
     */
    public static void requestBookDanList( Activity activity, final String url, int currentPage, int pageSize, String token) {
        // currentPage and pageSize are passed through without range checks, so zero or negative
        // values reach the server exactly as written.
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        params.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                // Posted as BookDanBean.RetobjBean. Because that class differs from the other
                // retobj types, subscribers can tell this result from the home page result by type
                // alone.
                BookDanBean bookDanBean = GsonUtils.getGson().fromJson(responStr, BookDanBean.class);
                BookDanBean.RetobjBean  retobjBean = bookDanBean.getRetobj();
                EventBus.getDefault().post(retobjBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                postErrorEvent(errorCode, errorMsg);
            }
        });

    }


    /**
     * 获取热门好书
     */
    public static void requestHotBooks( Activity activity, final String url, int currentPage, int pageSize, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        params.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                // Calls PopupDialogs.dismissDialog on both outcomes, even though this method never
                // calls showNetDialog itself.
                PopupDialogs.dismissDialog();
                HotBookBean hotBookBean = GsonUtils.getGson().fromJson(responStr, HotBookBean.class);
                HotBookBean.RetobjBean retobjBean = hotBookBean.getRetobj();
                EventBus.getDefault().post(retobjBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                PopupDialogs.dismissDialog();
                // Unlike the other list requests above, failure here only shows a toast on the
                // passed Activity. No error event is posted, so subscribers hear nothing when this
                // call fails.
                ToastUtils2.showToast(activity, errorMsg);
            }

        });
    }

    /**
     * 根据年级获取书籍数据
     */
    public static void requestBookList( Activity activity, final String url, int currentPage, int index, int pageSize, String token, int userId) {
        // index is sent alongside the paging values, and userId goes as decimal text. None of them
        // are checked before sending.
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage + "");
        params.put("index", index + "");
        params.put("pageSize", pageSize + "");
        params.put("token", token);
        params.put("userId", userId + "");
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                // requestBookList and requestBookDanBooks both post BookListBean.RetobjBean. A
                // single subscriber of that class receives results from either call and cannot
                // tell which request produced them by type.
                BookListBean bookListBean = GsonUtils.getGson().fromJson(responStr, BookListBean.class);
                BookListBean.RetobjBean retobjBean = bookListBean.getRetobj();
                EventBus.getDefault().post(retobjBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                postErrorEvent(errorCode, errorMsg);
            }


        });
    }


    /**
     * 根据书单获取书籍数据
     */
    public static void requestBookDanBooks( Activity activity, final String url, int bookDanId, int currentPage, int grade, int pageSize, String token, int userId) {
        // Sends the book list id together with grade, paging and user fields, each int turned into
        // decimal text under a fixed key.
        Map<String, String> params = new HashMap<>();
        params.put("bookDanId", bookDanId + "");
        params.put("currentPage", currentPage + "");
        params.put("grade", grade + "");
        params.put("pageSize", pageSize + "");
        params.put("token", token);
        params.put("userId", userId + "");
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                BookListBean bookListBean = GsonUtils.getGson().fromJson(responStr, BookListBean.class);
                BookListBean.RetobjBean retobjBean = bookListBean.getRetobj();
                EventBus.getDefault().post(retobjBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                postErrorEvent(errorCode, errorMsg);
            }



        });
    }

    /**
     * 获取热词
     */
    public static void requestHotWords( Activity activity, final String url, int currentPage, int pageSize, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        params.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                // Parsed with Gson, and its retobj is posted as HotWordBean.RetobjBean.
                HotWordBean hotWordBean = GsonUtils.getGson().fromJson(responStr, HotWordBean.class);
                HotWordBean.RetobjBean retobjBean = hotWordBean.getRetobj();
                EventBus.getDefault().post(retobjBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                postErrorEvent(errorCode, errorMsg);
            }

           
        });
    }


    /**
     * 搜索书籍
     */
    public static void searchBooks( Activity activity, final String url, int currentPage, int pageSize, String searchWord, String token, int userId) {
        // searchWord is put as given, with no trimming or empty check, so an empty search string
        // is sent as an empty value.
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        params.put("searchWord", searchWord);
        params.put("token", token);
        params.put("userId", userId + "");
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                SearchBookBean searchBookBean = GsonUtils.getGson().fromJson(responStr, SearchBookBean.class);
                SearchBookBean.RetobjBean retobjBean = searchBookBean.getRetobj();
                EventBus.getDefault().post(retobjBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The HTTP layer's error code is replaced with 12 and the message is kept. A
                // BaseBean subscriber therefore sees errcode 12 for every failed search, whatever
                // code was reported.
                postErrorEvent(12, errorMsg);
            }

           
        });
    }

    /**
     * 获取图书分类
     */
    public static void requestCategories( Activity activity,  final String url, String token) {
        // Only the token is sent.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                CategoryBean categoryBean = GsonUtils.getGson().fromJson(responStr, CategoryBean.class);
                // Here retobj is a List of ResultBean.RetobjBean.CategoryListBean, reusing the
                // element type nested in the home page bean.
                List<ResultBean.RetobjBean.CategoryListBean> categoryList = categoryBean.getRetobj();
                // The list itself is the event. EventBus matches it by the list object's runtime
                // class, so the subscriber's parameter must be that class or a supertype such as
                // List.
                EventBus.getDefault().post(categoryList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                postErrorEvent(errorCode, errorMsg);
            }

           
        });
    }

    /**
     * 获取分类查询条件
     */
    public static void requestBookFilters( Activity activity,  final String url, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                // Parsed with Gson, and BookFilterBean.RetobjBean is posted.
                BookFilterBean bookFilterBean = GsonUtils.getGson().fromJson(responStr, BookFilterBean.class);
                BookFilterBean.RetobjBean bookFilterList = bookFilterBean.getRetobj();
                EventBus.getDefault().post(bookFilterList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                postErrorEvent(errorCode, errorMsg);
            }

           
        });
    }


    /**
     * 根据分类查询书籍
     */
    public static void requestCategoryBooks( Activity activity, final String url, String categoryIds, int currentPage, String grades, int isFree, int pageSize, int sort, String token, int updateTime, String wordNumIndexs) {
        // categoryIds, grades and wordNumIndexs arrive as caller-built strings. grades + "" turns
        // a null into the text "null", while categoryIds and wordNumIndexs stay null when null.
        // isFree, sort and updateTime are ints sent as decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("categoryIds", categoryIds);
        params.put("currentPage", currentPage + "");
        params.put("grades", grades + "");
        params.put("isFree", isFree + "");
        params.put("pageSize", pageSize + "");
        params.put("sort", sort + "");
        params.put("token", token);
        params.put("updateTime", updateTime + "");
        params.put("wordNumIndexs", wordNumIndexs);
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                CateBookListBean cateBookListBean = GsonUtils.getGson().fromJson(responStr, CateBookListBean.class);
                CateBookListBean.RetobjBean retobjBean = cateBookListBean.getRetobj();
                EventBus.getDefault().post(retobjBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // As in searchBooks, the HTTP error code is replaced with 12 and only the message
                // is kept.
                postErrorEvent(12, errorMsg);
            }


        });
    }


    /**
     * 书籍详情
     */
    public static void requestBookDetail( Activity activity,  final String url, int bookId, int currentPage, int pageSize, String token, int userId) {
        // The bookId goes with paging values and userId, all as decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        params.put("currentPage", currentPage + "");
        params.put("pageSize", pageSize + "");
        params.put("token", token);
        params.put("userId", userId + "");

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                // Parsed with Gson, and BookDetailBean.RetobjBean is posted.
                BookDetailBean bookDetailBean = GsonUtils.getGson().fromJson(responStr, BookDetailBean.class);
                BookDetailBean.RetobjBean bookDetailList = bookDetailBean.getRetobj();
                EventBus.getDefault().post(bookDetailList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Failure posts BookDetailEvent(1) and drops both the error code and the message.
                // requestBookComments posts BookDetailEvent(2), so the number tells a
                // BookDetailEvent subscriber which of the two requests failed.
                EventBus.getDefault().post(new BookDetailEvent(1));
            }

           
        });
    }


    /**
     * 书籍评价列表
     */
    public static void requestBookComments( Activity activity,  final String url, int bookId, int currentPage, int orderType, int pageSize, String token, int userId) {
        // orderType joins the paging keys as decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        params.put("currentPage", currentPage + "");
        params.put("orderType", orderType + "");
        params.put("pageSize", pageSize + "");
        params.put("token", token);
        params.put("userId", userId + "");

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                CommentsBean commentsBean = GsonUtils.getGson().fromJson(responStr, CommentsBean.class);
                // Despite the local name, this holds CommentsBean.RetobjBean, which is the posted
                // event type.
                CommentsBean.RetobjBean bookDetailList = commentsBean.getRetobj();
                EventBus.getDefault().post(bookDetailList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                EventBus.getDefault().post(new BookDetailEvent(2));
            }

          
        });
    }

    /**
     * 发表评论
     */
    public static void submitBookComment( Activity activity,  final String url, int bookId, String commentContent, int commentRating, String token, int userId) {
        // commentContent is sent as given and commentRating as decimal text. Both values are also
        // captured for the success event below.
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        params.put("commentContent", commentContent);
        params.put("commentRating", commentRating + "");
        params.put("token", token);
        params.put("userId", userId + "");

        // A form POST. The SyncCallback's error handler also receives the body text, which this
        // method does not use.
        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String syncResult) {
                // The response body is not parsed. Success is signalled by a BaseBean with errcode
                // 66 that echoes the rating and content taken from this method's own arguments.
                BaseBean baseBean = new BaseBean();
                baseBean.errcode = 66;
                baseBean.commentRating = commentRating;
                baseBean.commentContent = commentContent;
                EventBus.getDefault().post(baseBean);
            }

            @Override
            public void onError(int errorCode, String errorMessage, String syncResult) {
                // Failure uses the same BaseBean route with the server's code, so a subscriber
                // compares errcode with 66 to tell a posted comment from an error.
                postErrorEvent(errorCode, errorMessage);
            }


        });
    }


    /**
     * 书架
     */
    public static void requestBookShelf( Activity activity,  final String url, String token, int userId) {
        // Only token and userId are sent.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("userId", userId + "");

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                // Unlike the other parsers here, the whole BookShelfBean envelope is posted rather
                // than its retobj, so subscribers read retobj from it themselves.
                BookShelfBean bookShelfBean = GsonUtils.getGson().fromJson(responStr, BookShelfBean.class);
                EventBus.getDefault().post(bookShelfBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                postErrorEvent(errorCode, errorMsg);
            }


        });
    }


    /**
     * 获取阅读地址
     */
    public static void requestBookUrl(Activity activity,  final String url, int bookId, String token, int userId) {
        // The dialog opens before the request starts. Both callbacks close it.
        PopupDialogs.showNetDialog(activity);
        // bookId and userId go as decimal text, and the dialog opened above stays up until a
        // callback runs.
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        params.put("token", token);
        params.put("userId", userId + "");

        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String syncResult) {
                PopupDialogs.dismissDialog();
                // The POST body is parsed with Gson, and BookUrlBean.RetobjBean is posted.
                BookUrlBean bookUrlBean = GsonUtils.getGson().fromJson(syncResult, BookUrlBean.class);
                BookUrlBean.RetobjBean retobjBean = bookUrlBean.getRetobj();
                EventBus.getDefault().post(retobjBean);
            }

            @Override
            public void onError(int errorCode, String errorMessage, String syncResult) {
                PopupDialogs.dismissDialog();
                // Failure shows a toast only; no event is posted.
                ToastUtils2.showToast(activity, errorMessage);
            }

           
        });
    }


    /**
     * 从书架删除书籍(bookId 可为逗号分隔的多个 id)，结果交给传入的回调处理
     */
    public static void deleteBooksFromShelf(Activity activity,  final String url, String bookId, String token, int userId, LoadCallback loadCallback) {
        // bookId is a String here, so a comma-joined list such as "12,15" is sent as one value,
        // with no splitting or validation.
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("token", token);
        params.put("userId", userId + "");

        // This method opens no dialog and posts nothing on EventBus; the outcome reaches only the
        // caller's loadCallback.
        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String syncResult) {
                // loadCallback is called without a check, so it must be non-null.
                loadCallback.onSuccess(syncResult);
            }

            @Override
            public void onError(int errorCode, String errorMessage, String syncResult) {
                // The SyncCallback error also carries the body text, but LoadCallback.onError
                // takes only the code and message, so syncResult is dropped.
                loadCallback.onError(errorCode, errorMessage);
            }

           
        });
    }

    /**
     * 添加到阅读书架
     */
    public static void addBookToShelf( Activity activity, final String url, int bookId, String token, int userId) {
        // Opens the loading dialog before sending; both callbacks close it.
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        params.put("token", token);
        params.put("userId", userId + "");

        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String syncResult) {
                PopupDialogs.dismissDialog();
                // The raw body travels unparsed inside AddBookShelfBean with the marker 1, so any
                // detail the server returned has to be read from that text by the subscriber.
                EventBus.getDefault().post(new AddBookShelfBean(1, syncResult));
            }

            @Override
            public void onError(int errorCode, String errorMessage, String syncResult) {
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(activity, errorMessage);
            }

           
        });
    }


    /**
     * 购买书籍
     */
    public static void buyBook( Activity activity, final String url, int bookId, int coin, String token, int userId) {
        // Same dialog pattern as addBookToShelf. coin is sent as decimal text together with bookId
        // and userId, and no value is checked here.
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        params.put("coin", coin + "");
        params.put("token", token);
        params.put("userId", userId + "");

        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String syncResult) {
                PopupDialogs.dismissDialog();
                // The POST body is parsed with Gson, and BuyBookResultBean.RetobjBean is posted.
                BuyBookResultBean buyBookResultBean = GsonUtils.getGson().fromJson(syncResult, BuyBookResultBean.class);
                BuyBookResultBean.RetobjBean retobjBean = buyBookResultBean.getRetobj();
                EventBus.getDefault().post(retobjBean);
            }

            @Override
            public void onError(int errorCode, String errorMessage, String syncResult) {
                PopupDialogs.dismissDialog();
                // Failure shows a toast only, after the dialog is dismissed.
                ToastUtils2.showToast(activity, errorMessage);
            }

           
        });
    }


    /**
     * 提交评论赞
     */
    public static void likeComment( Activity activity, final String url, int commentId, String token, int userId, int position) {
        // Shows the dialog before sending; both callbacks close it.
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        // Only commentId, token and userId are sent.
        params.put("commentId", commentId + "");
        params.put("token", token);
        params.put("userId", userId + "");

        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String syncResult) {
                PopupDialogs.dismissDialog();
                // position is never sent in the request. It is only echoed back in the event so
                // the subscriber knows which row of its comment list to update.
                EventBus.getDefault().post(new CommentLikeBean(position));
            }

            @Override
            public void onError(int errorCode, String errorMessage, String syncResult) {
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(activity, errorMessage);
            }

           
        });
    }


    /**
     * 标注想读
     */
    public static void markWantToRead( Activity activity, final String url, int userId, int bookId, String token) {
        // The arguments come in userId-then-bookId order, unlike the bookId-first order of the
        // shelf methods above. The map keys, not the argument order, decide what is sent.
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        params.put("token", token);
        params.put("userId", userId + "");

        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String syncResult) {
                PopupDialogs.dismissDialog();
                // Like addBookToShelf, the raw body is posted unparsed inside WantToReadEvent with
                // the marker 1.
                EventBus.getDefault().post(new WantToReadEvent(1, syncResult));
            }

            @Override
            public void onError(int errorCode, String errorMessage, String syncResult) {
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(activity, errorMessage);
            }

           
        });
    }

    /**
     * 书单详情
     */
    public static void requestBookDanDetail( Activity activity, final String url, int bookDanId, String token) {
        // Only the book list id and token are sent.
        Map<String, String> params = new HashMap<>();
        params.put("bookDanId", bookDanId + "");
        params.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                // Parsed with fastjson's JSON.parseObject rather than Gson. Each library maps
                // fields by its own rules, so any change to BookDanDetailBean has to suit fastjson
                // here.
                BookDanDetailBean bookDanDetailBean = JSON.parseObject(responStr, BookDanDetailBean.class);
                BookDanDetailBean.RetobjBean bookDanDetailList = bookDanDetailBean.getRetobj();
                EventBus.getDefault().post(bookDanDetailList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Failure takes three steps: dismiss the dialog, show a toast, and post
                // RequestErrorBean(11, errorMsg). The HTTP error code is replaced by 11 in that
                // event.
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(activity, errorMsg);
                EventBus.getDefault().post(new RequestErrorBean(11, errorMsg));
            }

           
        });
    }

    /**
     * 获得书评信息
     */
    public static void requestBookCommentDetail( Activity activity, final String url, int commentId, int userId, String token) {
        // Shows the dialog before the GET; both callbacks close it.
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("commentId", commentId + "");
        params.put("userId", userId + "");
        params.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                // The raw response is logged before parsing.
                Logger.e(responStr);
                PopupDialogs.dismissDialog();
                // Parsed with fastjson, and BookInfoDetailBean.RetobjBean is posted.
                BookInfoDetailBean bookInfoDetailBean = JSON.parseObject(responStr, BookInfoDetailBean.class);
                BookInfoDetailBean.RetobjBean retobjBean = bookInfoDetailBean.getRetobj();
                EventBus.getDefault().post(retobjBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                PopupDialogs.dismissDialog();
                // Failure shows a toast only; no event is posted.
                ToastUtils2.showToast(activity, errorMsg);
            }

           
        });
    }


    /**
     * 获得书评评论列表
     */
    public static void requestCommentList( Activity activity, final String url, int commentId, int userId, int pageSize, int currentPage, String token) {
        // Paging values go as decimal text beside commentId and userId.
        Map<String, String> params = new HashMap<>();
        params.put("commentId", commentId + "");
        params.put("userId", userId + "");
        params.put("pageSize", pageSize + "");
        params.put("currentPage", currentPage + "");
        params.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String responStr) {
                Logger.e(responStr);
                // Parsed with fastjson, and BookCommentListItemBean.RetobjBean is posted.
                BookCommentListItemBean bookCommentListItemBean = JSON.parseObject(responStr, BookCommentListItemBean.class);
                BookCommentListItemBean.RetobjBean retobjBean = bookCommentListItemBean.getRetobj();
                EventBus.getDefault().post(retobjBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Failure shows a toast and also posts a BookCircleErrorBean with the original
                // code and message, so subscribers learn of the failure through EventBus as well.
                ToastUtils2.showToast(activity, errorMsg);
                BookCircleErrorBean bookCircleErrorBean = new BookCircleErrorBean();
                bookCircleErrorBean.setErrorCode(errorCode);
                bookCircleErrorBean.setErrorMsg(errorMsg);
                EventBus.getDefault().post(bookCircleErrorBean);
            }

           
        });
    }

    /**
     * 点赞
     */
    public static void toggleCircleLike( Activity activity, final String url, int commentId, int userId, String token) {
        // The posted liked flag comes only from the reply, as traced below, not from any state
        // kept on this side.
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        params.put("commentId", commentId + "");
        params.put("token", token);
        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String syncResult) {
                LogUtils2.e(syncResult);
                PopupDialogs.dismissDialog();
                // Read as a generic JSONObject so that retobj can be checked by type instead of
                // being bound to a bean.
                JSONObject netWordResult = JSON.parseObject(syncResult);
                Object o = netWordResult.get("retobj");
                boolean containsLikeId = false;
                // liked is true only when retobj is a JSON object that holds a likeId key. For
                // example, {"retobj":{"likeId":7}} gives true, while {"retobj":"ok"} or
                // {"retobj":{}} gives false. A missing retobj yields null, which fails both
                // instanceof tests and also gives false.
                if (!(o instanceof String)  && o instanceof JSONObject) {
                    if (netWordResult.getJSONObject("retobj").containsKey("likeId")) {
                        containsLikeId = true;
                    }
                }
                BookCircleEvent bookCircleEvent = new BookCircleEvent();
                bookCircleEvent.setLiked(containsLikeId);
                // circleType tells BookCircleEvent subscribers which method posted the event: 1
                // here, 2 from replyCircleComment, 3 from deleteBookComment and 5 from
                // deleteCircleReply.
                bookCircleEvent.setCircleType(1);

                EventBus.getDefault().post(bookCircleEvent);
            }

            @Override
            public void onError(int errorCode, String errorMessage, String syncResult) {
                // Failure shows a toast and closes the dialog; no BookCircleEvent is posted, so
                // subscribers get no circleType when the call fails.
                ToastUtils2.showToast(activity, errorMessage);
                PopupDialogs.dismissDialog();
            }

            
        });
    }

    /**
     * 回复评论
     */
    public static void replyCircleComment( Activity activity, final String url, long fromUserId, long commentId, long toUserId, String description, String token) {
        // All three ids are longs sent as decimal text, and the reply text goes out under the key
        // content.
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("commentId", commentId + "");
        params.put("fromUserId", fromUserId + "");
        params.put("toUserId", toUserId + "");
        params.put("content", description);
        params.put("token", token);
        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String syncResult) {
                Logger.e(syncResult);
                PopupDialogs.dismissDialog();
                // Parses twice: first the body into a JSONObject, then its retobj object back to
                // text, then that text into UserCommentsListBean. retobj has to be an object here;
                // if it is missing, getJSONObject returns null and the toString call throws.
                BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean userCommentsListBean = JSON.parseObject(JSON.parseObject(syncResult).getJSONObject("retobj").toString(), BookCircleBean.RetobjBean.RowsBean.UserCommentsListBean.class);
                BookCircleEvent bookCircleEvent = new BookCircleEvent();
                bookCircleEvent.setCircleType(2);
                // The parsed reply travels inside the event so the subscriber receives the new
                // comment's data along with circleType 2.
                bookCircleEvent.setCommentBean(userCommentsListBean);
                EventBus.getDefault().post(bookCircleEvent);
            }

            @Override
            public void onError(int errorCode, String errorMessage, String syncResult) {
                // Failure shows a toast only; no event is posted.
                ToastUtils2.showToast(activity, errorMessage);
                PopupDialogs.dismissDialog();
            }

           
        });
    }

    /**
     * 删除评论
     */
    public static void deleteCircleReply( Activity activity, final String url, int replyId, int userId, String token) {
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        // The reply id is sent under the key replayId, spelled exactly that way, although the
        // method argument is named replyId.
        params.put("replayId", replyId + "");
        params.put("userId", userId + "");
        params.put("token", token);
        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String syncResult) {
                Logger.e(syncResult);
                // The body is only logged; circleType 5 alone signals success.
                PopupDialogs.dismissDialog();
                BookCircleEvent bookCircleEvent = new BookCircleEvent();
                bookCircleEvent.setCircleType(5);
                EventBus.getDefault().post(bookCircleEvent);
            }

            @Override
            public void onError(int errorCode, String errorMessage, String syncResult) {
                // Failure shows a toast only, with no event.
                ToastUtils2.showToast(activity, errorMessage);
                PopupDialogs.dismissDialog();
            }

           
        });
    }

    /**
     * 删除书评(类型 4 的帖子)
     */
    public static void deleteBookComment( Activity activity, final String url, int userId, int postId, String token) {
        // Shows the dialog before sending; both callbacks close it.
        PopupDialogs.showNetDialog(activity);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        // postType is fixed at "4", the type of a book review post, for every deletion made
        // through this method.
        params.put("postId", postId + "");
        params.put("postType", "4");
        params.put("token", token);
        HttpRequests.postFormRequest(activity, url, params, new SyncCallback() {
            @Override
            public void onSuccess(String syncResult) {
                Logger.e(syncResult);
                // The body is only logged; circleType 3 alone signals success.
                PopupDialogs.dismissDialog();
                BookCircleEvent bookCircleEvent = new BookCircleEvent();
                bookCircleEvent.setCircleType(3);
                EventBus.getDefault().post(bookCircleEvent);
            }

            @Override
            public void onError(int errorCode, String errorMessage, String syncResult) {
                // Failure shows a toast only, so subscribers receive no event when a deletion
                // fails.
                ToastUtils2.showToast(activity, errorMessage);
                PopupDialogs.dismissDialog();
            }

          
        });
    }


}
