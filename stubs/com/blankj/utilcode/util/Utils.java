// Stand-in for blankj utilcode (com.blankj.utilcode.util.Utils): holds the Application for the
// other util classes and keeps the list of live activities for ActivityUtils. The Application
// calls init(this) first thing in onCreate.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class Utils {

    private static Application app;
    static final List<Activity> ACTIVITIES = new ArrayList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ACTIVITIES.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        // Resuming leaves ACTIVITIES in creation order here; utilcode moves each resumed activity
        // to the end, so its last entry is the top activity.
        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITIES.remove(activity);
        }
    };

    private Utils() {
    }

    public static void init(Application application) {
        if (app == application) {
            return;
        }
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        ACTIVITIES.clear();
        app = application;
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Application getApp() {
        if (app == null) {
            throw new IllegalStateException("utilcode: Utils.init(Application) has not run");
        }
        return app;
    }
}
