/*
 * Keeps one static IndexCallback; notifyIndex forwards an index to it, or does nothing while none
 * is set.
 */
package com.ralrato.teacher.helper;

public class IndexCallbackHolder {

    private static IndexCallback callback;

    public static void setCallback(IndexCallback cb) {
        callback = cb;
    }

    public static void notifyIndex(int index) {
        if (callback != null) callback.onIndex(index);
    }


    public interface IndexCallback {
        void onIndex(int index);
    }

}
