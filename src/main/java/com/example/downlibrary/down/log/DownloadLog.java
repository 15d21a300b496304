/*
 * Forwards info, debug and error messages to android.util.Log at the matching level, under the
 * caller's tag.
 */
package com.example.downlibrary.down.log;

import android.util.Log;

/**
 * 下载库日志。
 */
public class DownloadLog {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
