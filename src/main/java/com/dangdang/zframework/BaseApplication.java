/*
 * Application base that calls the subclass's initSdk right after the platform's onCreate, once per
 * process start.
 */
package com.dangdang.zframework;

import android.app.Application;

/**
 * 框架的Application基类: 创建时先运行 initSdk(), 子类在其中初始化各SDK
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initSdk();
    }

    /**
     * 启动时初始化SDK的钩子
     */
    public abstract void initSdk();
}
