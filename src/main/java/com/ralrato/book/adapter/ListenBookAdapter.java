/*
 * Binds audio category types to rows with a cover icon and a type name. The cover comes from the
 * item's phone icon URL through ImageLoader2, and the default category icon resource is passed
 * along with it.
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

public class ListenBookAdapter extends BaseQuickAdapter<ResultBean.RetobjBean.XimalayaFmTypeListBean, BaseViewHolder> {
    public ListenBookAdapter(int layoutResId, @Nullable List<ResultBean.RetobjBean.XimalayaFmTypeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultBean.RetobjBean.XimalayaFmTypeListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ResultBean.RetobjBean.XimalayaFmTypeListBean item) {
        ImageView cover = helper.getView(R.id.iv_listen_item_cover);
        // Setting the cover on every bind replaces whatever image a recycled row held before.
        ImageLoader2.loadImage(item.getPhoneIconUrl(), cover, R.mipmap.icon_default_category);
        helper.setText(R.id.tv_listen_item_name, item.getTypeName());
    }
}
