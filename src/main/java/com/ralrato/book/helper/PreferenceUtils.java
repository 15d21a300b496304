/*
 * Wraps one private preferences file named "config" with typed get and put helpers. It also keeps
 * a search-word history in that file as a single colon-joined string per key, newest first.
 * toggleHotWord moves a word to the front of that string, clear empties it, and getHotWords splits
 * it into row beans, trimming the stored history to 12 entries when it is read.
 */
package com.ralrato.book.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ralrato.book.bean.HotWordBean;
import com.ralrato.teacherbase.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:sp工具类
 *
 */
public class PreferenceUtils {
    private static final String TAG = "SpUtils";
    /**
     * Created lazily on first use from the application context, then shared by all helpers.
     */
    private static SharedPreferences sharedPreferences;

    // SharedPreferences实例
    public static SharedPreferences getPreferences() {
        if (null == sharedPreferences) {
            sharedPreferences = BaseApplication.getAppContext()
                    .getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * 存入Int键值
     *
     * @param key   键
     * @param value 值
     */
    public static void putInt(String key, int value) {
        Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        // commit writes to disk synchronously on the calling thread before returning, and the same
        // holds for every put helper below.
        editor.commit();
    }

    /**
     * 获取Int键值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 获取的值
     */
    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    /**
     * 存入Long键值
     *
     * @param key   键
     * @param value 值
     */
    public static void putLong(String key, long value) {
        Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 获取Long键值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 获取的值
     */
    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }


    /**
     * 存入Boolean键值
     *
     * @param key   键
     * @param value 值
     */
    public static void putBoolean(String key, boolean value) {
        Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 获取Boolean键值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 获取的值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    /**
     * 存入String键值
     *
     * @param key   键
     * @param value 值
     */
    public static void putString(String key, String value) {
        Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获取String键值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 获取的值
     */
    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    //热词记录相关
    public static void toggleHotWord(String key, String value) {
        // A new word is prepended and one already stored is moved to the front, so this call does
        // not remove a word from the history.
        String s = getString(key, "");
        // Presence is a match of whole words in the stored string.
        if (!(":" + s + ":").contains(":" + value + ":")) {
            if ("".equals(s)) {
                putString(key, value);
            } else {
                // e.g. with "a:b" stored, adding "c" stores "c:a:b".
                putString(key, value + ":" + s);
            }
        } else {
            String replace = "";
            if (s.contains(":")) {
                // Colons are added around both strings so only a whole entry matches: "a:b:c"
                // minus "b" gives ":a:c:", which is trimmed to "a:c", and "b:a:c" is stored.
                replace = (":" + s + ":").replace(":" + value + ":", ":");
                replace = replace.substring(1, replace.length() - 1);
            } else {
                // Without a colon the stored string holds a single entry equal to value, so this
                // yields an empty string and value alone is stored.
                replace = s.replace(value, "");
            }
            if ("".equals(replace)) {
                putString(key, value);
            } else {
                putString(key, value + ":" + replace);
            }
        }
    }

    /**
     * Stores an empty string rather than removing the key, and getHotWords treats that as no
     * history.
     */
    public static void clear(String key) {
        putString(key, "");
    }

    /**
     * 获取热词记录，超过12条时只保留前12条
     */
    public static List<HotWordBean.RetobjBean.RowsBean> getHotWords(String key) {
        List<HotWordBean.RetobjBean.RowsBean> lables = new ArrayList<>();
        String s = getString(key, "");
        if ("".equals(s)) {
            // An empty history yields null, not an empty list, so callers must check for null.
            return null;
        } else {
            String[] split = s.split(":");
            for (String lableBean : split) {
                HotWordBean.RetobjBean.RowsBean rowsBean = new HotWordBean.RetobjBean.RowsBean();
                rowsBean.setSearchWord(lableBean);
                lables.add(rowsBean);
                // On reaching 12 entries the rest are dropped and the first 12 are written back
                // joined by colons, so this read also shortens the stored history.
                if (lables.size() == 12) {
                    String keywords = "";
                    for (HotWordBean.RetobjBean.RowsBean rowsBean1 : lables) {
                        keywords += rowsBean1.getSearchWord() + ":";
                    }
                    putString(key, keywords.substring(0, keywords.length() - 1));
                    return lables;
                }
            }
            return lables;
        }
    }
}
