/*
 * Fragment counterpart of the event activity base: it registers in onCreate and unregisters in
 * onDestroy, so the fragment keeps receiving events while only its view is destroyed and rebuilt.
 */
package com.ralrato.book.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 书城模块接收EventBus事件的Fragment: 创建时注册, 销毁时注销
 */
public abstract class BaseBookEventFragment extends BaseBookFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有 @Subscribe 方法的页面不接收事件
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
