/*
 * Seeds a reading-ability paper for school 1, grade 3, with scores for three students, then checks
 * the 阅读评测 screen's class summary, the reminder it sends, and the ranking's link into one
 * student's H5 page. A second test empties papers and checks the screen's empty state. The
 * expected figures follow from the seeded scores together with class 1's four students in the seed
 * data.
 */
package com.ralrato.teacher.report;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.ralrato.teacher.R;
import com.ralrato.teacher.support.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class's reading-ability evaluation, the reminder to the unfinished, one student's page. */
public class ReadEvaluationTest extends AppTestBase {

    @Test
    public void evaluationReminderAndRanking() {
        Db db = backend().db();
        // The generated paperId is kept to check it later in the student page's URL.
        Object paperId = db.insert("papers", "paperId", Db.row("title", "十二月阅读能力测评", "schoolId", 1, "grade", 3,
                "startTime", "2026-12-01 09:00:00")).get("paperId");
        db.insert("paperScores", null, Db.row("paperId", paperId, "studentId", 101, "finalScore", 600));
        db.insert("paperScores", null, Db.row("paperId", paperId, "studentId", 102, "finalScore", 500));
        // Student 201 is outside class 1, so their score must not change class 1's figures.
        db.insert("paperScores", null, Db.row("paperId", paperId, "studentId", 201, "finalScore", 520));

        Activity main = signIn();
        click(main, "阅读评测");
        Activity evaluation = next(main);
        // class 1: 600 and 500 of four students; class 2 averages 520
        waitUntil(() -> texts(evaluation).contains("550C"));
        assertTrue(texts(evaluation).containsAll(Arrays.asList("600C", "2/4", "2人", "100.0%")));
        WebView page = evaluation.findViewById(R.id.webview);
        // The embedded page is loaded for class 1 and carries the session token.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("&classId=1&token="));

        click(evaluation, "发送提醒");
        waitUntil(() -> !db.table("reminds").isEmpty());
        Map<String, Object> remind = db.table("reminds").get(0);
        // The reminder goes only to class 1's students without a score, 103 and 104.
        assertEquals("[103, 104]", String.valueOf(remind.get("studentIds")));

        click(evaluation, "查看总排名");
        Activity ranking = next(evaluation);
        RecyclerView list = ranking.findViewById(R.id.recyclerview);
        waitUntil(() -> row(list, "张小雨") != null);
        row(list, "张小雨").findViewById(R.id.item_c_tv_enter_detail).performClick();
        Activity h5 = next(ranking);
        String url = h5.getIntent().getBundleExtra("bundle").getString("url");
        // The H5 URL, taken from the bundle extra, names the student (101) and this paper.
        assertTrue(url, url.contains("&userId=101&paperId=" + paperId + "&token="));
    }
    @Test
    public void classWithoutAnEvaluationShowsNoScoresAndNoReminder() {
        // With no paper at all, the screen must show zeros, no reminder button, and a toast.
        backend().db().table("papers").clear();

        Activity main = signIn();
        click(main, "阅读评测");
        Activity evaluation = next(main);
        waitUntil(() -> texts(evaluation).contains("0/0"));
        assertTrue(texts(evaluation).containsAll(Arrays.asList("0C", "0%", "0人")));
        assertFalse(texts(evaluation).contains("发送提醒"));
        assertEquals("该班级暂无阅读评测", ShadowToast.getTextOfLatestToast());
    }
}
