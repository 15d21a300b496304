/*
 * Process-wide application object that sets up the third-party SDKs, HTTP clients and databases
 * once in onCreate. It also exposes static state to the rest of the app: a global parameter map,
 * the current activity, a stack of live activities and the greenDAO session. The activity
 * lifecycle callbacks keep the current activity and the stack up to date. On every resume they
 * also try a once-per-day "active" upload. That upload is tracked through a date saved in
 * preferences and guarded by an in-flight flag.
 */
package com.ralrato.teacherbase.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.facebook.stetho.Stetho;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.ralrato.teacherbase.bean.ActiveBean;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.DaoMaster;
import com.ralrato.teacherbase.bean.DaoSession;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.helper.DaoUpgradeHelper;
import com.ralrato.teacherbase.network2.HttpClientHolder;
import com.ralrato.teacherbase.util.ChannelUtils;
import com.ralrato.teacherbase.util.DeviceInfo;
import com.ralrato.teacherbase.util.DeviceInfo.ClientType;
import com.ralrato.teacherbase.util.LogUtils2;
import com.ralrato.teacherbase.util.SpUtils;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;
import org.greenrobot.greendao.database.Database;

public class BaseApplication extends com.dangdang.zframework.BaseApplication {
    /**
     * Assigned at the start of onCreate; it is null before then.
     */
    public static Context appContext;
    private static DaoSession daoSession;

    /**
     * Activities are kept in creation order; they are added on create and removed on destroy.
     */
    private static List<Activity> activityStack = new LinkedList<Activity>();

    /**
     * Shared key/value store with no locking; get returns null for a key that was never put.
     */
    public static Map<String, Object> globalParams = new HashMap<String, Object>();

    public static void putGlobalParam(String key, Object value) {
        globalParams.put(key, value);
    }

    public static Object getGlobalParam(String key) {
        return globalParams.get(key);
    }

    /**
     * Holds the activity that last reached created, started, resumed or paused. It is cleared only
     * when that same activity stops or is destroyed, so it can be null between screens.
     */
    private static Activity currentActivity = null;
    /**
     * 是否正在上传活跃度
     */
    private boolean isUploadingActive;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // utilcode 的 ToastUtils、SPUtils、ActivityUtils 用这个 Application
        Utils.init(this);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {


            }

            @Override
            public void onViewInitFinished(boolean b) {
                LogUtils2.d("app", " onViewInitFinished is " + b);
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

        //增加debug调试
        Stetho.initializeWithDefaults(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        //网络请求okhttpUtils
        OkHttpUtils.initClient(HttpClientHolder.getClient());
        //okGo
        initOkHttp();

        //bugly
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);

        //渠道
        String channel = SpUtils.getString("PREFE_KEY_UMENG_BUGLY_CHANNEL", null);

        //如果Sp为null,手动拿,并存入sp中
        if (TextUtils.isEmpty(channel)) {
            // The channel is resolved from the package only when preferences hold none. It is then
            // cached, so later launches read it straight from preferences.
            channel = ChannelUtils.getChannel(getApplicationContext());
            SpUtils.putString("PREFE_KEY_UMENG_BUGLY_CHANNEL", channel);
        }
        //bugly设置app渠道
        Bugly.setAppChannel(this,channel);

        Bugly.setAppChannel(this, ChannelUtils.getChannel(this));

        // 初始化数据库
        LitePal.initialize(this);
        // Makes LitePal open or create its database now rather than on first use.
        Connector.getDatabase();

        // Umeng receives the same channel string that was stored for Bugly.
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");


        /**
         * 设置页面收集模式
         * MobclickAgent.PageMode.AUTO 页面数据为SDK自动采集
         * MobclickAgent.PageMode.MANUAL 页面数据由应用程序自行调用手动采集
         */
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // These callbacks are the only code that writes currentActivity and activityStack.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
                // The list index grows with creation order, which finishAllActivities depends on
                // to close the newest first.
                activityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
                long timeStamp = System.currentTimeMillis();

                ActiveBean activeBean = null;
                //确保数据都有才能上传
                String activeSp = SpUtils.getString("appActive", null);
                String token = TeaContactInfo.getToken();
                final long userId = TeaContactInfo.getUserId();
                // Uploads only for a logged-in user, meaning a non-empty token and a non-zero user
                // id. Otherwise the resume is only logged.
                if (!TextUtils.isEmpty(token) && userId != 0) {
                    if (!TextUtils.isEmpty(activeSp)) {
                        activeBean = JSON.parseObject(activeSp, ActiveBean.class);
                    }
                    if (activeBean != null) {
                        String date = com.dangdang.zframework.utils.DateUtil.format(timeStamp, "yyyy.MM.dd");
                        // The saved date and today's date are both formatted as yyyy.MM.dd. Any
                        // later resume on the same calendar day yields an equal string and returns
                        // before uploading.
                        if (date.equals(activeBean.date)) {
                            LogUtils2.log("time is the same day");
                            return;
                        }

                        uploadActiveRecord(userId + "", token, timeStamp);

                    } else {
                        // With no saved record, for example on first login or when the stored JSON
                        // parsed to null, the upload is always attempted.
                        uploadActiveRecord(userId + "", token, timeStamp);
                    }

                } else {
                    LogUtils2.log("no login");
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Android can start and resume the next activity before the previous one stops.
                // The check keeps the newer activity from being cleared by the older one's stop.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // After finishAllActivities has cleared the list, this remove finds nothing and
                // changes nothing.
                activityStack.remove(activity);
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });

        // x5 内核初始化接口
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean loaded) {
                // x5内核初始化完成的回调，为true表示x5内核加载成功
                LogUtils2.e("@@", "加载内核是否成功:" + loaded);
            }

            @Override
            public void onCoreInitFinished() {
                LogUtils2.print("onCoreInitFinished");

            }
        });

        // 初始化数据库
        initDatabase();

    }

    /**
     * 初始化网络框架okGo
     */
    private void initOkHttp() {
        //log
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("okhttp_okGo");        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log级别
        loggingInterceptor.setColorLevel(Level.INFO);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        // Read, write and connect timeouts are 60000 ms each, which is 60 seconds.
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);

        // Cookies are stored in a database, so sessions persist across process restarts.
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(getApplicationContext())));


        // With REQUEST_FAILED_READ_CACHE, OkGo tries the network first and falls back to a cached
        // response on failure. Cache entries live 60*60*1000 = 3,600,000 ms (one hour), and a
        // failed request is retried once.
        OkGo.getInstance().init(this).
                setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .setCacheTime(60 * 60 * 1000L)
                .setRetryCount(1);

    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 上传活跃度
     */
    private void uploadActiveRecord(String userId, String token, final long nowTime) {
        //避免重复判断
        if (isUploadingActive) return;
        // The flag is raised before the asynchronous call, so resumes that fire while the request
        // is pending return at the check above.
        isUploadingActive = true;
        String url = Constants.lemon_url + "/active";
        // Common device and client parameters are appended to the endpoint before posting.
        String urlAll = DeviceInfo.addCommonParamsToUrl(getApplicationContext(), url, ClientType.ANDROIDPHONE);


        Map<String, String> paramMap = new HashMap<>();
        List<Long> list = new ArrayList<>();
        list.add(nowTime);

        // The list is sent as its toString form, so a single time of 1234 is posted as "[1234]".
        paramMap.put("timeList", list.toString());
        paramMap.put("userId", userId);
        paramMap.put("token", token);
        LogUtils2.log(paramMap.toString());
        OkHttpUtils
                .post()
                .url(urlAll)
                .params(paramMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils2.log("active error=" + e.getMessage());
                        // Nothing is saved on error, so the next resume tries the upload again.
                        isUploadingActive = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils2.log(response);
                        // The saved date comes from nowTime, the resume time, not the response
                        // time. The record therefore blocks further uploads for the day on which
                        // the resume happened.
                        isUploadingActive = false;
                        LogUtils2.log("当天上传活跃记录成功");

                        ActiveBean activeBean = new ActiveBean();
                        activeBean.date = com.dangdang.zframework.utils.DateUtil.format(nowTime, "yyyy.MM.dd");
                        activeBean.isUpLoad = true;
                        SpUtils.putString("appActive", JSON.toJSONString(activeBean));


                    }
                });
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 关闭所有的Activity
     */
    public static synchronized void finishAllActivities() {
        // Walks from the newest activity to the oldest. finish only requests closing, and the list
        // is emptied immediately afterwards.
        for (int i = activityStack.size() - 1; i > -1; i--) {
            activityStack.get(i).finish();
        }
        activityStack.clear();
    }

    public static int getActivityCount() {
        return activityStack.size();
    }


    @Override
    public void initSdk() {

    }

    /**
     * 初始化数据库DaoSession
     */
    private void initDatabase() {
        // The upgrade helper opens or creates the "tea_user_info_db" database. getDaoSession
        // returns null until this has run inside onCreate.
        DaoUpgradeHelper helper = new DaoUpgradeHelper(getAppContext(), "tea_user_info_db", null);
        // 获取可以写入的数据库操作对象
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();

    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

}
