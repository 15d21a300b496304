package com.ralrato.teacher.report;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrato.teacher.R;
import com.ralrato.teacher.support.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/** Signing in from the launcher, and finding a list row by a text it shows. */
abstract class ReportTestSupport extends AppTestBase {

    /**
     * Signs in with the app's own LoginActivity (teacher 13800000000), which stores the session,
     * then starts the app from the launcher: ad → intro → MainActivity, signed in, its home loaded.
     */
    @SuppressWarnings("unchecked")
    Activity signIn() {
        Activity login;
        try {
            login = Robolectric.buildActivity((Class<Activity>) Class.forName("com.ralrato.teacher.ui.LoginActivity")).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ((EditText) login.findViewById(R.id.login_et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_et_password)).setText("123456");
        click(login, "登录");
        waitUntil(login::isFinishing);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // the home screen the login opens; the launcher's own path follows
        }
        Activity ad = next(launch());
        Activity splash = next(ad);
        click(splash, "跳过");
        Activity main = next(splash);
        // the home tab has loaded the teacher's classes and data
        waitUntil(() -> !texts(main).contains("加载中..."));
        return main;
    }

    /** The view with this id in the app's windows (activity, dialogs), the top-most first. */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(int id) {
        java.util.List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null && found.isShown()) {
                return (T) found;
            }
        }
        return null;
    }

    /** The row of the list that shows this text somewhere in it. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
