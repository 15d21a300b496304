/*
 * Adds json to LogUtils2's methods. json hands its text to the inherited log unchanged.
 */
package com.ralrato.book.helper;

import com.ralrato.teacherbase.util.LogUtils2;

/**
 * 书城模块的日志, 同 LogUtils2, 另可打印json
 */
public class Logger extends LogUtils2 {

    public static void json(String json) {
        log(json);
    }
}
