package com.ralrato.teacher.view;

public interface RefreshView extends BaseView {
    /**
     * Implementers also provide BaseView.showError(int, String).
     */
    void refresh();
}
