/*
 * Seeds today's reading logs for two of class 1's four students, then checks the weekly class
 * report, the student ranking under 学生详情, and one student's book list. The expected figures are
 * the seeded reading times and progress divided as the comments show.
 */
package com.ralrato.teacher.report;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ralrato.teacher.R;
import com.ralrato.teacher.support.AppTestBase;

import org.junit.Test;

import backend.Db;

import static org.junit.Assert.assertTrue;

/** The class reading report of this week, the students' ranking, one student's books. */
public class ReadReportTest extends AppTestBase {

    @Test
    public void weekReportRankingAndOneStudent() {
        Db db = backend().db();
        // Today is the first ten characters of Db.now(), the same form the logs store under
        // "date".
        String today = Db.now().substring(0, 10);
        // Clearing the seed logs first leaves only the two rows below to count.
        db.table("readingLogs").clear();
        // class 1 has four students: two of them read today
        db.insert("readingLogs", null, Db.row("studentId", 101, "bookId", 1002, "date", today, "time", "07:30", "readingTime", 1800, "progress", 40));
        db.insert("readingLogs", null, Db.row("studentId", 102, "bookId", 1004, "date", today, "time", "07:10", "readingTime", 600, "progress", 15));

        Activity main = signIn();
        main.findViewById(R.id.iv_read_report).performClick();
        Activity report = next(main);
        // week: (1800 + 600) s / 4 students = 10 minutes each, 2 books / 4 = 0.5; last week nothing
        waitUntil(() -> texts(report).contains("10") && texts(report).contains("0.5"));
        assertTrue(texts(report).toString(), texts(report).contains("100%"));

        click(report, "学生详情");
        RecyclerView ranking = report.findViewById(R.id.recycler_view);
        waitUntil(() -> row(ranking, "张小雨") != null && row(ranking, "刘子轩") != null);
        // Per-student times: 1800 s is 30 minutes and 600 s is 10; the other two students, with no
        // logs, show 无阅读数据.
        assertTrue(texts(report).contains("30分钟"));
        assertTrue(texts(report).contains("10分钟"));
        assertTrue(texts(report).contains("无阅读数据"));

        row(ranking, "张小雨").performClick();
        // Tapping a student lists that student's books; book 1002 read at 40 percent gives 时长:
        // 30分钟 and 进度: 40.0%.
        waitUntil(() -> texts(report).contains("月亮邮递员"));
        assertTrue(texts(report).contains("时长: 30分钟"));
        assertTrue(texts(report).contains("进度: 40.0%"));
    }
}
