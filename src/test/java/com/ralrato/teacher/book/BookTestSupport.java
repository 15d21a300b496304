package com.ralrato.teacher.book;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ralrato.book.ui.BookDetailActivity2;
import com.ralrato.teacher.R;
import com.ralrato.teacher.support.AppTestBase;

import org.junit.Before;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in from the launcher and opening the book city tab, on a phone that shows the whole
 * book city (tall screen), has its external storage mounted and storage permission granted, and
 * reports the app's own task as running (ActivityUtils2.isAppRunning).
 */
@Config(qualifiers = "w400dp-h2000dp")
abstract class BookTestSupport extends AppTestBase {

    @Before
    public void phone() {
        storageAndRunningTask();
    }

    /** Launcher → (ad) → intro → LoginActivity (teacher 13800000000) → MainActivity → 书城 tab. */
    Activity openBookCity() {
        Activity main = signIn();
        click(main, "书城");
        waitUntil(() -> texts(main).contains("同学都在读") && texts(main).contains("西游记"));
        return main;
    }

    /** Teacher 1 (13800000000) in the replacement's state. */
    Map<String, Object> teacher() {
        return backend().db().find("teachers", "userId", 1);
    }

    /** A finger tap on a grid cell (the shelf turns touches into clicks itself). */
    void tap(RecyclerView list, int position) {
        // a second tap within the double-tap time would count as a double tap
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        View cell = list.getChildAt(position);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a book showing this name and waits for its detail page to show the book. */
    BookDetailActivity2 openDetail(Activity from, String bookName) {
        click(from, bookName);
        BookDetailActivity2 detail = next(from);
        waitUntil(() -> texts(detail).contains(bookName));
        return detail;
    }
}
