package com.ralrato.teacher;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.ralrato.book.ui.BookDetailActivity2;
import com.ralrato.teacher.support.AppTestBase;
import com.ralrato.teacher.ui.LoginActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start path from the launcher. */
public class StartTest extends AppTestBase {

    @Test
    public void introThenLoginThenMainScreenAndTheServersAdFirst() {
        // a fresh install while the server runs no ad: the two intro pages, then the login screen
        List<Map<String, Object>> ads = new ArrayList<>(backend().db().table("startPages"));
        backend().db().table("startPages").clear();
        Activity intro = next(launch());
        assertEquals(SplashActivity.class, intro.getClass());
        ViewPager pager = intro.findViewById(R.id.splash_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        click(intro, "立即体验");
        Activity main = next(intro);
        Activity login = next(main);
        assertEquals(LoginActivity.class, login.getClass());

        // signed in: the main screen with its five tabs
        ((EditText) login.findViewById(R.id.login_et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_et_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        main = next(login);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(texts(main).containsAll(Arrays.asList("首页", "书城", "书圈", "班级", "我的")));

        // the next start while the server runs its ad: the ad screen comes first
        backend().db().table("startPages").addAll(ads);
        Activity ad = next(launch());
        assertEquals(ADActivity.class, ad.getClass());
        assertTrue(texts(ad).contains("跳过\n3s"));
    }

    @Test
    public void aTappedBookAdGoesOnToTheIntroWhenItsPageCloses() {
        signIn();
        Map<String, Object> ad = backend().db().table("startPages").get(0);
        ad.put("type", 2);
        ad.put("typeId", 1);
        Activity adScreen = next(launch());
        adScreen.findViewById(R.id.iv_start_pager).performClick();
        Activity detail = next(adScreen);
        assertEquals(BookDetailActivity2.class, detail.getClass());
        detail.onBackPressed();
        assertEquals(SplashActivity.class, next(detail).getClass());
    }

    /** Backing out of the start page before it moves on: no screen opens after it. */
    @Test
    public void leavingTheStartPageOpensNothingLater() {
        Activity start = launch();
        close(start);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertNull(shadowOf(start).peekNextStartedActivity());
    }
}
