// Stand-in for MPAndroidChart v3.0.x (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws its data sets as lines on a plain canvas, with axes, grid, legend and a marker at the
 * value nearest a tap. It never drags, scales or zooms.
 */
public class LineChart extends Chart {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private Highlight highlight;
    private Entry highlightedEntry;
    private final RectF content = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** New data drops the highlighted value. */
    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        highlightedEntry = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setDragEnabled(boolean enabled) {
        // the stand-in never drags
    }

    public void setScaleEnabled(boolean enabled) {
        // the stand-in never scales
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        // the stand-in never zooms
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    /** A tap highlights the value whose x lies nearest to it and shows the marker there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        // Here a tap always highlights; in the library, a tap on the value already highlighted
        // clears the highlight instead.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            highlightNearest(event.getX());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The library picks the value nearest in both x and y and ignores taps farther than its
     * maximum highlight distance (500 dp by default); here only x counts and any distance is
     * accepted.
     */
    private void highlightNearest(float touchX) {
        float best = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float distance = Math.abs(xPos(e.getX()) - touchX);
                if (distance < best) {
                    best = distance;
                    highlight = new Highlight(e.getX(), e.getY(), i);
                    highlightedEntry = e;
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        // The library's default text is "No chart data available."; here the text stays null
        // unless set, and then the empty axes are drawn instead.
        if (data == null && mNoDataText != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mNoDataTextColor);
            paint.setTextSize(12 * d);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        calculateRanges();
        boolean legendShown = mLegend.isEnabled() && hasLabels();
        float xLabelSpace = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()
                ? (xAxis.getTextSize() + xAxis.getYOffset() + 4f) * d : 0f;
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        // The margins are fixed here (40 dp beside an enabled y axis, 12 dp otherwise), whereas
        // the library measures the labels and legend to size its offsets.
        content.set(axisLeft.isEnabled() ? 40 * d : 12 * d,
                12 * d + (xOnTop ? xLabelSpace : 0f),
                getWidth() - (axisRight.isEnabled() ? 40 * d : 12 * d),
                getHeight() - (xOnTop ? 0f : xLabelSpace) - (legendShown ? 20 * d : 0f) - 4 * d);

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, true, d);
        drawYAxis(canvas, axisRight, false, d);
        drawXAxis(canvas, xOnTop, d);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(d);
            paint.setColor(borderColor);
            canvas.drawRect(content, paint);
        }
        if (data != null) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                drawDataSet(canvas, data.getDataSetByIndex(i), d);
            }
        }
        drawHighlight(canvas, d);
        if (legendShown) {
            drawLegend(canvas, d);
        }
    }

    private boolean hasLabels() {
        if (data == null) {
            return false;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            if (data.getDataSetByIndex(i).getLabel() != null) {
                return true;
            }
        }
        return false;
    }

    /** x over all data sets; y for each axis over the data sets that depend on it. */
    private void calculateRanges() {
        float[] x = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        if (data != null) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                ILineDataSet set = data.getDataSetByIndex(i);
                float[] y = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    x[0] = Math.min(x[0], e.getX());
                    x[1] = Math.max(x[1], e.getX());
                    y[0] = Math.min(y[0], e.getY());
                    y[1] = Math.max(y[1], e.getY());
                }
            }
        }
        // No space is added above or below the y data here; the library's y axes add 10 percent at
        // each end by default.
        calculate(xAxis, x);
        calculate(axisLeft, left);
        calculate(axisRight, right);
    }

    private static void calculate(AxisBase axis, float[] range) {
        if (range[0] > range[1]) {
            axis.calculate(0f, 0f);
        } else {
            axis.calculate(range[0], range[1]);
        }
    }

    private float xPos(float x) {
        float min = xAxis.getAxisMinimum();
        return content.left + (x - min) / (xAxis.getAxisMaximum() - min) * content.width();
    }

    private float yPos(YAxis axis, float y) {
        float min = axis.getAxisMinimum();
        return content.bottom - (y - min) / (axis.getAxisMaximum() - min) * content.height();
    }

    private YAxis axisOf(ILineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    /** labelCount values spread evenly over the axis range (at least the granularity apart with granularity on). */
    private static float[] labelValues(AxisBase axis) {
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        // Labels start at the minimum with an even step; unless the count is forced, the library
        // rounds the step to a nice number and places labels on its multiples, and it clamps the
        // count to between 2 and 25.
        int count = Math.max(axis.getLabelCount(), 2);
        float step = (max - min) / (count - 1);
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
            count = (int) ((max - min) / step) + 1;
        }
        float shift = axis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + i * step + shift;
        }
        return values;
    }

    private void setTextPaint(AxisBase axis, float d) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * d);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left, float d) {
        if (!axis.isEnabled()) {
            return;
        }
        for (float value : labelValues(axis)) {
            if (value > axis.getAxisMaximum()) {
                continue;
            }
            float y = yPos(axis, value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(axis.getGridLineWidth() * d);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                setTextPaint(axis, d);
                boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
                paint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                String label = axis.getValueFormatter().getFormattedValue(value, axis);
                float offset = outside ? 4 * d : -4 * d;
                canvas.drawText(label, left ? content.left - offset : content.right + offset,
                        y + paint.getTextSize() / 2.5f + axis.getYOffset() * d, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(axis.getAxisLineWidth() * d);
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean onTop, float d) {
        if (!xAxis.isEnabled()) {
            return;
        }
        for (float value : labelValues(xAxis)) {
            if (value > xAxis.getAxisMaximum()) {
                continue;
            }
            float x = xPos(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(xAxis.getGridColor());
                paint.setStrokeWidth(xAxis.getGridLineWidth() * d);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                setTextPaint(xAxis, d);
                paint.setTextAlign(Paint.Align.CENTER);
                String label = xAxis.getValueFormatter().getFormattedValue(value, xAxis);
                float y = onTop ? content.top - xAxis.getYOffset() * d
                        : content.bottom + xAxis.getYOffset() * d + paint.getTextSize();
                canvas.drawText(label, x, y, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(xAxis.getAxisLineWidth() * d);
            float y = onTop ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, float d) {
        YAxis axis = axisOf(set);
        Path path = new Path();
        float prevX = 0f;
        float prevY = 0f;
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            float x = xPos(e.getX());
            float y = yPos(axis, e.getY());
            if (j == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = prevX + (x - prevX) / 2f;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled() && set.getEntryCount() > 0) {
            Path fill = new Path(path);
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(xPos(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            // The library fills with the set's fill color and fill alpha (85 unless set) rather
            // than the line color and a fixed 85.
            paint.setColor(set.getColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * d);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            float x = xPos(e.getX());
            float y = yPos(axis, e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor(j));
                canvas.drawCircle(x, y, set.getCircleRadius() * d, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, set.getCircleRadius() * d / 2f, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getColor());
                paint.setTextSize(9 * d);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(Utils.formatNumber(e.getY(), 1, false), x, y - 6 * d, paint);
            }
        }
    }

    private void drawHighlight(Canvas canvas, float d) {
        if (highlight == null || data == null || highlight.getDataSetIndex() >= data.getDataSetCount()) {
            return;
        }
        ILineDataSet set = data.getDataSetByIndex(highlight.getDataSetIndex());
        float x = xPos(highlight.getX());
        float y = yPos(axisOf(set), highlight.getY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getHighLightColor());
        paint.setStrokeWidth(d);
        // Only the vertical line is drawn here; by default the library also draws a horizontal
        // highlight line through the value.
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        if (mDrawMarkers && mMarker != null) {
            mMarker.refreshContent(highlightedEntry, highlight);
            mMarker.draw(canvas, x, y);
        }
    }

    private void drawLegend(Canvas canvas, float d) {
        float x = content.left;
        float y = getHeight() - 6 * d;
        float size = mLegend.getTextSize() * d;
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if (set.getLabel() == null) {
                continue;
            }
            if (mLegend.getForm() != Legend.LegendForm.NONE) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - size * 0.8f, x + size * 0.8f, y, paint);
                x += size * 0.8f + 4 * d;
            }
            paint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x, y, paint);
            x += paint.measureText(set.getLabel()) + 12 * d;
        }
    }
}
