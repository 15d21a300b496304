/*
 * Draws a horizontal divider with a triangular notch pointing up at one of three positions: left,
 * center or right. setSelection redraws the notch at once. setStepSelection slides it in ten steps
 * on a background thread and then passes the new position to SelectionHandler, which calls the
 * OnSelectListener. The path is shared between that thread and onDraw, so every rebuild and draw
 * locks on it. The view's size is fixed by init, whatever the measure specs ask.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.dangdang.reader.R;
import com.dangdang.zframework.utils.DeviceUtil;

import java.lang.ref.WeakReference;

public class LineSelectionView extends View {
    public final static int POSITION_LEFT = 1;
    public final static int POSITION_CENTER = 2;
    public final static int POSITION_RIGHT = 3;

    public interface OnSelectListener {
        void onSelect(int position);
    }

    private int viewWidth = 0, endX = 0;
    private int lineHeight = 12;
    private float density = 1, arrowSize = 20.0F, strokeWidth = 3.0F;

    /**
     * -1 means nothing selected yet.
     */
    private int selectedPosition = -1;
    private Paint paint = null;
    private Path path = null;
    private Handler handler = null;
    private OnSelectListener selectListener;


    public LineSelectionView(Context context) {
        super(context);
        init();
    }

    public LineSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        handler = new SelectionHandler(this);
        int color = getResources().getColor(R.color.list_dmn_devider);
        density = DeviceUtil.getDensity();
        this.viewWidth = DeviceUtil.getDisplayWidth();
        double dw = this.viewWidth;
        // Width is 80% of the display. With a 1080 px display and density 3, viewWidth is 864 and
        // endX is 864 - 120 = 744. lineHeight becomes 36, strokeWidth 3 and arrowSize 60.
        this.viewWidth = (int) (dw - dw * 0.2);
        this.endX = (int) (this.viewWidth - 2 * 20 * density);
        lineHeight = (int) (lineHeight * density);
        strokeWidth = density <= 0 ? 1 : density;
        arrowSize = density <= 0 ? arrowSize : arrowSize * density;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);


        path = new Path();
    }

    public void setSelection(int position) {
        float x = positionToX(position);
        // An unknown position, or the one already selected, returns without drawing.
        if (x == -1 || position == selectedPosition) {
            return;
        }
        // The baseline sits one stroke width above the bottom so the stroke is not clipped. The
        // notch is arrowSize wide with its apex at y = 0.
        float y = lineHeight - strokeWidth;
        float a = arrowSize / 2;

        synchronized (path) {
        path.reset();
        path.moveTo(0, y);
        path.lineTo(x - a, y);
        path.lineTo(x, 0);
        path.lineTo(x + a, y);
        path.lineTo(endX, y);
        }
        invalidate();
        selectedPosition = position;
    }

    public void setStepSelection(final int position) {
        final float x = positionToX(position);
        if (x == -1 || position == selectedPosition) {
            return;
        }
        final float startX = positionToX(selectedPosition);
        animateSelection(startX, x, position);
        // Recorded at once, before the animation ends. The listener hears of the change only
        // afterwards, through the handler.
        selectedPosition = position;
    }

    private void animateSelection(final float fromX, final float toX, final int position) {
        new Thread() {
            @Override
            public void run() {
                float y = lineHeight - strokeWidth;
                float a = arrowSize / 2;
                float newX = fromX;
                // Ten steps of 10 ms each. Both formulas land exactly on toX at i = 10, and moving
                // left, i = 1 sits one tenth of the way from fromX.
                for (int i = 1; i <= 10; i++) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (path) {
                    path.reset();

                    if (toX > fromX) {
                        newX = fromX + i * ((toX - fromX) / 10);
                    } else {
                        newX = toX + (10 - i) * ((fromX - toX) / 10);
                    }
                    path.moveTo(0, y);
                    path.lineTo(newX - a, y);
                    path.lineTo(newX, 0);
                    path.lineTo(newX + a, y);
                    path.lineTo(endX, y);
                    }
                    postInvalidate();
                }
                // Sent to the handler, so onSelect runs on the thread whose looper the handler was
                // created with in init, not on this worker thread.
                Message message = handler.obtainMessage();
                message.what = 0;
                message.arg1 = position;
                handler.sendMessage(message);
            }
        }.start();
    }

    private float positionToX(int position) {
        float x = -1;
        // Centers of the three thirds of endX, in integer division. With endX 744 they are 124,
        // 372 and 620.
        switch (position) {
            case 1:
                x = endX / 3 / 2;
                break;
            case 2:
                x = endX / 2;
                break;
            case 3:
                x = endX - endX / 3 / 2;
                break;
            default:
                break;
        }
        return x;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (path) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always takes the width and height computed in
        // init.
        setMeasuredDimension(viewWidth, lineHeight);
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public int getPosition() {
        return selectedPosition;
    }

    private static class SelectionHandler extends Handler {
        /**
         * A weak reference so a pending message does not keep the view alive. If the view is gone,
         * the message is dropped.
         */
        private final WeakReference<LineSelectionView> viewRef;

        SelectionHandler(LineSelectionView lsv) {
            viewRef = new WeakReference<LineSelectionView>(lsv);
        }
        @Override
        public void handleMessage(Message msg) {
            LineSelectionView lsv = viewRef.get();
            if (lsv != null) {
                super.handleMessage(msg);
                try {
                    int position = msg.arg1;
                    if (lsv.selectListener != null) {
                        lsv.selectListener.onSelect(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
