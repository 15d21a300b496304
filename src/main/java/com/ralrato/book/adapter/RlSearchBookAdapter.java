/*
 * Binds one book row of search results: convert casts each item to a SearchBookBean row, and
 * bindSearchBook fills in the cover, title, reader count, author, reading-ability tag,
 * introduction and price. Empty values get explicit handling so reused rows are fully reset.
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
import com.ralrato.book.bean.SearchBookBean;
import com.ralrato.book.helper.ImageLoader2;

import java.util.List;

/**
 * 图书列表
 */
public class RlSearchBookAdapter extends BaseQuickAdapter {


    public RlSearchBookAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // The raw list leaves this cast as the only type check; other bean types throw
        // ClassCastException.
        SearchBookBean.RetobjBean.RowsBean bean = (SearchBookBean.RetobjBean.RowsBean) item;
        bindSearchBook(baseViewHolder, bean);
    }

    protected void bindSearchBook(BaseViewHolder helper, SearchBookBean.RetobjBean.RowsBean item) {

        ImageView coverIv = helper.getView(R.id.book_iv_cover);
        ImageLoader2.loadImage(item.getCoverUrl(), coverIv, R.mipmap.book_default_cover);
        helper.setText(R.id.book_tv_title, item.getBookName());
        //book_tv_download_num
        if (item.getBeReadingPeopleNum() == 0) {
            helper.setText(R.id.book_tv_download_num, "");
        } else {
            helper.setText(R.id.book_tv_download_num, item.getBeReadingPeopleNum() + "人在读");
        }

        helper.setText(R.id.book_tv_author, item.getAuthor());

        String readingAbility = item.getReadingAbility();

        TextView readingAbilityTv = helper.getView(R.id.list_tv_c_ability);
        // Both visibility states are set because holders are recycled; a tag hidden for one book
        // must reappear for the next book that has an ability.
        if (TextUtils.isEmpty(readingAbility)) {
            readingAbilityTv.setVisibility(View.GONE);
        } else {
            readingAbilityTv.setVisibility(View.VISIBLE);
        }

        // Set regardless of visibility, so a hidden tag holds no stale text.
        helper.setText(R.id.list_tv_c_ability, item.getReadingAbility());
        helper.setText(R.id.book_tv_desc, item.getIntroduction());
        //list_tv_book_coin
        int coin = item.getCoin();
        // Zero coins shows 免费, otherwise the number followed by 柠檬币, e.g. 5 becomes "5柠檬币".
        if (coin == 0) {
            helper.setText(R.id.list_tv_book_coin, "免费");
        } else {
            helper.setText(R.id.list_tv_book_coin, coin + "柠檬币");
        }
    }
}
