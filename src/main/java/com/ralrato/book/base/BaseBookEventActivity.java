/*
 * Ties the page's EventBus registration to onCreate and onDestroy; initViews runs initView before
 * initData, and both are empty by default.
 */
package com.ralrato.book.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 书城模块接收EventBus事件的页面: 创建时注册, 销毁时注销。
 * initViews() 依次运行 initView() 和 initData(), 子类按需重写
 */
public abstract class BaseBookEventActivity extends BaseBookActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws EventBusException when the class has no @Subscribe methods; catching it
        // lets such pages still open.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有 @Subscribe 方法的页面不接收事件
        }
    }

    @Override
    protected void initViews() {
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
