/*
 * Gives the base activity layout id 0 and an empty initView, adding no views or behaviour of its
 * own.
 */
package com.ralrato.book.ui;

import com.ralrato.book.base.BaseBookEventActivity;

/**
 * Function:书评详情
 */
public class BookCommentDetailActivity extends BaseBookEventActivity{
    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
