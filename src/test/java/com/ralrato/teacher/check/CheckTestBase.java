package com.ralrato.teacher.check;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrato.teacher.support.AppTestBase;

import java.time.Duration;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way into the check screens from the launcher, and finding a view in a list row.
 */
abstract class CheckTestBase extends AppTestBase {

    /** The practice list (LemonBaseActivity[check]): signed in as the seed teacher, home › 更多. */
    protected Activity practices() {
        Activity home = loginAs("13800000000", "123456");
        click(home, "更多");
        Activity list = next(home);
        // the titles come with whichever list answers first: wait until both lists have answered
        // (a late answer would leave its counts on a class or group picked after it)
        waitUntil(() -> texts(list).toString().contains("已结束(") && !texts(list).contains("加载中...") && requestsDone());
        return list;
    }

    /**
     * Opens the activity a tap started while the back end waits, so that its first layout (which
     * makes the pager's pages) comes before its first answer, as on a device; Robolectric's clock
     * would otherwise hand the answer over before the first frame.
     */
    protected Activity nextLaidOut(Activity from) {
        synchronized (backend().db()) {
            Activity next = next(from);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return next;
        }
    }

    /** Taps the pager's tab with this title once it shows and lets the page scroll in. */
    protected void tab(Activity activity, String title) {
        waitUntil(() -> texts(activity).contains(title));
        click(activity, title);
        settle(activity);
    }

    /** Lets pager and list animations finish (Robolectric runs them only when the window draws). */
    protected void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** The view with this id in the list row that shows the text. */
    protected View inRow(Activity activity, String text, int id) {
        View view = shown(activity.getWindow().getDecorView(), text);
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            View hit = view.findViewById(id);
            if (hit != null && hit.isShown()) {
                return hit;
            }
        }
        fail("no row shows \"" + text + "\" with the view asked for; on screen: " + texts(activity));
        return null;
    }

    private static View shown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
