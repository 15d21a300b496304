/*
 * Binds one book row of a category's book list: convert casts each list item to a CateBookListBean
 * row and passes it to bindCatDetail, which fills in the cover, title, reader count, author,
 * introduction, reading-ability tag and price.
 */
package com.ralrato.book.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R;
import com.ralrato.book.bean.CateBookListBean;
import com.ralrato.book.helper.ImageLoader2;

import java.util.List;

/**
 * Description : 分类详情adapter
 */
public class RlCatDetailAdapter extends BaseQuickAdapter {


    public RlCatDetailAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // The list is raw, so this cast is the only type check, and an item of any other bean type
        // throws ClassCastException here.
        CateBookListBean.RetobjBean.RowsBean bean = (CateBookListBean.RetobjBean.RowsBean) item;

        bindCatDetail(baseViewHolder, bean);
    }

    protected void bindCatDetail(BaseViewHolder helper, CateBookListBean.RetobjBean.RowsBean item) {

        ImageView coverIv = helper.getView(R.id.book_iv_cover);
        ImageLoader2.loadImage(item.getCoverUrl(), coverIv, R.mipmap.book_default_cover);
        helper.setText(R.id.book_tv_title, item.getBookName());
        // A count of zero writes an empty string instead of leaving the view alone, so a reused
        // row does not keep the previous book's "N人在读" text.
        if (item.getBeReadingPeopleNum() == 0) {
            helper.setText(R.id.book_tv_download_num, "");
        } else {
            helper.setText(R.id.book_tv_download_num, item.getBeReadingPeopleNum() + "人在读");
        }
        helper.setText(R.id.book_tv_author, item.getAuthor());
        helper.setText(R.id.book_tv_desc, item.getIntroduction());
        // Visibility is set in both branches because row views are reused; if the tag were only
        // ever hidden, later books that do have an ability would not show it.
        if (TextUtils.isEmpty(item.getReadingAbility())) {
            TextView tvReadingAbility = helper.getView(R.id.list_tv_c_ability);
            tvReadingAbility.setVisibility(View.GONE);
        } else {
            TextView tvReadingAbility = helper.getView(R.id.list_tv_c_ability);
            tvReadingAbility.setVisibility(View.VISIBLE);
        }
        // The text is set even when the tag is hidden, so no value from a reused row stays behind.
        helper.setText(R.id.list_tv_c_ability, item.getReadingAbility());

        int coin = item.getCoin();
        // A price of zero shows 免费; any other value, e.g. 30, shows "30柠檬币".
        if (coin == 0) {
            helper.setText(R.id.list_tv_book_coin, "免费");
        } else {
            helper.setText(R.id.list_tv_book_coin, coin + "柠檬币");
        }
    }
}
