/*
 * Ties a fragment's EventBus subscription to its lifetime and splits view setup from data loading,
 * like the activity base. The inflated view reaches subclasses through initView(view).
 */
package com.ralrato.teacher.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 接收EventBus事件的Fragment: 创建时注册, 销毁时注销。
 * initViews(view) 依次运行 initView(view) 和 initData(), 子类按需重写
 */
public abstract class BaseEventBusFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens in onCreate, before the view exists, so a subscriber method can run
        // while view fields are still unset.
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有 @Subscribe 方法的页面不接收事件
        }
    }

    @Override
    protected void initViews(View view) {
        initView(view);
        // initData runs after initView(view), so data callbacks can use widgets found in the view.
        initData();
    }

    protected void initView(View view) {
    }

    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView keeps the fragment subscribed while
        // only its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
