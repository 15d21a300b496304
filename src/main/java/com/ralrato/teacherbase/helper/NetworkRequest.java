/*
 * Wraps OkGo POST and GET calls so that each request is tagged with its caller and replaces that
 * caller's earlier requests. The three request methods follow the same steps: cancel by tag, find
 * an Activity from the caller, stamp paged requests with a requestTime, add common device
 * parameters, send, then turn the JSON errcode into a DownloadCallback call. The requestTime lives
 * in SPUtils under one key shared by every caller, so page 1 of any list resets it for all later
 * pages. Transport failures pass through the HTTP status and message, and a null error response
 * becomes code -8.
 */
package com.ralrato.teacherbase.helper;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ralrato.teacherbase.callback.DownloadCallback;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DeviceInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

/**
 * 网络请求包装，统一处理分页请求时间参数和返回码
 */


public class NetworkRequest {




    /**
     * Sends params as the POST body. The caller's map is changed in place, because requestTime is
     * added to it.
     */
    public static void postRequest(final Object object, final String url, Map<String, String> params, final DownloadCallback callback) {
        // The same object is used as the request tag below, so an earlier request from the same
        // Activity or Fragment is cancelled before this one starts.
        cancelRequest(object);
        final Activity baseActivity;
        // The resolved Activity is used only for the common parameters and for opening the login
        // screen. Any other kind of tag gives null, and a Fragment's getActivity can also return
        // null; that null is passed on to those calls.
        if (object instanceof Activity) {
            baseActivity = (Activity) object;
        } else if (object instanceof Fragment) {
            baseActivity = ((Fragment) object).getActivity();
        } else {
            baseActivity = null;
        }
        // Example: a request for page 1 at time T stores T and sends it, and later requests for
        // pages 2 and 3 read T back and send it too, so every page of one listing carries the same
        // value. If nothing is stored yet, the current time is used instead.
        if (params.containsKey("currentPage")) {
            String requestTime;
            if (params.get("currentPage").equals("1")) {
                requestTime = System.currentTimeMillis() + "";
                SPUtils.getInstance().put("requestTime", requestTime);
            } else {
                requestTime = SPUtils.getInstance().getString("requestTime", System.currentTimeMillis() + "");
            }
            params.put("requestTime", requestTime + "");
        }

        // Here the common device parameters go onto the URL itself, while getRequest adds them to
        // the params map instead.
        String urlMd5 = DeviceInfo.addCommonParamsToUrl(baseActivity, url, DeviceInfo.ClientType.ANDROIDPHONE);
        OkGo.<String>post(urlMd5)//请求方式和请求url,此方法来自okgo框架
                .tag(object)//请求的 tag, 主要用于取消对应的请求
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> res) {
                        // A null response is dropped without calling the callback.
                        if (res != null) {
                            LogUtils.e(res.body());
                            String source = res.body();

                            JSONObject jsonObject = JSON.parseObject(source); //这里是将String类型 json转换成  JSONObject对象
                            // The body must be a JSON object with an integer errcode. Errcode 0
                            // passes the raw body to onSuccess. Errcode 3 opens LoginUI by class
                            // name and reports a fixed message. Any other code passes the server's
                            // errmsg through.
                            int code = jsonObject.getInteger("errcode");//从Json中解析获得errcode
                            String msg = jsonObject.getString("errmsg");

                            if (code == 0) {
                                // The callback receives the raw body string rather than the parsed
                                // object, so callers parse it again.
                                callback.onSuccess(res.body());
                            } else if (code == 3) {//token失效,重新登录
                                // The login screen is named by class name and started with the
                                // Activity resolved above, even when that is null. The callback
                                // still gets code 3 with a fixed message.
                                ActivityUtils2.startActivityByClassName(baseActivity, "com.ralrato.lemontea.ui.LoginUI",0);

                                callback.onError(code, "token失效，请重试！", source);
                            } else {
                                callback.onError(code, msg, source);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {//错误回调接口
                        super.onError(response);
                        // With no response there is no status to report, so a fixed code -8, a
                        // fixed message and an empty body are sent instead.
                        if (response == null) {
                            callback.onError(-8, "网络连接失败，请检查后重试！", "");
                            return;
                        }
                        String jsonS = response.body();
                        LogUtils.e(jsonS);
                        // The status is the HTTP status code, not the server's errcode, so callers
                        // can receive both kinds of code through the same onError.
                        int code = response.code();
                        String msg = response.message();

                        callback.onError(code, msg, jsonS);

                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // Cached responses are only logged and never reach the callback.
                        super.onCacheSuccess(response);

                        if (response != null) {
                            LogUtils.d(response.body());

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Logs the full URL and parameters, including the added requestTime,
                        // before the request is sent.
                        LogUtils.e(request.getUrl());
                        LogUtils.e(request.getParams().toString());
                    }

                });
    }




    /**
     * Works like postRequest, but adds one int parameter under extraKey. Requests made through it
     * are cancelled with the same tag as those from the other methods.
     */
    public static void postRequestWithExtra(final Object object, final String url, Map<String, String> params, final String extraKey, final int extraValue, final DownloadCallback callback, boolean canCache) {
        cancelRequest(object);//先停止之前的请求
        final Activity baseActivity;
        if (object instanceof Activity) {
            baseActivity = (Activity) object;
        } else if (object instanceof Fragment) {
            baseActivity = ((Fragment) object).getActivity();
        } else {
            baseActivity = null;
        }
        //判断请求文本中是否含有此要素
        if (params.containsKey("currentPage")) {
            String requestTime;
            if (params.get("currentPage").equals("1")) {
                requestTime = System.currentTimeMillis() + "";
                SPUtils.getInstance().put("requestTime", requestTime);
            } else {
                requestTime = SPUtils.getInstance().getString("requestTime", System.currentTimeMillis() + "");
            }
            params.put("requestTime", requestTime + "");
        }
        String urlMd5 = DeviceInfo.addCommonParamsToUrl(baseActivity, url, DeviceInfo.ClientType.ANDROIDPHONE);
        OkGo.<String>post(urlMd5)
                .tag(object)
                .params(params)//第一个参数
                .params(extraKey, extraValue, true)//第二个参数
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> res) {
                        // Response handling matches postRequest: errcode 0 goes to onSuccess, 3
                        // opens the login screen, and anything else reports the server's errmsg.
                        if (res != null) {
                            LogUtils.e(res.body());
                            String source = res.body();

                            JSONObject jsonObject = JSON.parseObject(source); //这里是将String类型 json转换成  JSONObject对象
                            int code = jsonObject.getInteger("errcode");//从Json中解析获得errcode
                            String msg = jsonObject.getString("errmsg");

                            if (code == 0) {
                                callback.onSuccess(res.body());
                            } else if (code == 3) {//token失效,重新登录
                                ActivityUtils2.startActivityByClassName(baseActivity, "com.ralrato.lemontea.ui.LoginUI",0);

                                callback.onError(code, "token失效，请重试！", source);
                            } else {
                                callback.onError(code, msg, source);
                            }



                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response == null) {
                            callback.onError(-8, "网络连接失败，请检查后重试！", "");
                            return;
                        }
                        String jsonS = response.body();
                        LogUtils.e(jsonS);
                        int code = response.code();
                        String msg = response.message();

                        callback.onError(code, msg, jsonS);

                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);

                        if (response != null) {
                            LogUtils.d(response.body());

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        LogUtils.e(request.getUrl());
                        LogUtils.e(request.getParams().toString());
                    }

                });
    }

    /**
     * A null callback finishes the Activity, or pops the Fragment back stack, and no request
     * is sent.
     */
    public static void getRequest(final Object object, final String url, Map<String, String> params, final DownloadCallback callback, boolean canCache) {
        // Earlier requests from this tag are cancelled even when the callback is null and nothing
        // new is sent.
        cancelRequest(object);
        final Activity baseActivity;
        if (object instanceof Activity) {
            baseActivity = (Activity) object;
            //回调为空时关闭当前页面
            if (callback == null) {
                baseActivity.finish();
            }
        } else if (object instanceof Fragment) {
            baseActivity = ((Fragment) object).getActivity();
            if (callback == null) {
                FragmentManager fragmentManager = ((Fragment) object).getFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
            }
        } else {
            baseActivity = null;
        }
        // For a tag that is neither an Activity nor a Fragment, a null callback just returns
        // without closing anything.
        if (callback == null) {
            return;
        }
        if (params.containsKey("currentPage")) {
            String requestTime;
            if (params.get("currentPage").equals("1")) {
                requestTime = System.currentTimeMillis() + "";
                SPUtils.getInstance().put("requestTime", requestTime);
            } else {
                requestTime = SPUtils.getInstance().getString("requestTime", System.currentTimeMillis() + "");
            }
            params.put("requestTime", requestTime + "");
        }
        // The common parameters are added to the map, so in a GET they travel in the query string
        // together with the request's own parameters.
        DeviceInfo.addCommonParams(baseActivity, params, DeviceInfo.ClientType.ANDROIDPHONE);
        OkGo.<String>get(url)//请求网址
                .tag(object)
                .params(params)
                .execute(new StringCallback() {//开始执行网络请求

                    @Override
                    public void onSuccess(Response<String> res) {
                        if (res != null) {
                            LogUtils.e(res.body());
                            String source = res.body();

                            JSONObject jsonObject = JSON.parseObject(source); //这里是将String类型 json转换成  JSONObject对象
                            int code = jsonObject.getInteger("errcode");//从Json中解析获得errcode
                            String msg = jsonObject.getString("errmsg");

                            if (code == 0) {
                                callback.onSuccess(res.body());
                            } else if (code == 3) {//token失效,重新登录
                                ActivityUtils2.startActivityByClassName(baseActivity, "com.ralrato.lemontea.ui.LoginUI",0);

                                callback.onError(code, "token失效，请重试！", source);
                            } else {
                                callback.onError(code, msg, source);
                            }




                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response == null) {
                            callback.onError(-8, "网络连接失败，请检查后重试！", "");
                            return;
                        }
                        LogUtils.e(response.body());

                        int code = response.code();
                        String msg = response.message();

                        // As in the POST methods, the HTTP status and message are passed through
                        // with the error body.
                        callback.onError(code, msg, response.body());

                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);

                        if (response != null) {
                            LogUtils.d(response.body());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        LogUtils.e(request.getUrl());
                        LogUtils.e(request.getParams().toString());
                    }

                });
    }

    /**
     * Cancels every OkGo request carrying this tag, whichever of the methods above started it.
     */
    public static void cancelRequest(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }


}
