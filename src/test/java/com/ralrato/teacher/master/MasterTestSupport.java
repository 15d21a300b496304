package com.ralrato.teacher.master;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrato.teacher.R;
import com.ralrato.teacher.support.AppTestBase;
import com.ralrato.teacher.ui.MasterReadingClassDetailUI;
import com.ralrato.teacher.ui.MasterReadingUI;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.annotation.Config;

/**
 * The ways into a course from the launcher. The course pages are long, so the tests run on a tall
 * phone screen.
 */
@Config(qualifiers = "w360dp-h1200dp")
abstract class MasterTestSupport extends AppTestBase {

    /** Home › 名著导读 (once the home page has the teacher's classes): the course list, loaded. */
    MasterReadingUI courseList() {
        Activity main = signIn();
        waitUntil(() -> texts(main).contains("西游记"));
        main.findViewById(R.id.ll_master_reading).performClick();
        MasterReadingUI list = next(main);
        waitUntil(() -> list.adapter.getData().size() > 0);
        return list;
    }

    /** Course list › the course with this title: its detail, loaded. */
    MasterReadingClassDetailUI course(String lessonTitle) {
        return open(courseList(), lessonTitle);
    }

    MasterReadingClassDetailUI open(MasterReadingUI list, String lessonTitle) {
        RecyclerView rows = list.findViewById(R.id.reading_recycler);
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            if (lessonTitle.equals(((com.ralrato.teacher.bean.reading.MasterPieceLessonBean.RetobjBean.RowsBean) list.adapter.getData().get(i)).getLessonTitle())) {
                rows.scrollToPosition(i);
                int position = i;
                waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
                MasterReadingClassDetailUI detail = next(list);
                waitUntil(() -> texts(detail).contains("开课") || texts(detail).contains("完成进度"));
                return detail;
            }
        }
        throw new AssertionError("no course " + lessonTitle);
    }

    /** Home › a running course in the recent list (type 3): its detail as a plan, loaded. */
    MasterReadingClassDetailUI runningCourse(String bookName) {
        Activity main = signIn();
        waitUntil(() -> texts(main).contains(bookName));
        click(main, bookName);
        MasterReadingClassDetailUI detail = next(main);
        waitUntil(() -> texts(detail).contains("完成进度") && !String.valueOf(text(detail, R.id.tv_course_percent)).isEmpty());
        return detail;
    }

    /**
     * Taps a tab over a ViewPager and lets the page scroll in (no frames are drawn here, and drawing
     * is what drives the pager's scroll animation).
     */
    void tab(Activity activity, String title) {
        click(activity, title);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        waitUntil(() -> {
            pager.computeScroll();
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        });
    }

    /** The activity comes back to the front (the one above it has finished). */
    static void resume(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
    }

    static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    /** The row of the list with a text that contains this one. */
    static View rowContaining(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (containsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
