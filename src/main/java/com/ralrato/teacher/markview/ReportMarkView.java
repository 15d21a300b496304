/*
 * Library MarkerView that picks its offset from where the point lies. It sits below points near
 * the top and above all others. Near the chart's right edge it shifts left by its full width, past
 * half its width from the left it shifts by half, and otherwise it does not shift.
 */
package com.ralrato.teacher.markview;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class ReportMarkView extends com.github.mikephil.charting.components.MarkerView {

    /**
     * Must be set with setCharView before drawing, because getOffsetForDrawingAtPoint reads its
     * width without a null check.
     */
    private LineChart chartView;
    private static final int MARGIN = 10;
    private static final int GAP = 5;
    private static final int MARGIN_TOP = 16;

    public ReportMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offsets = getOffset();
        float width = getWidth();
        float height = getHeight();
        // Example: with height 60, posY 70 gives y 16 and posY 100 gives y -(60+5) = -65.
        if (posY <= height + MARGIN_TOP) {
            //显示在底部
            offsets.y = MARGIN_TOP;
        } else {
            //默认情况下，markview显示在顶部
            offsets.y = -(height + GAP);
        }
        float dx = width;
        // Example: width 100 and chart width 400; posX 350 > 300 gives x -100, posX 200 gives -50,
        // posX 40 gives 0.
        if (posX > chartView.getWidth() - dx) {
            offsets.x = -dx;
        } else {
            offsets.x = 0;
            if (posX > width / 2) {
                offsets.x = - (dx / 2);
            }
        }
        return offsets;
    }

    public void setCharView(LineChart charView) {
        this.chartView = charView;
    }
}
