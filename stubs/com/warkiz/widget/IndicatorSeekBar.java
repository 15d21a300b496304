// Stand-in for warkiz IndicatorSeekBar 2.x (com.github.warkiz.widget:indicatorseekbar), which the registry does not serve.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar from 0 to 100 with a thumb at the progress and, above the thumb, the indicator text: the
 * format with "${PROGRESS}" replaced by the rounded progress.
 */
public class IndicatorSeekBar extends View {

    private static final String PROGRESS_TOKEN = "${PROGRESS}";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private String indicatorTextFormat = PROGRESS_TOKEN;

    /**
     * Touches are not handled here, so dragging does not move the thumb and no listener hears of a
     * seek, unlike the library's bar.
     */
    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicatorTextFormat(String format) {
        this.indicatorTextFormat = format;
        invalidate();
    }

    /** Values outside 0..100 are held at the nearer end. */
    public void setProgress(float progress) {
        // The range is fixed at 0 to 100 here, while the library's min and max can be set.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(40 * density()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = density();
        float radius = 7 * d;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float trackY = getHeight() - getPaddingBottom() - radius - 2 * d;
        float thumbX = left + (right - left) * progress / 100f;

        paint.setStrokeWidth(3 * d);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, trackY, right, trackY, paint);
        paint.setColor(Color.rgb(56, 137, 255));
        canvas.drawLine(left, trackY, thumbX, trackY, paint);
        canvas.drawCircle(thumbX, trackY, radius, paint);

        paint.setTextSize(12 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        String text = indicatorTextFormat.replace(PROGRESS_TOKEN, String.valueOf(Math.round(progress)));
        canvas.drawText(text, thumbX, trackY - radius - 6 * d, paint);
    }
}
