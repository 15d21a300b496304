/*
 * Lays hot search words out as wrapped rows. Each word is inflated into a TextView and appended to
 * a horizontal row LinearLayout, and the row is then measured. Once the row reaches widthMax, the
 * word moves to a fresh row and the full row is added to rootLayout. Tapping a word reports it to
 * the listener under code 1, and the word equal to currentWord gets the selected background.
 */
package com.ralrato.book.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.book.R;
import com.ralrato.book.bean.HotWordBean;
import com.ralrato.book.bean.ResponseBean;
import com.ralrato.book.callback2.ResponseListener;

import java.util.List;

/**
 * 描述：把热词按行排入流式布局
 */
public class HotWordLayout {

    /**
     * The row being filled. It is static, so it is shared between calls and reset at the start of
     * each call.
     */
    private static LinearLayout currentRow = null;

    /**
     * 添加数据
     *
     * @param context
     * @param widthMax    向流布局添加tv时，判断换行的最大宽度
     * @param rootLayout  流布局
     * @param hotwords    数据
     * @param layoutRes   tv布局
     * @param currentWord 当前选中的数据
     * @param listener    回调
     */
    public static void layoutWords(Context context, int widthMax, LinearLayout rootLayout, List<HotWordBean.RetobjBean.RowsBean> hotwords, int layoutRes, String currentWord, ResponseListener listener) {
        // Clears earlier rows first, so a repeated call replaces the layout rather than appending
        // to it.
        rootLayout.removeAllViews();
        currentRow = null;
        if (hotwords == null || hotwords.size() == 0) {
            return;
        }
        final int size = hotwords.size();
        for (int i = 0; i < size; i++) {
            if (currentRow == null) {
                currentRow = new LinearLayout(context);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
            }
            final String word = hotwords.get(i).getSearchWord();
            final View view = View.inflate(context, layoutRes, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_word);
            textView.setText(word);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onResponse(1,new ResponseBean(word));
                }
            });
            if(word.equals(currentWord)){
                textView.setBackgroundResource(R.drawable.shape_grade_select);
            }else {
                textView.setBackgroundResource(R.drawable.shape_grade_normal);
            }

            // A view that already has a parent cannot be added to another layout. The TextView is
            // therefore detached from the inflated layout before it goes into the row.
            ViewGroup parent = (ViewGroup) textView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            currentRow.addView(textView);
            // measure(0, 0) passes UNSPECIFIED specs, which gives the row's natural width. With
            // widthMax 600, a row measuring 560 keeps the word. A row reaching 640, or exactly
            // 600, sends the word to a new row.
            currentRow.measure(0, 0);
            if (widthMax - currentRow.getMeasuredWidth() <= 0) {
                currentRow.removeView(textView);
                rootLayout.addView(currentRow);
                currentRow = null;
                currentRow = new LinearLayout(context);
                currentRow.addView(textView);
            }
        }
        // Commits the last, partly filled row. The row is non-null here because the list had at
        // least one word.
        if (currentRow.getChildCount() > 0) {
            rootLayout.addView(currentRow);
            currentRow = null;
        }
    }
}
