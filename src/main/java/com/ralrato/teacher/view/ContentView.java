/*
 * Marker view type that adds nothing beyond BaseView's showError(int, String) callback.
 */
package com.ralrato.teacher.view;

public interface ContentView extends BaseView {
}
