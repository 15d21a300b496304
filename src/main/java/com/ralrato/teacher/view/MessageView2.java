/*
 * View callbacks for a head-image update, an image upload result, an upload token with its file
 * path and key, group dismissal, and BaseView errors.
 */
package com.ralrato.teacher.view;

public interface MessageView2 extends BaseView {
    void onHeadImageUpdated(String headUrl);

    void onImageUploaded(String key, String filePath);

    void onUploadToken(String uploadToken, String filePath, String key);

    /**
     * Called after the group was disbanded.
     */
    void onGroupDismissed();
}
