// Stand-in for blankj utilcode (com.blankj.utilcode.util.ActivityUtils): finishes live activities
// (tracked by Utils) of a given class.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        Utils.getApp(); // fails when Utils was never given the Application, so no activity is tracked
        for (Activity activity : new ArrayList<>(Utils.ACTIVITIES)) {
            if (activity.getClass() == clz) {
                activity.finish();
            }
        }
    }
}
