/*
 * Draws one class cell of a grade grid. The label is the grade name plus the class number plus
 * "班", and the colours come from isSelect. ReadingGradeAdapter changes isSelect and then calls
 * notifyDataSetChanged, which brings each cell back through bindClass.
 */
package com.ralrato.teacher.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacherbase.bean.ClassInfo;

import java.util.List;

public class ReadingGradeItemAdapter extends BaseQuickAdapter {


    public ReadingGradeItemAdapter(@Nullable List data) {
        super(R.layout.rlv_item_grade, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindClass(helper, ((ClassInfo) item));
    }

    /**
     * 绑定班级数据
     */
    protected void bindClass(BaseViewHolder helper, ClassInfo item) {

        final TextView view = (TextView) helper.getView(R.id.book_tv_grade);

        helper.setText(R.id.book_tv_grade, GradeClassUtils.gradeCodeToName(item.getGrade()) + item.getClassNum() + "班");

        // Only 1 counts as selected (white text on the blue shape); any other value gets grey text
        // on the light shape. Both branches set text colour and background, so a recycled view
        // never keeps the previous cell's look.
        if (item.getIsSelect() == 1) {
            view.setTextColor(Color.WHITE);
            view.setBackgroundResource(R.drawable.shape_bac_blue_cor_5);
        } else {
            view.setTextColor(Color.parseColor("#9B9B9B"));
            view.setBackgroundResource(R.drawable.shape_bac_f3f3f3_cor_5);
        }

    }


}
