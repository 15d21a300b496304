// Stand-in for blankj utilcode (com.blankj.utilcode.util.LogUtils): logs its arguments under the
// calling class's name.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(Object... contents) {
        // Writes one plain line, without the bordered thread and call-site header that the
        // library's LogUtils adds.
        Log.d(callerTag(), message(contents));
    }

    public static void e(Object... contents) {
        Log.e(callerTag(), message(contents));
    }

    private static String message(Object[] contents) {
        if (contents == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(contents[i]);
        }
        return sb.toString();
    }

    private static String callerTag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
