/*
 * Fragment base that inflates the subclass layout and binds views with ButterKnife in
 * onCreateView, then calls initViews in onViewCreated, so bound fields are ready there. The
 * binding is released in onDestroyView.
 */
package com.ralrato.book.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrato.teacherbase.base.BaseDataFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 书城模块Fragment的基类: 加载 getLayoutId() 的布局并绑定控件, 之后运行 initViews(view)
 */
public abstract class BaseBookFragment extends BaseDataFragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * 默认运行 initView(view)
     */
    protected void initViews(View view) {
        initView(view);
    }

    protected void initView(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears bound fields so they do not outlive the view; onCreateView binds again if the
        // view is rebuilt.
        unbinder.unbind();
    }
}
