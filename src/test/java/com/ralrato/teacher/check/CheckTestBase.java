package com.ralrato.teacher.check;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.ralrato.teacher.R;
import com.ralrato.teacher.fragment.home.NewHomeFragment;
import com.ralrato.teacher.support.AppTestBase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way into the check screens (J09–J11, J13): from the launcher through the ad and the intro to
 * the login screen, signed in as the seed teacher (13800000000 / 123456), then home › 更多.
 */
abstract class CheckTestBase extends AppTestBase {

    /**
     * A fresh process for the app's static state: ButterKnife's one "clicks enabled" flag (turned
     * back on by a runnable posted to the clicked view, lost when a test ends right after a click),
     * the default EventBus (which still holds the screens of the tests before) and the home tab's
     * refresh flag (set by a deleted practice or a class switch).
     */
    @Before
    public void freshStatics() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        NewHomeFragment.needRefresh = false;
    }

    /** The practice list (LemonBaseActivity[check]) reached from the app's start. */
    protected Activity practices() {
        Activity ad = next(launch());
        Activity splash = next(ad);
        click(splash, "跳过");
        Activity login = next(next(splash));
        ((EditText) login.findViewById(R.id.login_et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_et_password)).setText("123456");
        click(login, "登录");
        Activity home = next(login);
        waitUntil(() -> texts(home).contains("更多"));
        click(home, "更多");
        Activity list = next(home);
        waitUntil(() -> texts(list).toString().contains("已结束("));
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

    /** Lets pager and list animations finish (Robolectric runs them only when the window draws). */
    protected void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** The shown view with this id in the window on top (a dialog or popup, else the screen). */
    protected View dialogView(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        fail("no window shows the view asked for");
        return null;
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
