package com.ralrato.teacher.support;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.SplashActivity;
import com.ralrato.teacher.ui.LoginActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import com.lzy.okgo.OkGo;
import com.ralrato.teacherbase.network2.HttpClientHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.OkHttpClient;
import butterknife.internal.DebouncingOnClickListener;

import com.ralrato.teacher.fragment.home.NewHomeFragment;
import com.ralrato.teacher.navigation.FragmentTabHelper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app under Robolectric (looper mode PAUSED) against the replacement
 * back end, which runs once per JVM on a free port; Constants.lemon_url reads its URL from the
 * system property lemon_url (unless one is given with -Dlemon_url). Each test starts from the
 * seed data.
 */
@RunWith(AppTestBase.Runner.class)
public abstract class AppTestBase {
    private static final long TIMEOUT_MS = 30_000;

    /**
     * Robolectric's runner, but the backend package (and this class, which holds the server) stay
     * out of the sandbox class loaders, so every sandbox of the JVM shares the one server. The
     * server and lemon_url are set before any Application is made.
     */
    public static class Runner extends RobolectricTestRunner {
        private static Backend backend;

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            server();
        }

        public static synchronized Backend server() {
            if (backend == null) {
                try {
                    backend = Backend.start(0);
                } catch (IOException e) {
                    throw new IllegalStateException("backend did not start", e);
                }
                // a lemon_url given on the command line (-Dlemon_url=...) points the app elsewhere
                if (System.getProperty("lemon_url", "").isEmpty()) {
                    System.setProperty("lemon_url", backend.url());
                }
            }
            return backend;
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("backend.")
                    .doNotAcquireClass(Runner.class)
                    .build();
        }
    }

    @Before
    public void startBackend() {
        Runner.server().reset();
        // A device has an ANDROID_ID (DeviceInfo builds every request's common parameters from it);
        // Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4e60");
        // Each test gets new app storage, but the app's static fields outlive a test: the caches that
        // hold the last test's preferences and database are emptied, so each test is a fresh install.
        for (String[] cache : STORAGE_CACHES) {
            try {
                Field field = Class.forName(cache[0], true, getClass().getClassLoader()).getDeclaredField(cache[1]);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // so do the main screen's tab fragments and the home tab's refresh flag (which publishing,
        // deleting or setting up a task raises); ButterKnife's "clicks enabled" flag is turned back
        // on by a runnable posted to the clicked view, which is lost when a test ends right after a click
        FragmentTabHelper.fragmentCache = null;
        NewHomeFragment.needRefresh = false;
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A test's requests still on the way when it ends would answer into the next test's screens:
     * they are cancelled and waited for, so their callbacks go with this test's main looper.
     */
    @After
    public void stopRequests() throws InterruptedException {
        for (OkHttpClient client : clients()) {
            client.dispatcher().cancelAll();
            for (int i = 0; i < 500 && client.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(10);
            }
        }
    }

    /** True once no request of the app's HTTP clients is queued or on the way. */
    protected static boolean requestsDone() {
        for (OkHttpClient client : clients()) {
            if (client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0) {
                return false;
            }
        }
        return true;
    }

    private static OkHttpClient[] clients() {
        return new OkHttpClient[] {OkHttpUtils.getInstance().getOkHttpClient(),
                OkGo.getInstance().getOkHttpClient(), HttpClientHolder.getClient()};
    }

    private static final String[][] STORAGE_CACHES = {
            {"com.ralrato.teacherbase.util.SpUtils", "preferences"},
            {"com.ralrato.book.helper.PreferenceUtils", "sharedPreferences"},
            {"com.ralrato.teacherbase.dao.DbManager", "instance"},
            // the default EventBus, which still holds the last test's screens
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
    };

    /** The replacement back end, for a test's own calls into its state. */
    protected Backend backend() {
        return Runner.server();
    }

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity, set up. */
    protected <T extends Activity> T launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        assertNotNull("the manifest has no MAIN/LAUNCHER activity", intent);
        return build(intent);
    }

    /** Waits for the next Activity started (from the given one) and builds and sets it up. */
    protected <T extends Activity> T next(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        return build(shadow.getNextStartedActivity());
    }

    /**
     * From the launcher to the login screen as a first run meets it (the intro skipped, the user
     * agreement accepted once its page has loaded).
     */
    protected LoginActivity openLogin() {
        Activity screen = launch();
        while (!(screen instanceof LoginActivity)) {
            if (screen instanceof SplashActivity) {
                click(screen, "跳过");
            }
            screen = next(screen);
        }
        for (View root : windows(screen)) {
            for (WebView page : views(root, WebView.class)) {
                // Robolectric loads no page: this one finishes loading as on a device
                shadowOf(page).performSuccessfulPageLoadClientCallbacks();
                page.loadUrl(shadowOf(page).getLastLoadedUrl());
            }
        }
        click(screen, "确定");
        return (LoginActivity) screen;
    }

    /**
     * Signs in on the login screen reached from the launcher; the sign-in opens MainActivity, whose
     * home tab has loaded (teacher info with the classes, banner, home data) when this returns.
     */
    protected MainActivity loginAs(String phone, String password) {
        return loginAs(openLogin(), phone, password);
    }

    /** Signs in on this login screen; returns MainActivity once its home tab has loaded. */
    protected MainActivity loginAs(LoginActivity login, String phone, String password) {
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_et_password, password);
        click(login, "登录");
        MainActivity main = next(login);
        waitUntil(() -> texts(main).contains("最近练习") && !texts(main).contains("加载中..."));
        return main;
    }

    /** Types the text into the activity's EditText with this id. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The seed teacher (13800000000) signed in from the launcher: the main screen on its home tab. */
    protected MainActivity signIn() {
        return loginAs("13800000000", "123456");
    }

    /**
     * A phone with its external storage mounted, the storage permission granted and the app's own
     * task running (ActivityUtils2.isAppRunning, read by the book detail page).
     */
    protected static void storageAndRunningTask() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The row of the list that shows exactly this text somewhere in it. */
    protected static View row(RecyclerView list, String text) {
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

    /** Closes a screen the way the back key does: finished and destroyed. */
    protected static void close(Activity activity) {
        activity.finish();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with this id in the app's windows (activity, dialogs, popups), the top-most first. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null && found.isShown()) {
                return (T) found;
            }
        }
        return null;
    }

    /** The views of this type in the view and its children. */
    protected static <V extends View> List<V> views(View view, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T build(Intent intent) {
        ComponentName component = intent.getComponent();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String name = component != null ? component.getClassName() : pm.resolveActivity(intent, 0).activityInfo.name;
        try {
            Class<T> type = (Class<T>) Class.forName(name, true, getClass().getClassLoader());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity class " + name, e);
        }
    }

    /**
     * Runs the main looper until the condition holds, letting background (HTTP) threads work; the
     * looper clock moves on with real time, so delayed posts fire as on a device. Fails after 10 s.
     */
    protected void waitUntil(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        long last = start;
        while (true) {
            main.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() - start > TIMEOUT_MS) {
                fail("condition not met within " + TIMEOUT_MS + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            long now = System.currentTimeMillis();
            main.idleFor(now - last, TimeUnit.MILLISECONDS);
            last = now;
        }
    }

    /** The texts visible on the activity's screen (its window, then its dialogs and popups). */
    protected List<String> texts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (View root : windows(activity)) {
            collect(root, texts);
        }
        return texts;
    }

    /** Clicks the visible view showing exactly this text (its clickable parent or list item). */
    protected void click(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> roots = windows(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), text);
            if (view != null) {
                clickOn(view);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no visible view shows \"" + text + "\"; on screen: " + texts(activity));
    }

    /** The activity's window first, then the windows (dialogs, popups) put on top of it. */
    private static List<View> windows(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        IBinder appToken = activity.getWindow().getAttributes().token;
        IBinder windowToken = decor.getWindowToken();
        List<View> roots = new ArrayList<>();
        roots.add(decor);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            ViewGroup.LayoutParams params = root.getLayoutParams();
            if (root != decor && params instanceof WindowManager.LayoutParams) {
                IBinder token = ((WindowManager.LayoutParams) params).token;
                if (token != null && (token == appToken || token == windowToken)) {
                    roots.add(root);
                }
            }
        }
        return roots;
    }

    private static boolean visible(View view) {
        return view.isShown() && (!view.isLaidOut() || view.getGlobalVisibleRect(new Rect()));
    }

    private static void collect(View view, List<String> texts) {
        if (!visible(view)) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text) {
        if (!visible(view)) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void clickOn(View view) {
        for (View v = view; v != null; ) {
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView list = (AdapterView) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = parent instanceof View ? (View) parent : null;
        }
        fail("nothing clickable holds the view showing \"" + ((TextView) view).getText() + "\"");
    }
}
