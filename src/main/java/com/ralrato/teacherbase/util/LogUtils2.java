/*
 * Wraps android.util.Log and turns every message into text with String.valueOf, so a null message
 * logs as "null". Methods given a tag use it, the others use the fixed "LogUtils2" tag. d, debug
 * and logDebug log at debug level; e and error at error level; trace at verbose level; f, log,
 * logWithTag, logInfo, logMessage, logText and print at info level.
 */
package com.ralrato.teacherbase.util;

import android.util.Log;

/**
 * 日志工具: 带tag的方法用给定的tag, 其余用 "LogUtils2"
 */
public class LogUtils2 {
    private static final String TAG = "LogUtils2";

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Writes at info level, the same as log(Object).
     */
    public static void f(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logDebug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logMessage(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logText(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void print(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void print(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void trace(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
