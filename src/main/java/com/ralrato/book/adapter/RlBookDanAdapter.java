/*
 * Binds book-list entries to rows with two stacked cover images, a title, an introduction and a
 * book count. The first two URLs of the item's cover list go to the front and rear image views
 * through ImageLoader2, each with the default book cover resource. The count gets the suffix "本书",
 * so 8 becomes "8本书".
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

public class RlBookDanAdapter extends BaseQuickAdapter<ResultBean.RetobjBean.BookDanListBean, BaseViewHolder> {


    public RlBookDanAdapter(int layoutResId, @Nullable List<ResultBean.RetobjBean.BookDanListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultBean.RetobjBean.BookDanListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ResultBean.RetobjBean.BookDanListBean item) {
        // The front view takes the first cover and the rear view the second. A list of one fills
        // the front from it and hands the rear a null URL.
        ImageView cover1 = helper.getView(R.id.item_dan_iv_befor);
        ImageView cover2 = helper.getView(R.id.item_dan_iv_rear);
        // A missing cover URL (short or null list) is passed as null so the default cover is used.
        List<String> coverList = item.getCoverList();
        String url1 = coverList != null && coverList.size() > 0 ? coverList.get(0) : null;
        String url2 = coverList != null && coverList.size() > 1 ? coverList.get(1) : null;
        ImageLoader2.loadImage(url1, cover1, R.mipmap.book_default_cover);
        ImageLoader2.loadImage(url2, cover2, R.mipmap.book_default_cover);
        //名称
        helper.setText(R.id.item_dan_tv_title, item.getName());
        //简介
        helper.setText(R.id.item_dan_tv_desc,item.getIntroduction());
        //数量
        helper.setText(R.id.item_dan_tv_book_num, item.getBookNum() + "本书");
    }
}
