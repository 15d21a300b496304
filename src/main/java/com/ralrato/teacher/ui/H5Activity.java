/*
 * Hosts a web page picked by the intent's "tag" extra, setting its URL or HTML and the title bar
 * text, and exposes native actions to the page through a JavaScript bridge. For course reports,
 * the page's "shareLessonReporte" call starts a share load through PresenterFacade; the result
 * arrives as a MasterpieceBean.RetobjBean event on the main thread, which opens a SharePopup whose
 * buttons come back to onClick. onClick then shares to a platform or copies a link, using the
 * report fields filled only by the "courseReport" tag. Back navigation steps through the web
 * history before closing the page, and a custom web client shows a loading layout only for the
 * first page.
 */
package com.ralrato.teacher.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.LogUtils2;
import com.ralrato.teacher.utils.ReportUrls;
import com.ralrato.teacher.view.SharePopup;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class H5Activity extends BaseEventActivity implements View.OnClickListener {

    @BindView(R.id.webviewpager)
    BridgeWebView webviewpager;
    @BindView(R.id.h5_text_title)
    TextView h5TextTitle;
    @BindView(R.id.h5_empty)
    BaseEmptyLayout emptyLayout;
    @BindView(R.id.ll_root)
    LinearLayout mainContent;
    /**
     * Set once the first page finishes; after that, in-page navigations no longer show the loading
     * layout.
     */
    private boolean pageLoaded;
    private String pageTitle;
    /**
     * These report fields, with token, teacherName and bookName, are set only in the
     * "courseReport" case; otherwise they stay 0 or null, yet onClick and shareReport still build
     * URLs from them.
     */
    private int lessonId, planId, round;
    private String token;
    private SharePopup sharePopup;
    private MasterpieceBean.RetobjBean reportBean;
    private String teacherName;
    private String bookName;
    /**
     * Every callback is empty, so share success, failure and cancellation are not acted on.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void init() {
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"));
        //第一步通过intent取出要加载的页面
        String page = getIntent().getStringExtra("tag");
        // JavaScript must stay enabled for the bridge handlers registered below to be reachable
        // from the page.
        WebSettings mWebSettings = webviewpager.getSettings();
        mWebSettings.setJavaScriptEnabled(true); //支持js
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持自动打开窗口
        mWebSettings.setTextZoom(100); //设置加载比例
        mWebSettings.setDomStorageEnabled(true);// 开启DOM storage API 功能
        mWebSettings.setAppCacheEnabled(true); //启用应用缓存API
        mWebSettings.setCacheMode(1);

        mWebSettings.setDomStorageEnabled(true); // 开启 DOM storage API
        mWebSettings.setLoadWithOverviewMode(true);    // 缩放至屏幕的大小
        mWebSettings.setUseWideViewPort(true);        // 设置此属性，可任意比例缩放
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webviewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        loadPage(page);

        // Reads bookId from the page's JSON; optInt yields 0 if the key is missing, and malformed
        // JSON is only printed. The callback function is never invoked, so the page gets no reply.
        webviewpager.registerHandler("goBookDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(data);
                    int bookId = object.optInt("bookId");
                    BookNavigator.openBookDetail(H5Activity.this, bookId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Opens another instance of this activity with tag "other", the loadPage case that reads
        // title and url from a bundle extra.
        webviewpager.registerHandler("goAbilityRule", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "阅读能力维度详解");
                bundle.putString("url", "http://webview.app.example/abilityRule.html");
                AppActivityManager.getInstance().startActivityWithTagAndBundle(H5Activity.this, "other", H5Activity.class, bundle);
            }
        });

        // The data from the page is ignored; report identity comes from the intent extras already
        // stored in fields.
        webviewpager.registerHandler("shareLessonReporte", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                shareCourseReport();
            }
        });
        // The client extends BridgeWebViewClient and calls super in each override, so the
        // library's own page handling still runs alongside the loading layout.
        webviewpager.setWebViewClient(new LoadingWebViewClient(webviewpager));

    }

    private void shareCourseReport() {
        // No result is returned here; the share data arrives later through onShareCourseEvent.
        PresenterFacade presenterFacade = new PresenterFacade();
        presenterFacade.loadMasterpieceShare(this, lessonId + "", token);
    }

    /**
     * Subscribed on the main thread, so the popup can be built and shown directly; an open popup
     * is dismissed first so two are never stacked, and passing this as listener routes its buttons
     * to onClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareCourseEvent(MasterpieceBean.RetobjBean retobjBean) {
        this.reportBean = retobjBean;
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        sharePopup = new SharePopup(this, this);
        sharePopup.showAtLocation(mainContent, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onClick(View v) {
        // The platform-share cases do nothing until a report bean has arrived, while copy link
        // works without one because it uses only the stored lessonId, round and token.
        switch (v.getId()) {//微信
            case R.id.img_layout_share_wx:
                if (reportBean != null) {
                    shareReport(reportBean, SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.img_layout_share_qq://qq
                if (reportBean != null) {
                    shareReport(reportBean, SHARE_MEDIA.QQ);
                }
                break;
            case R.id.img_layout_share_qq_zone://QQ空间
                if (reportBean != null) {
                    shareReport(reportBean, SHARE_MEDIA.QZONE);
                }
                break;
            case R.id.img_layout_share_wxf://朋友圈
                if (reportBean != null) {
                    shareReport(reportBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            case R.id.img_layout_share_copy_link://复制链接
                String url = ReportUrls.buildLessonUrl(lessonId, round, token);
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The URL goes onto the system clipboard as plain text, replacing whatever was
                // there.
                ClipData myClip = ClipData.newPlainText("Label", url);
                clipboardManager.setPrimaryClip(myClip);
                ToastUtils2.showToast(this, "复制成功");
                break;
        }
    }

    private void shareReport(MasterpieceBean.RetobjBean retobjBean, SHARE_MEDIA qq) {
        if (retobjBean == null) return;
        // For example, teacherName "Li" and bookName "Tom" give "Li老师的Tom报告"; if either is null,
        // the literal "null" appears in the title.
        String title = teacherName + "老师的" + bookName + "报告";
        // The shared link is built from planId and token, not from lessonId, unlike the copy-link
        // case.
        String shareurl = ReportUrls.buildReportUrl(planId, 1, token);
        LogUtils2.print("分享的URL==" + shareurl);
        UMWeb web = new UMWeb(shareurl);
        web.setTitle(title);
        web.setDescription("轻松上好阅读课，\n让孩子们爱上阅读");
        // The thumbnail comes from the bean's book cover key, the only value of the bean used in
        // the share.
        web.setThumb(new UMImage(this, retobjBean.getBookCoverKey()));
        new ShareAction(this)
                .setPlatform(qq)
                .setCallback(shareListener)
                .withMedia(web)
                .share();
        // The popup closes right after the share starts, without waiting for the share result.
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
    }

    /**
     * page must be non-null, since a switch on a null String throws NullPointerException; a tag
     * matching no case loads nothing and leaves the title as null.
     */
    private void loadPage(String page) {
        switch (page) {
            case "protocol":
                pageTitle = "用户服务协议";
                webviewpager.loadUrl("http://webview.app.example/UserAagreement1.html");
                break;
            case "edition":
                webviewpager.loadUrl("http://webview.app.example/copyright1.html");
                pageTitle = "版权声明";
                break;
            //获取本应用之外的界面
            case "other":
                // The "other" case requires a "bundle" extra; without it, getString is called on
                // null and throws.
                Bundle bundle = getIntent().getBundleExtra("bundle");
                String title = bundle.getString("title");
                String url = bundle.getString("url");
                webviewpager.loadUrl(url);
                pageTitle = title;
                break;
            case "masterworkGuideRule":
                webviewpager.loadUrl("http://webview.app.example/masterworkGuideRule.html");
                pageTitle = "名著导读功能介绍";
                break;
            case "lessonGuide":
                webviewpager.loadUrl("http://webview.app.example/lessonGuide.html");
                pageTitle = "课程指引";
                break;
            case "readingActivity":

                webviewpager.loadUrl("http://webview.app.example/lessonGuide.html");
                String data = getIntent().getStringExtra("readingActivity");
                // Renders the HTML string from the "readingActivity" extra with no base URL, so
                // relative links in it have nothing to resolve against.
                webviewpager.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                pageTitle = "阅读活动";
                break;
            case "courseReport":
                Intent intent = getIntent();
                // These extra keys must match the ones the caller puts in exactly, or the fields
                // fall back to 0 or null.
                lessonId = intent.getIntExtra("lessionId", 0);
                planId = intent.getIntExtra("planId", 0);
                round = intent.getIntExtra("round", 0);
                token = intent.getStringExtra("token");
                teacherName = intent.getStringExtra("teaName");
                bookName = intent.getStringExtra("bookname");
                String report_url = intent.getStringExtra("report_url");
                webviewpager.loadUrl(report_url);
                pageTitle = "课程报告";
                break;
            case "stuCourseReport":
                String stu_report_url = getIntent().getStringExtra("stu_report_url");
                webviewpager.loadUrl(stu_report_url);
                pageTitle = "学生课程报告";
                break;
            case "testCourseReport":
                String test_report_url = getIntent().getStringExtra("test_report_url");
                webviewpager.loadUrl(test_report_url);
                pageTitle = "课程报告预览";
                break;
            case "privacy":
                // 用户隐私协议
                pageTitle = "用户隐私协议";
                webviewpager.loadUrl("http://webview.app.example/teacherPrivacy.html");
                break;
            case "customer_service":
                pageTitle = "联系客服";
                webviewpager.loadUrl("https://webview.app.example/ContactCustomerService.html");
                break;

        }
        // Runs after every case, so the title always reflects the case just taken.
        h5TextTitle.setText(pageTitle);
    }


    @OnClick(R.id.h5_image_back)
    void back() {
        // The title-bar back button and the system back key share the same rule: step back through
        // web history first, close only when none is left.
        if (webviewpager.canGoBack()) {//判断webview是否可以后退一页
            webviewpager.goBack();//可以,后退一页
        } else {//不可以,直接关闭界面
            exitPage();
        }
    }

    private void exitPage() {
        // An "attachIntent" extra, if present, is started before finishing; it must be an Intent,
        // or the cast throws.
        if (getIntent().getParcelableExtra("attachIntent") != null) {
            startActivity((Intent) getIntent().getParcelableExtra("attachIntent"));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webviewpager.canGoBack()) {//判断webview是否可以后退一页
            webviewpager.goBack();//可以,后退一页
        } else {//不可以,直接关闭界面
            exitPage();
        }
    }


    class LoadingWebViewClient extends BridgeWebViewClient {

        public LoadingWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Without the flag, each link followed inside the page would bring the loading layout
            // back.
            if (!pageLoaded) {
                emptyLayout.showLoading();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!pageLoaded) {
                emptyLayout.hideLayout();
                pageLoaded = true;
            }
        }
    }


    @Override
    public String getPageName() {
        // Null until loadPage has set it, and still null for a tag that matches no case.
        return pageTitle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }


}
