/*
 * Holds the category list directly in retobj, reusing the home page's category entry with its id,
 * label and icon.
 */
package com.ralrato.book.bean;

import java.util.List;

/**
 * 图书分类列表
 */
public class CategoryBean {

    private List<ResultBean.RetobjBean.CategoryListBean> retobj;

    public List<ResultBean.RetobjBean.CategoryListBean> getRetobj() {
        return retobj;
    }
}
