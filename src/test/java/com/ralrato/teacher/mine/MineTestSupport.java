package com.ralrato.teacher.mine;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.widget.EditText;

import com.ralrato.teacher.R;
import com.ralrato.teacher.SplashActivity;
import com.ralrato.teacher.support.AppTestBase;
import com.ralrato.teacher.ui.LoginActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Collections;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in from the launcher as the seed teacher (13800000000) and opening the 我的 tab, on a
 * tall phone with its external storage mounted, the storage permission granted and the app's task
 * running.
 */
@Config(qualifiers = "w360dp-h1000dp")
abstract class MineTestSupport extends AppTestBase {

    @Before
    public void phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the app's own task runs (ActivityUtils2.isAppRunning, read by the book detail an order opens)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Launcher → (ad) → intro, 跳过 → LoginActivity → MainActivity, 我的 tab loaded. */
    Activity openMine() {
        Activity login = launch();
        while (!(login instanceof LoginActivity)) {
            if (login instanceof SplashActivity) {
                click(login, "跳过");
            }
            login = next(login);
        }
        return signIn((LoginActivity) login, "123456");
    }

    /** Signs in as 13800000000 on the login screen and opens the 我的 tab. */
    Activity signIn(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.login_et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        click(login, "登录");
        Activity main = next(login);
        waitUntil(() -> texts(main).contains("最近练习") && !texts(main).contains("加载中..."));
        click(main, "我的");
        waitUntil(() -> texts(main).contains("阳光实验小学"));
        return main;
    }

    /** Teacher 1 (13800000000) in the replacement's state. */
    Map<String, Object> teacher() {
        return backend().db().find("teachers", "userId", 1);
    }
}
