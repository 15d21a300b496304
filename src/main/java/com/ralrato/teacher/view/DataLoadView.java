package com.ralrato.teacher.view;

/**
 * Implementers also provide BaseView.showError(int, String).
 */
public interface DataLoadView extends BaseView {
    void loadData();
}
