package com.ralrato.teacher.view;

public interface RefreshView extends BaseView {
    /**
     * Called after TeacherPresenter.deleteImages's deleteQiniuSrc request succeeded, that is once
     * the images were deleted.
     * Implementers also provide BaseView.showError(int, String).
     */
    void onImagesDeleted();
}
