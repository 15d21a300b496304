/*
 * Callback returning a string value tagged with an integer type.
 */
package com.ralrato.teacher.listener;

/**
 * 类名：StringResultListener
 */

public interface StringResultListener {
    void onStringResult(int type, String value);
}
