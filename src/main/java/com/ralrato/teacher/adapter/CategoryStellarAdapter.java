/*
 * Feeds a StellarMap with a single group of category bubbles, one per category in the list passed
 * to the constructor. getCount reports the list size, getView builds a circular text view per
 * position, and proportionToTextSize picks its font size. Each bubble shows the category name and
 * a shortened percentage. Both navigation callbacks return group 0, so panning or zooming stays on
 * the one group.
 */
package com.ralrato.teacher.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.ralrato.teacher.bubbleview.BubbleTextView;
import com.ralrato.teacherbase.bean.StuPHInfoBean;
import com.ralrato.teacherbase.util.DensityUtils;
import com.shitou.googleplay.lib.randomlayout.StellarMap;

import java.util.List;
import java.util.Random;

/**
 * 分类分布图适配器
 */
public class CategoryStellarAdapter implements StellarMap.Adapter {
    Activity activity;
    List<StuPHInfoBean.RetobjBean.BookCategoryBean> categories;

    public CategoryStellarAdapter(Activity activity, List<StuPHInfoBean.RetobjBean.BookCategoryBean> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getCount(int i) {
        // A null list yields zero bubbles, so getView is never asked for an index in that case.
        return categories == null ? 0 : categories.size();
    }

    private int baseRadius = 22;

    @Override
    public View getView(int group, int position, View convertView) {
        BubbleTextView bubble = new BubbleTextView(activity);

        // With only group 0 this reduces to position, so each position maps straight to one
        // category.
        int index = group * getCount(group) + position;
        StuPHInfoBean.RetobjBean.BookCategoryBean category = categories.get(index);

        String name = category.getCategoryName();
        float proportion = category.getProportion();
        String text = name + "\n";

        Random rand = new Random();
        int px = rand.nextInt(6);

        // The float is scaled to a percent and cut to four characters, then "%" is re-added. For
        // example, 0.5 gives "50.0%", which is five characters, so it becomes "50.0" plus "%"
        // again.
        String percent = proportion * 100 + "%";
        if (percent.length() > 4) {
            percent = percent.substring(0, 4) + "%";
        }
        text += percent;
        bubble.setText(text);

        int radius = (int) (baseRadius * proportion);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, proportionToTextSize(proportion));

        bubble.setCircleColor(Color.parseColor("#4d9cf2"));
        bubble.setTextColor(Color.parseColor("#FFFFFF"));
        bubble.setGravity(Gravity.CENTER);

        int textPadding = DensityUtils.dp2px(activity, 6.0F);
        bubble.setPadding(textPadding, textPadding, textPadding, textPadding);

        return bubble;
    }

    /**
     * 根据所占比确定字体大小
     */
    private int proportionToTextSize(float proportion) {
        int textSize;
        if (proportion < 0.1) {
            textSize = 10;
        } else if (proportion < 0.2) {
            textSize = 11;
        } else if (proportion < 0.3) {
            textSize = 12;
        } else if (proportion < 0.4) {
            textSize = 13;
        } else if (proportion < 0.5) {
            textSize = 14;
        } else if (proportion < 0.6) {
            textSize = 15;
        } else if (proportion < 0.7) {
            textSize = 16;
        } else if (proportion < 0.8) {
            textSize = 17;
        } else if (proportion < 0.9) {
            textSize = 18;
        } else {
            textSize = 19;
        }
        return textSize;
    }


    @Override
    public int getNextGroupOnPan(int group, float degree) {
        return 0;
    }

    @Override
    public int getNextGroupOnZoom(int group, boolean zoomIn) {
        return 0;
    }

}
