package com.ralrato.teacher.check;

import android.app.Activity;
import android.widget.ListView;
import android.widget.ScrollView;

import com.ralrato.teacher.R;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Checking a reading practice: the students' work, a student's reading, deleting the practice. */
public class CheckReadTaskTest extends CheckTestBase {

    /** An ended practice: a student who did not finish is set to done, which the back end records. */
    @Test
    public void setsAStudentDone() {
        Activity list = practices();
        tab(list, "已结束(2)");
        waitUntil(() -> texts(list).contains("月亮邮递员"));
        click(list, "月亮邮递员");
        Activity check = nextLaidOut(list);
        waitUntil(() -> texts(check).contains("张小雨"));
        // 王浩然 finished the book after the end date
        assertTrue(texts(check).containsAll(Arrays.asList("已完成", "已完成(补交)")));

        tab(check, "未完成");
        waitUntil(() -> texts(check).contains("陈思琪"));
        inRow(check, "陈思琪", R.id.ll_status_1).performClick();
        settle(check);
        inRow(check, "陈思琪", R.id.tv_task_status).performClick();
        click(check, "确定");
        waitUntil(() -> backend().db().find("batchReviews", "batchId", 3, "studentId", 103) != null);
        waitUntil(() -> !texts(check).contains("陈思琪"));
        assertTrue(texts(check).contains("刘子轩"));
    }

    /** One student's reading of the book: reading time and notes from the back end; the teacher likes a note. */
    @Test
    public void opensAStudentsReadingAndLikesANote() {
        Activity list = practices();
        click(list, "小狐狸的森林日记");
        Activity check = nextLaidOut(list);
        waitUntil(() -> texts(check).contains("张小雨"));
        click(check, "张小雨");
        Activity reading = next(check);
        waitUntil(() -> texts(reading).contains("1小时26分钟"));
        // the student's book and notes are below the charts: scroll the page down to them
        ScrollView page = (ScrollView) reading.findViewById(R.id.read_task_detail_linear_line).getParent();
        ListView notes = reading.findViewById(R.id.read_task_detail_lv);
        waitUntil(() -> {
            page.scrollTo(0, notes.getTop());
            return texts(reading).containsAll(Arrays.asList("小狐狸的森林日记", "进度: 100.0%", "时长: 1小时26分钟"));
        });
        waitUntil(() -> {
            if (notes.getChildCount() > 1) {
                page.scrollTo(0, notes.getTop() + notes.getChildAt(1).getTop());
            }
            return texts(reading).contains("外婆的小屋真温暖。");
        });

        inRow(reading, "外婆的小屋真温暖。", R.id.lv_item_stu_note_image_like).performClick();
        waitUntil(() -> backend().db().find("postLikes", "postId", 2, "userId", 1, "roleId", 2) != null);
    }

    /** Deleting an ongoing practice removes it on the back end and returns to the list without it. */
    @Test
    public void deletesThePractice() {
        Activity list = practices();
        click(list, "小狐狸的森林日记");
        Activity check = nextLaidOut(list);
        waitUntil(() -> texts(check).contains("张小雨"));
        check.findViewById(R.id.iv_delete).performClick();
        click(check, "确定");
        waitUntil(() -> backend().db().find("batches", "batchId", 1) == null);
        assertTrue(backend().db().where("topics", "batchId", 1).isEmpty());
        Activity after = next(check);
        waitUntil(() -> texts(after).contains("进行中(1)"));
        assertFalse(texts(after).contains("小狐狸的森林日记"));
    }

    /** A student who has not read the book yet: her reading page has nothing to show and closes. */
    @Test
    public void closesTheReadingOfAStudentWhoHasNotReadYet() {
        Activity list = practices();
        click(list, "小狐狸的森林日记");
        Activity check = nextLaidOut(list);
        tab(check, "未完成");
        waitUntil(() -> texts(check).contains("陈思琪"));
        click(check, "陈思琪");
        Activity reading = next(check);
        waitUntil(reading::isFinishing);
    }
}
