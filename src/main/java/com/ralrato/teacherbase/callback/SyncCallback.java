package com.ralrato.teacherbase.callback;

/**
 * Listener for a sync; onComplete reports which bookId it concerns.
 */
public interface SyncCallback {
    void onComplete(int status, String message, String bookId);

    void onSyncError(String errorMessage);
}
