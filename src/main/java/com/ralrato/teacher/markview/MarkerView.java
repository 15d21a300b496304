/*
 * Draws an inflated layout as an MPAndroidChart highlight marker. The constructor inflates and
 * lays out the layout once at its wrapped size, and refreshContent measures it again before a
 * draw. draw asks getOffsetForDrawingAtPoint how far to shift from the touched point. That method
 * starts from getOffset and switches to getOffsetRight when the marker would pass the chart's
 * right edge. It then clamps the result to the left, top and bottom edges. The chart is held
 * weakly, and one position point is reused across calls.
 */
package com.ralrato.teacher.markview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

/**
 * 创建一个MarkerView时打开Chart的点击时，这个类是“插入”到图表中的Image.
 */
public class MarkerView extends RelativeLayout implements IMarker {

    /**
     * Starts at zero, and setOffset replaces null with a new zero point, so getOffset never
     * returns null in this class.
     */
    private MPPointF offset = new MPPointF();
    /**
     * A weak reference, so getChartView yields null once the chart is collected, and also when no
     * chart was ever set.
     */
    private WeakReference<Chart> chartRef;
    /**
     * The result of getOffsetForDrawingAtPoint; each call overwrites it, so read it before the
     * next call.
     */
    private MPPointF position = new MPPointF();

    /**
     * 构造器 ，参数是MarkerView显示的布局资源文件
     *
     * @param layoutResource 标识
     */
    public MarkerView(Context context, int layoutResource) {
        super(context);
        setupLayoutResource(layoutResource);
    }

    /**
     * 这个MarkerView相应的布局文件
     *
     * @param layoutResource 标识
     */
    private void setupLayoutResource(int layoutResource) {
        // With a non-null root, inflate attaches the layout and returns the root, so the calls
        // below size this marker itself.
        View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);

        inflated.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // UNSPECIFIED lets the content take its natural size; layout then fixes getWidth and
        // getHeight before the chart first draws.
        inflated.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    /**
     * 这个MarkerView应该向哪里绘制？您还可以指定负偏移以与父类的中心偏移，或者你想要的任何其他位置。
     * 传入null时使用零偏移。
     */
    public void setOffset(MPPointF offset) {
        this.offset = offset;
        if (this.offset == null) {
            this.offset = new MPPointF();
        }
    }


    /**
     * Writes into the current offset object in place, so a point passed to setOffset is changed as
     * well.
     */
    public void setOffsetValues(float x,float y){
        this.offset.x=x;
        this.offset.y=y;

    }

    /**
     * 返回当前偏移量
     */
    @Override
    public MPPointF getOffset() {
        return offset;
    }


    /**
     * Returns the same point as getOffset, so here the right-edge switch changes nothing unless a
     * subclass overrides this method.
     */
    public MPPointF getOffsetRight(){
        return offset;
    }


    public void setChartView(Chart chart) {
        this.chartRef = new WeakReference<>(chart);
    }

    public Chart getChartView() {
        return this.chartRef == null ? null : this.chartRef.get();
    }

    /**
     * @return 绘制的位置偏移。在这里，您可以控制MarkerView应该在Chart的哪一侧显示
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        // 提升到当前偏移量
        MPPointF offset = getOffset();

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        position.x = offset.x;

        // 这允许您将标记视图切换到Chart不溢出的位置
        if (chart != null && posX + width + position.x > chart.getWidth()) {
            // Example: chart width 500, marker width 120, posX 420 and offset x 0 give 540 > 500,
            // so the right-side offset is used.
            offset = getOffsetRight();
            position.x = offset.x;
        }

        // Takes y from whichever offset was chosen above; the left-edge clamp below can still
        // override x.
        position.y = offset.y;

        // 不允许标记视图超出左边界
        if (position.x + posX < 0) {
            // Example: posX 10 and x -30 give -20, so x becomes -10 and the marker's left edge
            // sits at 0.
            position.x = -posX;
        }

        if (position.y + posY < 0) {
            position.y = -posY;
        } else if (chart != null && posY + height + position.y > chart.getHeight()) {
            // Example: chart height 300, posY 280, height 50 and y 0 give 330 > 300, so y = 300 -
            // 280 - 50 = -30.
            position.y = chart.getHeight() - posY - height;
        }
        return position;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // 更新布局大小...
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Ignores the entry; subclasses update their contents first and then call this to measure
        // again.
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * 通过此调用绘制Chart。
     *
     * @param canvas  the canvas object to render to
     * @param posX chart localcoordinates on x-axis
     * @param posY chart localcoordinates on y-axis
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // Save and restore keep the translation from affecting later chart drawing.
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX + offset.x, posY + offset.y);
        // Calls View's own draw, which renders the children at the translated origin.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
