/*
 * Text view that paints a filled circle behind its text: each constructor builds the fill paint,
 * onMeasure makes the measured height equal the measured width, and onDraw paints the circle
 * before the superclass draws the text over it.
 */
package com.ralrato.teacher.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 支持圆形背景的textView
 */
public class BubbleTextView extends AppCompatTextView {


    private Paint paint;

    public BubbleTextView(Context context) {
        super(context);
        initPaint(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);//抗锯齿
        // Grey fill by default until setCircleColor replaces it.
        paint.setColor(Color.parseColor("#9B9B9B"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height copies the measured width, e.g. a 40 px wide text gives a 40×40 measured size.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas cas) {
        int width = getWidth();
        int height = getHeight();
        // Radius is half the width, centred at (r, height/2), so a 40×40 view gets r = 20 and a
        // circle touching all four edges.
        int r = width / 2;
        cas.drawCircle(r, height / 2, r, paint);
        super.onDraw(cas);
    }

    public float  getTextMeasureWidth(){
        Rect rect=new Rect();
        // Uses the tight glyph bounds from the text paint, which can be narrower than the width
        // the text layout reserves.
        getPaint().getTextBounds(getText().toString(),0,getText().toString().length(),rect);
        return rect.width();
    }

    // 设置圆形背景色
    public void setCircleColor(int color) {
        // Takes effect on the next draw; this method doesn't call invalidate.
        paint.setColor(color);
    }

}
