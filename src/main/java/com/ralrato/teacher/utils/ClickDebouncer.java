/*
 * Rate-limits clicks across the whole app: a click is allowed only when at least 500 ms have
 * passed since the previous call, whether that call was allowed or not.
 */
package com.ralrato.teacher.utils;

public class ClickDebouncer {

    private static final int DEBOUNCE_MS = 500;

    private static long lastClickTime;

    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean allowed = currentTime - lastClickTime >= DEBOUNCE_MS;
        lastClickTime = currentTime; // Update the last click time
        return allowed;
    }
}
