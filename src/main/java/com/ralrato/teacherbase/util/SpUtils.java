/*
 * Stores short values in the private "config" SharedPreferences file of the application context,
 * which is opened on first use and reused afterwards. Each put writes with commit, so it blocks
 * until the value is on disk. A small string list is built on getString and putString: it keeps
 * colon-joined entries under one key, newest first, and reading trims it to ten.
 */
package com.ralrato.teacherbase.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrato.teacherbase.app.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 存放一些简短数据的工具类
 */
public class SpUtils {
    private static final String TAG = "SpUtils";
    //Shared Preferences;
    private static SharedPreferences preferences;

    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            // Uses the context from BaseApplication so the file does not depend on any activity;
            // that context has to exist before the first call.
            preferences = BaseApplication.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return preferences;
    }
    public static void putInt(String key, int value) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putInt(key, value);
        // commit writes synchronously on the calling thread and returns only after the write.
        edit.commit();
    }

    public static int getInt(String key, int value) {
        SharedPreferences sp = getPreferences();
        return sp.getInt(key, value);
    }
    public static void putLong(String key, long value) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences sp = getPreferences();
        return sp.getLong(key, defValue);
    }
    /**
     * 存 boolean ;
     */
    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * 取 boolean
     */
    public static boolean getBoolean(String key, boolean value) {
        SharedPreferences sp = getPreferences();
        return sp.getBoolean(key, value);
    }

    /**
     * 存 String
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * 取 String
     */
    public static String getString(String key, String value) {
        SharedPreferences sp = getPreferences();
        return sp.getString(key, value);
    }


    /**
     * Keeps entries joined by ':' with the newest first, e.g. "b:a" plus "c" gives "c:b:a". The
     * duplicate test matches whole entries, so a value equal to a stored entry is not added.
     * A value containing ':' reads back as several entries.
     */
    public static void addToStringList(String key, String value) {
        String strs = getString(key, "");
        // Padding both sides with ':' lets the first and last entries match too, e.g. "a" is found
        // in ":b:a:".
        if (!(":" + strs + ":").contains(":" + value + ":")) {
            // An empty stored value takes the new entry alone, so no trailing ':' is left.
            if ("".equals(strs)) {
                putString(key, value);
            } else {
                strs = value + ":" + strs;
                putString(key, strs);
            }
        }
    }

    /**
     * Stores an empty string, which getStringList reports as null and addToStringList treats as
     * having no entries.
     */
    public static void clear(String key) {
        String strs = "";
        putString(key, strs);
    }

    public static List<String> getStringList(String key) {
        List<String> list = new ArrayList<String>();
        String strs = getString(key, "");
        if ("".equals(strs)) {
            // Returns null rather than an empty list when nothing is stored, so callers must check
            // for null.
            return null;
        }
        String[] parts = strs.split(":");
        for (String str : parts) {
            list.add(str);
            // Once ten entries are read, the stored value is rewritten with only those ten,
            // dropping older ones, e.g. twelve stored entries become the newest ten; exactly ten
            // also rewrites the same text.
            if (list.size() == 10) {//只返回10条记录
                String text = "";
                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                    text += (String) iterator.next() + ":";
                }
                // Removes the ':' left after the last entry.
                text = text.substring(0, text.length() - 1);
                putString(key, text);
                return list; //处理之后就返回
            }
        }
        return list;
    }
}
