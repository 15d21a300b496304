/*
 * Wraps OkHttpUtils GET and form-POST calls. Each entry point runs the same steps in order: when
 * offline, stop with a toast and dismiss the progress dialog; otherwise call cancelTag for the
 * current activity, stamp paged requests with a shared requestTime, add the common device
 * parameters, log, then run a call tagged with BookConstans.netTag whose NetBeanCallback hands the
 * result to the caller's LoadCallback or SyncCallback. The variants differ in how a server-side
 * failure is reported. getRequest passes every parsed response on as success. The others check
 * BaseBean.isSuccess, send errcode 3 to the login screen, and report any other code with either
 * errmsg or the raw response.
 */
package com.ralrato.book.http;

import android.app.Activity;
import android.util.Log;

import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.callback.NetBeanCallback;
import com.ralrato.book.helper.ActivityNavigator;
import com.ralrato.book.helper.Logger;
import com.ralrato.book.helper.NetworkUtils;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacherbase.bean.NetBean;
import com.ralrato.teacherbase.callback.LoadCallback;
import com.ralrato.teacherbase.callback.SyncCallback;
import com.ralrato.teacherbase.util.DeviceInfo;
import com.ralrato.teacherbase.util.SpUtils;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * OKHttp请求的封装
 */
public class HttpRequests {

    /**
     * GET网络请求接口的封装
     *
     * @param activity
     * @param url
     * @param valueMap 参数值的Map集合
     * @param callback 网络请求的回调接口：返回成功／失败／错误码／错误string数据
     */
    public static void getRequest(final Activity activity, String url, Map<String, String> valueMap,
                                  final LoadCallback callback) {

        // An offline request stops here without touching the callback, so neither onSuccess nor
        // onError fires; the toast and the dialog dismissal are the only feedback.
        if (!isNetworkAvailable(activity)) {
            ToastUtils2.showToast(activity, "当前网络不可用，请检查后重试！");

            //因为网络问题产生 的错误，需要关闭dialog
            PopupDialogs.dismissDialog();
            return;
        }
        //取消未加载完毕的网络请求
        cancelCurrentRequests();

        //是第一页则重新记录请求时间
        if (valueMap.containsKey("currentPage")) {
            // Page "1" is matched as a string, so "01" does not count. It stores the current time
            // in milliseconds under requestTime; any other page reuses the stored value, or the
            // current time if nothing is stored. Example: page 1 at time 5000 stores and sends
            // "5000", and page 2 later also sends "5000", so every page of one listing carries the
            // same stamp. The currentPage value must be non-null when the key is present.
            String requesTime;
            if (valueMap.get("currentPage").equals("1")) {
                requesTime = "" + System.currentTimeMillis();
                // This preference is one value shared by all four request methods, so requesting
                // page 1 of any list resets the stamp used by every later paged request.
                SpUtils.putString("requestTime", requesTime);
            } else {
                requesTime = SpUtils.getString("requestTime", "" + System.currentTimeMillis());
            }
            // The put writes into the caller's own map, so that map keeps a requestTime entry
            // after the call.
            valueMap.put("requestTime", requesTime + "");
        }

        // For GET, the common device parameters go into the URL's query string, so they appear in
        // the logged url but not in the logged valueMap.
        url = DeviceInfo.addCommonParamsToUrl(activity, url, DeviceInfo.ClientType.ANDROIDPHONE);
        Logger.logWithTag(activity.getClass().getSimpleName(), "url = " + url);
        Logger.logWithTag(activity.getClass().getSimpleName(), "valueMap = " + valueMap);

        // The tag BookConstans.netTag is the key OkHttpUtils uses to find this call when
        // cancelling by tag.
        OkHttpUtils.get()
                .tag(BookConstans.netTag)
                .url(url)
                .params(valueMap)
                .build()
                .execute(new NetBeanCallback() {

                    //这个方法是返回成功
                    @Override
                    public void onResponse(Object netBeanResponse, int code) {
                        // The cast relies on NetBeanCallback producing a NetBean; parseNetBean
                        // then reads the raw response string from it.
                        parseNetBean((NetBean) netBeanResponse, code);
                    }

                    @Override
                    public void onError(Call call, Exception e, int responseCode) {
                        // Cancelled calls only close the dialog and log, and the callback gets
                        // nothing. Every other failure reaches onError with -1 and the exception
                        // message.
                        isCancelException(e);
                        if (call.isCanceled()) {
                            PopupDialogs.dismissDialog();
                            Logger.logWithTag("OkHttpManager", "网络已取消！" + e.getMessage());
                            call.cancel();
                        } else {
                            callback.onError(-1, e.getMessage());
                        }
                    }

                    // No success check is made here. An error payload from the server also reaches
                    // callback.onSuccess as the raw response string, so callers must inspect it
                    // themselves.
                    private void parseNetBean(NetBean netBeanResponse, int code) {
                        String response = netBeanResponse.getResponse();

                        // The full response is logged under the activity's simple class name
                        // before it is dispatched.
                        Logger.logWithTag(activity.getClass().getSimpleName() + "", response);

                        callback.onSuccess(response);


                    }
                });
    }

    /**
     * GET网络请求接口的封装
     *
     * @param activity
     * @param url      错误码返回的场景
     * @param valueMap 参数值的Map集合
     * @param callback 网络请求的回调接口：返回成功／失败／错误码／错误string数据
     */
    public static void getRequestWithCode(final Activity activity, String url, Map<String, String> valueMap,
                                          final LoadCallback callback) {

        // Offline handling, cancellation, requestTime stamping and URL parameters match
        // getRequest; only how a parsed failure is reported differs.
        if (!isNetworkAvailable(activity)) {
            ToastUtils2.showToast(activity, "当前网络不可用，请检查后重试！");

            //因为网络问题产生 的错误，需要关闭dialog
            PopupDialogs.dismissDialog();
            return;
        }
        //取消未加载完毕的网络请求
        cancelCurrentRequests();

        //是第一页则重新记录请求时间
        if (valueMap.containsKey("currentPage")) {
            String requesTime;
            if (valueMap.get("currentPage").equals("1")) {
                requesTime = "" + System.currentTimeMillis();
                SpUtils.putString("requestTime", requesTime);
            } else {
                requesTime = SpUtils.getString("requestTime", "" + System.currentTimeMillis());
            }
            valueMap.put("requestTime", requesTime + "");
        }

        url = DeviceInfo.addCommonParamsToUrl(activity, url, DeviceInfo.ClientType.ANDROIDPHONE);
        Logger.logWithTag(activity.getClass().getSimpleName(), "url = " + url);
        Logger.logWithTag(activity.getClass().getSimpleName(), "valueMap = " + valueMap);

        OkHttpUtils.get()
                .tag(BookConstans.netTag)
                .url(url)
                .params(valueMap)
                .build()
                .execute(new NetBeanCallback() {

                    //这个方法是返回成功
                    @Override
                    public void onResponse(Object netBeanResponse, int code) {
                        parseNetBean((NetBean) netBeanResponse, code);
                    }

                    @Override
                    public void onError(Call call, Exception e, int responseCode) {
                        isCancelException(e);
                        if (call.isCanceled()) {
                            PopupDialogs.dismissDialog();
                            Logger.logWithTag("OkHttpManager", "网络已取消！" + e.getMessage());
                            call.cancel();
                        } else {
                            callback.onError(-1, e.getMessage());
                        }
                    }

                    private void parseNetBean(NetBean netBeanResponse, int code) {
                        // Success comes from the parsed BaseBean's flag, so a delivered response
                        // whose flag is false takes the error branch; baseBean must not be null.
                        BaseBean baseBean = netBeanResponse.getBaseBean();

                        boolean success = baseBean.isSuccess();
                        String response = netBeanResponse.getResponse();

                        Logger.logWithTag(activity.getClass().getSimpleName() + "", response);

                        if (success) {
                            callback.onSuccess(response);
                        } else {

                            int errcode = baseBean.errcode;
                            // Login expiry (errcode 3) leaves the caller with no callback at all.
                            // Any other failing code reaches onError with the server's errmsg as
                            // the message.
                            if (handleLoginExpired(activity, errcode)) {
                                return;
                            }
                            String errmsg = baseBean.getErrmsg();
                            callback.onError(errcode, errmsg);
                        }
                    }
                });
    }

    /**
     * GET网络请求接口的封装
     *
     * @param activity
     * @param url      错误码返回的场景
     * @param valueMap 参数值的Map集合
     * @param callback 网络请求的回调接口：返回成功／失败／错误码／错误string数据
     */
    public static void getRequestWithErrorMessage(final Activity activity, String url, Map<String, String> valueMap,
                                                  final LoadCallback callback) {

        // Same pipeline as getRequestWithCode; the only difference is in its parseNetBean below.
        if (!isNetworkAvailable(activity)) {
            ToastUtils2.showToast(activity, "当前网络不可用，请检查后重试！");

            //因为网络问题产生 的错误，需要关闭dialog
            PopupDialogs.dismissDialog();
            return;
        }
        //取消未加载完毕的网络请求
        cancelCurrentRequests();

        //是第一页则重新记录请求时间
        if (valueMap.containsKey("currentPage")) {
            String requesTime;
            if (valueMap.get("currentPage").equals("1")) {
                requesTime = "" + System.currentTimeMillis();
                SpUtils.putString("requestTime", requesTime);
            } else {
                requesTime = SpUtils.getString("requestTime", "" + System.currentTimeMillis());
            }
            valueMap.put("requestTime", requesTime + "");
        }

        url = DeviceInfo.addCommonParamsToUrl(activity, url, DeviceInfo.ClientType.ANDROIDPHONE);
        Logger.logWithTag(activity.getClass().getSimpleName(), "url = " + url);
        Logger.logWithTag(activity.getClass().getSimpleName(), "valueMap = " + valueMap);

        OkHttpUtils.get()
                .tag(BookConstans.netTag)
                .url(url)
                .params(valueMap)
                .build()
                .execute(new NetBeanCallback() {

                    //这个方法是返回成功
                    @Override
                    public void onResponse(Object netBeanResponse, int code) {
                        parseNetBean((NetBean) netBeanResponse, code);
                    }

                    @Override
                    public void onError(Call call, Exception e, int responseCode) {
                        isCancelException(e);
                        if (call.isCanceled()) {
                            PopupDialogs.dismissDialog();
                            Logger.logWithTag("OkHttpManager", "网络已取消！" + e.getMessage());
                            call.cancel();
                        } else {
                            callback.onError(-1, e.getMessage());
                        }
                    }

                    private void parseNetBean(NetBean netBeanResponse, int code) {
                        BaseBean baseBean = netBeanResponse.getBaseBean();

                        boolean success = baseBean.isSuccess();
                        String response = netBeanResponse.getResponse();

                        Logger.logWithTag(activity.getClass().getSimpleName() + "", response);

                        if (success) {
                            callback.onSuccess(response);
                        } else {

                            int errcode = baseBean.errcode;
                            if (handleLoginExpired(activity, errcode)) {
                                return;
                            }
                            // Here the error message is the whole raw response instead of errmsg,
                            // so a caller can parse extra fields from a failed payload; for
                            // example, errcode 5 arrives as onError(5, <full response string>).
                            callback.onError(errcode, response);
                        }
                    }
                });
    }

    /**
     * POST网络请求接口的封装
     *
     * @param activity
     * @param url
     * @param valueMap 参数值的Map集合
     * @param callback 网络请求的回调接口：返回成功／失败／错误码／错误string数据
     */
    public static void postFormRequest(final Activity activity, String url, Map<String, String> valueMap,
                                       final SyncCallback callback) {

        // Same offline check and requestTime stamping as the GET variants, but the result goes to
        // a SyncCallback, whose onError takes three arguments.
        if (!isNetworkAvailable(activity)) {
            ToastUtils2.showToast(activity, "当前网络不可用，请检查后重试！");

            //因为网络问题产生 的错误，需要关闭dialog
            PopupDialogs.dismissDialog();
            return;
        }
        //取消未加载完毕的网络请求
        cancelCurrentRequests();

        //是第一页则重新记录请求时间
        if (valueMap.containsKey("currentPage")) {
            String requesTime;
            if (valueMap.get("currentPage").equals("1")) {
                requesTime = "" + System.currentTimeMillis();
                SpUtils.putString("requestTime", requesTime);
            } else {
                requesTime = SpUtils.getString("requestTime", "" + System.currentTimeMillis());
            }
            valueMap.put("requestTime", "" + requesTime);
        }


        Logger.logWithTag(activity.getClass().getSimpleName(), "url = " + url);
        Logger.logWithTag(activity.getClass().getSimpleName(), "valueMap = " + valueMap);

        // The device parameters are merged after logging, so the logged map lacks them. For POST
        // they travel in the form body rather than in the URL, and the returned map is what gets
        // sent.
        valueMap = DeviceInfo.addCommonParams(activity, valueMap, DeviceInfo.ClientType.ANDROIDPHONE);

        OkHttpUtils.post()
                .tag(BookConstans.netTag)
                .url(url)
                .params(valueMap)
                .build()
                .execute(new NetBeanCallback() {

                    //这个方法是返回成功
                    @Override
                    public void onResponse(Object netBeanResponse, int code) {
                        parseNetBean((NetBean) netBeanResponse, code);
                    }

                    @Override
                    public void onError(Call call, Exception e, int responseCode) {
                        // A cancelled call only closes the dialog and logs. Any other failure
                        // calls onError with -1, the exception message and the fixed text 网络已取消 as
                        // the third argument, whatever the cause.
                        if (call.isCanceled()) {
                            call.cancel();

                            PopupDialogs.dismissDialog();
                            Logger.logWithTag("OkHttpManager", "网络已取消！");
                        } else {
                            callback.onError(-1, e.getMessage(), "网络已取消");
                        }
                    }

                    private void parseNetBean(NetBean netBeanResponse, int code) {
                        BaseBean baseBean = netBeanResponse.getBaseBean();

                        String response = netBeanResponse.getResponse();

                        Logger.logWithTag(activity.getClass().getSimpleName() + "", response);

                        // On failure, the SyncCallback gets errcode, errmsg and the raw response
                        // together, combining what the two checking GET variants report
                        // separately; errcode 3 still goes to login with no callback.
                        if (baseBean.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            int errcode = baseBean.errcode;
                            if (handleLoginExpired(activity, errcode)) {
                                return;
                            }
                            String errmsg = baseBean.getErrmsg();
                            callback.onError(errcode, errmsg, response);
                        }
                    }
                });
    }

    /**
     * 取消当前页面的网络请求
     */
    public static void cancelCurrentRequests() {
        // The cancel tag is the Activity object that BaseApplication reports as current, not the
        // activity argument passed to the request methods.
        Activity currentActivity = BaseApplication.getCurrentActivity();
        Log.d("TAG", "currentActivity = " + currentActivity);
        OkHttpUtils.getInstance().cancelTag(currentActivity);
    }

    /**
     * 加载过程中，去取消网络访问的情况
     *
     * @param e
     * @return
     */
    public static boolean isCancelException(Exception e) {
        // Returns true only for a non-null exception whose message contains "closed" or
        // "Canceled", matched case-sensitively: "Socket closed" gives true, "canceled" gives
        // false. Matches are logged.
        if (e != null) {
            if (e.getMessage() != null && (e.getMessage().contains("closed") || e.getMessage().contains("Canceled"))) {
                Logger.log("e.getMessage()=" + e.getMessage());
                return true;
            }
        }
        return false;
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Activity activity) {
        // Both checks must pass: a connection must exist and NetworkUtils must also report it
        // available. If either is false, every request method stops before sending.
        return NetworkUtils.isConnected(activity) && NetworkUtils.isAvailable(activity);
    }

    /**
     * 处理因为网络请求导致的token过期问题，跳转到登录页
     */
    private static boolean handleLoginExpired(Activity activity, int errcode) {
        // Error code 3 opens the login screen by a class-name string, so renaming that class is
        // not caught at compile time. It then returns true so callers stop; other codes return
        // false.
        if (errcode == 3) {
            // Callers get no callback, so the dialog opened before the request is closed here.
            PopupDialogs.dismissDialog();
            // The login screen is started from the activity passed in, so that activity must still
            // be usable when the error response arrives.
            ActivityNavigator.startActivityByName(activity, "com.ralrato.teacher.ui.LoginActivity");
            return true;
        }
        return false;
    }
}
