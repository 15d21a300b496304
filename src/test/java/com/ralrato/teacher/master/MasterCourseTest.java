/*
 * Drives the teacher app's masterpiece-reading screens under Robolectric against a local backend,
 * and checks both what the screens show and what the backend's tables hold afterwards. Each test
 * starts from sign-in through the MasterTestSupport helpers, moves to each new screen with next(),
 * and uses waitUntil() before any assertion that depends on a server reply. Writes made through
 * the UI are checked by reading rows back with backend().db(), so the assertions depend on the
 * seeded ids: lesson 2 for the course started, plan 1 for the running course, teacher 1 and class
 * 2.
 */
package com.ralrato.teacher.master;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;

import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.reading.MasterPieceLessonBean;
import com.ralrato.teacher.ui.AddTopicUI;
import com.ralrato.teacher.ui.MasterEvaluationQuestionUI;
import com.ralrato.teacher.ui.MasterLessionCourseTopicPreviewUI;
import com.ralrato.teacher.ui.MasterLessionPunchSetupUI;
import com.ralrato.teacher.ui.MasterLessionTopicSetupUI;
import com.ralrato.teacher.ui.MasterLessionVedioUI;
import com.ralrato.teacher.ui.MasterPieceLessionSetupUI;
import com.ralrato.teacher.ui.MasterReadingClassDetailUI;
import com.ralrato.teacher.ui.MasterReadingUI;
import com.ralrato.teacher.ui.PublishClassFinshUI;
import com.ralrato.teacher.ui.ReadingClassSetupUI;
import com.ralrato.teacherbase.dao.DbManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse and open a course, start it for a class, set up its lessons, its teaching materials. */
public class MasterCourseTest extends MasterTestSupport {

    /** The server's courses, filtered by grade, and one course's book, author and teacher. */
    @Test
    public void browseTheCoursesAndOpenOne() {
        MasterReadingUI list = courseList();
        // Before any filter the list holds every seeded masterpieceLessons row, so its size must
        // equal the table's row count.
        assertEquals(backend().db().table("masterpieceLessons").size(), list.adapter.getData().size());

        click(list, "功能介绍");
        // Only the started intent's tag extra is checked; the guide activity itself is never
        // built.
        assertEquals("masterworkGuideRule", shadowOf(list).getNextStartedActivity().getStringExtra("tag"));

        click(list, "年级：");
        // The grade picker loads before it can be used, so the test waits for its confirm button
        // before choosing a grade.
        waitUntil(() -> texts(list).contains("确定"));
        click(list, "五年级");
        click(list, "确定");
        // Filtering asks the server again; the wait ends when exactly one seeded course matches
        // the chosen grade.
        waitUntil(() -> list.adapter.getData().size() == 1);
        assertEquals("《昆虫记》名著导读", ((MasterPieceLessonBean.RetobjBean.RowsBean) list.adapter.getData().get(0)).getLessonTitle());

        MasterReadingClassDetailUI detail = open(list, "《昆虫记》名著导读");
        waitUntil(() -> texts(detail).contains("昆虫记"));
        assertTrue(texts(detail).contains("法布尔"));
        assertTrue(texts(detail).contains("推荐年级：4-5年级"));
        assertTrue(texts(detail).contains("赵强"));
        // The start button shows here because this course has no running plan for the teacher.
        assertTrue(texts(detail).contains("开课"));
    }

    /** A class and two weeks; the server's new plan, then the course shown as that plan. */
    @Test
    public void startACourseForAClass() {
        MasterReadingClassDetailUI detail = course("《夏洛的网》名著导读");
        click(detail, "开课");
        ReadingClassSetupUI setup = next(detail);
        click(setup, "三年级2班");
        click(setup, "两周");
        click(setup, "开课");
        // The label is tapped twice; both taps are needed before the finished screen opens.
        click(setup, "开课");
        PublishClassFinshUI done = next(setup);
        assertTrue(texts(done).contains("三年级2班"));

        // Lesson 2 and teacher 1 select the plan this test just created, not a seeded one.
        Map<String, Object> plan = backend().db().find("lessonPlans", "lessonId", 2L, "teacherId", 1L);
        // The two-week choice is stored as 2 × 7 = 14 days; String.valueOf makes the check
        // independent of the numeric type in the row map.
        assertEquals("14", String.valueOf(plan.get("planDays")));
        // The target row links the new plan to class 2, the class that was tapped.
        assertNotNull(backend().db().find("planTargets", "lessonPlanId", plan.get("lessonPlanId"), "classId", 2L));

        click(done, "查看课程进度");
        // The finish screen's button does not bring the detail back on its own here, so pause and
        // resume are called on it; the wait then expects a plan view at 0.0%.
        resume(detail);
        waitUntil(() -> texts(detail).contains("完成进度") && "0.0%".equals(String.valueOf(text(detail, R.id.tv_course_percent))));
    }

    /** Classes that already run the course: the server's errcode 14 names them. */
    @Test
    public void aClassCannotStartACourseTwice() {
        MasterReadingClassDetailUI detail = course("《西游记》名著导读");
        click(detail, "开课");
        ReadingClassSetupUI setup = next(detail);
        click(setup, "开课");
        // With no class selected, the first tap is refused on the device with a toast.
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        click(setup, "三年级1班");
        click(setup, "开课");
        click(setup, "开课");
        waitUntil(() -> "三年级1班的班级正在进行该课程，不能重复开启".equals(ShadowToast.getTextOfLatestToast()));
        // Only the seeded plan exists for lesson 1, so the refused attempt added no row.
        assertEquals(1, backend().db().where("lessonPlans", "lessonId", 1L).size());
    }

    /** Parents' confirmation on; a topic chosen, one added, the word limit saved. */
    @Test
    public void setUpTheLessons() {
        Db db = backend().db();
        MasterReadingClassDetailUI detail = runningCourse("西游记");
        // The header's sub-function icon opens the menu that holds the course-settings entry.
        detail.findViewById(R.id.base_iv_subFunc).performClick();
        click(detail, "课程设置");
        MasterPieceLessionSetupUI setup = next(detail);

        click(setup, "打卡设置");
        MasterLessionPunchSetupUI punch = next(setup);
        Switch confirm = punch.findViewById(R.id.punch_switch);
        confirm.performClick();
        // The wait needs both the stored needConfirm of plan 1 to become 1 and the switch to stay
        // checked after the reply.
        waitUntil(() -> Db.same(db.find("lessonPlans", "lessonPlanId", 1L).get("needConfirm"), 1) && confirm.isChecked());

        click(setup, "话题设置");
        MasterLessionTopicSetupUI topics = next(setup);
        RecyclerView list = topics.findViewById(R.id.rlv_topic);
        // rowContaining looks only at attached rows, so the topic must be laid out on screen
        // before it can be found.
        waitUntil(() -> rowContaining(list, "唐僧师徒身上有哪些值得学习的地方？") != null);
        rowContaining(list, "唐僧师徒身上有哪些值得学习的地方？").findViewById(R.id.iv_choice).performClick();
        waitUntil(() -> Db.same(db.find("planTopics", "lessonPlanId", 1L, "topicId", 3L).get("choice"), 1));

        // the preview of the chosen topics stays when the phone is turned
        click(topics, "预览");
        waitUntil(() -> shadowOf(topics).peekNextStartedActivity() != null);
        // The preview is built by hand from the intent the topic screen started, because
        // Robolectric records the intent but does not launch it.
        ActivityController<MasterLessionCourseTopicPreviewUI> preview = Robolectric.buildActivity(MasterLessionCourseTopicPreviewUI.class, shadowOf(topics).getNextStartedActivity()).setup();
        int chosen = ((RecyclerView) preview.get().findViewById(R.id.recyclerview)).getAdapter().getItemCount();
        // recreate() stands in for turning the phone; the chosen-topic count must be the same
        // after it.
        preview.recreate();
        assertEquals(chosen, ((RecyclerView) preview.get().findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        click(topics, "添加话题");
        AddTopicUI add = next(topics);
        type(add, R.id.et_content, "猪八戒有哪些可爱的地方？");
        click(add, "完成");
        waitUntil(() -> db.find("planTopics", "lessonPlanId", 1L, "title", "猪八戒有哪些可爱的地方？") != null);

        ((android.widget.CheckBox) topics.findViewById(R.id.cb_word_num_setup)).setChecked(true);
        // The word limit is typed only after its checkbox is enabled, and the save request then
        // stores 30 on plan 1.
        type(topics, R.id.edt_topic_answer_num, "30");
        click(topics, "保存");
        waitUntil(() -> Db.same(db.find("lessonPlans", "lessonPlanId", 1L).get("wordsLimit"), 30));
    }

    /** The questions with their answers, and a lesson plan downloaded to the phone and recorded. */
    @Test
    public void teachingMaterials() {
        MasterReadingClassDetailUI detail = course("《西游记》名著导读");
        tab(detail, "教学课件");
        waitUntil(() -> texts(detail).contains("导读课视频"));

        click(detail, "评测题");
        MasterEvaluationQuestionUI questions = next(detail);
        waitUntil(() -> texts(questions).contains("1. 孙悟空是从哪里出生的？"));
        assertTrue(texts(questions).contains("2. 菩提祖师教会了孙悟空什么本领？"));

        // The guide icon is tapped first so that the lesson-plan entry can be clicked.
        detail.findViewById(R.id.iv_guide_icon).performClick();
        click(detail, "导读课教案");
        MasterLessionVedioUI plan = next(detail);
        // on the mobile network (the device's here) the download waits for the teacher's yes
        assertTrue(texts(plan).contains("流量提醒"));
        click(plan, "确定");
        File file = new File(Environment.getExternalStorageDirectory(), "course/西游记导读课教案.docx");
        int length = plan.getIntent().getIntExtra("fileLength", 0);
        // The wait ends only when the file on disk has reached the length the screen was given and
        // the app's database holds a record for that length and name.
        waitUntil(() -> file.length() == length && DbManager.getInstance().getLessionFile(length, 1, "导读课教案") != null);
        // A missing file and a missing extra both give 0, so this rules out a wait that passed
        // with nothing downloaded.
        assertTrue(length > 0);

        click(plan, "电脑下载");
        ClipboardManager clipboard = (ClipboardManager) plan.getSystemService(Context.CLIPBOARD_SERVICE);
        // Computer download copies a link onto the clipboard; only its ending, which carries the
        // backend's file URL, is checked.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .endsWith("masterworkDownload?url=" + backend().url() + "/files/course_plan.docx"));
    }
}
