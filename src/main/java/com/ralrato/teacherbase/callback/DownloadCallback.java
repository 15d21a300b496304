package com.ralrato.teacherbase.callback;

/**
 * Listener for a file download's start, finish or cancel.
 */
public interface DownloadCallback {
    void onDone(int progress, String message, String filePath);

    void onStart(String fileName);

    void onCancel(String url);
}
