/*
 * Fills an order-history row from an order bean: the creation time, cover image, book name, author
 * behind a label, and a coin price. The status label comes from mapping the integer status through
 * OrderStatusText.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.OrderListBean;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacherbase.util.OrderStatusText;

import java.util.List;

public class MyOrdersAdapter extends BaseQuickAdapter<OrderListBean.RetobjBean.RowsBean, BaseViewHolder> {
    public MyOrdersAdapter(int layoutResId, @Nullable List<OrderListBean.RetobjBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.RetobjBean.RowsBean item) {
        bindOrder(helper, item);
    }

    protected void bindOrder(BaseViewHolder helper, OrderListBean.RetobjBean.RowsBean item) {
        String coverUrl = item.getCoverUrl();
        String bookName = item.getBookName();
        String author = item.getAuthor();
        item.getPrice();
        String createtime = item.getCreatetime();
        int coin = item.getCoin();
        int status = item.getStatus();
        String statusText = OrderStatusText.getStatusText(status);

        // The creation time string is shown unformatted, exactly as the bean holds it.
        helper.setText(R.id.tv_time, createtime);
        GlideUtils.loadImage(coverUrl, (ImageView) helper.getView(R.id.iv_cover), R.mipmap.book_default_cover);
        helper.setText(R.id.tv_book_name, bookName);
        helper.setText(R.id.tv_author, "作者 ：" + author);
        // A coin value of 0 shows the free label; any other value, such as 30, shows "30柠檬币" with
        // no space between number and unit.
        if (coin == 0) {
            helper.setText(R.id.tv_coin, "免费");
        } else {
            helper.setText(R.id.tv_coin, coin + "柠檬币");
        }
        helper.setText(R.id.tv_status, statusText);
    }
}
