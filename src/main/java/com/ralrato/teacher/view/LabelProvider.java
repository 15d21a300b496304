package com.ralrato.teacher.view;

public interface LabelProvider {
    /**
     * Returns the feedback text the user typed.
     */
    String getFeedbackText();
}
