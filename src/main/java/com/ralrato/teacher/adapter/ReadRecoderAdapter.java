/*
 * Shows a student's recently read books in a BaseQuickAdapter list; convert passes each row to
 * bindRecentBook, which sets the cover, title and read percentage.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacherbase.bean.StuPHInfoBean;

import java.util.List;

public class ReadRecoderAdapter extends BaseQuickAdapter<StuPHInfoBean.RetobjBean.RecentReadingBooksListBean, BaseViewHolder> {


    public ReadRecoderAdapter(@Nullable List<StuPHInfoBean.RetobjBean.RecentReadingBooksListBean> data) {
        super(R.layout.rlv_item_read_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StuPHInfoBean.RetobjBean.RecentReadingBooksListBean item) {
        bindRecentBook(helper, item);
    }

    /**
     * Loads the cover through GlideUtils with the default cover as placeholder, then sets the name
     * and the percentage by view id.
     */
    protected void bindRecentBook(BaseViewHolder helper, StuPHInfoBean.RetobjBean.RecentReadingBooksListBean item) {
        String bookName = item.getBookName();
        String coverUrl = item.getCoverUrl();
        double percent = item.getPercent();
        ImageView iv_book_cover = helper.getView(R.id.iv_book_cover);
        GlideUtils.loadImage(coverUrl, iv_book_cover, R.mipmap.book_default_cover);
        helper.setText(R.id.tv_book_name, bookName);
        // The percentage is printed with two decimals in the default locale, so 37.5 becomes
        // "37.50%已读", and some locales use a comma as the decimal separator.
        helper.setText(R.id.tv_book_percent, String.format("%.2f", percent) + "%已读");
    }

}
