/*
 * Shows a list of menu labels for a reading course, greying some entries according to the course
 * status. setStatus and setSelectedPosition only store values, and rows pick them up on their next
 * bind, so callers must refresh the adapter afterwards.
 */
package com.ralrato.teacher.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;

import java.util.List;

public class ReadingFuncAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Compared with the holder's adapter position on each bind; it is 0 until set.
     */
    private int selectedPosition;//选中的位置
    /**
     * Defaults to 0, the status that greys the most entries.
     */
    private int status;


    public ReadingFuncAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindMenuItem(helper, item);
    }

    protected void bindMenuItem(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        TextView textView = helper.getView(R.id.item_menu_tv_add);
        // The background and base text color are reset on every bind, so a recycled row does not
        // keep the grey set for another label.
        textView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        if (position == selectedPosition) {
            textView.setTextColor(Color.parseColor("#111111"));
        } else {
            textView.setTextColor(Color.parseColor("#111111"));
        }

        // Status 0 greys the course-settings, course-report and end-course entries. Status 2 greys
        // settings and end-course but leaves the report normal, and any other status greys none.
        // Matching is by exact label text, so a renamed label is no longer greyed.
        if (status == 0) {
            if (item.equals("课程设置") || item.equals("课程报告") || item.equals("结束课程")){
                textView.setTextColor(Color.parseColor("#9B9B9B"));
            }
        } else if (status == 2) {
            if (item.equals("课程设置") ||  item.equals("结束课程")) {
                textView.setTextColor(Color.parseColor("#9B9B9B"));
            }
        }

        textView.setText(item);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
