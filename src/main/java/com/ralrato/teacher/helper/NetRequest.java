/*
 * Sends form GET and POST requests through OkHttpUtils on behalf of an activity and turns each
 * reply into SyncCallback calls. Both senders follow the same path: check connectivity, cancel
 * earlier requests with cancelCurrentRequests, optionally show the net dialog, stamp paginated
 * queries with a shared requestTime, add the common device parameters, then read the reply as a
 * NetBean. A successful BaseBean hands the raw response text to onSuccess. A failed one first goes
 * through handleErrorCode, which can consume it, and otherwise reaches onError. The paging senders
 * share state through the "requestTime" entry kept in SpUtils.
 */
package com.ralrato.teacher.helper;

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
import com.ralrato.teacherbase.callback.SyncCallback;
import com.ralrato.teacherbase.util.DeviceInfo;
import com.ralrato.teacherbase.util.SpUtils;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

import okhttp3.Call;

public class NetRequest {
    /**
     * GET 请求
     * @param activity
     * @param url
     * @param valueMap
     * @param netBack
     * @param isShowNetProgress
     */
    public static void sendGet(final Activity activity,String url, Map<String,String> valueMap,
                               final SyncCallback netBack, final boolean isShowNetProgress) {

        // With no network the method returns without calling netBack, so the caller gets neither
        // onSuccess nor onError.
        if (!isNetworkAvailable(activity)) {
            ToastUtils2.show(activity, "当前网络不可用，请检查后重试！");
            return;
        }

        // This runs before the new request is built, so it cannot cancel the request this call is
        // about to send.
        cancelCurrentRequests();
        // Each exit path below dismisses this dialog when the flag is set, and the canceled branch
        // also dismisses it regardless of the flag.
        if (isShowNetProgress) PopupDialogs.showNetDialog(activity);

        // Paging keeps one requestTime for a whole listing: page "1" stores the current time in
        // SpUtils and later pages reuse it. For example, page 1 sent at T stores T, and page 2
        // then sends T as well. The currentPage value must be non-null, and the caller's map is
        // changed in place.
        if (valueMap.containsKey("currentPage")) {
            //分页码为1 改变请求时间 （用当前时间）
            String requestTime;
            if (valueMap.get("currentPage").equals("1")) {
                requestTime = System.currentTimeMillis() + "";
                SpUtils.putString("requestTime", requestTime);
            } else {
                // If page 2 comes before any page 1 has stored a value, the current time is sent
                // but not stored.
                requestTime = SpUtils.getString("requestTime", System.currentTimeMillis() + "");
            }
            valueMap.put("requestTime", "" + requestTime);
        }

        //请求的路径和参数进行公共参数封装
        String urlCommon = DeviceInfo.addCommonParamsToUrl(activity, url, DeviceInfo.ClientType.ANDROIDPHONE);

        Logger.e(activity.getClass().getSimpleName(),"url = " + urlCommon);
        Logger.e(activity.getClass().getSimpleName(),"valueMap = " + valueMap);

        //执行异步请求
        OkHttpUtils.get()
                .tag(BookConstans.netTag)//取消网络请求的时候用到
                .url(urlCommon)//请求Url
                .params(valueMap)//键值对
                .build()//构建请求
                .execute(new NetBeanCallback() {//回调接口
                    @Override
                    public void onResponse(Object response, int id) {
                        // The cast relies on NetBeanCallback handing over a NetBean as the parsed
                        // response.
                        handleResponse((NetBean) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isShowNetProgress) PopupDialogs.dismissDialog();
                        // isCanceledError is only logged here; the branch below is chosen by
                        // call.isCanceled().
                        Logger.e("canceledMessage", "canceledMessage = " + isCanceledError(e));
                        // A canceled call ends quietly, and netBack receives neither onSuccess nor
                        // onError.
                        if (call.isCanceled()) {
                            PopupDialogs.dismissDialog();
                            Logger.e("OkHttpManager", "网络已取消！" + e.getMessage());
                            call.cancel();
                        } else {
                            // Transport failures reach the caller as code -1 with the exception
                            // message and an empty response.
                            netBack.onError(-1, e.getMessage(), "");
                        }
                    }

                    /**
                     * 处理返回的数据
                     * @param bean 网络请求的返回对象
                     * @param id
                     */
                    public void handleResponse(NetBean bean, int id) {
                        if (isShowNetProgress) PopupDialogs.dismissDialog();

                        // BaseBean supplies the success flag, errcode and errmsg, while callers
                        // receive the raw body text.
                        BaseBean baseBean = bean.getBaseBean();
                        boolean isSuccessful = baseBean.isSuccess();
                        String response = bean.getResponse();

                        Logger.e(activity.getClass().getSimpleName(),response);

                        //对数据进行解析与传递
                        if (isSuccessful) {
                            //返回数据
                            netBack.onSuccess(response);
                        } else {
                            // For errcode 3, handleErrorCode opens the login screen and returns
                            // true, so netBack hears nothing. Any other code goes on to onError
                            // together with the raw body.
                            int errCode = baseBean.errcode;
                            // 返回错误码,且进行了错误码处理
                            if (handleErrorCode(activity, errCode)) return;

                            String errorMessage = baseBean.getErrmsg();

                            //调取错误码对应方法
                            netBack.onError(errCode, errorMessage, response);
                        }
                    }
                });
    }

    /**
     * POST 请求
     * @param activity
     * @param url
     * @param valueMap
     * @param netBack
     * @param isShowNetProgress
     */
    public static void sendPost(final Activity activity, String url, Map<String,String> valueMap,
                                final SyncCallback netBack, final boolean isShowNetProgress) {

        // Unlike sendGet, the no-network path also dismisses the net dialog, even though this call
        // has not shown one yet.
        if (!isNetworkAvailable(activity)) {
            ToastUtils2.show(activity, "当前网络不可用，请检查后重试！");
            PopupDialogs.dismissDialog();
            return;
        }

        cancelCurrentRequests();

        if (isShowNetProgress) PopupDialogs.showNetDialog(activity);

        // This is the same requestTime paging as in sendGet, and it is done before the common
        // parameters are added.
        if (valueMap.containsKey("currentPage")) {
            //分页码为1 改变请求时间 （用当前时间）
            String requestTime;
            if (valueMap.get("currentPage").equals("1")) {
                requestTime = System.currentTimeMillis() + "";
                SpUtils.putString("requestTime", requestTime);
            } else {
                requestTime = SpUtils.getString("requestTime", System.currentTimeMillis() + "");
            }
            valueMap.put("requestTime", "" + requestTime);
        }
        // The url and map logged here are the ones from before the common parameters are added.
        Logger.e(activity.getClass().getSimpleName(),"url = " + url);
        Logger.e(activity.getClass().getSimpleName(),"valueMap = " + valueMap);

        //请求的参数进行公共参数封装
        Map<String, String> common = DeviceInfo.addCommonParams(activity, valueMap, DeviceInfo.ClientType.ANDROIDPHONE);

        PostFormBuilder builder = OkHttpUtils.post()
                .tag(BookConstans.netTag)
                .url(url);

        builder.params(common)
                .build()
                .execute(new NetBeanCallback() {

                    @Override
                    public void onResponse(Object response, int id) {
                        handleResponse((NetBean) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isShowNetProgress) PopupDialogs.dismissDialog();
                        if (call.isCanceled()) {
                            call.cancel();
                            PopupDialogs.dismissDialog();
                            Logger.e("OkHttpManager", "网络已取消！");
                        } else {
                            // Failures that were not canceled report code -1, the exception
                            // message, and the fixed text "网络已取消" in the response slot.
                            netBack.onError(-1, e.getMessage(), "网络已取消");
                        }
                    }


                    public void handleResponse(NetBean bean, int id) {
                        if (isShowNetProgress) PopupDialogs.dismissDialog();
                        BaseBean baseBean = bean.getBaseBean();
                        String response = bean.getResponse();

                        Logger.e(activity.getClass().getSimpleName(),response);

                        //对数据进行解析与传递
                        if (baseBean.isSuccess()) {
                            //返回数据
                            netBack.onSuccess(response);
                        } else {
                            // Errors are routed as in sendGet: code 3 is consumed by
                            // handleErrorCode, and other codes go to onError.
                            int errCode = baseBean.errcode;
                            // 返回错误码,且进行了错误码处理
                            if (handleErrorCode(activity, errCode)) return;

                            String errorMessage = baseBean.getErrmsg();

                            //调取错误码对应方法
                            netBack.onError(errCode, errorMessage, response);
                        }
                    }
                });

    }

    //cancel requests tagged with the current activity
    public static void cancelCurrentRequests() {
        // The tag comes from BaseApplication's current activity, not from a parameter, so the
        // result depends on which activity is in front when a request is sent.
        Activity currentActivity = BaseApplication.getCurrentActivity();
        Log.d("TAG", "currentActivity = " + currentActivity);
        OkHttpUtils.getInstance().cancelTag(currentActivity);
    }

    /**
     * Returns true only for a non-null exception whose message contains "closed" or "Canceled",
     * matched case-sensitively. For example, "Socket closed" gives true and "canceled" gives
     * false.
     */
    public static boolean isCanceledError(Exception e) {
        if (e != null) {
            if (!(e.getMessage() == null)) {
                if (e.getMessage().contains("closed") || e.getMessage().contains("Canceled")) {
                    Logger.log("e.getMessage()=" + e.getMessage());//origin value
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 当前网络是否可用
     * @param activity
     * @return
     */
    public  static boolean isNetworkAvailable(Activity activity) {
        // Both checks must pass; a connected network that NetworkUtils does not report as
        // available counts as unavailable.
        return NetworkUtils.isConnected(activity) && NetworkUtils.isAvailable(activity);
    }

    /**
     * 错误码处理,返回true,表示处理了错误码,或我们对该错误自行处理了
     * ,false,表示没有处理错误码,该错误码由用户自行处理
     * @param activity
     * @param code
     * @return
     */
    private static boolean handleErrorCode(Activity activity,int code){
        // Code 3 opens the login screen by class name and counts as handled; other codes are
        // passed on.
        switch (code){
            case 3:
                //重新登陆 跳转到登录页面
                ActivityNavigator.startActivityByName(activity, "com.ralrato.teacher.ui.LoginActivity");
                return true;
        }
        return false;
    }
}
