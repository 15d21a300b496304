/*
 * Exercises the home tab and the practice-publishing flows of the teacher app under Robolectric on
 * a tall screen, with each test signing in from the launcher. signedInHome waits until a seeded
 * practice is shown. publish walks from the home tab's assign entry to a practice type and returns
 * the activity that type opens. lastBatch reads the newest row of the batches table, which the
 * publishing tests then check field by field. Books, lessons, recitation resources and topics are
 * found by name or title instead of id, so the tests depend on the seed containing those names.
 */
package com.ralrato.teacher.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.support.AppTestBase;
import com.ralrato.teacher.ui.AddTopicUI;
import com.ralrato.teacher.ui.CheckAloudTaskDetailActivity;
import com.ralrato.teacher.ui.CheckReadTaskDetailActivity;
import com.ralrato.teacherbase.bean.TeaContactInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home overview, publish a reading practice, publish a reading-aloud practice, publish a class
 * notice: each from the launcher, signed in as the seed teacher (class 三年级1班).
 * A tall screen keeps the home task rows on screen.
 */
@Config(qualifiers = "w360dp-h1000dp")
public class HomeJobsTest extends AppTestBase {

    /** Launcher, ad, intro (skipped), main screen, log in as 13800000000, back on the home tab. */
    private Activity signedInHome() {
        // The home tab counts as loaded once a seeded practice row shows, so callers do not click
        // on a half-loaded screen.
        Activity main = signIn();
        waitUntil(() -> texts(main).contains("小狐狸的森林日记"));
        return main;
    }

    /** Home tab › 布置练习 › the given practice type, in the activity it opens. */
    private Activity publish(Activity home, String type) {
        // The returned activity is whatever the type row starts, so callers reach the right screen
        // from the type label alone.
        click(home, "布置练习");
        Activity tasks = next(home);
        click(tasks, type);
        return next(tasks);
    }

    /**
     * The last row is taken as the newest batch, and the tests read it right after the success
     * message; an empty table would throw on index -1.
     */
    private Map<String, Object> lastBatch() {
        List<Map<String, Object>> batches = backend().db().table("batches");
        return batches.get(batches.size() - 1);
    }

    /**
     * The expected figures come from the backend's getHomeData endpoint, called with the stored
     * token, so the test follows whatever values the seed produces.
     */
    @Test
    public void homeShowsTheClassFiguresAndItsRunningPractices() throws Exception {
        Activity home = signedInHome();
        String url = backend().url() + "/getHomeData?classId=1&token=" + TeaContactInfo.getToken();
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the scanner return the whole response body as one token.
            String body = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            JsonObject data = new Gson().fromJson(body, JsonObject.class).getAsJsonObject("retobj");
            List<String> texts = texts(home);
            // The average book count is formatted with at most two decimals in the default locale,
            // so 2.333 becomes 2.33 and 2.5 stays 2.5; the rate uses the plain double text, so 85
            // prints as 85.0%, and the time is printed as a whole number of minutes.
            NumberFormat number = NumberFormat.getNumberInstance();
            number.setMaximumFractionDigits(2);
            assertTrue(texts.toString(), texts.contains(number.format(data.get("averageReadingNum").getAsDouble()) + "本"));
            assertTrue(texts.toString(), texts.contains(data.get("readingRate").getAsDouble() + "%"));
            assertTrue(texts.toString(), texts.contains(data.get("averageReadingTime").getAsLong() + "分钟"));
            // Every practice listed in the response must appear on the home tab by its name.
            data.getAsJsonArray("homeWorkList").forEach(row ->
                    assertTrue(texts.toString(), texts.contains(row.getAsJsonObject().get("name").getAsString())));
        }
    }

    /**
     * The home activity stays in front after each click, so the second row can be clicked after
     * the first check screen has been started.
     */
    @Test
    public void homeTaskRowsOpenTheCheckScreenOfTheirType() {
        Activity home = signedInHome();
        click(home, "小狐狸的森林日记");
        assertEquals(CheckReadTaskDetailActivity.class, next(home).getClass());
        click(home, "秋天的雨");
        assertEquals(CheckAloudTaskDetailActivity.class, next(home).getClass());
    }

    @Test
    public void publishAReadingPracticeThatShowsInThePracticeList() {
        Activity task = publish(signedInHome(), "阅读练习");
        // The book list loads asynchronously, so the test waits for the book before picking it.
        waitUntil(() -> texts(task).contains("夏洛的网"));
        click(task, "夏洛的网");
        type(task, R.id.read_tv_guide_title, "共读夏洛的网");
        type(task, R.id.read_tv_guide_content, "每天读一章");
        click(task, "添加话题");
        Activity topic = next(task);
        type(topic, R.id.et_content, "夏洛为什么要帮威尔伯？");
        click(topic, "完成");
        // The topic screen's result is delivered by hand with receiveResult; the intent passed in
        // only names AddTopicUI as its target.
        shadowOf(task).receiveResult(new Intent(task, AddTopicUI.class), shadowOf(topic).getResultCode(),
                shadowOf(topic).getResultIntent());
        // 截止时间: the picker runs from today on; a week ahead is picked
        click(task, "今天");
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DAY_OF_MONTH, 7);
        // The date dialog is the newest window, so its DatePicker is taken from the last window
        // view, and the picker must allow a date seven days ahead before that date is set.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        DatePicker picker = views(windows.get(windows.size() - 1), DatePicker.class).get(0);
        assertTrue(picker.getMaxDate() > week.getTimeInMillis());
        picker.updateDate(week.get(Calendar.YEAR), week.get(Calendar.MONTH), week.get(Calendar.DAY_OF_MONTH));
        click(task, "确定");
        click(task, "确认布置");
        waitUntil(() -> texts(task).contains("练习布置成功！"));

        Map<String, Object> batch = lastBatch();
        // The stored end time is the picked day at 23:59, and %tF with the US locale writes the
        // day as year-month-day joined by hyphens.
        assertTrue(String.valueOf(batch.get("endTime")).startsWith(String.format(Locale.US, "%tF 23:59", week)));
        Map<String, Object> book = backend().db().find("books", "bookName", "夏洛的网");
        // A reading practice is stored as type 2 (reading aloud uses 1, as the next test shows),
        // and the topic's batchId ties the added topic to this batch.
        assertEquals(2L, ((Number) batch.get("type")).longValue());
        assertTrue(Db.same(book.get("bookId"), batch.get("bookId")));
        assertTrue(Db.same(1, batch.get("classId")));
        assertEquals("共读夏洛的网", batch.get("lessonName"));
        assertEquals("每天读一章", batch.get("content"));
        assertTrue(Db.same(batch.get("batchId"), backend().db().find("topics", "title", "夏洛为什么要帮威尔伯？").get("batchId")));

        // The success screen links to the practice check list, which shows the new practice by its
        // lesson name.
        click(task, "检查练习");
        Activity practices = next(task);
        waitUntil(() -> texts(practices).contains("共读夏洛的网"));
    }

    @Test
    public void publishAnInClassReadingAloudPracticeThatShowsOnHome() {
        Activity task = publish(signedInHome(), "朗读练习");
        click(task, "课内朗读");
        waitUntil(() -> texts(task).contains("1.开学第一天"));
        click(task, "1.开学第一天");
        waitUntil(() -> texts(task).stream().anyMatch(text -> text.contains("九月一日的早晨")));
        // Choosing all paragraphs and confirming selects the whole lesson; the default read count
        // is 1, as the extracurricular test shows, so one tap on confirm_image_add stores times 2.
        click(task, "全部");
        click(task, "确认");
        task.findViewById(R.id.confirm_image_add).performClick();
        click(task, "确认布置");
        waitUntil(() -> texts(task).contains("练习布置成功！"));

        Map<String, Object> batch = lastBatch();
        Map<String, Object> lesson = backend().db().find("lessons", "lessonName", "开学第一天");
        assertEquals(1L, ((Number) batch.get("type")).longValue());
        assertEquals(1L, ((Number) batch.get("resourceType")).longValue());
        assertTrue(Db.same(lesson.get("lessonId"), batch.get("resourcesId")));
        // The chosen paragraph numbers are stored joined by commas, which gives 1,2 for the two
        // paragraphs of this lesson.
        assertEquals("1,2", batch.get("paragraphs"));
        assertEquals(2L, ((Number) batch.get("times")).longValue());

        // This button starts the main activity again, and its home tab then lists the new practice
        // by lesson name.
        click(task, "返回首页");
        Activity home = next(task);
        assertEquals(MainActivity.class, home.getClass());
        waitUntil(() -> texts(home).contains("开学第一天"));
    }

    @Test
    public void publishAnExtracurricularReadingAloudPractice() {
        Activity task = publish(signedInHome(), "朗读练习");
        click(task, "课外朗读");
        waitUntil(() -> texts(task).contains("咏鹅"));
        click(task, "咏鹅");
        waitUntil(() -> texts(task).contains("骆宾王"));
        click(task, "布置");
        // an emptied count field keeps the count it had
        type(task, R.id.confirm_text_num, "");
        click(task, "确认布置");
        waitUntil(() -> texts(task).contains("练习布置成功！"));

        Map<String, Object> batch = lastBatch();
        // resourceType 2 marks a resource from reciteResources, while 1 with the lessons table
        // marks an in-class lesson; times stays at the default 1.
        assertEquals(2L, ((Number) batch.get("resourceType")).longValue());
        assertTrue(Db.same(backend().db().find("reciteResources", "name", "咏鹅").get("resourcesId"), batch.get("resourcesId")));
        assertEquals(1L, ((Number) batch.get("times")).longValue());
    }

    @Test
    public void publishAClassNotice() {
        Activity notice = publish(signedInHome(), "发布公告");
        type(notice, R.id.notice_task_edit_content, "明天请带上课外书");
        click(notice, "发布");
        // The bulletins row for class 1 is waited for before the toast is checked.
        waitUntil(() -> backend().db().find("bulletins", "content", "明天请带上课外书") != null);
        assertTrue(Db.same(1, backend().db().find("bulletins", "content", "明天请带上课外书").get("classId")));
        waitUntil(() -> ShadowToast.showedToast("发布公告成功,请在我的公告中进行查看!"));
    }

    @Test
    public void aBookAlreadyRunningForTheClassIsNotAssignedTwice() {
        Activity task = publish(signedInHome(), "阅读练习");
        task.findViewById(R.id.read_task_image_sousuo).performClick();
        waitUntil(() -> task.findViewById(R.id.search_edit_content) != null);
        type(task, R.id.search_edit_content, "小狐狸");
        task.findViewById(R.id.search_image_sousuo).performClick();
        waitUntil(() -> texts(task).contains("小狐狸的森林日记"));
        // The count is taken right before the repeated assignment, so the comparison depends only
        // on this attempt.
        int before = backend().db().table("batches").size();
        click(task, "小狐狸的森林日记");
        click(task, "确认布置");
        waitUntil(() -> ShadowToast.showedToast("《小狐狸的森林日记》已布置给三年级1班，请勿重复布置"));
        assertEquals(before, backend().db().table("batches").size());
        // After the refusal the screen remains on the confirm step.
        assertTrue(texts(task).contains("确认布置"));
    }

    /** A word inside an earlier search word still joins the search history. */
    @Test
    public void aShorterSearchWordJoinsTheHistory() {
        Activity task = publish(signedInHome(), "阅读练习");
        task.findViewById(R.id.read_task_image_sousuo).performClick();
        waitUntil(() -> task.findViewById(R.id.search_edit_content) != null);
        // The longer word is searched first and then the shorter one, and each search must show
        // the book before the next one starts.
        for (String word : new String[] {"小狐狸的森林日记", "小狐狸"}) {
            type(task, R.id.search_edit_content, word);
            task.findViewById(R.id.search_image_sousuo).performClick();
            waitUntil(() -> texts(task).contains("小狐狸的森林日记"));
        }
        task.onBackPressed();
        task.findViewById(R.id.read_task_image_sousuo).performClick();
        waitUntil(() -> task.findViewById(R.id.search_edit_content) != null);
        ((EditText) task.findViewById(R.id.search_edit_content)).requestFocus();
        waitUntil(() -> texts(task).contains("小狐狸"));
    }
}
