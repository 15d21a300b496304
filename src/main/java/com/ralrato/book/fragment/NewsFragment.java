/*
 * Supplies the fragment_news layout to the base fragment and does no view setup, so nothing beyond
 * that layout is shown.
 */
package com.ralrato.book.fragment;

import android.view.View;

import com.ralrato.book.R;
import com.ralrato.book.base.BaseBookFragment;

/**
 * Function:书城里是推荐（新闻列表）
 */
public class NewsFragment extends BaseBookFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View view) {

    }
}
