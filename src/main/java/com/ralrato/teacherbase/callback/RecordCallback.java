/*
 * Listener for recording events: onRecord gets a message, status and path; onLoaded gets a
 * message.
 */
package com.ralrato.teacherbase.callback;

public interface RecordCallback {
    void onRecord(String message, int status, String path);

    void onLoaded(String message);
}
