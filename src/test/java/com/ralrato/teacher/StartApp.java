package com.ralrato.teacher;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.ralrato.teacher.support.AppTestBase;
import com.ralrato.teacher.ui.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * Start command (mvn -B -q test -Dtest=StartApp): starts the app as the launcher does, against the
 * server replacement (or the server given with -Dlemon_url), and prints each screen's visible texts
 * as the start path goes: start page, the ad when the server has one, the intro pages of a fresh
 * install, then after "立即体验" the main screen, which opens the login screen.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        System.out.println("server: " + System.getProperty("lemon_url"));
        Activity screen = launch();
        print(screen);
        for (int i = 0; i < 6 && !(screen instanceof LoginActivity); i++) {
            if (screen instanceof SplashActivity) {
                ViewPager pager = screen.findViewById(R.id.splash_viewpager);
                for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(page);
                    print(screen);
                }
                click(screen, "立即体验");
            }
            screen = next(screen);
            print(screen);
        }
        assertTrue(screen instanceof LoginActivity);
    }

    private void print(Activity screen) {
        System.out.println(screen.getClass().getSimpleName() + ": "
                + String.join(" | ", texts(screen)).replace('\n', ' '));
    }
}
