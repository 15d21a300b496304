/*
 * Shows the teaching materials of one reading lesson and opens each of them on tap. initViews
 * reads the token, names, planId and round from the fragment arguments and puts the page into a
 * loading state. loadCourse asks PresenterFacade for the courseware list, keyed by planId when it
 * is nonzero and by lessonId otherwise. Results come back through @Subscribe handlers on the main
 * thread: the first row becomes lessonDetail and decides which rows are visible, while a failure
 * event shows a retry view. Click handlers read lessonDetail and the stored ids, build a Bundle
 * and start the matching screen, probing a material's size on a background thread before opening
 * it.
 */
package com.ralrato.teacher.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.ralrato.book.base.BaseBookEventFragment;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.MasterpieceLessonDetailByPlanBean;
import com.ralrato.teacher.bean.MaterialContact;
import com.ralrato.teacher.bean.reading.MasterPieceCoursewareListBean;
import com.ralrato.teacher.bean.reading.ReadingTeachCourseErrorEvent;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.ui.H5Activity;
import com.ralrato.teacher.ui.MasterCourseTopicDisscussUI;
import com.ralrato.teacher.ui.MasterEvaluationQuestionUI;
import com.ralrato.teacher.ui.MasterLessionVedioUI;
import com.ralrato.teacher.ui.MasterReadingClassDetailUI;
import com.ralrato.teacher.utils.ReportUrls;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.LogUtils2;
import com.ralrato.teacherbase.util.DecimalFormatUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingTeachCourseFragment extends BaseBookEventFragment {

    @BindView(R.id.expandable_layout)
    ExpandableLayout expandableLayout;
    @BindView(R.id.ll_finish_vedio)
    LinearLayout llFinishVedio;
    @BindView(R.id.ll_finish_teach_plan)
    LinearLayout llFinishTeachPlan;
    @BindView(R.id.tv_class_guide)
    TextView tvClassGuide;
    @BindView(R.id.ll_finish_ppt)
    LinearLayout llFinishPpt;
    @BindView(R.id.ll_topic_discuss)
    LinearLayout llTopicDiscuss;
    @BindView(R.id.ll_evaluation_question)
    LinearLayout llEvaluationQuestion;
    @BindView(R.id.ll_evaluation_report)
    LinearLayout llEvaluationReport;
    @BindView(R.id.ll_read_active)
    LinearLayout llReadActive;
    @BindView(R.id.expandable_guide_layout)
    ExpandableLayout expandableGuideLayout;
    @BindView(R.id.ll_guide_vedio)
    LinearLayout llGuideVedio;
    @BindView(R.id.ll_guide_teach_plan)
    LinearLayout llGuideTeachPlan;
    @BindView(R.id.ll_guide_ppt)
    LinearLayout llGuidePpt;
    @BindView(R.id.course_stateview)
    StateView courseStateview;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_guide_icon)
    ImageView ivGuideIcon;
    @BindView(R.id.iv_finish_icon)
    ImageView ivFinishIcon;
    /**
     * lessonId and planId use 0 for "not set"; loadCourse sends no request only when both are 0.
     */
    private int lessonId;
    private int planId;
    private String token;
    private String lessonName;
    private String bookName;
    /**
     * A percentage compared against 50 in courseReport; it stays 0.0 until setFinishProgress is
     * called, so the report gate blocks until a value is supplied.
     */
    private double finishProgress;
    private PresenterFacade coursePresenter;
    /**
     * First row of the most recent successful load; null until then, and the material click
     * handlers return early while it is null.
     */
    private MasterPieceCoursewareListBean.RetobjBean.RowsBean lessonDetail;
    /**
     * Copied from lessonDetail in refreshLessonViews, so it stays 0 until a lesson loads; it is
     * passed on to the question and topic screens.
     */
    private int lessonDetailId;
    /**
     * courseName and status are supplied from outside through their setters and only forwarded to
     * the report and question screens.
     */
    String courseName;
    int status;
    private int round;

    public ReadingTeachCourseFragment() {
    }

    /**
     * Touches scrollView and courseStateview, so the views must already be bound, meaning after
     * initViews. It hides the content, shows loading, then re-requests with the new plan id.
     */
    public void setPlanId(int planId) {
        this.planId = planId;
        scrollView.setVisibility(View.GONE);
        courseStateview.showLoading();
        loadCourse();
    }


    /**
     * Unlike setPlanId this shows no loading state, and the new id only affects the request while
     * planId is 0.
     */
    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
        loadCourse();
    }

    @Override
    public String getPageName() {
        return "教材列表";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reading_teach_course;
    }


    @Override
    protected void initViews(View view) {
        // Sets a 1000 ms animation for the finish section only; expandableGuideLayout is given no
        // duration here.
        expandableLayout.setDuration(1000);
        // Arguments must be present. Absent int keys read as 0, so a fragment created without
        // "planId" falls back to lesson-based loading.
        Bundle bundle = getArguments();
        token = bundle.getString("token");
        lessonName = bundle.getString("lessionName");
        bookName = bundle.getString("book_name");
        planId = bundle.getInt("planId");
        round = bundle.getInt("round");
        coursePresenter = new PresenterFacade();
        // The underline spans the whole text. SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted
        // at either end from being underlined.
        SpannableString spannableString = new SpannableString("课程指引");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置下划线文字
        tvClassGuide.setText(spannableString);
        // Content stays hidden until the first success event, which swaps the state view back to
        // content.
        scrollView.setVisibility(View.GONE);
        courseStateview.showLoading();
        // Retry only re-sends the request; the state view changes again when the next success or
        // failure event arrives.
        courseStateview.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadCourse();
            }
        });
    }

    /**
     * Example: planId 12 sends id "12"; planId 0 with lessonId 7 sends "7"; both 0 sends nothing
     * and the loading state remains. In both request branches planId is also passed as the last
     * argument.
     */
    private void loadCourse() {
        if (planId == 0) {
            if (lessonId == 0) {
                return;
            }
            coursePresenter.loadCoursewareList(getActivity(), lessonId + "", token, planId);
        } else {
            coursePresenter.loadCoursewareList(getActivity(), planId + "", token, planId);
        }
    }

    /**
     * Both list handlers first switch to content. An empty or null row list then hides the scroll
     * view, leaving a blank page; otherwise only the first row is used and the rest are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassCourseListEvent(MasterPieceCoursewareListBean.RetobjBean event) {
        courseStateview.showContent();
        scrollView.setVisibility(View.VISIBLE);
        List<MasterPieceCoursewareListBean.RetobjBean.RowsBean> rows = event.getRows();
        if (rows == null || rows.size() == 0) {
            scrollView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            lessonDetail = rows.get(0);
            refreshLessonViews();
        }
    }

    /**
     * Same handling as onClassCourseListEvent, for a response whose retobj already is the row
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterpieceLessonDetailByPlanEvent(MasterpieceLessonDetailByPlanBean bean) {
        courseStateview.showContent();
        scrollView.setVisibility(View.VISIBLE);
        List<MasterPieceCoursewareListBean.RetobjBean.RowsBean> rows = bean.getRetobj();
        if (rows == null || rows.size() == 0) {
            scrollView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            lessonDetail = rows.get(0);
            refreshLessonViews();
        }
    }

    /**
     * Rows and icons are switched both ways to match the lesson just loaded; the plan and ppt
     * rows of a section are switched only when that section has any material.
     */
    private void refreshLessonViews(){
        // The guide video row follows lessonVideo in both directions; the finish video row is not
        // toggled anywhere in this method.
        String lessonVideo = lessonDetail.getLessonVideo();
        if (TextUtils.isEmpty(lessonVideo)) {
            llGuideVedio.setVisibility(View.GONE);
        } else {
            llGuideVedio.setVisibility(View.VISIBLE);
        }

        // The id is also stored in two static holders,
        // MasterReadingClassDetailUI.sharedRequestCode and MaterialContact, so code outside this
        // fragment can read the current lesson detail.
        lessonDetailId = lessonDetail.getId();
        MasterReadingClassDetailUI.sharedRequestCode = lessonDetailId;
        MaterialContact.setLessionDetailId(lessonDetailId);

        String readingActivity = lessonDetail.getReadingActivity();
        // The row is hidden both for an empty value and for that exact empty wrapper markup.
        if (TextUtils.isEmpty(readingActivity) || readingActivity.equals("<div class=\"mainContent\"></div>")) {
            llReadActive.setVisibility(View.GONE);
        } else {
            llReadActive.setVisibility(View.VISIBLE);
        }

        String teachingPlan = lessonDetail.getTeachingPlan();
        String lessonPpt = lessonDetail.getLessonPpt();
        // Example: teachingPlan "a" and lessonPpt "" show the icon and the plan row and hide the
        // ppt row.
        if (TextUtils.isEmpty(teachingPlan) && TextUtils.isEmpty(lessonPpt)) {
            ivGuideIcon.setVisibility(View.GONE);
        } else {
            ivGuideIcon.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(teachingPlan)) {
                llGuideTeachPlan.setVisibility(View.GONE);
            } else {
                llGuideTeachPlan.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(lessonPpt)) {
                llGuidePpt.setVisibility(View.GONE);
            } else {
                llGuidePpt.setVisibility(View.VISIBLE);
            }
        }

        // Same rule for the finish section, driven by the end teaching plan and end ppt, with
        // ivFinishIcon as the toggle.
        String endTeachingPlan = lessonDetail.getEndTeachingPlan();
        String endPpt = lessonDetail.getEndPpt();
        if (TextUtils.isEmpty(endTeachingPlan) && TextUtils.isEmpty(endPpt)) {
            ivFinishIcon.setVisibility(View.GONE);
        } else {
            ivFinishIcon.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(endTeachingPlan)) {
                llFinishTeachPlan.setVisibility(View.GONE);
            } else {
                llFinishTeachPlan.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(endPpt)) {
                llFinishPpt.setVisibility(View.GONE);
            } else {
                llFinishPpt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the state view changes here; scrollView keeps whatever visibility it had before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestFailureEvent(ReadingTeachCourseErrorEvent event) {
        courseStateview.showRetry();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Unbinder.EMPTY.unbind();
    }

    /**
     * Toggles the finish section. When it is expanded it collapses and the arrow turns down;
     * otherwise it expands and the arrow turns up.
     */
    @OnClick(R.id.iv_finish_icon)
    void finishVedio() {
        if (expandableLayout.isExpanded()) {
            expandableLayout.collapse();
            ivFinishIcon.setImageResource(R.mipmap.icon_gray_down);
        } else {
            expandableLayout.expand();
            ivFinishIcon.setImageResource(R.mipmap.icon_gray_up);
        }
    }


    /**
     * Same toggle for the guide section and its arrow icon.
     */
    @OnClick(R.id.iv_guide_icon)
    void guideList() {
        if (expandableGuideLayout.isExpanded()) {
            expandableGuideLayout.collapse();
            ivGuideIcon.setImageResource(R.mipmap.icon_gray_down);
        } else {
            expandableGuideLayout.expand();
            ivGuideIcon.setImageResource(R.mipmap.icon_gray_up);
        }
    }

    /**
     * 课程指引
     */
    @OnClick(R.id.tv_class_guide)
    void classGuide() {
        // Opens H5Activity with the "lessonGuide" tag and no bundle, so nothing lesson-specific is
        // passed.
        ActivityUtils2.startActivityWithTag(getActivity(), "lessonGuide", H5Activity.class);
    }


    /**
     * 打开课程指引视频  //1-视频，2-教学设计，3-课程ppt， 4-结束视频，5-课后教学设计，6-课后课程ppt
     */
    @OnClick(R.id.ll_guide_vedio)
    public void guideVedio() {
        // Nothing opens until a lesson has loaded.
        if (lessonDetail == null) {
            return;
        }
        // Each material handler stores its link under its own key, here "lessonVideoUrl",
        // alongside the shared lesson fields and a fileType number.
        final String url = lessonDetail.getLessonVideo();
        final Bundle bundle = new Bundle();
        bundle.putString("lessonVideoUrl", url);
        bundle.putString("lessionName", lessonName);
        bundle.putString("book_name", bookName);
        bundle.putInt("lessionId", lessonId);
        bundle.putInt("fileType", 1);
        // The size probe runs on a separate thread because HttpURLConnection performs network I/O.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Requesting identity encoding keeps the server from compressing the body, so
                    // Content-Length matches the file's real size. getContentLength returns -1
                    // when the header is missing. Only the headers are needed, so the connection
                    // is closed right after they are read.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    connection.connect();
                    int contentLength = connection.getContentLength();
                    connection.disconnect();
                    String fileSize = DecimalFormatUtils.formatFileSize(contentLength);
                    LogUtils2.e("dataSize = " + fileSize);
                    bundle.putString("fileSize", fileSize);
                    bundle.putInt("fileLength", contentLength);
                    // The screen opens only after a successful probe. An IOException, including a
                    // malformed link such as one without a protocol, ends in the catch and nothing
                    // is started.
                    ActivityUtils2.startActivityWithBundle(ReadingTeachCourseFragment.this.getActivity(), MasterLessionVedioUI.class, bundle);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 打开课程指引  //1-视频，2-教学设计，3-课程ppt， 4-结束视频，5-课后教学设计，6-课后课程ppt
     */
    @OnClick(R.id.ll_guide_teach_plan)
    void guideTeachPlan() {
        if (lessonDetail == null) {
            return;
        }
        // Same probe-then-open flow as guideVedio, with the link under "teachingPlan" and fileType
        // 2.
        final String teachingPlan = lessonDetail.getTeachingPlan();
        final Bundle bundle = new Bundle();
        bundle.putString("teachingPlan", teachingPlan);
        bundle.putString("lessionName", lessonName);
        bundle.putString("book_name", bookName);
        bundle.putInt("lessionId", lessonId);
        bundle.putInt("fileType", 2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(teachingPlan).openConnection();
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    connection.connect();
                    int contentLength = connection.getContentLength();
                    connection.disconnect();
                    String fileSize = DecimalFormatUtils.formatFileSize(contentLength);
                    LogUtils2.e("dataSize = " + fileSize);
                    bundle.putString("fileSize", fileSize);
                    bundle.putInt("fileLength", contentLength);
                    ActivityUtils2.startActivityWithBundle(ReadingTeachCourseFragment.this.getActivity(), MasterLessionVedioUI.class, bundle);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 打开课程ppt   //1-视频，2-教学设计，3-课程ppt， 4-结束视频，5-课后教学设计，6-课后课程ppt
     */
    @OnClick(R.id.ll_guide_ppt)
    void guidePpt() {
        if (lessonDetail == null) {
            return;
        }
        // Same flow, with the link under "lessonPpt" and fileType 3.
        final String lessonPpt = lessonDetail.getLessonPpt();
        final Bundle bundle = new Bundle();
        bundle.putString("lessonPpt", lessonPpt);
        bundle.putString("lessionName", lessonName);
        bundle.putString("book_name", bookName);
        bundle.putInt("lessionId", lessonId);
        bundle.putInt("fileType", 3);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(lessonPpt).openConnection();
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    connection.connect();
                    int contentLength = connection.getContentLength();
                    connection.disconnect();
                    String fileSize = DecimalFormatUtils.formatFileSize(contentLength);
                    LogUtils2.e("dataSize = " + fileSize);
                    bundle.putString("fileSize", fileSize);
                    bundle.putInt("fileLength", contentLength);
                    ActivityUtils2.startActivityWithBundle(ReadingTeachCourseFragment.this.getActivity(), MasterLessionVedioUI.class, bundle);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 打开课后意义视频   //1-视频，2-教学设计，3-课程ppt， 4-结束视频，5-课后教学设计，6-课后课程ppt
     */
    @OnClick(R.id.ll_finish_vedio)
    void llFinishVedio() {
        if (lessonDetail == null) {
            return;
        }
        // Same flow, with the link under "end_video" and fileType 4. All six material handlers
        // start MasterLessionVedioUI, which tells them apart by fileType and key.
        final String endVideo = lessonDetail.getEndVideo();
        final Bundle bundle = new Bundle();
        bundle.putString("end_video", endVideo);
        bundle.putString("lessionName", lessonName);
        bundle.putString("book_name", bookName);
        bundle.putInt("lessionId", lessonId);
        bundle.putInt("fileType", 4);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(endVideo).openConnection();
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    connection.connect();
                    int contentLength = connection.getContentLength();
                    connection.disconnect();
                    String fileSize = DecimalFormatUtils.formatFileSize(contentLength);
                    LogUtils2.e("dataSize = " + fileSize);
                    bundle.putString("fileSize", fileSize);
                    bundle.putInt("fileLength", contentLength);
                    ActivityUtils2.startActivityWithBundle(ReadingTeachCourseFragment.this.getActivity(), MasterLessionVedioUI.class, bundle);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 打开课程后教学设计  //1-视频，2-教学设计，3-课程ppt， 4-结束视频，5-课后教学设计，6-课后课程ppt
     */
    @OnClick(R.id.ll_finish_teach_plan)
    void endPlan() {

        if (lessonDetail == null) {
            return;
        }
        // Same flow, with the link under "endTeachingPlan" and fileType 5.
        final String endTeachingPlan = lessonDetail.getEndTeachingPlan();
        final Bundle bundle = new Bundle();
        bundle.putString("endTeachingPlan", endTeachingPlan);
        bundle.putString("lessionName", lessonName);
        bundle.putString("book_name", bookName);
        bundle.putInt("lessionId", lessonId);
        bundle.putInt("fileType", 5);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(endTeachingPlan).openConnection();
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    connection.connect();
                    int contentLength = connection.getContentLength();
                    connection.disconnect();
                    String fileSize = DecimalFormatUtils.formatFileSize(contentLength);
                    LogUtils2.e("dataSize = " + fileSize);
                    bundle.putString("fileSize", fileSize);
                    bundle.putInt("fileLength", contentLength);
                    ActivityUtils2.startActivityWithBundle(ReadingTeachCourseFragment.this.getActivity(), MasterLessionVedioUI.class, bundle);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 课后课程PPT     //1-视频，2-教学设计，3-课程ppt， 4-结束视频，5-课后教学设计，6-课后课程ppt
     */
    @OnClick(R.id.ll_finish_ppt)
    void endPPT() {
        if (lessonDetail == null) {
            return;
        }
        // Same flow, with the link under "endPpt" and fileType 6.
        final String endPpt = lessonDetail.getEndPpt();
        final Bundle bundle = new Bundle();
        bundle.putString("endPpt", endPpt);
        bundle.putString("lessionName", lessonName);
        bundle.putString("book_name", bookName);
        bundle.putInt("lessionId", lessonId);
        bundle.putInt("fileType", 6);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(endPpt).openConnection();
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    connection.connect();
                    int contentLength = connection.getContentLength();
                    connection.disconnect();
                    String fileSize = DecimalFormatUtils.formatFileSize(contentLength);
                    LogUtils2.e("dataSize = " + fileSize);
                    bundle.putString("fileSize", fileSize);
                    bundle.putInt("fileLength", contentLength);
                    ActivityUtils2.startActivityWithBundle(ReadingTeachCourseFragment.this.getActivity(), MasterLessionVedioUI.class, bundle);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 课程评价问卷
     */
    @OnClick(R.id.ll_evaluation_question)
    void evaluationQuestion() {
        // There is no lessonDetail check here, so before any load lessonDetailId goes out as 0.
        // isQustion is always 1, and status comes from setStatus.
        Bundle evaluationQuestionBundle = new Bundle();
        evaluationQuestionBundle.putInt("lessionId", lessonId);
        evaluationQuestionBundle.putInt("planId", planId);
        evaluationQuestionBundle.putInt("lessionDetailId", lessonDetailId);
        evaluationQuestionBundle.putInt("isQustion", 1);
        evaluationQuestionBundle.putInt("status", status);
        ActivityUtils2.startActivityWithBundle(getActivity(), MasterEvaluationQuestionUI.class, evaluationQuestionBundle);
    }


    /**
     * 课后话题讨论
     */
    @OnClick(R.id.ll_topic_discuss)
    void topicDisscuss() {
        // This screen reads the detail id under "lessonDetailId", whereas the question screen
        // above uses "lessionDetailId", and the token is passed along as well.
        Bundle bundle = new Bundle();
        bundle.putInt("lessionId", lessonId);
        bundle.putInt("planId", planId);
        bundle.putInt("lessonDetailId", lessonDetailId);
        bundle.putInt("round", round);
        bundle.putString("token", token);
        ActivityUtils2.startActivityWithBundle(getActivity(), MasterCourseTopicDisscussUI.class, bundle);
    }


    /**
     * 打开阅读活动
     */
    @OnClick(R.id.ll_read_active)
    void llReadActive() {
        // The raw markup is handed to H5Activity, tagged "readingActivity", under the
        // "readingActivity" key.
        String readingActivity = lessonDetail.getReadingActivity();
        if (readingActivity.equals("<div class=\\\"mainContent\\\"></div>")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("readingActivity", readingActivity);
        ActivityUtils2.startActivityWithTagAndBundle(getActivity(), "readingActivity", H5Activity.class, bundle);
    }

    /**
     * 课程报告
     */
    @OnClick(R.id.ll_evaluation_report)
    void courseReport() {
        // With planId 0 the test report opens without any progress check. Otherwise, for example,
        // 49.9 shows the message dialog and 50 opens the course report with the stored ids, token
        // and names.
        if (planId == 0) {
            ReportUrls.openTestCourseReport(getActivity());
        } else {
            if (finishProgress < 50) {
                DialogHelper2.showMessage(getActivity(), "完成进度未达到50%，无法查看课程报告");
            } else {
                ReportUrls.openCourseReport(getActivity(), lessonId, planId, 0, token, 1, courseName, lessonName);
            }
        }
    }

    /**
     * Must be called before the report is tapped; until then the gate sees 0.
     */
    public void setFinishProgress(double finishProgress) {
        this.finishProgress = finishProgress;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Forwarded unchanged as "status" when the evaluation question screen opens.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
