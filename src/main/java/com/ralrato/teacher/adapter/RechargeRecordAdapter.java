/*
 * Lists past recharges. Each row shows the record's creation time string and its amount as "+"
 * followed by money divided by 100 and "元".
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.RechargeRecordBean;

import java.util.List;

public class RechargeRecordAdapter extends BaseQuickAdapter {


    public RechargeRecordAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecord(helper, ((RechargeRecordBean.RetobjBean.RowsBean) item));
    }

    /**
     * 绑定充值记录
     */
    protected void bindRecord(BaseViewHolder helper, RechargeRecordBean.RetobjBean.RowsBean item) {
        helper.setText(R.id.record_tv_time, item.getCreatetime());
        // Kept as a double, so dividing by 100 gives a fraction, e.g. 5000 shows "+50.0元" and 1
        // shows "+0.01".
        double money = item.getMoney();

        helper.setText(R.id.record_tv_money, "+" + money / 100 + "元");
    }
}
