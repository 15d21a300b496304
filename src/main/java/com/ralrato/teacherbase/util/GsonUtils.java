/*
 * Shares one Gson instance and wraps its parsing so that malformed JSON or a type mismatch prints
 * the stack trace and returns null instead of throwing. fromJsonType takes a reflective Type for
 * generic targets such as lists.
 */
package com.ralrato.teacherbase.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {

    static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T fromJsonClass(String json, Class<T> classOfT) {
        T t = null;
        try {
            t = getGson().fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> T fromJsonType(String json, Type type) {
        T t = null;
        try {
            t = getGson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
