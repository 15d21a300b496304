package com.ralrato.book.ui;

import com.ralrato.book.base.BaseBookCircleUI;

/**
 * Function:书评列表
 */
public class BookReviewListUI extends BaseBookCircleUI{

    @Override
    public int getLayoutId() {

        return 0;
    }

    @Override
    protected void initView() {

    }

    /**
     * Returns layout id 0 and leaves initView and loadData empty, adding no views or loading of
     * its own.
     */
    @Override
    public void loadData() {

    }
}
