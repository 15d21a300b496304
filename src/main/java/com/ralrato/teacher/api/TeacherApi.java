/*
 * Static helpers that turn typed arguments into string-keyed parameter maps and send them as GET
 * queries or form POSTs through HttpRequests, or through NetRequest for the four generic wrappers
 * at the top. Most results leave by one of three routes: the raw response body is forwarded to a
 * LoadListener, the body is parsed into a bean whose retobj part is posted on the default
 * EventBus, or only a toast is shown. There is no instance state. The shared inputs are
 * BaseConstants.getType(), which picks class or group keys, the token that refreshToken reads from
 * TeaContactInfo, and the loading dialog managed by PopupDialogs.
 */
package com.ralrato.teacher.api;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.http.HttpRequests;
import com.ralrato.teacher.bean.ChildrenCommentBean;
import com.ralrato.teacher.bean.QuestionBean;
import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.bean.ReadEvaluaBean;
import com.ralrato.teacher.bean.RechargeRecordBean;
import com.ralrato.teacher.bean.RequestErrorBean;
import com.ralrato.teacher.bean.SpannerBean;
import com.ralrato.teacher.bean.StuRankingBean;
import com.ralrato.teacher.bean.TopicClassMateBean;
import com.ralrato.teacher.bean.TopicDiscussBean;
import com.ralrato.teacher.bean.TopicListBean;
import com.ralrato.teacher.bean.event.StuReadingRankingError;
import com.ralrato.teacher.bean.event.TopicEvent;
import com.ralrato.teacher.helper.NetRequest;
import com.ralrato.teacher.utils.Md5Util;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.callback.LoadCallback;
import com.ralrato.teacherbase.callback.SyncCallback;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.LogUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * http请求
 */
public class TeacherApi {

    /**
     * Passes the caller's map, URL and SyncCallback straight to NetRequest.sendPost with false as
     * the last argument; the Flagged variants differ only in passing true. Nothing is added to the
     * map, so the caller supplies the token and every other parameter itself.
     */
    public static void postTeacherRequest(Activity activity, String url, Map<String, String> map, SyncCallback syncCallback) {
        NetRequest.sendPost(activity, url, map, syncCallback, false);
    }

    /**
     * Same POST as postTeacherRequest, with true as NetRequest's final argument.
     */
    public static void postTeacherRequestFlagged(Activity activity, String url, Map<String, String> map, SyncCallback syncCallback) {
        NetRequest.sendPost(activity, url, map, syncCallback, true);
    }

    /**
     * GET through NetRequest.sendGet with true as the final argument; otherwise like
     * getTeacherRequest.
     */
    public static void getTeacherRequestFlagged(Activity activity, String url, Map<String, String> map, SyncCallback syncCallback) {
        NetRequest.sendGet(activity, url, map, syncCallback, true);
    }

    /**
     * GET through NetRequest.sendGet with false as the final argument; the SyncCallback receives
     * NetRequest's outcome directly, without the LoadListener adaptation the other helpers use.
     */
    public static void getTeacherRequest(Activity activity, String url, Map<String, String> map, SyncCallback syncCallback) {
        NetRequest.sendGet(activity, url, map, syncCallback, false);
    }

    /**
     * 获取学生阅读排行榜
     */
    public static void fetchStudentRanking(Activity activity, String url, Map<String, String> map) {

        // Nothing is returned to the caller: on success the response is parsed with Gson and only
        // its retobj part is posted on the default EventBus. A plain post reaches only subscribers
        // registered at that moment, so a subscriber that registers after the response arrives
        // never sees the ranking.
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                // 学生阅读排行榜信息
                StuRankingBean stuRankingBean = GsonUtils.getGson().fromJson(jsonString, StuRankingBean.class);
                // Subscribers must take StuRankingBean.StuRanking or a supertype of it, because
                // EventBus dispatches by the class of the posted object, not by the outer bean
                // that was parsed.
                StuRankingBean.StuRanking retobj = stuRankingBean.getRetobj();
                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String msg) {
                // The failure is reported twice: the server message as a toast on activity, and a
                // StuReadingRankingError with no data on the bus. The numeric code is dropped on
                // both paths.
                ToastUtils2.showToast(activity, msg);
                EventBus.getDefault().post(new StuReadingRankingError());
            }
        });
    }

    /**
     * 获取班级筛选日期范围的报告
     */
    public static void fetchDateRange(Object tag, Activity activity, String url, String classId, String eDate, String sDate, String token, LoadListener listener) {
        // The signature takes eDate before sDate, while the map stores sDate as startDate and
        // eDate as endDate; a call site that passes start then end in reading order therefore
        // sends a reversed range.
        HashMap<String, String> params = new HashMap<>();
        // BaseConstants.getType() is read on each call, so the current value decides the key: with
        // classId "7", type 1 sends classId=7, type 2 sends groupId=7, and any other type sends
        // neither key, leaving the request without a class or group.
        int type = BaseConstants.getType();
        if (type == 1) {
            params.put("classId", classId);
        } else if (type == 2) {
            params.put("groupId", classId);
        }
        params.put("startDate", sDate);
        params.put("endDate", eDate);
        params.put("token", token);

        // Both outcomes go to listener: onSuccess gets the raw body, onFailure only the message
        // text, without the numeric code. listener is dereferenced without a null check, so it
        // must not be null.
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 获取班级指定一天阅读情况
     */
    public static void fetchDayStats(Object tag, Activity activity, String url, String classId, String searchDate, String token, LoadListener listener) {
        // Uses the same class or group keying as fetchDateRange, but sends one searchDate instead
        // of a start and end pair.
        Map<String, String> params = new HashMap<>();
        int type = BaseConstants.getType();
        if (type == 1) {
            params.put("classId", classId);
        } else if (type == 2) {
            params.put("groupId", classId);
        }
        params.put("searchDate", searchDate);
        params.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);

            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 获取班级指定日期阅读情况
     */
    public static void fetchMonthlyStats(Object tag, Activity activity, String url, String classId, String searchDate, String token, LoadListener listener) {

        // searchDate is parsed with the pattern yyyy-MM-dd and the result handed to
        // DateUtils.getMonthRange. The dates actually sent come from that map, not from searchDate
        // itself, so the server sees a startDate and endDate pair shaped exactly as fetchDateRange
        // sends it.
        Map<String, String> map = DateUtils.getMonthRange(DateUtils.parseDateWithPattern(searchDate, "yyyy-MM-dd"));
        // The range is read from the entries monthF and monthL; if either key is missing, map.get
        // yields null and that null is stored as a parameter value, since HashMap accepts null
        // values.
        String startDate = map.get("monthF");
        String endDate = map.get("monthL");

        Map<String, String> params = new HashMap<>();

        int type = BaseConstants.getType();
        if (type == 1) {
            params.put("classId", classId);
        } else if (type == 2) {
            params.put("groupId", classId);
        }

        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("token", token);


        // Success and failure handling matches fetchDateRange; only the way the two dates were
        // obtained differs.
        HttpRequests.getRequestWithCode(activity, url, params, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 批量指令查询班级阅读活动 groupId(班级或小组id)
     */
    public static void fetchClassPage(Object tag, Activity activity, String url, String classId, int currentPage, int pageSize, String token, LoadListener listener) {
        // Numbers become strings by concatenation with an empty string, e.g. currentPage 2 and
        // pageSize 20 give "2" and "20". Nothing checks the range, so a page of 0 or a negative
        // page is sent as given.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        // The token and paging entries are filled before the class or group key here, whereas the
        // date methods add the key first; HashMap keeps no insertion order, so the order of the
        // put calls does not change what is sent.
        int type = BaseConstants.getType();
        if (type == 1) {
            map.put("classId", classId);
        } else if (type == 2) {
            map.put("groupId", classId);
        }
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 修改批次状态
     */
    public static void updateBatchStatus(Activity activity, String url, long batchId, int status, long studentId, String token, long userId, LoadListener listener) {
        // A form POST through HttpRequests.postFormRequest with a SyncCallback. Long ids are sent
        // in decimal, e.g. batchId 1024 becomes "1024", and status is sent as given without a
        // range check.
        Map<String, String> map = new HashMap();
        map.put("batchId", batchId + "");
        map.put("status", status + "");
        map.put("studentId", studentId + "");
        map.put("token", token);
        map.put("userId", userId + "");
        // On error only the message reaches listener.onFailure; the code and the response body are
        // dropped.
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * Sends the same keys as fetchClassPage (class or group id, currentPage, pageSize, token) over
     * the same GET with the same callback handling; only the order of the put calls differs.
     */
    public static void fetchClassPageAlt(Object tag, Activity activity, String url, String classId, int currentPage, int pageSize, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        int type = BaseConstants.getType();
        if (type == 1) {
            map.put("classId", classId);
        } else if (type == 2) {
            map.put("groupId", classId);
        }
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 指定书籍信息
     */
    public static void fetchBookById(Activity activity, String url, String bookId, String token, LoadListener listener) {
        // bookId is already a String, so appending "" changes it only when it is null: a null
        // bookId becomes the four-character text "null" rather than a null value.
        Map<String, String> map = new HashMap();
        map.put("bookId", bookId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * Sends only the token; the endpoint is decided entirely by url. fetchWithToken and
     * fetchByToken build the same request with the same callback handling.
     */
    public static void fetchByTokenAlt(Object tag, Activity activity, String url, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * Identical request and handling to fetchByTokenAlt, so switching a caller between them
     * changes nothing that is sent.
     */
    public static void fetchWithToken(Object tag, Activity activity, String url, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 获取课程信息
     */
    public static void fetchLesson(Object tag, Activity activity, String url, long lessonId, String token, LoadListener listener) {
        // lessonId is a long, so values beyond the int range are sent in full, e.g. 3000000000
        // becomes "3000000000".
        Map<String, String> map = new HashMap<>();
        map.put("lessonId", lessonId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /*
     分页查询记录
    */
    public static void fetchRecordPage(Activity activity, String url, int currentPage, int pageSize, String paperId, String token, LoadListener listener) {
        // The value passed as paperId is sent under the key recordId; no paperId key appears in
        // the request.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("recordId", paperId);
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * Despite the fetch name this goes out as a form POST. The raw body still reaches
     * listener.onSuccess and only the error message reaches onFailure.
     */
    public static void fetchBatchUser(Activity activity, String url, long batchId, String token, long userId, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("batchId", batchId + "");
        map.put("userId", userId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * Page and size are fixed at 1 and 100, so only the first page of up to 100 entries is
     * requested and later pages cannot be reached through this method.
     */
    public static void fetchPlanPage(Object tag, Activity activity, String url, long planId, String planDate, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("pageSize", "100");
        map.put("planId", planId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * batchId and typeId are ints here, unlike the long batchId of updateBatchStatus, so an id
     * above Integer.MAX_VALUE cannot be passed through this method.
     */
    public static void deletePlan(Object tag, Activity activity, String url, int batchId, int typeId, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("batchId", batchId + "");
        map.put("typeId", typeId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }


    /**
     * Every filter goes out as a decimal string, e.g. genre 0, grade 3 and type 1 give "0", "3"
     * and "1". No value means "no filter" on this side, so zero is sent like any other number.
     */
    public static void fetchFilteredList(Object tag, Activity activity, String url, int currentPage, int genre, int grade, int pageSize, String token, int type, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("genre", genre + "");
        map.put("grade", grade + "");
        map.put("pageSize", pageSize + "");
        map.put("type", type + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * The caller's map is sent unchanged, so the caller adds the token and every other parameter
     * itself. Results reach listener just as in the fixed-parameter methods: raw body on success,
     * message text only on failure.
     */
    public static void getWithMap(Activity activity, String url, Map<String, String> map, LoadListener listener) {
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String s) {
                listener.onSuccess(s);
            }

            @Override
            public void onError(int i, String s) {
                listener.onFailure(s);
            }
        });
    }

    /**
     * Same request and callback path as getWithMap.
     */
    public static void getWithParams(Object tag, Activity activity, String url, Map<String, String> map, LoadListener listener) {
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * Form POST counterpart of getWithParams: the caller's map is sent as given, the raw body
     * reaches onSuccess and only the error message reaches onFailure.
     */
    public static void postWithParams(Object tag, Activity activity, String url, Map<String, String> map, LoadListener listener) {
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * Same POST and callback path as postWithParams.
     */
    public static void postWithParamsAlt(Object tag, Activity activity, String url, Map<String, String> map, LoadListener listener) {
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * userId is a String here and stored as given, whereas most methods take a long and convert
     * it; a null userId is therefore stored as null, not as the text "null".
     */
    public static void fetchRecordForUser(Activity activity, String url, String recordId, String token, String userId, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("token", token);
        map.put("userId", userId);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * 查看阅读计划详情(指定日期)
     */
    public static void fetchPlanDaily(Object tag, Activity activity, String url, String date, String planId, String userId, String token, LoadListener listener) {
        // All four values are strings passed straight through. Nothing here parses or checks date,
        // so its format is up to the caller.
        Map<String, String> map = new HashMap<>();
        map.put("date", date);
        map.put("planId", planId);
        map.put("userId", userId);
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 查询阅读计划日期范围(开始日期和结束日期之内)
     */
    public static void fetchPlanRange(Object tag, Activity activity, String url, String endDate, String planId, String startDate, String userId, String token, LoadListener listener) {
        // The signature lists endDate before startDate. Keys are set by name, so a caller that
        // passes start then end in reading order sends a reversed range.
        Map<String, String> map = new HashMap<>();
        map.put("endDate", endDate);
        map.put("planId", planId);
        map.put("startDate", startDate);
        map.put("userId", userId);
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 查询指定日期的
     */
    public static void fetchPlanDay(Object tag, Activity activity, String url, String planId, String searchDate, String userId, String token, LoadListener listener) {
        // Differs from fetchPlanDaily in the date key: this sends searchDate, that one sends date.
        Map<String, String> map = new HashMap<>();
        map.put("planId", planId);
        map.put("searchDate", searchDate);
        map.put("userId", userId);
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * Sends planId, userId and token only, with no date, to the given url.
     */
    public static void fetchPlanUser(Object tag, Activity activity, String url, String planId, String userId, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("planId", planId);
        map.put("userId", userId);
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 查询指定学生的统计信息
     */
    public static void fetchStudentStats(Object tag, Activity activity, String url, long studentId, String token, long userId, LoadListener listener) {
        // Both ids are longs converted in decimal, e.g. studentId 15 and userId 3 give "15" and
        // "3". The response body is passed raw to listener.onSuccess.
        Map<String, String> map = new HashMap<>();
        map.put("studentId", studentId + "");
        map.put("userId", userId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 班级内查询学生
     */
    public static void fetchStudentInClass(Object tag, Activity activity, String url, String classId, long studentId, String token, long userId, LoadListener listener) {
        // classId is a String sent unchanged beside the long student and user ids. Unlike
        // fetchStudentStats this one is a form POST.
        Map<String, String> map = new HashMap<>();
        map.put("classId", classId);
        map.put("studentId", studentId + "");
        map.put("userId", userId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * 查询学生主页
     */
    public static void fetchStudentPage(Object tag, Activity activity, String url, int currentPage, int pageSize, long studentId, String token, long userId, LoadListener listener) {
        // requestTime is set from System.currentTimeMillis() on each call, so two calls with the
        // same page and ids made in different milliseconds still send different parameter sets.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("requestTime", System.currentTimeMillis() + "");
        map.put("studentId", studentId + "");
        map.put("userId", userId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 删除学生的帖子
     */
    public static void deleteStudentPost(Object tag, Activity activity, String url, long postId, String token, long userId, LoadListener listener) {
        // Nothing in this method inspects the response body; whether a server refusal reaches
        // listener through onSuccess or onFailure is decided inside HttpRequests.
        Map<String, String> map = new HashMap<>();
        map.put("postId", postId + "");
        map.put("userId", userId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * Page and size are fixed at 1 and 100, as in fetchPlanPage; only postId and studentId vary
     * between calls.
     */
    public static void fetchPostStudentPage(Object tag, Activity activity, String url, long postId, long studentId, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("pageSize", "100");
        map.put("postId", postId + "");
        map.put("studentId", studentId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 查询指定学生的订单
     */
    public static void fetchStudentOrders(Object tag, Activity activity, String url, int currentPage, int orderType, int pageSize, long studentId, String token, LoadListener listener) {
        // No userId is added, so the student is named only by studentId. orderType travels as a
        // decimal string beside the paging values.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("orderType", orderType + "");
        map.put("pageSize", pageSize + "");
        map.put("studentId", studentId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 查询学生书籍笔记
     */
    public static void fetchStudentNotes(Object tag, Activity activity, String url, int bookId, long studentId, String token, int teacherId, int currentPage, int pageSize, LoadListener listener) {
        // teacherId is sent under the key userId, and onlyNotes is always "1". Because onlyNotes
        // is not a parameter, changing it here changes the request for every caller.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("bookId", bookId + "");
        map.put("pageSize", pageSize + "");
        map.put("userId", teacherId + "");
        map.put("studentId", studentId + "");
        map.put("onlyNotes", "1");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 根据笔记id查看笔记
     */
    public static void fetchNote(Object tag, Activity activity, String url, int noteId, String token, int teacherId, LoadListener listener) {
        // As in fetchStudentNotes, the teacherId argument becomes the userId parameter.
        Map<String, String> map = new HashMap<>();
        map.put("noteId", noteId + "");
        map.put("userId", teacherId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 查询指定帖子信息
     */
    public static void fetchPostDetail(Object tag, Activity activity, String url, long postId, String token, long userId, LoadListener listener) {
        // Sends postId, token and userId over GET. fetchPostUserStatus sends the same three keys,
        // so only url separates the two queries.
        Map<String, String> map = new HashMap<>();
        map.put("postId", postId + "");
        map.put("token", token);
        map.put("userId", userId + "");
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 帖子互动详细查询
     */
    public static void fetchPostUserStatus(Object tag, Activity activity, String url, long postId, long userId, String token, LoadListener listener) {
        // The parameters come in the order postId, userId, token, while fetchPostDetail takes
        // postId, token, userId. Since userId is a long and token a String, swapping the two is a
        // compile error rather than a silent mix-up.
        Map<String, String> map = new HashMap<>();
        map.put("postId", postId + "");
        map.put("userId", userId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 修改学生名称
     */
    public static void updateStudentName(Object tag, Activity activity, String url, String realName, long studentId, String token, long userId, LoadListener listener) {
        // realName is stored unchanged, with no trimming or empty check, so an empty name is sent
        // as an empty string.
        Map<String, String> map = new HashMap<>();
        map.put("realName", realName);
        map.put("studentId", studentId + "");
        map.put("userId", userId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * Same keys as fetchStudentPage without requestTime, so repeated calls with equal arguments
     * send identical parameters.
     */
    public static void fetchStudentPageAlt(Object tag, Activity activity, String url, int currentPage, int pageSize, long studentId, String token, long userId, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("studentId", studentId + "");
        map.put("userId", userId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 修改学生计划状态
     */
    public static void updateStudentPlanStatus(Object tag, Activity activity, String url, int bookId, long planId, int status, int studentId, String token, LoadListener listener) {
        // studentId is an int here but a long in most other student methods, so student ids beyond
        // the int range cannot be passed through this method.
        Map<String, String> map = new HashMap<>();
        map.put("bookId", bookId + "");
        map.put("planId", planId + "");
        map.put("status", status + "");
        map.put("studentId", studentId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * Mixed id types: bookId and studentId are ints converted in decimal, while userId is a String
     * stored as given.
     */
    public static void fetchBookPage(Object tag, Activity activity, String url, int bookId, int currentPage, int pageSize, int studentId, String token, String userId, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("bookId", bookId + "");
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("studentId", studentId + "");
        map.put("token", token);
        map.put("userId", userId);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * Nothing here tracks earlier likes, so calling twice sends two identical POSTs and the server
     * alone decides what a repeat means.
     */
    public static void sendPostLike(Object tag, Activity activity, String url, long fromUserId, long postId, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("fromUserId", fromUserId + "");
        map.put("postId", postId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * 发表、回复评论
     */
    public static void replyToPost(Object tag, Activity activity, String url, String content, long fromUserId, long toUserId, long postId, String token, LoadListener listener) {
        // toUserId is always sent, even a value of -1, unlike replyToComment, which omits toUserId
        // for -1. content is stored unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("fromUserId", fromUserId + "");
        map.put("toUserId", toUserId + "");
        map.put("postId", postId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * 评论列表
     */
    public static void fetchPostComments(Object tag, Activity activity, String url, int currentPage, int pageSize, String token, long postId, LoadListener listener) {
        // Sends the paging values, token and postId over GET; the raw page of comments goes to
        // listener.onSuccess.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("token", token);
        map.put("postId", postId + "");
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 删除评论
     */
    public static void deleteComment(Object tag, Activity activity, String url, long commentId, String token, long userId, LoadListener listener) {
        // Sends commentId and userId in decimal with the token as a form POST.
        Map<String, String> map = new HashMap<>();
        map.put("commentId", commentId + "");
        map.put("userId", userId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * 删除班级圈
     */
    public static void deletePost(Object tag, Activity activity, String url, long postId, String token, LoadListener listener) {
        // Only postId and token are sent, with no userId, unlike deleteStudentPost.
        Map<String, String> map = new HashMap<>();
        map.put("postId", postId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * 发布班级圈
     */
    public static void publishClassPost(Object tag, Activity activity, String url, String targetIds, String content, String token, long userId, LoadListener listener) {
        Map<String, String> map = new HashMap<>();

        // targetIds is one string sent under classIds for type 1 or groupIds for type 2; any
        // separator between several ids is whatever the caller put in it. With another type
        // neither key is added, so the post goes out with no target.
        int type = BaseConstants.getType();
        if (type == 1) {
            map.put("classIds", targetIds);
        } else if (type == 2) {
            map.put("groupIds", targetIds);
        }
        map.put("content", content);
        map.put("token", token);
        map.put("userId", userId + "");
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * grade travels as a decimal string, e.g. 4 becomes "4"; the response is passed raw to
     * listener.
     */
    public static void fetchGradeList(Activity activity, String url, int grade, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("grade", grade + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 查询书籍详情
     */
    public static void fetchBookDetail(Object tag, Activity activity, String url, long bookId, String token, LoadListener listener) {
        // bookId is a long here, unlike the String bookId of fetchBookById, so a null id cannot
        // reach this method.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("bookId", bookId + "");
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * Same request as fetchWithToken and fetchByTokenAlt.
     */
    public static void fetchByToken(Object tag, Activity activity, String url, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * There is no url parameter: the endpoint is Constants.lemon_url followed by
     * Constants.getPersonalData, both read when the call runs.
     */
    public static void fetchPersonalData(Object tag, Activity activity, String token, long userId, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("userId", userId + "");
        HttpRequests.getRequestWithCode(activity, Constants.lemon_url + Constants.getPersonalData, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * bucket and key are strings sent unchanged; the raw response reaches listener.onSuccess.
     */
    public static void fetchByBucketKey(Activity activity, String url, String bucket, String key, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("bucket", bucket);
        map.put("key", key);
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * imgKey and userId are stored as given and sent as a form POST, with only the error message
     * reaching onFailure.
     */
    public static void updateImageKey(Object tag, Activity activity, String url, String imgKey, String token, String userId, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("imgKey", imgKey);
        map.put("userId", userId);
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * 按类型查询第一页(每页20条)
     */
    public static void fetchTypeFirstPage(Object tag, Activity activity, String url, String token, int type, LoadListener listener) {
        // type is the only variable besides token, e.g. type 2 sends type=2 together with the
        // fixed currentPage=1 and pageSize=20.
        Map<String, String> map = new HashMap<>();
        map.put("type", type + "");
        map.put("token", token);
        map.put("currentPage", "1");
        map.put("pageSize", "20");
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * resourcesId is a long sent in decimal alongside the token.
     */
    public static void fetchResource(Object tag, Activity activity, String url, String token, long resourcesId, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("resourcesId", resourcesId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * isChoiceness is sent as given, e.g. 1 becomes "1". requestTime is refreshed from
     * System.currentTimeMillis() on every call, as in fetchStudentPage, so calls made in different
     * milliseconds never send identical parameters.
     */
    public static void fetchFeaturedPosts(Object tag, Activity activity, String url, int currentPage, int isChoiceness, int pageSize, String token, long userId, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("isChoiceness", isChoiceness + "");
        map.put("pageSize", pageSize + "");
        map.put("token", token);
        map.put("requestTime", System.currentTimeMillis() + "");
        map.put("userId", userId + "");
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * userId is a String stored as given, beside the decimal paging values and the token.
     */
    public static void fetchUserPage(Object tag, Activity activity, String url, int currentPage, int pageSize, String token, String userId, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("token", token);
        map.put("userId", userId);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * Deletes a bulletin by id, with a form POST like markBulletinRead.
     */
    public static void deleteBulletin(Object tag, Activity activity, String url, long bulletinId, String token, LoadListener listener) {
        // Unlike markBulletinRead, no userId is sent, only bulletinId and token.
        Map<String, String> map = new HashMap<>();
        map.put("bulletinId", bulletinId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * 公告已阅读
     */
    public static void markBulletinRead(Object tag, Activity activity, String url, long bulletinId, String token, String userId, LoadListener listener) {
        // bulletinId is a long converted in decimal; userId is a String stored unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("bulletinId", bulletinId + "");
        map.put("token", token);
        map.put("userId", userId);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }


    /**
     * The plain password never enters the map: the value sent as password is the result of
     * Md5Util.encodeMd5 with charset name utf-8. clientType is always "2", and the parameter named
     * scope is the activity handed to HttpRequests.
     */
    public static void loginByPassword(Object tag, Activity scope, String url, String name, String password, LoadListener listener) {
        String md5Password = Md5Util.encodeMd5(password, "utf-8", false);
        Map<String, String> map = new HashMap<>();
        map.put("userName", name);
        map.put("password", md5Password);
        map.put("clientType", "2");
        HttpRequests.postFormRequest(scope, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * Sends only the token in a form POST; the result is passed raw to listener.onSuccess.
     */
    public static void verifyToken(Object tag, Activity activity, String url, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * 刷新TOKEN
     */
    public static void refreshToken(Object tag, Activity activity, LoadListener listener) {
        // The token comes from TeaContactInfo.getToken() when the method runs, not from an
        // argument, and the endpoint from Constants.lemon_url plus Constants.refreshToken;
        // whatever token is stored at that moment is the one sent.
        Map<String, String> map = new HashMap<>();
        map.put("token", TeaContactInfo.getToken());
        HttpRequests.postFormRequest(activity, Constants.lemon_url + Constants.refreshToken, map, new SyncCallback() {

            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * nameType is sent under the key type and name under userName.
     */
    public static void checkUserType(Object tag, Activity activity, String url, String nameType, String name, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("type", nameType);
        map.put("userName", name);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * The arguments are renamed on the wire: code goes out as checkCode and name as userName.
     * passsword is placed in the form unchanged, with no Md5Util step as in the two login methods,
     * and type is always "2".
     */
    public static void registerAccount(Activity activity, String url, String code, String passsword, String name, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("checkCode", code);
        map.put("password", passsword);
        map.put("userName", name);
        map.put("type", "2");
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * sourceType is always "4"; content and userId are strings stored as given.
     */
    public static void submitPost(Object tag, Activity activity, String url, String content, String userId, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("userId", userId);
        map.put("token", token);
        map.put("sourceType", "4");
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * There is no listener: a success is parsed with fastjson and its retobj posted on the default
     * EventBus, and a failure is both toasted and posted as a RequestErrorBean.
     */
    public static void fetchUserPageList(Activity activity, String url, long userId, String token, int pageSize, int currentPage) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        map.put("token", token);
        map.put("pageSize", pageSize + "");
        map.put("currentPage", currentPage + "");
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                // Parsed with fastjson JSON.parseObject, while fetchStudentRanking and
                // fetchReadBookList use Gson; the two libraries map JSON fields to bean properties
                // by their own rules.
                RechargeRecordBean rechargeRecordBean = JSON.parseObject(response, RechargeRecordBean.class);
                RechargeRecordBean.RetobjBean retobj = rechargeRecordBean.getRetobj();

                EventBus.getDefault().post(retobj);
            }

            /**
             * 这里是请求失败的回调
             *
             * @param code 请求码 表示失败失败类型
             * @param msg
             */
            @Override
            public void onError(int code, String msg) {
                // Unlike the list methods below, which hand RequestErrorBean a fixed number, this
                // passes the server's own code, so subscribers see the real failure code here.
                ToastUtils2.showToast(activity, msg);
                EventBus.getDefault().post(new RequestErrorBean(code, msg));
            }
        });
    }

    /**
     * Posts a List. Since generic types are erased, EventBus cannot tell this list from those
     * posted by fetchQuestionList and fetchTopicClassmates, so a subscriber taking a List
     * parameter receives all of them.
     */
    public static void fetchSpannerList(Activity activity, String url, String platform, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", platform);
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                SpannerBean spannerBean = JSON.parseObject(response, SpannerBean.class);
                List<SpannerBean.RetobjBean> spannerBeanRetobj = spannerBean.getRetobj();

                EventBus.getDefault().post(spannerBeanRetobj);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.showToast(activity, msg);
                // The fixed 11 replaces the server code; the other methods use 13, 14, 16, 17, 18,
                // 19 and 20, so apart from the message this number is the only thing that differs
                // between their failure events.
                EventBus.getDefault().post(new RequestErrorBean(11, msg));
            }
        });
    }

    /**
     * Parsed with fastjson, and the posted object is a ReadEvaluaBean.RetobjBean. Only classId and
     * token are sent, with no class or group switch on BaseConstants.getType().
     */
    public static void fetchEvaluaList(Activity activity, String url, String classId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("classId", classId);
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                ReadEvaluaBean readEvaluaBean = JSON.parseObject(response, ReadEvaluaBean.class);
                ReadEvaluaBean.RetobjBean retobj = readEvaluaBean.getRetobj();

                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.showToast(activity, msg);
                EventBus.getDefault().post(new RequestErrorBean(13, msg));
            }
        });
    }


    /**
     * There is no listener and no event. The loading dialog opens before the request, closes in
     * both callbacks, and a fixed toast tells the user the outcome; dropping either dismiss call
     * would leave the dialog showing after that outcome.
     */
    public static void sendUnfinishedReminder(Activity activity, String url, String classId, String paperId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("classId", classId);
        map.put("paperId", paperId);
        map.put("token", token);
        PopupDialogs.showNetDialog(activity);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String s) {
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(activity, "已通知未完成学生");
            }

            @Override
            public void onError(int i, String s, String s1) {
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(activity, "发送提醒通知失败，请重试!");
            }
        });
    }

    /**
     * The posted retobj is a ReadBookResBean.RetobjBean parsed with Gson; failures post a
     * RequestErrorBean with the fixed number 14.
     */
    public static void fetchReadBookList(Activity activity, String url, int currentPage, int pageSize, int grade, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("pageSize", pageSize + "");
        map.put("grade", grade + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                ReadBookResBean readBookResBean = GsonUtils.getGson().fromJson(response, ReadBookResBean.class);
                ReadBookResBean.RetobjBean retobj = readBookResBean.getRetobj();

                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.showToast(activity, msg);
                EventBus.getDefault().post(new RequestErrorBean(14, msg));
            }
        });
    }

    /**
     * Posts a List of QuestionBean.RetobjBean; as with fetchSpannerList, that list reaches every
     * subscriber that takes a List parameter.
     */
    public static void fetchQuestionList(Activity activity, String url, long lessonId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("bookId", lessonId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                QuestionBean questionBean = GsonUtils.getGson().fromJson(response, QuestionBean.class);
                List<QuestionBean.RetobjBean> retobj = questionBean.getRetobj();

                EventBus.getDefault().post(retobj);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.showToast(activity, msg);
                EventBus.getDefault().post(new RequestErrorBean(16, msg));
            }
        });
    }

    /**
     * As in loginByPassword, the password is sent only as its Md5Util.encodeMd5 value. The whole
     * success body is logged with LogUtils2.e before the listener gets it.
     */
    public static void loginWithCheckCode(Activity activity, String url, String userName, String verifyCode, int type, String password, LoadListener listener) {
        String md5Password = Md5Util.encodeMd5(password, "utf-8", false);
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("checkCode", verifyCode);
        map.put("type", type + "");
        map.put("password", md5Password);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                LogUtils2.e(jsonString);
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                // The failure text combines code and message, e.g. code 401 and result "expired"
                // give "401:expired", unlike most methods here, which pass the message alone.
                listener.onFailure(code + ":" + result);
            }
        });
    }

    /**
     * Uses HttpRequests.getRequest rather than getRequestWithCode; the loading dialog is shown
     * before the request and dismissed on both paths.
     */
    public static void requestVerifyCode(Activity activity, String url, String userName, LoadListener listener) {
        PopupDialogs.showNetDialog(activity);           // 显示网络请求加载框
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        HttpRequests.getRequest(activity, url, map, new LoadCallback() {

            @Override
            public void onSuccess(String jsonString) {
                LogUtils2.e(jsonString);
                PopupDialogs.dismissDialog();     // 关闭网络请求加载框
                listener.onSuccess(jsonString);
            }

            @Override
            public void onError(int code, String msg) {
                PopupDialogs.dismissDialog();     // 关闭网络请求加载框
                // Both branches call listener.onSuccess. A failure reaches it as code + "@" +
                // msg, for example code 5 and msg "busy" give "5@busy". The listener can only tell
                // the two cases apart by the content of the string.
                listener.onSuccess(code + "@" + msg);
            }
        });
    }

    /**
     * 根据班级ID和计划ID查询所有题目集合
     *
     * @param classId 班级ID
     * @param planId  计划ID
     */
    public static void fetchTopicList(Activity activity, String url, int classId, int planId, int pageSize, int currentPage, String token) {
        // 请求参数
        Map<String, String> map = new HashMap<>();
        // The int ids and paging values are sent in decimal, e.g. classId 12, planId 3, pageSize
        // 10 and currentPage 1 give "12", "3", "10" and "1".
        map.put("classId", classId + "");
        map.put("planId", planId + "");
        map.put("pageSize", pageSize + "");
        map.put("currentPage", currentPage + "");
        map.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                // The raw body is logged, parsed with GsonUtils.fromJsonClass, and only the
                // TopicListBean.RetobjBean part is posted.
                LogUtils2.e(jsonString);

                // 主题话题 主题列表数据
                TopicListBean topicListBean = GsonUtils.fromJsonClass(jsonString, TopicListBean.class);
                // 接口返回数据集合
                TopicListBean.RetobjBean result = topicListBean.getRetobj();
                EventBus.getDefault().post(result);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.showToast(activity, msg);
                // Failures toast the message and post a RequestErrorBean with the fixed number 17.
                EventBus.getDefault().post(new RequestErrorBean(17, msg));
            }
        });
    }

    /**
     * 根据题目ID（topicId）和用户的ID（userId）查询话题下所有的评论信息
     */

    public static void fetchTopicDiscuss(Activity activity, String url, int topicId, long userId, String token) {
        // 请求参数
        Map<String, String> map = new HashMap<>();
        // topicId is an int and userId a long; both go out in decimal with the token.
        map.put("topicId", topicId + "");
        map.put("userId", userId + "");
        map.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                LogUtils2.e(jsonString);

                // 主题话题 评论数据
                TopicDiscussBean topicDiscussBean = GsonUtils.fromJsonClass(jsonString, TopicDiscussBean.class);
                // 接口返回数据集合
                TopicDiscussBean.RetobjBean result = topicDiscussBean.getRetobj();
                // Posts a TopicDiscussBean.RetobjBean; failures use the fixed number 18.
                EventBus.getDefault().post(result);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.showToast(activity, msg);
                EventBus.getDefault().post(new RequestErrorBean(18, msg));
            }
        });
    }

    /**
     * 查询出某个题目下所有发表回复的学生ID
     */
    public static void fetchTopicClassmates(Activity activity, String url, int topicId, String token) {
        // 请求参数
        Map<String, String> map = new HashMap<>();
        // Only topicId and token are sent. The result posted is a List, so the erasure note on
        // fetchSpannerList applies here too.
        map.put("topicId", topicId + "");
        map.put("token", token);

        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                LogUtils2.e(jsonString);

                // 主题话题 发表回复的学生ID
                TopicClassMateBean topicClassMateBean = GsonUtils.fromJsonClass(jsonString, TopicClassMateBean.class);
                // 接口返回数据集合
                List<TopicClassMateBean.RetobjBean> result = topicClassMateBean.getRetobj();
                EventBus.getDefault().post(result);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.showToast(activity, msg);
                EventBus.getDefault().post(new RequestErrorBean(19, msg));
            }
        });
    }

    /**
     * 点赞评论
     */
    public static void likeComment(Activity activity, String url, long userId, int commentId, String token) {
        // The dialog opens before the map is built and closes in both callbacks. Success posts a
        // TopicEvent with code 1 and the text "点赞成功"; failure only toasts, so subscribers hear
        // nothing when a like fails.
        PopupDialogs.showNetDialog(activity);           // 显示网络请求加载框
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        map.put("commentId", commentId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                PopupDialogs.dismissDialog();     // 关闭网络请求加载框
                LogUtils2.e(jsonString);
                TopicEvent topicEvent = new TopicEvent("点赞成功");
                topicEvent.setCode(1);
                EventBus.getDefault().post(topicEvent);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                PopupDialogs.dismissDialog();
                ToastUtils2.showToast(activity, result);
            }
        });
    }

    /**
     * 取消点赞
     */
    public static void cancelLikeComment(Activity activity, String url, long userId, int commentId, String token) {
        // Mirror of likeComment: success posts a TopicEvent with code 2 and the text "取消点赞成功", and
        // failure only toasts.
        PopupDialogs.showNetDialog(activity);           // 显示网络请求加载框
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        map.put("commentId", commentId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                PopupDialogs.dismissDialog();     // 关闭网络请求加载框
                TopicEvent topicEvent = new TopicEvent("取消点赞成功");
                topicEvent.setCode(2);
                EventBus.getDefault().post(topicEvent);

            }

            @Override
            public void onError(int code, String result, String jsonString) {
                PopupDialogs.dismissDialog();     // 关闭网络请求加载框
                ToastUtils2.showToast(activity, result);
            }
        });
    }

    /**
     * 回复评论 isReply为true表示回复评论 isReply为false 表示评论的是主题
     */
    public static void replyToComment(Activity activity, String url, long fromUserId, long toUserId, String content, int topicId, int commentId, String token) {
        PopupDialogs.showNetDialog(activity);           // 显示网络请求加载框
        Map<String, String> map = new HashMap<>();
        map.put("fromUserId", fromUserId + "");
        // toUserId -1 marks a comment on the topic itself: no toUserId key is sent and isReply
        // stays false. Any other value, e.g. 42, adds toUserId=42 and sets isReply true.
        boolean isReply = false;
        if (toUserId != -1) {
            isReply = true;
            map.put("toUserId", toUserId + "");
        }
        map.put("topicId", topicId + "");
        map.put("commentId", commentId + "");
        map.put("content", content);
        map.put("token", token);

        // The anonymous callback may only capture effectively final locals. isReply is reassigned
        // above, so this final copy is what the callback reads.
        boolean finalIsReply = isReply;

        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                PopupDialogs.dismissDialog();     // 关闭网络请求加载框
                LogUtils2.e(jsonString);
                // retobj.insertId is read with fastjson's getIntValue, which gives 0 when the
                // field is absent, so a response without it yields a TopicEvent whose id is 0.
                JSONObject retObj = JSON.parseObject(jsonString);
                JSONObject retobj = retObj.getJSONObject("retobj");
                int insertId = retobj.getIntValue("insertId");
                // The event text is the content that was submitted, not anything from the
                // response; code 3 is attached together with the new id and the reply flag.
                TopicEvent topicEvent = new TopicEvent(content);
                topicEvent.setCode(3);
                topicEvent.setId(insertId);
                topicEvent.setReplay(finalIsReply);
                EventBus.getDefault().post(topicEvent);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                PopupDialogs.dismissDialog();     // 关闭网络请求加载框
                ToastUtils2.showToast(activity, result);
            }
        });
    }

    /**
     * 更改评论的类型
     */
    public static void updateCommentType(Activity activity, String url, int commentId, int userId, int type, String token) {
        // Same dialog handling as likeComment: opened before the request, closed on both paths,
        // with failure reported only as a toast.
        PopupDialogs.showNetDialog(activity);           // 显示网络请求加载框
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        map.put("commentId", commentId + "");
        map.put("token", token);
        map.put("type", type + "");
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                PopupDialogs.dismissDialog();     // 关闭网络请求加载框
                LogUtils2.e(jsonString);
                // The raw success body becomes the event's text, while id and type are the
                // commentId and type passed in, not values read from the response; code 4 marks
                // this event.
                TopicEvent topicEvent = new TopicEvent(jsonString);
                topicEvent.setCode(4);
                topicEvent.setId(commentId);
                topicEvent.setType(type);
                EventBus.getDefault().post(topicEvent);
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                PopupDialogs.dismissDialog();     // 关闭网络请求加载框
                ToastUtils2.showToast(activity, result);
            }
        });
    }

    /**
     * 查询某条评论的子回复信息
     */
    public static void fetchChildComments(Activity activity, String url, int commentId, int userId, String token) {
        // Sends commentId and userId in decimal with the token. On success the body is logged, the
        // loading dialog is dismissed, and the parsed ChildrenCommentBean.RetobjBean is posted.
        Map<String, String> map = new HashMap<>();
        map.put("commentId", commentId + "");
        map.put("userId", userId + "");
        map.put("token", token);
        HttpRequests.getRequestWithCode(activity, url, map, new LoadCallback() {
            @Override
            public void onSuccess(String jsonString) {
                LogUtils2.e(jsonString);
                PopupDialogs.dismissDialog();     // 关闭网络请求加载框

                ChildrenCommentBean childrenCommentBean = JSON.parseObject(jsonString, ChildrenCommentBean.class);
                ChildrenCommentBean.RetobjBean result = childrenCommentBean.getRetobj();
                EventBus.getDefault().post(result);
            }

            @Override
            public void onError(int code, String msg) {
                // Failures toast, dismiss the dialog and post a RequestErrorBean with the fixed
                // number 20.
                ToastUtils2.showToast(activity, msg);
                PopupDialogs.dismissDialog();     // 关闭网络请求加载框
                EventBus.getDefault().post(new RequestErrorBean(20, msg));
            }
        });
    }

    /**
     * Unlike the other listener methods, both callbacks here check listener for null, so callers
     * may pass null to send the request without handling its result. type is always "5".
     */
    public static void fetchTypedUserData(Activity activity, String url, long userId, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId + "");
        map.put("token", token);
        map.put("type", String.valueOf(5));
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                if (listener != null) {
                    listener.onSuccess(jsonString);
                }
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                if (listener != null) {
                    listener.onFailure(result);
                }
            }
        });
    }

    /**
     * Inside onError the int parameter code shadows the String argument code, so code there is the
     * error code; the verification code itself travels only in the map.
     */
    public static void verifyCode(Activity activity, String url, String code, long userId, String token, LoadListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("userId", userId + "");
        map.put("token", token);
        HttpRequests.postFormRequest(activity, url, map, new SyncCallback() {
            @Override
            public void onSuccess(String jsonString) {
                if (listener != null) {
                    listener.onSuccess(jsonString);
                }
            }

            @Override
            public void onError(int code, String result, String jsonString) {
                if (listener != null) {
                    listener.onFailure(result);
                }
            }
        });
    }
}
