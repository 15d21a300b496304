/*
 * Base fragment for all pages. getPageName defaults to the class's simple name, and subclasses may
 * override it.
 */
package com.ralrato.teacherbase.base;

import android.support.v4.app.Fragment;

/**
 * 所有Fragment的基类
 */
public abstract class BaseDataFragment extends Fragment {

    /**
     * 页面名称(统计用), 子类给出
     */
    public String getPageName() {
        // Subclasses such as SettingFragment override this with a fixed label.
        return getClass().getSimpleName();
    }
}
