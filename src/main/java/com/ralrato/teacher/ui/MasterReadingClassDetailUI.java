/*
 * Shows the detail screen for one reading-guide lesson: a video header, a three-tab ViewPager, and
 * either a start button or a progress panel. initData reads the plan, lesson and round from the
 * Intent, builds the three fragments and posts the first detail request. Results come back as
 * EventBus events on the main thread. The detail event passes lesson data to the fragments and to
 * static setters, prepares the video and cover, and, once the lesson has started, requests the
 * check schedule, whose event fills the progress panel and badge. Static flags decide whether
 * onResume reloads everything or only the schedule.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.LemonVideoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.dangdang.reader.base.BaseReaderGroupFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.CourseEvalutionEvent;
import com.ralrato.teacher.bean.CourseShareBean;
import com.ralrato.teacher.bean.MasterpieceBean;
import com.ralrato.teacher.bean.MaterialContact;
import com.ralrato.teacher.bean.ReadingCheckScheduleBean;
import com.ralrato.teacher.bean.reading.MasterPieceLessionDetailBean;
import com.ralrato.teacher.bean.reading.MasterPieceLessionDetailErrorEvent;
import com.ralrato.teacher.dialog.GradeMenuDialog;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.fragment.ReadingClassDetailFragment;
import com.ralrato.teacher.fragment.ReadingCourseEvalutionFragment;
import com.ralrato.teacher.fragment.ReadingTeachCourseFragment;
import com.ralrato.teacher.listener.ItemEventListener;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.presenter.TeacherPresenter;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.ShareController;
import com.ralrato.teacher.utils.VideoThumbnails;
import com.ralrato.teacher.utils.ReportUrls;
import com.ralrato.teacher.utils.LogUtils2;
import com.ralrato.teacher.view.BaseResultView;
import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacherbase.bean.LessionFileBean;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DecimalFormatUtils;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @class describe  名著导读课程详情
 */
public class MasterReadingClassDetailUI extends BaseEventActivity implements BaseResultView {


    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_tv_subtitle)
    TextView baseTvSubtitle;
    @BindView(R.id.base_iv_subFunc)
    ImageView baseIvSubFunc;
    @BindView(R.id.base_rl_head)
    RelativeLayout baseRlHead;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.content_emptylayout)
    EmptyLayout contentEmptylayout;
    @BindView(R.id.nest_scrollview)
    NestedScrollView nestScrollview;
    @BindView(R.id.main_content)
    LinearLayout mainContent;
    @BindView(R.id.ll_start_class)
    LinearLayout llStartClass;
    @BindView(R.id.btn_start_class)
    Button btnStartClass;
    @BindView(R.id.ll_read_checking)
    RelativeLayout llReadChecking;
    @BindView(R.id.ll_complete_percent)
    LinearLayout llCompletePercent;
    @BindView(R.id.videoPlayer)
    LemonVideoView videoPlayer;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ll_course_manager)
    LinearLayout llCourseManager;
    @BindView(R.id.tv_red_point)
    TextView tvRedPoint;
    @BindView(R.id.tv_course_percent)
    TextView tvCoursePercent;

    /**
     * Set from the Intent's round in initData; being static, it outlives this activity instance.
     */
    public static int lastRound;
    // 课程状态，0 为未开始
    public static int lessonStatus;

    public static int sharedRequestCode;
    private String thumbImage;

    /**
     * The setters below can fill these, but initData overwrites both from Intent extras, and a
     * missing planId becomes 0.
     */
    private static int planId, courseType;
    private String videoUrl;
    /**
     * Cleared whenever the lesson shows as not started or a full refresh begins; it is never set
     * to true in this class.
     */
    public static boolean isCourseStarted;
    private int round;
    /**
     * Stored as a percentage, not a fraction: 0.5 from the server becomes 50.0 here. The
     * course-report gate compares it against 50.
     */
    private double percentComplete;
    private String lessonTitle;
    private String publisher;
    private int lessonId; // 课次id
    private PresenterFacade detailPresenter;
    private MasterPieceLessionDetailBean.RetobjBean.MasterpieceLessonInfoBean lessonInfo;
    private List<Fragment> fragments;
    private TeacherPresenter evaluationPresenter;
    //未批阅话题数
    private int notCheckTopicCount;
    private ReadingCourseEvalutionFragment evaluationFragment;
    private String bookName;
    /**
     * Reset to false in initData. When it is true, onResume reloads the whole lesson detail
     * instead of only the schedule.
     */
    public static boolean needRefreshOnResume;
    private String lessonBookName;
    private ReadingClassDetailFragment classDetailFragment;
    private ReadingTeachCourseFragment teachCourseFragment;

    public static void setPlanId(int planId) {
        MasterReadingClassDetailUI.planId = planId;
    }

    public static void setCourseType(int courseType) {
        MasterReadingClassDetailUI.courseType = courseType;
    }

    /**
     * Order must match the fragments list, because the adapter reads page titles by position.
     * Index 2 is rewritten at runtime with the evaluation count.
     */
    private final String tabTitles[] = {"课程详情", "教学课件", "课程评价"};
    /**
     * handleMoreMenuItem dispatches on the position in this list, so reordering it changes what
     * each entry opens.
     */
    private final String moreMenuItems[] = {"分享课程", "课程设置", "课程报告", "结束课程"};
    /**
     * Passed to GradeMenuDialog.show as the selected index; nothing in this class changes it.
     */
    private int selectedMenuIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_reading_detail;
    }

    @Override
    public String getPageName() {
        return "名著导读详情";
    }


    @Override
    protected void initData() {
        AppActivityManager.getInstance().addActiveActivity(this);
        needRefreshOnResume = false;
        // The more menu stays disabled until the lesson status is known. It is re-enabled in the
        // not-started branch or when the schedule arrives.
        baseIvSubFunc.setEnabled(false);

        //批阅话题页的状态复原
        ReadingCheckingTopicDetailUI.shouldRefresh = false;
        ReadingCheckingTopicDetailUI.dataChanged = false;
        Intent intent = getIntent();
        // Defaults apply when an extra is missing: planId, lessonId and courseType fall back to 0,
        // and round falls back to 1.
        planId = intent.getIntExtra("planId", 0);
        lessonId = intent.getIntExtra("lessionId", 0);
        courseType = intent.getIntExtra("courseType", 0);
        round = intent.getIntExtra("round", 1);
        lastRound = round;
        lessonTitle = intent.getStringExtra("lessonTitle");
        bookName = intent.getStringExtra("book_name");
        thumbImage = intent.getStringExtra("thumbImage");
        // A missing or empty thumbImage extra becomes an empty string, so the later fallback cover
        // loads never pass null.
        if (TextUtils.isEmpty(thumbImage)) {
            thumbImage = "";
        }
        baseTvTitle.setText(lessonTitle);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"));

        fragments = new ArrayList<>();
        classDetailFragment = new ReadingClassDetailFragment();
        teachCourseFragment = new ReadingTeachCourseFragment();
        // Only the courseware fragment gets arguments. The detail fragment receives its data
        // through setLessonInfo, and the evaluation fragment through setLessonId, once the detail
        // event arrives.
        Bundle bundle = new Bundle();
        bundle.putInt("lessionId", lessonId);
        bundle.putInt("planId", planId);
        bundle.putInt("round", round);
        bundle.putString("token", token);
        bundle.putString("lessionName", lessonTitle);
        bundle.putString("book_name", bookName);
        teachCourseFragment.setArguments(bundle);
        // Created with no arguments; its lesson id is supplied later by the detail event.
        evaluationFragment = (ReadingCourseEvalutionFragment) ReadingCourseEvalutionFragment.instantiate(this, ReadingCourseEvalutionFragment.class.getName());
        fragments.add(classDetailFragment);
        fragments.add(teachCourseFragment);
        fragments.add(evaluationFragment);
        // With three pages, a limit of 2 keeps every page attached whichever tab is current.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ReadingClassPagerAdapter(getSupportFragmentManager()));

        detailPresenter = new PresenterFacade();
        evaluationPresenter = new TeacherPresenter(this);
        // 课程信息要交给三个标签页, 所以等 ViewPager 建好页面(首次布局)后再请求
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                loadLessonDetail();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full refresh: hide both the progress panel and the start button, show loading, and
        // refetch. The detail event then decides which of the two to show again.
        if (needRefreshOnResume) {
            llStartClass.setVisibility(View.GONE);
            btnStartClass.setVisibility(View.GONE);
            isCourseStarted = false;
            contentEmptylayout.showLoading();
            loadLessonDetail();
            teachCourseFragment.setPlanId(planId);
        } else if (ReadingCheckingTopicDetailUI.shouldRefresh || ReadingCheckingTopicDetailUI.dataChanged) {
            loadCheckSchedule();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground so video does not keep running
        // behind other activities.
        JzvdStd.goOnPlayOnPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * A planId of 0 means no plan was passed, so the lesson id is sent as the key instead. For
     * example, planId 0 and lessonId 42 request "42"; planId 7 requests "7".
     */
    private void loadLessonDetail() {
        if (planId == 0) {
            detailPresenter.loadLessonDetail(this, "" + lessonId, round, courseType, token);
        } else {
            detailPresenter.loadLessonDetail(this, "" + planId, round, courseType, token);
        }
    }

    private void loadCheckSchedule() {
        detailPresenter.loadReadingCheckSchedule(this, planId, 0, token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterPieceLessionDetailEvent(MasterPieceLessionDetailBean.RetobjBean bean) {
        lessonInfo = bean.getMasterpieceLessonInfo();
        //课程信息传递到课程详情页
        classDetailFragment.setLessonInfo(lessonInfo);

        videoUrl = lessonInfo.getLessonVideo();

        lessonBookName = lessonInfo.getBookName();
        // Replaces the Intent's lessonId with the server's value. Everything after this, including
        // the share, report and evaluation actions, uses this id.
        lessonId = lessonInfo.getLessonId();

        teachCourseFragment.setLessonId(lessonId);
        evaluationFragment.setLessonId(lessonId);

        MaterialContact.setLessionId(lessonId);
        MaterialContact.setPlanId(planId);
        MaterialContact.setRound(round);
        MaterialContact.setLessonTitle(lessonTitle);
        MaterialContact.setBook_name(bookName);

        // Tabs are bound only after data arrives, and rebound on every detail load, so titles stay
        // in step with tabTitles.
        tablayout.setViewPager(viewPager, tabTitles);
        viewPager.setCurrentItem(0);

        //获取本地数据
        LessionFileBean bean1 = DbManager.getInstance().getLessionFile(0, lessonId, "导读课视频");
        if (bean1 != null) {
            // 如果本地视频存在，就赋值给视频信息,
            String download_file_path = bean1.getDownload_file_path();
            if (!TextUtils.isEmpty(download_file_path)) {
                videoUrl = download_file_path;
            }
        }
        initVideo(videoUrl);
        // The background thread in loadCoverImage reads the videoUrl field, not this argument. The
        // two hold the same value at this point.
        loadCoverImage(videoUrl);

        lessonStatus = lessonInfo.getStatus();
        teachCourseFragment.setStatus(lessonStatus);
        // Status 0 means not started. Any other value triggers a schedule load, and its event
        // shows the progress panel and re-enables the menu.
        if (lessonStatus == 0) {  //未开始
            contentEmptylayout.showContent();
            llStartClass.setVisibility(View.GONE);
            btnStartClass.setVisibility(View.VISIBLE);
            isCourseStarted = false;
            baseIvSubFunc.setEnabled(true);
        } else { //课程已经开始，获取课程进度
            loadCheckSchedule();
        }
        publisher = lessonInfo.getPublisher();

        //分享用户信息
        TeaContactInfo.setShareTeaName(publisher);
        TeaContactInfo.setShareCourseName(lessonTitle);

        teachCourseFragment.setCourseName(publisher);
    }

    /**
     * @tag 收到课程进度与未批阅数目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReadingCheckScheduleEvent(ReadingCheckScheduleBean.RetobjBean bean) {
        // A schedule only arrives for a started lesson, so the screen switches to the progress
        // panel and hides the start button.
        baseIvSubFunc.setEnabled(true);
        llStartClass.setVisibility(View.VISIBLE);
        btnStartClass.setVisibility(View.GONE);

        notCheckTopicCount = bean.getNotCheckTopicCountP();
        // The red badge is hidden at 0 and otherwise shows the raw count of unchecked topics.
        if (notCheckTopicCount == 0) {
            tvRedPoint.setVisibility(View.GONE);
        } else {
            tvRedPoint.setVisibility(View.VISIBLE);
            tvRedPoint.setText("" + notCheckTopicCount);
        }

        // 课程完成百分比
        percentComplete = bean.getPercentComplete();
        // Converts the server fraction to a percentage, for example 0.456 to 45.6. Only the
        // displayed value goes through formatDouble; the field and the fragment get the
        // unformatted number.
        percentComplete = percentComplete * 100;
        double percent = DecimalFormatUtils.formatDouble(percentComplete);
        tvCoursePercent.setText(percent + "%");
        teachCourseFragment.setFinishProgress(percentComplete);
        contentEmptylayout.showContent();
    }

    private void initVideo(String videoPath) {
        LogUtils2.log("initVideo");
        // An empty path leaves the player unset, so the header shows no video source.
        if (DecimalFormatUtils.isEmpty(videoPath)) {
            return;
        }
        loadVideo(videoPath, false);
    }

    /**
     * Cover images are cached as files named bookName_lessonId.png, for example "B_7.png" for book
     * "B" and lesson 7. A cached file is loaded with Glide. Otherwise the first video frame is
     * extracted and saved, and thumbImage with the banner placeholder is the fallback.
     */
    private void loadCoverImage(String videoUrl) {
        if (DecimalFormatUtils.isEmpty(videoUrl)) {
            return;
        }
        final String fileName = bookName + "_" + lessonId + ".png";
        final String path = VideoThumbnails.getSavedBitmapPath(fileName);

        if (TextUtils.isEmpty(path)) {
            // Frame extraction runs off the UI thread. Every view update is posted back through
            // runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap finalBitmap = VideoThumbnails.getFirstFrame(MasterReadingClassDetailUI.this.videoUrl);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (finalBitmap != null) {
                                    videoPlayer.thumbImageView.setImageBitmap(finalBitmap);
                                    VideoThumbnails.saveBitmapToCourseGuide(finalBitmap, fileName); // 保存封面图
                                } else {
                                    // No frame could be read, so the Intent's thumbnail, or the
                                    // banner placeholder, is shown instead.
                                    GlideUtils.loadImage(thumbImage, videoPlayer.thumbImageView, R.mipmap.banner);
                                }
                            }
                        });
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GlideUtils.loadImage(thumbImage, videoPlayer.thumbImageView, R.mipmap.banner);
                            }
                        });
                    }
                }
            }).start();
        } else {
            Glide.with(this).load(path).into(videoPlayer.thumbImageView);
        }
    }


    private void loadVideo(String videoUrl, boolean autoPlay) {
        LogUtils2.log("loadVideo");
        if (DecimalFormatUtils.isEmpty(videoUrl)) {
            return;
        }
        // The URL is given to the player twice: once through settLoadUrl and once through Jzvd's
        // setUp with an empty title.
        videoPlayer.settLoadUrl(videoUrl);
        videoPlayer.setUp(videoUrl, "", 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestFailureEvent(MasterPieceLessionDetailErrorEvent event) {
        final int code = event.getCode();
        contentEmptylayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                if (code == 1) {
                    loadLessonDetail();
                } else {
                    loadCheckSchedule();
                }

            }
        });
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        this.exitIfNotPlaying();
    }

    /**
     * Shared by the toolbar back icon and the hardware back key, so both first let the player
     * consume the press.
     */
    private void exitIfNotPlaying() {
        // 播放器已处理返回事件时不关闭页面
        if (Jzvd.backPress()) {
            return;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share API so its share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.base_iv_subFunc)
    void moreFunc() {
        // lessonBookName is only set by the detail event, so taps before the detail loads do
        // nothing.
        if (lessonBookName == null) {
            return; // 防空指针
        }
        GradeMenuDialog.show(this, selectedMenuIndex, Arrays.asList(moreMenuItems), lessonStatus, new ItemEventListener() {
            @Override
            public void onItemEvent(int index, String value) {
                handleMoreMenuItem(index, value);
            }
        });
    }

    private void handleMoreMenuItem(int index, String msg) {
        // Index 0 only requests share data; the dialog opens later in onShareCourseEvent.
        if (index == 0) {
            detailPresenter.loadMasterpieceShare(this, "" + lessonId, token);
        } else if (index == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("lessionId", lessonId);
            bundle.putInt("planId", planId);
            ActivityUtils2.startActivityWithBundle(this, MasterPieceLessionSetupUI.class, bundle);
        } else if (index == 2) {// 课程报告
            // A lesson that has not started opens the test report and skips the progress check.
            if (lessonStatus == 0) {
                ReportUrls.openTestCourseReport(this);
                return;
            }
            // Uses the percentage stored by the schedule event: 49.9 shows the blocking message,
            // while 50 or more opens the report.
            if (percentComplete < 50) {
                DialogHelper2.showMessage(this, "完成进度未达到50%，无法查看课程报告");
            } else {
                String nickname = lessonInfo.getPublisher();
                ReportUrls.openCourseReport(this, lessonId, planId, 0, token, round, nickname, lessonTitle);
            }
        } else if (index == 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("lessionId", lessonId);
            bundle.putInt("planId", planId);
            bundle.putString("lessonTitle", lessonTitle);
            bundle.putString("book_name", bookName);
            bundle.putString("token", token);
            ActivityUtils2.startActivityWithBundle(this, MasterCourseManagerUI.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareCourseEvent(CourseShareBean bean) {
        MasterpieceBean.RetobjBean wrapper = bean.getRetobjBean();
        new ShareController(this, mainContent, planId, lessonId, round, token, wrapper, 1).showShareDialog();
    }

    /*****************************************各种跳转***********************************************/

    @OnClick(R.id.btn_start_class)
    void startClass() {
        Bundle bundle = new Bundle();
        bundle.putString("book_name", bookName);
        bundle.putString("token", token);
        bundle.putInt("lessionId", lessonId);
        ActivityUtils2.startActivityWithBundle(this, ReadingClassSetupUI.class, bundle);
    }

    @OnClick(R.id.ll_complete_percent)
    void completePercent() {   // 完成进度
        Bundle bundle = new Bundle();
        bundle.putInt("planId", planId);
        bundle.putString("token", token);
        ActivityUtils2.startActivityWithBundle(this, StudentScheduleActivity.class, bundle);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles back on key-down and returns true, so the default back handling never runs.
        // Other keys and actions go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.exitIfNotPlaying();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @OnClick(R.id.ll_course_manager)
    void courseManager() {
        Bundle bundle = new Bundle();
        bundle.putInt("lessionId", lessonId);
        bundle.putInt("planId", planId);
        bundle.putInt("lessonDetailId", round);
        bundle.putString("lessonTitle", lessonTitle);
        bundle.putString("book_name", bookName);
        bundle.putString("token", token);
        ActivityUtils2.startActivityWithBundle(this, MasterCourseManagerUI.class, bundle);
    }

    @OnClick(R.id.ll_read_checking)
    void readChecking() {
        if (lessonInfo == null) {
            return;
        }
        // Re-reads lessonId from the loaded lesson. The local round comes from lessonInfo rather
        // than the Intent, and is sent as lessonDetailId.
        lessonId = lessonInfo.getLessonId();
        int round = lessonInfo.getRound();

        Bundle bundle = new Bundle();
        bundle.putInt("lessionId", lessonId);
        bundle.putInt("planId", planId);
        bundle.putInt("lessonDetailId", round);
        bundle.putInt("notCheckTopicCountP", notCheckTopicCount);
        bundle.putDouble("percentComplete", percentComplete);
        bundle.putString("token", token);
        bundle.putString("teaName", publisher);
        bundle.putString("courseName", lessonTitle);
        ActivityUtils2.startActivityWithBundle(this, MasterReadingExamineUI.class, bundle);
    }

    @OnClick(R.id.ll_reading_evalution)
    void writeEvalution() {
        // TeacherPresenter was built with this activity as its BaseResultView. onResult and
        // showError below handle the outcome of this request.
        evaluationPresenter.addLessonEntrance(this, lessonId, userId, token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluationEvent(CourseEvalutionEvent event) {
        // The third tab title gets a count: 0 or less shows no number, 1 to 99 shows the number,
        // and anything above 99 shows "99+" (120 becomes "(99+)"). Rebinding the tabs makes the
        // new title visible.
        int total = event.getTotal();
        if (total <= 0) {
            tabTitles[2] = "课程评价";
        } else if (total <= 99) {
            tabTitles[2] = ("课程评价" + "(" + (total) + ")");
        } else {
            tabTitles[2] = ("课程评价" + "(" + (99 + "+") + ")");
        }
        tablayout.setViewPager(viewPager, tabTitles);
    }

    @Override
    public void onResult(BaseBean bean, String data) {
        // Passes the response's retobj object, serialized back to a JSON string, together with
        // lessonId to the add-evaluation screen.
        JSONObject json = JSON.parseObject(data);
        String evaluationInfo = json.getJSONObject("retobj").toString();
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", lessonId);
        bundle.putString("evaluationInfo", evaluationInfo);
        ActivityUtils2.startActivityWithBundle(this, MasterReadingAddEvalutionUI.class, bundle);
    }

    @Override
    public void showError(int code, String data) {
        JSONObject jsonObj = JSON.parseObject(data);
        // errcode 15 shows the minutes left from retobj in a waiting message. Any other code shows
        // the server's errmsg.
        int errcode = jsonObj.getIntValue("errcode");
        if (errcode == 15) {
            int minutesLeft = jsonObj.getJSONObject("retobj").getIntValue("minutesLeft");
            DialogHelper2.showMessage(this, "课程开启后1小时后才能 进行评价，还差" + minutesLeft + "分钟 ");
        } else {
            DialogHelper2.showMessage(this, jsonObj.getString("errmsg"));
        }
    }

    /**
     * Pages come from the activity's fragments list and titles from tabTitles, so the same index
     * must refer to the same tab in both.
     */
    public class ReadingClassPagerAdapter extends BaseReaderGroupFragment.FragmentPagerAdapter {

        public ReadingClassPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
