/*
 * Checks the practice list against seeded back-end rows: the count in each tab's title, each row's
 * completion fraction, switching from a class to a learning group, and paging. Each test starts
 * from practices(), and rows and tabs are found by the text they show. The paging test inserts
 * batches before sign-in so that the first load already has them. It then reaches the end of the
 * list with a touch drag.
 */
package com.ralrato.teacher.check;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrato.teacher.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list of practices (ongoing / ended) for a class or a learning group, with paging. */
public class PracticeListTest extends CheckTestBase {

    /** The class's practices as the back end splits and counts them; a row opens its check screen. */
    @Test
    public void listsTheClassPracticesAndOpensOne() {
        Activity list = practices();
        waitUntil(() -> texts(list).contains("进行中(2)") && texts(list).contains("已结束(2)"));
        // The fraction is read from the completion view in the row showing this title.
        assertEquals("1/4", text(list, "秋天的雨", R.id.item_check_task_text_complete));
        assertEquals("1/4", text(list, "小狐狸的森林日记", R.id.item_check_task_text_complete));

        tab(list, "已结束(2)");
        waitUntil(() -> texts(list).contains("月亮邮递员"));
        assertEquals("3/4", text(list, "春晓", R.id.item_check_task_text_complete));
        assertEquals("2/4", text(list, "月亮邮递员", R.id.item_check_task_text_complete));

        click(list, "月亮邮递员");
        // Each row's check screen shows the practice's title and its due text.
        Activity check = nextLaidOut(list);
        waitUntil(() -> texts(check).contains("张小雨"));
        assertTrue(texts(check).containsAll(Arrays.asList("月亮邮递员", "2026-09-20截止")));
    }

    /** The chip switches to a learning group: its practices come from the group lists. */
    @Test
    public void switchesToALearningGroup() {
        Activity list = practices();
        waitUntil(() -> texts(list).contains("进行中(2)"));
        // Tapping the current class name opens the class/group picker.
        click(list, "三年级1班");
        scrollPickerTo(2);
        click(list, "阅读兴趣小组");
        click(list, "确定");
        waitUntil(() -> texts(list).containsAll(Arrays.asList("阅读兴趣小组", "海底探险队", "静夜思", "进行中(2)", "已结束(0)")));
        assertEquals("1/3", text(list, "静夜思", R.id.item_check_task_text_complete));
        assertEquals("0/3", text(list, "海底探险队", R.id.item_check_task_text_complete));
    }

    /** Twelve rows come per page; scrolling to the last one loads the next page. */
    @Test
    public void loadsTheNextPageAtTheEnd() {
        // The 12 rows end in 2099, so they count as ongoing; their day part runs from 11 to 22 (10
        // + i).
        for (int i = 1; i <= 12; i++) {
            backend().db().insert("batches", "batchId", Db.row("type", 2, "teacherId", 1, "classId", 1, "bookId", 1004,
                    "lessonName", "爷爷的菜园" + i, "createtime", "2026-12-" + (10 + i) + " 08:00:00",
                    "endTime", "2099-12-31 23:59:00", "checked", 0));
        }
        Activity list = practices();
        // 2 seeded ongoing practices plus the 12 inserted.
        waitUntil(() -> texts(list).contains("进行中(14)"));
        // inRow walks up from the row to the ongoing list, so the RecyclerView is found through
        // text it shows.
        RecyclerView rows = (RecyclerView) inRow(list, "爷爷的菜园12", R.id.rlv_ongoing_task);
        // The first page holds 12 of the 14.
        assertEquals(12, rows.getAdapter().getItemCount());
        swipeUp(rows);
        waitUntil(() -> rows.getAdapter().getItemCount() == 14);
        // Index 13 is the last row; settle draws it so its text can be read.
        rows.scrollToPosition(13);
        settle(list);
        assertTrue(texts(list).contains("小狐狸的森林日记"));
    }

    /** A finger drags the list up by three of its heights. */
    private static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Starting one pixel above the bottom keeps the down event inside the view.
        float y = view.getHeight() - 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            // Thirty moves of a tenth of the height each, 10 ms apart: with a height of 500 the
            // finger goes from 499 to -1001.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * view.getHeight() / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 310, MotionEvent.ACTION_UP, x, y - 3 * view.getHeight(), 0));
        // Runs the work the drag queued, such as the request for the next page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the class/group picker's wheel to the item. */
    private void scrollPickerTo(int position) {
        // Every window is searched, because the picker is not in the activity's own view tree; in
        // each root that has one, the first ListView is turned.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            List<ListView> wheels = views(root, ListView.class);
            if (!wheels.isEmpty()) {
                wheels.get(0).setSelection(position);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /**
     * Throws a ClassCastException if the view with this id is not a TextView.
     */
    private String text(Activity activity, String row, int id) {
        return ((TextView) inRow(activity, row, id)).getText().toString();
    }
}
