/*
 * Runs the master-course screens of the teacher app under Robolectric, mostly on the seeded
 * running course and once on a course started during the test. Each test opens a course detail
 * screen, walks from it with next, tab and resume into progress, checking, reports, management or
 * evaluation, and then asserts on both the visible texts and the db rows that the actions changed.
 * Some tests change seeded rows first, such as giving every unscored reply four stars, so that a
 * screen takes its other branch. The private text helper reads a TextView's content by id inside a
 * row.
 */
package com.ralrato.teacher.master;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ralrato.teacher.R;
import com.ralrato.teacher.ui.CourseReportH5Activity;
import com.ralrato.teacher.ui.MasterCourseManagerUI;
import com.ralrato.teacher.ui.MasterReadingAddEvalutionUI;
import com.ralrato.teacher.ui.MasterReadingClassDetailUI;
import com.ralrato.teacher.ui.MasterReadingExamineUI;
import com.ralrato.teacher.ui.PublishClassFinshUI;
import com.ralrato.teacher.ui.ReadingCheckQuestionDetailUI;
import com.ralrato.teacher.ui.ReadingCheckingTopicDetailUI;
import com.ralrato.teacher.ui.ReadingClassSetupUI;
import com.ralrato.teacher.ui.ReadingTopicAddTeaCommentUI;
import com.ralrato.teacher.ui.ReportPreviewActivity;
import com.ralrato.teacher.ui.StudentScheduleActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import io.techery.properratingbar.ProperRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the seeded running course 《西游记》 (plan 1, classes 1 and 2): progress and reminders,
 * the reading check, the course report and sharing, ending a course, the course evaluation.
 */
public class MasterCourseCheckTest extends MasterTestSupport {

    /** Each student's progress as the server computes it; the unfinished of both classes reminded. */
    @Test
    public void progressAndReminders() {
        Db db = backend().db();
        MasterReadingClassDetailUI detail = runningCourse("西游记");
        click(detail, "完成进度");
        StudentScheduleActivity progress = next(detail);
        RecyclerView students = progress.findViewById(R.id.rv_student_schedule_student);
        waitUntil(() -> rowContaining(students, "陈思琪") != null);
        // The percentages are computed by the server for each student and shown with one decimal,
        // as in 42.2%; the label with 人 counts the students who have not finished.
        assertEquals("42.2%", text(rowContaining(students, "陈思琪"), R.id.tv_item_student_schedule_student_complete_num));
        assertEquals("100.0%", text(rowContaining(students, "张小雨"), R.id.tv_item_student_schedule_student_complete_num));
        assertEquals("4人", String.valueOf(text(progress, R.id.tv_student_schedule_not_complete_num)));

        click(progress, "发消息提醒");
        click(progress, "同时提醒家长");
        click(progress, "确定");
        // Because parents are reminded as well, the toast names both students and parents;
        // afterwards every planTargets row of plan 1 must have both isRemind and isPushParent set
        // to 1.
        waitUntil(() -> "成功提醒4位学员和家长".equals(ShadowToast.getTextOfLatestToast()));
        for (Map<String, Object> target : db.where("planTargets", "lessonPlanId", 1L)) {
            assertTrue(Db.same(target.get("isRemind"), 1) && Db.same(target.get("isPushParent"), 1));
        }
    }

    /** A reply scored and liked; how often each option of a question was picked. */
    @Test
    public void checkTheReading() {
        Db db = backend().db();
        MasterReadingClassDetailUI detail = runningCourse("西游记");
        click(detail, "阅读检查");
        MasterReadingExamineUI check = next(detail);
        // Both the tab count and the topic row must show before the topic is clicked.
        waitUntil(() -> texts(check).contains("话题(3)") && texts(check).contains("如果你是孙悟空，你会怎样对待弼马温这个官职？"));

        click(check, "如果你是孙悟空，你会怎样对待弼马温这个官职？");
        ReadingCheckingTopicDetailUI topic = next(check);
        RecyclerView replies = topic.findViewById(R.id.rlv_topic_detail);
        waitUntil(() -> rowContaining(replies, "陈思琪") != null);
        assertTrue(texts(topic).contains("还有1个回复未评分"));
        // Tapping the fourth star and confirming stores star 4 on comment 10, and the notice about
        // one unscored reply then disappears.
        rowContaining(replies, "陈思琪").findViewById(R.id.image_start_4).performClick();
        click(topic, "确定");
        waitUntil(() -> Db.same(db.find("topicComments", "topicCommentId", 10L).get("star"), 4) && !texts(topic).contains("还有1个回复未评分"));
        rowContaining(replies, "张小雨").findViewById(R.id.iv_tea_like).performClick();
        // The teacher's like is stored as a topicCommentLikes row for comment 1 by user 1.
        waitUntil(() -> db.find("topicCommentLikes", "topicCommentId", 1L, "userId", 1L) != null);
        rowContaining(replies, "赵一诺").findViewById(R.id.tv_top_check_head_modify_comment).performClick();
        ReadingTopicAddTeaCommentUI comment = next(topic);
        type(comment, R.id.comment_edt, "理由写得更具体了，很好。");
        click(comment, "提交");
        // The modify link opens an editor, and the submitted text is saved in the common field of
        // comment 7.
        waitUntil(() -> "理由写得更具体了，很好。".equals(db.find("topicComments", "topicCommentId", 7L).get("common")));

        tab(check, "评测题(3)");
        waitUntil(() -> texts(check).contains("1. 孙悟空是从哪里出生的？"));
        click(check, "1. 孙悟空是从哪里出生的？");
        ReadingCheckQuestionDetailUI question = next(check);
        RecyclerView options = question.findViewById(R.id.question_rlv_answer);
        waitUntil(() -> rowContaining(options, "仙石里") != null);
        // The shares are of all answers to question 1, so 80.0% and 20.0% fit four and one picks
        // out of five answers; the total label is read as plain text.
        assertEquals("80.0%", text(rowContaining(options, "仙石里"), R.id.tv_percent));
        assertEquals("20.0%", text(rowContaining(options, "桃子里"), R.id.tv_percent));
        assertEquals("共2人", String.valueOf(text(question, R.id.tv_total_uncomplete_student)));
    }

    /** The parents' report stays closed while replies are not scored. */
    @Test
    public void theParentsReportWaitsForEveryScore() {
        MasterReadingClassDetailUI detail = runningCourse("西游记");
        click(detail, "阅读检查");
        MasterReadingExamineUI check = next(detail);
        waitUntil(() -> texts(check).contains("话题(3)"));
        click(check, "家长报告");
        // The message is checked right after the click, without a wait.
        assertTrue(texts(check).contains("还有未评分的话题，无法查看报告"));
    }

    /** Every reply scored: the students in the app's score groups, and one student's report page. */
    @Test
    public void previewTheParentsReports() {
        Db db = backend().db();
        // Every reply still at star 0 is given four stars first, so no topic stays unscored and
        // the report preview opens.
        db.update("topicComments", Db.row("star", 4), "star", 0);
        MasterReadingClassDetailUI detail = runningCourse("西游记");
        click(detail, "阅读检查");
        MasterReadingExamineUI check = next(detail);
        waitUntil(() -> texts(check).contains("话题(3)"));
        click(check, "家长报告");
        ReportPreviewActivity preview = next(check);
        waitUntil(() -> texts(preview).contains("完美(1)"));
        // The score bands count 1, 0, 2, 0, 0 and 4 students, which adds up to 7.
        assertTrue(texts(preview).containsAll(java.util.Arrays.asList("优秀(0)", "良好(2)", "一般(0)", "不理想(0)", "未完成(4)")));
        click(preview, "完美(1)");
        click(preview, "张小雨");
        // The intent that opens one student's report carries its tag and a URL with that student's
        // id appended as userId, 101 here.
        Intent report = shadowOf(preview).getNextStartedActivity();
        assertEquals("stuCourseReport", report.getStringExtra("tag"));
        assertTrue(report.getStringExtra("stu_report_url").contains("&userId=101"));
    }

    /** The report page of the plan (over 50 % done) and the course shared with the server's book. */
    @Test
    public void openAndShareTheCourseReport() {
        MasterReadingClassDetailUI detail = runningCourse("西游记");
        // The completion figure on the detail screen is compared as text.
        assertEquals("52.4%", String.valueOf(text(detail, R.id.tv_course_percent)));
        // The sub-function icon opens a menu that holds both the report entry and the share entry.
        detail.findViewById(R.id.base_iv_subFunc).performClick();
        click(detail, "课程报告");
        Intent report = shadowOf(detail).peekNextStartedActivity();
        assertEquals("courseReport", report.getStringExtra("tag"));
        assertTrue(report.getStringExtra("report_url").contains("planId=1&"));

        // the page's share button: the report is shared from the report screen, the course page stays as it is
        CourseReportH5Activity page = next(detail);
        WebView web = page.findViewById(R.id.webviewpager);
        ((BridgeWebView.JsObject) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_OBJECT)).callHandler("shareLessonReporte", "");
        waitUntil(() -> texts(page).contains("微信"));
        view(R.id.img_layout_share_wx).performClick();
        // Shares are observed through the ShareAction log tag; entry 0 is this report share and
        // entry 1 the later course share, so the order of the two shares matters.
        String sharedReport = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(sharedReport, sharedReport.contains("老师的") && sharedReport.contains("报告"));
        assertFalse(texts(detail).contains("微信"));
        // the page's link to the reading-ability rules opens them on a report screen of their own
        ((BridgeWebView.JsObject) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_OBJECT)).callHandler("goAbilityRule", "");
        CourseReportH5Activity rules = next(page);
        assertTrue(texts(rules).contains("阅读能力维度详解"));
        WebView rulesWeb = rules.findViewById(R.id.webviewpager);
        // The rules screen loads its own fixed page, checked through the last URL the WebView
        // loaded.
        assertEquals("http://webview.reading-app.example/abilityRule.html", shadowOf(rulesWeb).getLastLoadedUrl());
        close(rules);
        // Both report screens are closed so that the detail screen is in front again for the menu.
        close(page);

        detail.findViewById(R.id.base_iv_subFunc).performClick();
        click(detail, "分享课程");
        waitUntil(() -> texts(detail).contains("微信"));
        view(R.id.img_layout_share_wx).performClick();
        String shared = ShadowLog.getLogsForTag("ShareAction").get(1).msg;
        assertTrue(shared, shared.contains("WEIXIN: 名著导读《西游记》课程 "));
        assertTrue(shared, shared.contains(backend().url() + "/files/book_cover_1.png"));
    }

    /** A course started here and ended from its management page. */
    @Test
    public void manageAndEndACourse() {
        MasterReadingClassDetailUI detail = course("《昆虫记》名著导读");
        click(detail, "开课");
        ReadingClassSetupUI setup = next(detail);
        click(setup, "三年级1班");
        click(setup, "开课");
        // The setup screen's button is pressed twice before the finish screen is started.
        click(setup, "开课");
        PublishClassFinshUI done = next(setup);
        click(done, "查看课程进度");
        // resume brings detail back to the front, and the management entry shows once the course
        // is running.
        resume(detail);
        waitUntil(() -> texts(detail).contains("课程管理"));

        click(detail, "课程管理");
        MasterCourseManagerUI manager = next(detail);
        waitUntil(() -> texts(manager).contains("进行中"));
        click(manager, "完成课程");
        click(manager, "确定结束");
        // The new plan is found by lessonId 3 and must reach status 2 once ended; a running plan
        // keeps status 1, as the next test checks.
        Map<String, Object> plan = backend().db().find("lessonPlans", "lessonId", 3L);
        waitUntil(() -> Db.same(plan.get("status"), 2) && texts(manager).contains("已完成"));
    }

    /** A course with replies not scored yet cannot end; the teacher is sent to score them. */
    @Test
    public void aCourseWithUnscoredRepliesCannotEnd() {
        MasterReadingClassDetailUI detail = runningCourse("西游记");
        click(detail, "课程管理");
        MasterCourseManagerUI manager = next(detail);
        waitUntil(() -> texts(manager).contains("进行中"));
        click(manager, "完成课程");
        // The message is checked right after the click, and the score button then opens the
        // reading check screen.
        assertTrue(texts(manager).contains("本期名著导读还有未评分的话题，无法结束课程"));
        click(manager, "去评分");
        assertTrue(next(manager) instanceof MasterReadingExamineUI);
        // The plan that could not end keeps status 1.
        assertTrue(Db.same(backend().db().find("lessonPlans", "lessonPlanId", 1L).get("status"), 1));
    }

    /** Five stars, a text and a photo picked from the gallery and uploaded; the server keeps all three. */
    @Test
    public void evaluateTheCourseWithAPhoto() throws IOException {
        // A small image file is put in the public pictures folder for the picker to list, and the
        // permissions are granted so that the upload button goes straight to the picker.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "class_reading.png"))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        MasterReadingClassDetailUI detail = runningCourse("西游记");
        click(detail, "写评价");
        MasterReadingAddEvalutionUI evaluation = next(detail);
        ((ProperRatingBar) evaluation.findViewById(R.id.comment_prb)).getChildAt(4).performClick();
        type(evaluation, R.id.evalution_edt, "孩子们很喜欢这门课，话题讨论特别热烈，收获很大。");

        evaluation.findViewById(R.id.iv_upload_picture).performClick();
        // The picker is started for a result; the test builds it from the same intent and delivers
        // its result back with receiveResult.
        Intent pick = shadowOf(evaluation).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        click(picker, "class_reading.png");
        click(picker, "确定(1)");
        shadowOf(evaluation).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView photos = evaluation.findViewById(R.id.evalution_recycler);
        // The upload counts as done when the backend holds the file and the photo list shows
        // exactly one item.
        waitUntil(() -> backend().db().uploadedFile("class_reading.png") != null && photos.getChildCount() == 1);

        click(evaluation, "提交评价");
        waitUntil(evaluation::isFinishing);
        // The teacher's evaluation is the lessonComments row for lesson 1, user 1 and roleType 1,
        // and its picUrl holds the uploaded file's name.
        Map<String, Object> mine = backend().db().find("lessonComments", "lessonId", 1L, "userId", 1L, "roleType", 1);
        assertEquals("孩子们很喜欢这门课，话题讨论特别热烈，收获很大。", mine.get("content"));
        assertTrue(Db.same(mine.get("star"), 5));
        assertEquals("class_reading.png", mine.get("picUrl"));

        resume(detail);
        // The detail screen's evaluation tab counts 4 once the new evaluation is included.
        waitUntil(() -> texts(detail).contains("课程评价(4)"));
        tab(detail, "课程评价(4)");
        waitUntil(() -> texts(detail).contains("孩子们很喜欢这门课，话题讨论特别热烈，收获很大。"));
    }

    private static String text(View row, int id) {
        // String.valueOf turns the TextView's CharSequence into a plain String, so the equality
        // checks compare text only.
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }
}
