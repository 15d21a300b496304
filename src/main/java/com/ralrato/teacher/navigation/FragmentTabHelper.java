/*
 * Hands out one Fragment per tab key from a lazily created static map, and adds fragments into
 * R.id.lemon_base_frame through transactions that hide the current fragment. getFragment builds a
 * tab's fragment on its first request and returns that same instance on later requests, so tabs
 * keep their state for as long as the map lives. Both transaction helpers hide the old fragment
 * instead of removing it, and push the change on the back stack under the given tag.
 */
package com.ralrato.teacher.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.ralrato.book.fragment.BookShelfHomeFragment;
import com.ralrato.teacher.R;
import com.ralrato.teacher.fragment.home.NewHomeFragment;
import com.ralrato.teacher.fragment.lemon.LemonFragment;
import com.ralrato.teacher.fragment.lesson.NewLessonGradeFragment;
import com.ralrato.teacher.fragment.read.NewBookCircleFragment;

import java.util.HashMap;

/**
 * 页面切换帮助类
 *
 */

public class FragmentTabHelper {
    public static final String TAB_HOME = "home";
    public static final String TAB_BOOKCITY = "bookcity";
    public static final String TAB_READ = "read";
    public static final String TAB_CLASS = "class";
    public static final String TAB_LEMON = "lemon";
    /**
     * Public and static, so every caller shares the same instances; it stays null until the first
     * getFragment call creates it.
     */
    public static HashMap<String, Fragment> fragmentCache;

    /**
     * 从缓存池取Fragment
     *
     * @param TAB_TYPE TYPE
     * @return Fragment实例
     */
    public static synchronized Fragment getFragment(String TAB_TYPE) {
        // The method is synchronized on the class, so the map and each tab's fragment are created
        // at most once even with concurrent callers.
        if (fragmentCache == null)
            fragmentCache = new HashMap<>();
        Fragment fragment = fragmentCache.get(TAB_TYPE);
        if (fragment != null) {
            return fragment;
        }
        // An unknown key leaves fragment null; null is cached and returned, and the lookup falls
        // through to the switch again on every later call with that key.
        switch (TAB_TYPE) {
            case TAB_HOME:
                fragment = new NewHomeFragment();
                break;
            case TAB_BOOKCITY:
                fragment = new BookShelfHomeFragment();
                break;
            case TAB_READ:
                fragment = new NewBookCircleFragment();
                break;
            case TAB_CLASS:
                fragment = new
                        NewLessonGradeFragment();
                break;
            case TAB_LEMON:
                fragment = new LemonFragment();
                break;
            default:
                break;
        }
        //加入缓存中
        fragmentCache.put(TAB_TYPE, fragment);
        return fragment;
    }

    /**
     * Fragment Switching
     */
    public static void swapFragment(FragmentTransaction transaction, Fragment fromFragment,
                                    Fragment toFragment, String tag) {
        // Hiding rather than removing keeps fromFragment alive with its views, and the back-stack
        // entry lets a back press undo both the hide and the add.
        transaction.hide(fromFragment);
        transaction.add(R.id.lemon_base_frame, toFragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Add childFragment
     */
    public static void addFragment(FragmentActivity activity, String tag, Fragment fragment, Fragment fromFragment, Bundle bundle) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Arguments are set only when a bundle is given, and always before the fragment is added
        // in the transaction committed below.
        if (bundle != null)
            fragment.setArguments(bundle);
        transaction.hide(fromFragment);
        transaction.add(R.id.lemon_base_frame, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }
}
