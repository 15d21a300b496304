// Stand-in for StellarMap (com.shitou.googleplay.lib.randomlayout, a "random layout" view from a tutorial library), which the registry does not serve.
package com.shitou.googleplay.lib.randomlayout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Scatters the views of one adapter group over the area inside the inner padding: the area is cut
 * into xRegularity x yRegularity cells and each view is centred in a different random cell. It
 * does not pan or zoom between groups.
 */
public class StellarMap extends FrameLayout {

    public interface Adapter {
        int getGroupCount();

        int getCount(int group);

        View getView(int group, int position, View convertView);

        int getNextGroupOnPan(int group, float degree);

        int getNextGroupOnZoom(int group, boolean isZoomIn);
    }

    private Adapter adapter;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int xRegularity = 1;
    private int yRegularity = 1;
    private long layoutSeed;

    public StellarMap(Context context) {
        super(context);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setInnerPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        requestLayout();
    }

    public void setRegularity(int xRegularity, int yRegularity) {
        this.xRegularity = Math.max(1, xRegularity);
        this.yRegularity = Math.max(1, yRegularity);
        requestLayout();
    }

    /** Shows the views of the group; animation is accepted but the views simply appear. */
    public void setGroup(int group, boolean isAnimation) {
        removeAllViews();
        layoutSeed = new Random().nextLong();
        for (int i = 0; i < adapter.getCount(group); i++) {
            addView(adapter.getView(group, i, null), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cellCount = xRegularity * yRegularity;
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i < cellCount; i++) {
            cells.add(i);
        }
        Collections.shuffle(cells, new Random(layoutSeed));
        float cellWidth = (float) (right - left - paddingLeft - paddingRight) / xRegularity;
        float cellHeight = (float) (bottom - top - paddingTop - paddingBottom) / yRegularity;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = cells.get(i % cellCount);
            int x = Math.round(paddingLeft + (cell % xRegularity + 0.5f) * cellWidth - child.getMeasuredWidth() / 2f);
            int y = Math.round(paddingTop + (cell / xRegularity + 0.5f) * cellHeight - child.getMeasuredHeight() / 2f);
            x = Math.max(0, Math.min(x, right - left - child.getMeasuredWidth()));
            y = Math.max(0, Math.min(y, bottom - top - child.getMeasuredHeight()));
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
