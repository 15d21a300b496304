/*
 * Binds one recommended-book cell: convert casts each item to ResultBean's RecommendListBean, and
 * bindRecommend loads the cover URL with a default cover as placeholder and shows the book name
 * and author.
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
 * Description : 推荐书籍adapter
 */
public class RlRecommendAdapter extends BaseQuickAdapter {


    public RlRecommendAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // Because the list is raw, any object can be in it, and an item that is not a
        // RecommendListBean fails this cast with ClassCastException.
        ResultBean.RetobjBean.RecommendListBean bean = (ResultBean.RetobjBean.RecommendListBean) item;
        bindRecommend(baseViewHolder, bean);
    }

    protected void bindRecommend(BaseViewHolder helper, ResultBean.RetobjBean.RecommendListBean item) {

        ImageView coverIv = helper.getView(R.id.iv_cover);
        ImageLoader2.loadImage(item.getCoverUrl(), coverIv, R.mipmap.book_default_cover);
        helper.setText(R.id.tv_booktitle, item.getBookName());
        helper.setText(R.id.tv_bookauthor, item.getAuthor());
    }

}
