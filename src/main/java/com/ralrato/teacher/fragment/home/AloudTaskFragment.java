/*
 * Entry page for assigning aloud-reading practice. A tap swaps in a new ClassInFragment or
 * ClassoutFragment through FragmentTabHelper, with its own tag, and back closes the host activity.
 */
package com.ralrato.teacher.fragment.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.navigation.FragmentTabHelper;

/**
 * <p>布置课内外配套的fragment</p>
 */
public class AloudTaskFragment extends BaseFragment {
    /**
     * Overwritten with a fresh transaction on each tap rather than kept between taps.
     */
    private FragmentTransaction transaction;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_publish_aloud;
    }

    @Override
    protected void initViews(View view) {

    }

    protected void initListener() {
    }

    @OnClick(R.id.aloud_relative_classin)
    void aloudClassin() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        ClassInFragment classInFragment = new ClassInFragment();
        FragmentTabHelper.swapFragment(transaction, this, classInFragment, "classin");
    }

    @OnClick(R.id.aloud_relative_classout)
    void aloudClassout() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        ClassoutFragment classoutFragment = new ClassoutFragment();
        FragmentTabHelper.swapFragment(transaction, this, classoutFragment, "classout");
    }

    /**
     * 返回
     */
    @OnClick(R.id.base_head_image_back)
    void back() {
        // Unlike the confirm page's back, this finishes the host activity instead of popping a
        // fragment.
        getActivity().finish();
    }

    @Override
    public String getPageName() {
        return "布置朗读练习入口";
    }
}
