/*
 * Binds book rows for general book lists with the same fields and rules as the ability list.
 * Cover, name, author and introduction are set directly. Reader count, ability tag, book-list name
 * and coin price each switch between two displays, so every bind resets every view for recycled
 * rows.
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
import com.ralrato.book.bean.BookListBean;
import com.ralrato.book.helper.ImageLoader2;

import java.util.List;

public class RlBookAdapter extends BaseQuickAdapter<BookListBean.RetobjBean.RowsBean, BaseViewHolder> {

    public RlBookAdapter(int layoutResId, @Nullable List<BookListBean.RetobjBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListBean.RetobjBean.RowsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, BookListBean.RetobjBean.RowsBean item) {
        ImageView cover = helper.getView(R.id.list_iv_cover);
        ImageLoader2.loadImage(item.getCoverUrl(), cover, R.mipmap.book_default_cover);
        //名称
        helper.setText(R.id.list_tv_name, item.getBookName());
        //阅读次数
        if(item.getBeReadingPeopleNum() == 0){
            // Zero readers gives an empty label. A count such as 7 gives "7人在读".
            helper.setText(R.id.list_tv_read_num,"");
        }else {
            helper.setText(R.id.list_tv_read_num, item.getBeReadingPeopleNum()+"人在读");
        }
        //作者
        helper.setText(R.id.list_tv_author_type, item.getAuthor());
        //能力分类
        String readingAbilityCategory = item.getReadingAbility();
        TextView tvReadingCategory = helper.getView(R.id.list_tv_c_ability);
        // The ability tag is GONE when the value is null or empty and VISIBLE otherwise. The text
        // is applied below in both cases.
        if(TextUtils.isEmpty(readingAbilityCategory)){
            tvReadingCategory.setVisibility(View.GONE);
        }else {
            tvReadingCategory.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.list_tv_c_ability, item.getReadingAbility());
        //书单名称
        TextView tvBookList = helper.getView(R.id.list_tv_dan_name);
        String bookDanName = item.getBookDanName();
        // The book-list name is shown only when it is non-empty, and its text is written only
        // then. GONE removes its space from the row.
        if (TextUtils.isEmpty(bookDanName)) {
            tvBookList.setVisibility(View.GONE);
        }else {
            tvBookList.setVisibility(View.VISIBLE);
            tvBookList.setText(bookDanName);
        }
        //简介
        helper.setText(R.id.list_tv_read_desc, item.getIntroduction());
        //柠檬币
        int coin = item.getCoin();
        // A coin value of 0 reads "免费" (free). Otherwise the number is followed by "柠檬币", e.g. 5
        // gives "5柠檬币".
        if (coin == 0) {
            helper.setText(R.id.list_tv_book_coin, "免费");
        }else {
            helper.setText(R.id.list_tv_book_coin, coin + "柠檬币");
        }
    }
}
