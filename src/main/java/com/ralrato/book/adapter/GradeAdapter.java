/*
 * Renders integer grade levels as selectable chips. GradeConverter2.levelToGradeName turns each
 * level into a display name. The row matching the selected index gets the selected background and
 * darker text, and the others get the normal style. The index starts at 0, is changed through
 * setSelectedPosition and takes effect on the next bind.
 */
package com.ralrato.book.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.R;
import com.ralrato.book.helper.GradeConverter2;

import java.util.List;

public class GradeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectedPosition;

    public GradeAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, Integer item) {
        int adapterPosition = helper.getAdapterPosition();
        TextView text = helper.getView(R.id.tv_grade);
        if (adapterPosition == selectedPosition) {
            text.setBackgroundResource(R.drawable.shape_grade_select);
            text.setTextColor(Color.parseColor("#4A4A4A"));
        } else {
            text.setBackgroundResource(R.drawable.shape_grade_normal);
            text.setTextColor(Color.parseColor("#9B9B9B"));
        }
        String grade = GradeConverter2.levelToGradeName(item);
        // The converter's generic "全部" (all) label becomes "全部年级" (all grades) in this list. Every
        // other name is shown exactly as returned.
        if (grade.equals("全部")) {
            grade = "全部年级";
        }
        text.setText(grade);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
