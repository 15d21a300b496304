/*
 * Lists class ranking entries, one row each, showing rank, student name and C score; the caller
 * picks the row layout. Each row also registers its enter-detail view as a child click target, so
 * taps on that view reach the adapter's child click listener.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ReadEvaluaBean;

import java.util.List;

/**
 * description: 评估界面 C值排名的adapter
 */

public class EvaluaCValueAdapter extends BaseQuickAdapter {


    public EvaluaCValueAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items arrive as Object from the raw adapter, so each must be a ClassRankingBean or the
        // cast throws.
        bindRanking(helper, (ReadEvaluaBean.RetobjBean.ClassRankingBean) item);
    }


    protected void bindRanking(BaseViewHolder helper, ReadEvaluaBean.RetobjBean.ClassRankingBean item) {
        String realName = item.getRealName();
        // finalScore 	int 	班级C值
        int finalScore = item.getFinalScore();

        // 名次(排名)
        int order = helper.getAdapterPosition();
        // The rank is the position plus one, so it reflects list order, not the score itself.
        // Position 0 shows "1".
        helper.setText(R.id.item_c_tv_ranking, order+1+"");
        helper.setText(R.id.item_c_tv_name,realName);
        // The score is shown with a "C" suffix, so a score of 850 reads "850C".
        helper.setText(R.id.item_c_tv_value, finalScore+"C");


        // Registering the id routes taps on the detail view to the child click listener that the
        // host sets on this adapter.
        helper.addOnClickListener(R.id.item_c_tv_enter_detail);

    }


}
