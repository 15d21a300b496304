/*
 * Chart marker that leaves its text to a callback and changes its background depending on the side
 * it is drawn on. refreshContent formats the entry's value with zero decimal places, passes it to
 * ContentCallback, and then measures the view again. getOffset puts the marker directly above the
 * point with the shape_left background. getOffsetRight puts it left of the point, centered
 * vertically, with shape_right. The base class calls getOffset on every draw and getOffsetRight
 * only on right overflow, so the background set last matches the offset used.
 */
package com.ralrato.teacher.markview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.ralrato.teacher.R;

public class NewMarkerView extends MarkerView {

    private TextView readNumView;
    private TextView readRateView;
    /**
     * Read by the overridden getChartView, so the chart must be supplied through setCharView;
     * setChartView does not affect it.
     */
    LineChart chart;
    private LinearLayout backgroundLayout;
    private ContentCallback callback;

    public NewMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // Looked up after the super constructor inflated the layout; findViewById gives null if
        // the layout lacks these ids.
        backgroundLayout =  findViewById(R.id.ll_bac);
         readNumView = findViewById(R.id.report_tv_read_num);
         readRateView = findViewById(R.id.report_tv_read_rate);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Uses the high of a CandleEntry and the y value otherwise, formatted with zero decimal places.
        String cotent = e instanceof CandleEntry ?
                "" + Utils.formatNumber(((CandleEntry) e).getHigh(), 0,true) :
                "" + Utils.formatNumber(e.getY(), 0, true);

        // The callback is optional; without one, nothing here writes the formatted text into the
        // views.
        if(callback!=null){
            callback.updateContent(e,cotent);
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        backgroundLayout.setBackgroundResource(R.mipmap.shape_left);
        // A new point on each call, so values given to setOffset or setOffsetValues are not used;
        // y = -height puts the marker's bottom at the point.
        MPPointF offset = new MPPointF(0,-this.getHeight());
        return offset;
    }

    @Override
    public MPPointF getOffsetRight() {
        backgroundLayout.setBackgroundResource(R.mipmap.shape_right);
        // Example: width 120 and height 60 give (-120, -30), so the marker ends at the point and
        // is centered on it vertically.
        MPPointF offset = new MPPointF(-this.getWidth(), -this.getHeight()/2);
        return offset;
    }

    public void setCallBack(ContentCallback contentCallback){
        this.callback=contentCallback;
    }

    public void  setCharView(LineChart lineChart){
        this.chart = lineChart;
    }

    /**
     * The base overflow and clamp checks use this chart; while it is null, they skip the right and
     * bottom edges.
     */
    @Override
    public Chart getChartView() {
        return chart;
    }
    public TextView getTvReadNum() {
        return readNumView;
    }

    public TextView getTvReadRate() {
        return readRateView;
    }

    public interface ContentCallback{
        void updateContent(Entry e, String cotent);
    }
}
