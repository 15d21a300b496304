/*
 * An ImageView that sits inside a horizontal scroll view, itself inside a vertical scroll view,
 * and lets a two-finger pinch enlarge the image by changing its own layout size. initParentViews
 * must run once the view is attached to that parent chain, because the touch handler reads both
 * scroll views. The image size setters seed the render size that onMeasure reports. A pinch scales
 * the size captured when the second finger went down and scrolls both parents to keep the pinch
 * centre in place. Any touch that ends without having zoomed closes the hosting activity with a
 * fade.
 */
package com.dangdang.reader.dread.core.epub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dangdang.reader.dread.InteractiveBlockViewActivity;

public class InteractiveBlockImageView extends ImageView {

    int screenWidth;
    int screenHeight;
    InteractiveBlockHScrollView hScrollView;
    InteractiveBlockScrollView scrollView;
    /**
     * Render size captured when the second finger goes down; each move scales from this base
     * rather than from the current size, so the scale does not compound.
     */
    float baseRenderWidth = 0f;
    float baseRenderHeight = 0f;
    float renderWidth = 0f;
    float renderHeight = 0f;
    float imageWidth = 0;
    float imageHeight = 0;
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    static final int MODE_NONE = 0;

    int touchMode = MODE_NONE;
    static final int MODE_DRAG = 1;
    static final int MODE_ZOOM = 2;
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * Finger distance at the second touch-down; every move's scale rate is measured against it.
     */
    float oldDistance = 1f;
    /**
     * Scroll offsets of both parents at the start of the pinch, used to keep the pinch point fixed
     * on screen.
     */
    float startScrollX = 0f;
    float startScrollY = 0f;
    Context context;

    public InteractiveBlockImageView(Context context) {
        super(context);
        this.context = context;
    }

    public InteractiveBlockImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InteractiveBlockImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The casts throw if the parent chain differs; this must run before any two-finger touch,
     * which dereferences both scroll views.
     */
    public void initParentViews() {
        getScreenSize();
        hScrollView = (InteractiveBlockHScrollView) getParent();
        scrollView = (InteractiveBlockScrollView) hScrollView.getParent();
    }

    /**
     * The context must be an Activity, or the cast throws.
     */
    public void getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取当前显示的默认显示屏
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;//宽（PX）
        screenHeight = dm.heightPixels;//高（PX）
    }

    public float getRenderWidth() {
        return renderWidth;
    }

    public void setRenderWidth(float renderWidth) {
        this.renderWidth = renderWidth;
    }

    public float getRenderHeight() {
        return renderHeight;
    }

    public void setRenderHeight(float renderHeight) {
        this.renderHeight = renderHeight;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    /**
     * Setting the image width also resets the render width, so onMeasure reports the natural size
     * until a pinch changes it.
     */
    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
        this.renderWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
        this.renderHeight = imageHeight;
    }

    /**
     * Returns the distance between the first two pointers, or 0 with one pointer, which falls
     * below the 10 px threshold callers use. Example: pointers at (0,0) and (30,40) give 50.
     */
    private float getFingerSpacing(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(dx * dx + dy * dy);
        }
        return 0f;
    }

    /**
     * Callers must ensure at least two pointers are down.
     */
    private void calcMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = getFingerSpacing(event);
                // Below 10 px the second finger is ignored and the mode stays as it was.
                if (oldDistance > 10) {
                    savedMatrix.set(matrix);
                    calcMidPoint(midPoint, event);
                    baseRenderWidth = renderWidth;
                    baseRenderHeight = renderHeight;
                    touchMode = MODE_ZOOM;
                    startScrollX = hScrollView.getScrollX();
                    startScrollY = scrollView.getScrollY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) {

                } else if (touchMode == MODE_ZOOM) {
                    float newDistance = getFingerSpacing(event);
                    if (newDistance > 10 && oldDistance > 10) {
                        // Example: fingers 100 px apart at the start and 150 now give 1.5, so a
                        // 400x300 base becomes 600x450.
                        float scaleRate = newDistance / oldDistance;
                        matrix.set(savedMatrix);
                        matrix.postScale(scaleRate, scaleRate, midPoint.x, midPoint.y);
                        float imageWidth = baseRenderWidth * scaleRate;
                        float imageHeight = baseRenderHeight * scaleRate;
                        // Enlarging is always applied; shrinking is applied only while the new
                        // size still reaches the screen width or height, so the image never
                        // shrinks below the screen in both dimensions.
                        if (screenWidth <= (int) imageWidth || screenHeight <= (int) imageHeight || scaleRate > 1f) {
                            //先不处理图片缩小情况
                            renderWidth = imageWidth;
                            renderHeight = imageHeight;
                            // The new size triggers a re-layout, and onMeasure then reports
                            // renderWidth and renderHeight.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getLayoutParams());
                            params.width = (int) renderWidth;
                            params.height = (int) renderHeight;
                            setLayoutParams(params);
                            // Keeps the pinched content point at the same screen spot: it moves to
                            // midPoint*scale, minus its viewport offset. Example: midpoint 300,
                            // start scroll 100, scale 2 gives 600 - 200 = 400, so the point still
                            // shows 200 px into the viewport.
                            float scrollX = midPoint.x * scaleRate - (midPoint.x - startScrollX);
                            float scrollY = midPoint.y * scaleRate - (midPoint.y - startScrollY);
                            hScrollView.smoothScrollTo((int) scrollX, 0);
                            scrollView.smoothScrollTo(0, (int) scrollY);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Reports the lifted finger as unhandled; the mode stays ZOOM, so the final
                // ACTION_UP does not close the activity.
                return false;
            case MotionEvent.ACTION_UP:
                // Any gesture that never entered zoom mode, a one-finger drag included, closes the
                // activity, which must be an InteractiveBlockViewActivity.
                if (touchMode != MODE_ZOOM) {
                    ((InteractiveBlockViewActivity) context).finish();
                    ((InteractiveBlockViewActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                touchMode = MODE_NONE;
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always uses the render size, which is 0x0 until a
        // size is set.
        setMeasuredDimension((int) renderWidth, (int) renderHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
