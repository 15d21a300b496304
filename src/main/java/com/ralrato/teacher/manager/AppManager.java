/*
 * Lazily creates one shared AppManager using double-checked locking; constructing it only calls
 * BaseApplication.getDaoSession and keeps no other state.
 */
package com.ralrato.teacher.manager;

import com.ralrato.teacherbase.app.BaseApplication;

public class AppManager {
    private static AppManager instance;
    private AppManager(){
        BaseApplication.getDaoSession();
    }

    public static AppManager getInstance() {
        if (null == instance) {
            synchronized (AppManager.class) {
                if (null == instance) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }



}
