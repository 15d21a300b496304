/*
 * A start-up entry screen that jumps to MainActivity when its launch URI carries actionType "0".
 * Otherwise it waits two seconds while asking TeacherPresenter for a start-up ad. When the delay
 * ends, the skip runnable cancels current requests and opens ADActivity with the ad as JSON if one
 * arrived, or SplashActivity if not, then finishes. onNewIntent repeats the same decision for the
 * new intent and first removes any pending skip.
 */
package com.ralrato.teacher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralrato.book.http.HttpRequests;
import com.ralrato.teacher.bean.StartPagerBean;
import com.ralrato.teacher.presenter.TeacherPresenter;
import com.ralrato.teacher.utils.LogUtils2;
import com.ralrato.teacher.view.StartPagerView;
import com.ralrato.teacherbase.util.ActivityUtils2;

/**
 * des:启动页主页面选择
 */
public class GuideActivity extends AppCompatActivity implements StartPagerView {

    /**
     * A new handler is created by each init call; handleIntent and onDestroy use it to remove the
     * pending skip.
     */
    private Handler handler;
    /**
     * Set only by showStartPager. If the ad arrives after the 2000 ms delay, the skip runnable has
     * already read false and gone to SplashActivity.
     */
    private boolean hasAd;
    private TeacherPresenter presenter;
    private Bundle adBundle;

    private Runnable skipRunnable = new Runnable() {
        @Override
        public void run() {
            HttpRequests.cancelCurrentRequests();
            if (hasAd) {
                ActivityUtils2.startActivityWithOptionalBundle(GuideActivity.this, null, ADActivity.class, adBundle);
            } else {
                ActivityUtils2.startActivity(GuideActivity.this, SplashActivity.class);
            }
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
    }

    private void init() {
        handler = new Handler();
        hasAd = false;
        presenter = new TeacherPresenter(GuideActivity.this);
        scheduleSkip();
        loadAd();
    }

    private void scheduleSkip() {
        // The 2000 ms delay is the whole window for the ad request; the decision is made with
        // whatever has arrived by then.
        handler.postDelayed(skipRunnable, 2000);

    }

    private void loadAd() {
        // 判断当前是否有启动页面
        presenter.loadStartPager(this);
    }

    @Override
    public void showStartPager(StartPagerBean.RetobjBean pagerBean) {
        if (pagerBean == null) {
            hasAd = false;
        } else {
            hasAd = true;
            adBundle = new Bundle();
            // The bean travels as a JSON string, and ADActivity parses it back from the "adInfo"
            // key.
            String json = JSON.toJSONString(pagerBean);
            adBundle.putString("adInfo", json);
        }
    }

    @Override
    public void showError(int resId, String msg) {

    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(skipRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent inside handleIntent return the new intent rather than the
        // launch intent.
        setIntent(intent);
        handleIntent();
    }

    public void handleIntent() {
        // This must run before init replaces the handler. Otherwise the old handler's pending skip
        // could no longer be removed, and both skips would fire.
        if (handler != null) {
            handler.removeCallbacks(skipRunnable);
        }
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data == null) {
            init();
            return;
        }
        String param = null;
        try {
            // getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs
            // such as a mailto: URI; those fall back to init.
            param = data.getQueryParameter("actionType");
            LogUtils2.logDebug("queryParameter=" + param);
        } catch (Exception e) {
            e.printStackTrace();
            init();
            return;
        }

        if (TextUtils.isEmpty(param)) {
            init();
        } else {
            LogUtils2.logInfo("GuideActivity", "uri = " + data + "  , queryParameter = " + param);
            // Only "0" is handled, so a URI with actionType=0 opens MainActivity without the ad
            // step, and any other value runs init.
            switch (param) {
                case "0":
                    MainActivity.start(this);
                    finish();
                    break;
                default:
                    // 默认到启动页
                    LogUtils2.logDebug("default");
                    init();
                    break;
            }
        }

    }

}
