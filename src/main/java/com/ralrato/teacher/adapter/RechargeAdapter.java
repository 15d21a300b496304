/*
 * Draws recharge option tiles. The tile whose adapter position equals selectedPosition is
 * highlighted, and each tile shows its price and an optional bonus coin line. setSelectedPosition
 * only stores the index, so the caller must refresh the list before the highlight moves.
 */
package com.ralrato.teacher.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.PayListBean;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter {

    /**
     * Starts at 0, so the first tile is highlighted until the caller sets another index.
     */
    private int selectedPosition;

    public RechargeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecharge(helper, (PayListBean.RetobjBean) item);
    }


    protected void bindRecharge(BaseViewHolder helper, PayListBean.RetobjBean item) {
        int comeCoin = item.getFreeCoin();
        int money = item.getMoney();
        RelativeLayout rv_root = (RelativeLayout) helper.getView(R.id.rv_root);
        ImageView iv_song = (ImageView) helper.getView(R.id.iv_song);
        TextView tv_money = (TextView) helper.getView(R.id.tv_money);
        TextView tv_song_num = (TextView) helper.getView(R.id.tv_song_num);
        int layoutPosition = helper.getAdapterPosition();
        // Both branches set background and text colours, so a recycled tile does not keep the
        // highlight of the tile it showed before.
        if (selectedPosition == layoutPosition) {
            rv_root.setBackgroundResource(R.drawable.shape_money_bac_select);
            tv_money.setTextColor(Color.WHITE);
            tv_song_num.setTextColor(Color.WHITE);
        } else {
            rv_root.setBackgroundResource(R.drawable.shape_money_bac_normal);
            tv_money.setTextColor(Color.parseColor("#0F1215"));
            tv_song_num.setTextColor(Color.parseColor("#0F1215"));
        }

        // money is in hundredths and is divided as a double, e.g. 990 shows "9.9元" and 1000 shows
        // "10.0元".
        helper.setText(R.id.tv_money, money / 100.0 + "元");
        // Without a bonus the icon is GONE, but the text is INVISIBLE, so it still takes up its
        // layout space.
        if (comeCoin == 0) {
            iv_song.setVisibility(View.GONE);
            tv_song_num.setVisibility(View.INVISIBLE);
        } else {
            iv_song.setVisibility(View.VISIBLE);
            tv_song_num.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_song_num, "送" + comeCoin + "柠檬币");
        }
    }

    /**
     * 设置选中的位置
     *
     * @param i position
     */
    public void setSelectedPosition(int i) {
        // No redraw happens here; call notifyDataSetChanged or a similar method afterwards so both
        // the old and the new tile rebind.
        this.selectedPosition = i;
    }
}
