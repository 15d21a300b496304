/*
 * Binds one category tile: convert casts each item to ResultBean's CategoryListBean, and
 * bindCategory loads the icon URL into the image view with a default category icon as placeholder,
 * then shows the describe text as the name.
 */
package com.ralrato.book.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R;
import com.ralrato.book.bean.ResultBean;
import com.ralrato.book.helper.ImageLoader2;

import java.util.List;

/**
 * Description : 图书分类adapter
 */
public class RlCategoryAdapter extends BaseQuickAdapter {


    public RlCategoryAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // A raw list admits any object, so an item that is not a CategoryListBean fails here with
        // ClassCastException.
        ResultBean.RetobjBean.CategoryListBean bean = (ResultBean.RetobjBean.CategoryListBean) item;
        bindCategory(baseViewHolder, bean);
    }

    protected void bindCategory(BaseViewHolder helper, ResultBean.RetobjBean.CategoryListBean item) {
        ImageView coverIv = helper.getView(R.id.iv_category);
        ImageLoader2.loadImage(item.getIconUrl(), coverIv, R.mipmap.icon_default_category);
        helper.setText(R.id.tv_name, item.getDescribe());
    }
}
