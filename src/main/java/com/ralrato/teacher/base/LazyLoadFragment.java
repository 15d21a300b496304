/*
 * Defers a fragment's data loading until its view exists and the fragment is marked visible to the
 * user, as in a ViewPager. onCreateView inflates getLayoutId and sets viewCreated. onViewCreated
 * runs initView and then the visibility check, and setUserVisibleHint runs the same check, so
 * whichever call comes last triggers lazyLoad. onDestroyView clears both flags, so the next view
 * starts over.
 */
package com.ralrato.teacher.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralrato.teacher.utils.DialogUtils;

/**
 * 描述：Fragment懒加载
 */

public abstract class LazyLoadFragment extends Fragment{

    protected final String tag = "LazyLoadFragment";

    /**
     * Guards dispatchVisibility: setUserVisibleHint can arrive before the view exists, and then
     * nothing is loaded.
     */
    protected boolean viewCreated = false;

    protected boolean dataLoaded = false;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        dispatchVisibility();
    }

    /**
     * 当前Fragment是否对用户可见
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
    }

    /**
     * 当前Fragment是否可见
     */
    private void dispatchVisibility() {

        if (!viewCreated) {
            return;
        }

        // lazyLoad runs on every visible dispatch, not only the first; dataLoaded only decides
        // whether onInvisible is called.
        if (getUserVisibleHint()) {
            lazyLoad();
            dataLoaded = true;
        } else {
            if (dataLoaded) {
                onInvisible();
            }
        }
    }

    /**
     * Also asks DialogUtils to dismiss its dialog and hide its loading dialog when the view is
     * destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        dataLoaded = false;
        DialogUtils.dismissDialog();
        DialogUtils.hideLoadingDialog();
    }

    /**
     * 初始化VIew
     *
     * @param view 布局
     */
    protected abstract void initView(View view);

    /**
     * 懒加载的
     */
    protected abstract void lazyLoad();

    /**
     * 不可见
     */
    protected void onInvisible() {

    }

    protected abstract int getLayoutId();

    /**
     * Null and empty messages show nothing.
     */
    protected void showToast(String s) {
        if (!TextUtils.isEmpty(s)) {
            Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
        }
    }

    protected View getRootView() {
        return rootView;
    }

    /**
     * Valid only after onCreateView has set rootView.
     */
    protected <T extends View> T findView(int id) {
        return (T) getRootView().findViewById(id);
    }
}
