package com.ralrato.teacher.view;

public interface LabelProvider {
    /**
     * Returns String, so a class cannot implement this together with CommonView or ReloadView,
     * whose onFinish2() returns void.
     */
    String onFinish2();
}
