/*
 * Shows a course report web page inside a bridged WebView and sends the page's bridge calls on to
 * native screens. init sets up the WebView, picks the URL from the intent's "tag" through
 * loadReportUrl, registers the named bridge handlers and installs the page and dialog clients.
 * Only the "courseReport" tag fills lessonId, planId and round, so with any other tag a share
 * request goes out with 0 for each. The page's share request goes to the presenter, and the share
 * dialog opens when a MasterpieceBean.RetobjBean event reaches onShareCourseEvent. Back navigation
 * walks the WebView history first; at the first page it starts any "attachIntent" from the
 * launching intent and then finishes.
 */
package com.ralrato.teacher.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.MasterpieceBean;
import com.ralrato.teacher.bean.MaterialContact;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.LogUtils2;
import com.ralrato.teacher.utils.ShareController;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.util.ActivityUtils2;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 查看分享报告
 */
public class CourseReportH5Activity extends BaseEventActivity {

    /**
     * Stays blank unless the tag is "other", where loadReportUrl sets it to the bundle's title.
     */
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.h5_empty)
    BaseEmptyLayout emptyLayout;
    /**
     * Root layout, handed to ShareController when the share dialog is built.
     */
    @BindView(R.id.ll_root)
    LinearLayout mainContent;
    /**
     * Becomes true when the first page finishes; after that, later navigations inside the WebView
     * no longer show the loading view.
     */
    private boolean pageLoaded;
    @BindView(R.id.webviewpager)
    BridgeWebView webviewpager;
    //图片集合
    private Map<String, String> imageUrlMap = new HashMap<>();
    /**
     * URL of the last page that finished loading, kept only when non-empty; used as the key for
     * imageUrlMap, so images requested before any page finishes are stored under a null key, which
     * HashMap accepts.
     */
    private String currentUrl;
    /**
     * round, lessonId and planId are read from the intent only for the "courseReport" tag;
     * otherwise they stay 0 and are passed that way to the share call and the share dialog.
     */
    private int round;
    private int lessonId;
    private int planId;


    /**
     * 初始化 webView
     */
    @Override
    protected void init() {
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"));
        baseTvTitle.setText("");
        // Chooses which intent extra holds the URL; see loadReportUrl.
        String tag = getIntent().getStringExtra("tag");
        WebSettings webSettings = webviewpager.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https report page load http resources; this setting exists only from
            // Lollipop on, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //优先加载缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Cookies are wiped before the first load, so the report starts without cookies left by
        // earlier pages.
        clearCookies(webviewpager);
        // The bridge handlers below depend on JavaScript running in the page.
        webSettings.setJavaScriptEnabled(true);
        //设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //提高渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Wide viewport together with overview mode lays the page out at its own viewport width
        // and zooms it out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //开启 Dom Storage 缓存
        webSettings.setDomStorageEnabled(true);
        //开启缓存机制
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        //开启数据库缓存
        webSettings.setDatabaseEnabled(true);
        // getDir creates the app-private "database" folder if needed and returns it; its path
        // becomes the WebView database location.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 设置数据库路径
        webSettings.setDatabasePath(dir);
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        // 设置 app cache 缓存路径
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // Passing true also deletes cached files on disk, so the cache-first mode set above only
        // reuses what is fetched after this point.
        webviewpager.clearCache(true);
        webviewpager.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Starts loading and, for "courseReport", fills the ids later used by sharing.
        loadReportUrl(tag);
        /**
         * 设置H5跳转默认图书详情页
         */
        webviewpager.registerHandler("goBookDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int bookId = jsonObject.optInt("bookId");
                    BookNavigator.openBookDetail(CourseReportH5Activity.this, bookId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
//goAbilityRule
        webviewpager.registerHandler("goAbilityRule", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "阅读能力维度详解");
                bundle.putString("url", "http://webview.reading-app.example/abilityRule.html");
                AppActivityManager.getInstance().startActivityWithTagAndBundle(CourseReportH5Activity.this, "other", CourseReportH5Activity.class, bundle);
            }
        });
        /**
         * 分享课程报告
         */
        webviewpager.registerHandler("shareLessonReporte", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                shareReport();

            }
        });
        /**
         * 监听题目的按钮
         */
        webviewpager.registerHandler("goQuestionDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int questionId = jsonObject.optInt("questionId");
                    String title = jsonObject.optString("title");
                    Bundle bundle = new Bundle();
                    bundle.putString("token", token);
                    bundle.putString("title", title);
                    bundle.putString("planId", MaterialContact.getPlanId() + "");
                    bundle.putString("lessionId", MaterialContact.getLessionId() + "");
                    bundle.putString("firstClassid", BaseConstants.getClassId());
                    bundle.putString("questionId", questionId + "");
                    bundle.putInt("position", 1);
                    ActivityUtils2.startActivityWithBundle(CourseReportH5Activity.this, ReadingCheckQuestionDetailUI.class, bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
        /**
         * 监听主题按钮
         */
        webviewpager.registerHandler("goTopicDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject param = jsonObject.getJSONObject("param");
                    int topicId = param.optInt("topicId");
                    String title = param.optString("title");
                    Bundle bundle = new Bundle();
                    bundle.putString("token", token);
                    bundle.putString("topicPlanId", topicId + "");
                    bundle.putInt("planId", MaterialContact.getPlanId());
                    bundle.putInt("lessonDetailId", MaterialContact.getLessionDetailId());
                    bundle.putString("firstClassid", BaseConstants.getClassId());
                    bundle.putString("title", title);
                    bundle.putInt("position", 1);
                    ActivityUtils2.startActivityWithBundle(CourseReportH5Activity.this, ReadingCheckingTopicDetailUI.class, bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        /**
         * 添加 webViewClient 不然 webView 加载时会使用系统浏览器
         */
        webviewpager.setWebViewClient(new H5WebViewClient(webviewpager));
        /**
         * 接收 Javascript 执行 Alert
         */
        webviewpager.setWebChromeClient(new WebChromeClient() {
            // The alert is closed as confirmed at once, so the page never waits on it.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm();
                return false;
            }

            // Confirm and prompt dialogs are also accepted at once, and returning true marks them
            // handled so no dialog appears; the prompt's confirm() passes no text.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                result.confirm();
                return true;
            }
        });

    }


    /**
     * 清除 Cookie
     *
     * @param mWebView
     */
    private void clearCookies(WebView mWebView) {
        try {
            // CookieSyncManager is created before CookieManager is used, as older WebView versions
            // require; sync() then writes the removals to storage.
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(mWebView.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies stay accepted, so the report page can still set new ones after the wipe.
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            cookieSyncManager.sync();
        } catch (Exception e) {
            LogUtils2.error("clearCookie  : " + e.getMessage());
        }
    }

    /**
     * 调用分享接口
     */
    private void shareReport() {
        // Returns nothing here; the dialog opens when onShareCourseEvent receives the share data.
        // lessonId is 0 unless the tag was "courseReport".
        new PresenterFacade().loadMasterpieceShare(CourseReportH5Activity.this, lessonId + "", token);
    }

    /**
     * 查看分享报告
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareCourseEvent(MasterpieceBean.RetobjBean bean) {
        new ShareController(CourseReportH5Activity.this, mainContent, planId, lessonId, round, token, bean, 2).showShareDialog();

    }


    /**
     * 加载url
     *
     * @param tag
     */
    private void loadReportUrl(String tag) {
        // Each tag reads its URL from a different extra; a tag that matches no case loads nothing
        // and leaves the page blank.
        switch (tag) {
            case "courseReport":
                Intent intent = getIntent();
                // The extra key is spelled "lessionId"; missing ids default to 0.
                lessonId = intent.getIntExtra("lessionId", 0);
                planId = intent.getIntExtra("planId", 0);
                round = intent.getIntExtra("round", 0);
                String reportUrl = intent.getStringExtra("report_url");
                webviewpager.loadUrl(reportUrl);
                break;
            case "stuCourseReport":
                // 学生的报告
                String stuReportUrl = getIntent().getStringExtra("stu_report_url");
                webviewpager.loadUrl(stuReportUrl);
                break;
            case "testCourseReport":
                String testReport = getIntent().getStringExtra("test_report_url");
                webviewpager.loadUrl(testReport);
                break;
            case "other":
                // The title and URL sit inside a nested Bundle under the extra "bundle", matching
                // how goAbilityRule launches this screen.
                Bundle bundle = getIntent().getBundleExtra("bundle");
                baseTvTitle.setText(bundle.getString("title"));
                webviewpager.loadUrl(bundle.getString("url"));
                break;
        }
    }

    /**
     * 退出时启动附带的 Intent
     */
    private void exitToAttachIntent() {
        // 继续跳转原本页面逻辑
        if (getIntent().getParcelableExtra("attachIntent") != null) {
            // The attached Intent is started before finish, so the flow goes on to the screen the
            // caller attached instead of falling back to the previous one.
            startActivity(getIntent().getParcelableExtra("attachIntent"));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key and the toolbar back button share handleBack, so both behave the
        // same.
        handleBack();
    }

    /**
     * 处理返回逻辑
     */
    private void handleBack() {
        // Steps back through pages opened inside the WebView; only at the first page does the
        // activity exit.
        if (webviewpager.canGoBack()) {
            webviewpager.goBack();
        } else {
            exitToAttachIntent();
        }
    }

    /**
     * 处理 H5 返回逻辑
     */
    @OnClick(R.id.base_iv_back)
    void back() {
        handleBack();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_super_h5;
    }

    @Override
    public String getPageName() {
        return "查看课程报告";
    }

    /**
     * 处理页面加载状态、记录页面图片以及非 http 链接的跳转
     */
    class H5WebViewClient extends BridgeWebViewClient {

        public H5WebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // The loading view is shown only for the first page; later navigations keep the
            // current page visible.
            if (!pageLoaded) {
                emptyLayout.showLoading();
            }

        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (!pageLoaded) {
                emptyLayout.hideLayout();
                pageLoaded = true;
            }
            // An empty URL leaves currentUrl unchanged, so image lookups keep using the last real
            // page.
            if (!TextUtils.isEmpty(s)) {
                currentUrl = s;
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // Keeps one image per page key: the first request ending in .png, .jpg or .jpeg is
            // stored, and later ones are skipped while an entry exists. For example, a.png then
            // b.jpg maps to a.png. The check looks at the end of the URL, so a URL with a query
            // string after the extension does not match.
            if (TextUtils.isEmpty(imageUrlMap.get(currentUrl)) && !TextUtils.isEmpty(url) && (url.toLowerCase().endsWith(".png") || url.toLowerCase().endsWith(".jpg") || url.toLowerCase().endsWith(".jpeg"))) {
                imageUrlMap.put(currentUrl, url);
            }
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView handle an empty URL itself.
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            try {
                // Web links load in place inside this WebView.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // Other schemes, such as tel: or mailto:, go to whatever app handles ACTION_VIEW,
                // and true stops the WebView from loading them.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } catch (Exception e) {
                // If no app can take the link, startActivity throws and the choice falls back to
                // the bridge client.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

    }


}
