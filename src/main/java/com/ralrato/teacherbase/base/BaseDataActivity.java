/*
 * Base activity for all screens. getPageName defaults to the class's simple name, and subclasses
 * may override it.
 */
package com.ralrato.teacherbase.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 所有页面的基类
 */
public abstract class BaseDataActivity extends AppCompatActivity {

    /**
     * 页面名称(统计用), 子类给出
     */
    public String getPageName() {
        // Used when a subclass doesn't override it, so the value is the runtime class name.
        return getClass().getSimpleName();
    }
}
