package com.ralrato.teacher.mine;

import android.app.Activity;

import com.ralrato.teacher.support.AppTestBase;
import com.ralrato.teacher.ui.LoginActivity;

import org.junit.Before;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * Signing in from the launcher as the seed teacher (13800000000) and opening the 我的 tab, on a
 * tall phone with its external storage mounted, the storage permission granted and the app's task
 * running.
 */
@Config(qualifiers = "w360dp-h1000dp")
abstract class MineTestSupport extends AppTestBase {

    @Before
    public void phone() {
        storageAndRunningTask();
    }

    /** Launcher → (ad) → intro → LoginActivity → MainActivity, 我的 tab loaded. */
    Activity openMine() {
        return signIn(openLogin(), "123456");
    }

    /** Signs in as 13800000000 on the login screen and opens the 我的 tab. */
    Activity signIn(LoginActivity login, String password) {
        Activity main = loginAs(login, "13800000000", password);
        click(main, "我的");
        waitUntil(() -> texts(main).contains("阳光实验小学"));
        return main;
    }

    /** Teacher 1 (13800000000) in the replacement's state. */
    Map<String, Object> teacher() {
        return backend().db().find("teachers", "userId", 1);
    }
}
