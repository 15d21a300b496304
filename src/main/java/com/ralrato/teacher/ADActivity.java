/*
 * A full-screen start-up ad screen. It parses an ad passed in as JSON, shows its cover image and a
 * skip label, and counts down three seconds before moving on to SplashActivity. initData looks up
 * the views and then calls loadAdInfo, which either leaves at once when no bundle was passed or
 * parses the ad and starts a Timer. Timer ticks run off the UI thread and post their view changes
 * and navigation through HandlerUtils' handler. Tapping the image cancels the countdown and opens
 * the ad's target with a SplashActivity intent attached; tapping the skip label cancels it and
 * goes straight to SplashActivity.
 */
package com.ralrato.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.ui.BookDetailActivity2;
import com.ralrato.book.ui.NewBookListActivity;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.StartPagerBean;
import com.ralrato.teacher.ui.H5Activity;
import com.ralrato.teacher.utils.ClickDebouncer;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.HandlerUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * des:启动页广告页面选择都见
 */
public class ADActivity extends BaseEventActivity implements View.OnClickListener{

    private ImageView startPagerImage;
    private TextView countDownText;
    private Timer countDownTimer;
    private TimerTask countDownTask;
    /**
     * Seconds left on the skip label. It is decremented on the Timer thread and read by runnables
     * posted to the handler.
     */
    private int countDown;
    /**
     * Set in loadAdInfo; handleAdAction reads its type, target id, title and url from it.
     */
    private StartPagerBean.RetobjBean adInfo;

    /**
     * Sets the fullscreen window flag as a side effect of supplying the layout id.
     */
    @Override
    protected int getLayoutId() {
        //启动页全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        // Only seeds the label text in initViews; startCountDown resets it to 3 again.
        countDown = 3;
        // 初始化view
        initViews();
        // 加载图片
        loadAdInfo();

    }

    private void initViews() {
        startPagerImage = (ImageView) findViewById(R.id.iv_start_pager);
        countDownText = (TextView) findViewById(R.id.tv_count_down);
        startPagerImage.setOnClickListener(this);
        countDownText.setOnClickListener(this);
        // The label shows the skip text, a line break and the seconds left, starting at 3s.
        countDownText.setText("跳过" + "\n" + countDown + "s");

    }

    private void loadAdInfo() {
        // Without the bundle there is no ad to show, so the activity forwards to SplashActivity
        // and returns before any countdown starts.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            ActivityUtils2.startActivity(ADActivity.this, SplashActivity.class);
            finish();
            return;
        }
        String json = bundle.getString("adInfo");
        // The JSON is the string GuideActivity stores under "adInfo".
        adInfo = JSON.parseObject(json, StartPagerBean.RetobjBean.class);
        GlideUtils.loadImage(adInfo.getCoverUrl(), startPagerImage, 0);
        countDownText.setVisibility(View.VISIBLE);
        startCountDown();

    }

    @Override
    public void onClick(View v) {
        // Both targets are ignored whenever ClickDebouncer rejects the click.
        if (ClickDebouncer.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.iv_start_pager:
                    handleAdAction();
                    break;
                case R.id.tv_count_down:
                    ActivityUtils2.startActivity(ADActivity.this, SplashActivity.class);
                    // Cancelling here stops a pending final tick from launching SplashActivity a
                    // second time.
                    cancelCountDown();
                    finish();
                    break;
            }
        }
    }

    private void handleAdAction() {
        // Cancelled first so that the timer's last tick cannot also open SplashActivity after the
        // ad target has started.
        cancelCountDown();
        // Every ad target gets this intent as "attachIntent" and opens it when it closes.
        Intent intent = new Intent(this, SplashActivity.class);
        int type = adInfo.getType();
        int id = adInfo.getTypeId();
        // Type 1 and any unknown type share the H5Activity branch. Type 2 passes typeId as
        // "bookId" to the book detail screen, and type 3 passes it as "bookDanId" to the book
        // list.
        switch (type) {
            // h5 页面并选择是否回到主页
            case 1:
            default:
                Intent intent1 = new Intent(this, H5Activity.class);
                String title = adInfo.getTitle();
                String url = adInfo.getUrl();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", url);
                intent1.putExtra("attachIntent", intent);
                intent1.putExtra("tag", "other");
                intent1.putExtra("bundle", bundle);
                startActivity(intent1);
                finish();
                break;
            // app 书详情页面
            case 2:
                Intent intent2 = new Intent(this, BookDetailActivity2.class);
                Bundle b2 = new Bundle();
                b2.putInt("bookId", id);
                intent2.putExtra("bundle", b2);
                intent2.putExtra("attachIntent", intent);
                startActivity(intent2);
                finish();
                break;
            // app 书单列表
            case 3:
                // The book list gets its token through the shared BookConstans field, which is
                // copied from TeaContactInfo just before the launch.
                BookConstans.token = TeaContactInfo.getToken();
                Bundle b3 = new Bundle();
                b3.putInt("bookDanId", id);
                Intent intent3 = new Intent(this, NewBookListActivity.class);
                intent3.putExtra("bundle", b3);
                intent3.putExtra("attachIntent", intent);
                startActivity(intent3);
                finish();
                break;
        }
    }

    // 取消倒计时
    private void cancelCountDown() {
        // Can be called any number of times, because each field is checked before it is cancelled.
        // Setting countDownTimer to null is the signal that the final posted runnable checks.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        if (countDownTask != null) {
            countDownTask.cancel();
            countDownTask = null;
        }
    }

    // 倒计时
    private void startCountDown() {
        // Timeline: the first run is after 1000 ms and then every 1000 ms. countDown goes from 3
        // to 2 at 1 s and to 1 at 2 s, and the label updates each time. At 3 s it reaches 0 and
        // the finishing runnable is posted instead.
        countDown = 3;
        countDownTimer = new Timer();
        countDownTask = new TimerTask() {
            @Override
            public void run() {
                // Timer runs this on its own thread, so the label change and the navigation are
                // posted to the handler rather than done here.
                countDown--;
                if (countDown > 0) {
                    HandlerUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            countDownText.setText("跳过" + "\n" + countDown + "s");
                        }
                    });
                } else {
                    HandlerUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // A click or onDestroy may cancel the countdown between the post and
                            // this run; the null timer then prevents a second launch and finish.
                            if (countDownTimer == null) {
                                return;
                            }
                            cancelCountDown();
                            ActivityUtils2.startActivity(ADActivity.this, SplashActivity.class);
                            finish();
                        }
                    });
                }
            }
        };
        countDownTimer.schedule(countDownTask, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer so that no tick posts work for a destroyed activity.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "启动广告页";
    }
}
