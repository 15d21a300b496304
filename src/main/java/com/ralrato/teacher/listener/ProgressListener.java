package com.ralrato.teacher.listener;

/**
 * 类名：ProgressListener
 */

public interface ProgressListener {
    /**
     * Progress and errors are both keyed by a type string, so one listener can follow several
     * tasks.
     */
    void onProgress(String type, int percent);

    void onError(String type, int code);
}
