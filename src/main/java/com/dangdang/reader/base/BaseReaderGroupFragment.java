/*
 * Abstract Fragment base whose nested adapter only passes the FragmentManager on to the
 * support-library pager adapter, leaving getItem and getCount to subclasses.
 */
package com.dangdang.reader.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 含多个子页的Fragment基类
 */
public abstract class BaseReaderGroupFragment extends Fragment {

    /**
     * 子页的适配器, 子类给出各页的Fragment和标题
     */
    public static abstract class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public FragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}
