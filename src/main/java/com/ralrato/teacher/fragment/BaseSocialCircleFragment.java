/*
 * Empty base fragment: overrides initData and initView with no bodies and reports layout id 0,
 * adding no behaviour.
 */
package com.ralrato.teacher.fragment;

import android.view.View;

import com.ralrato.teacher.base.BaseEventBusFragment;

public class BaseSocialCircleFragment extends BaseEventBusFragment {
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {

    }
}
