/*
 * Renders a list of grade strings as chips, drawing the one equal to the stored selected value in
 * white on a blue rounded background and every other one in grey on a light background. The
 * selection and the text size are plain fields read during each bind. The setters do not refresh
 * the list, so the caller must notify the adapter before visible rows show a change.
 */
package com.ralrato.teacher.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;

import java.util.List;

public class GradeBookAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int textSize = 13;
    private String selectedValue = "";

    public GradeBookAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        renderGrade(helper,item);
    }

    protected void renderGrade(BaseViewHolder helper, String item) {
        TextView v = helper.getView(R.id.book_tv_grade);
        helper.setText(R.id.book_tv_grade,item);
        if (selectedValue.equals(item)){
            v.setTextColor(0xffffffff);
            v.setBackgroundResource(R.drawable.shape_bac_blue_cor_5);
        }else {
            v.setTextColor(Color.parseColor("#555555"));
            v.setBackgroundResource(R.drawable.shape_bac_f3f3f3_cor_5);
        }
        // Applied on every bind so a recycled view picks up the current size; TextView.setTextSize
        // with a plain number uses scaled pixels.
        v.setTextSize(textSize);
    }
    public void setSelectedValue(String value){
        selectedValue = value;
    }
    public void setTextSize(int dp){
        textSize = dp;
    }
}
