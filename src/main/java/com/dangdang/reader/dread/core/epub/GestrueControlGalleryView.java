/*
 * Full-screen pager for a gallery's images. It pages horizontally with a Scroller, keeps only the
 * current page and its neighbours as children, and applies a scale, offset and rotation matrix to
 * the current page alone. Touch input from onInterceptTouchEvent and onTouchEvent sets one touch
 * state: scroll, pan, vertical scale drag or two-finger pinch. On release, the scale mode picks
 * target values, and FloatAnimator callbacks interpolate from the values captured at start to
 * those targets. Shrink mode returns the image to its rect on the page and then finishes the
 * hosting Activity, fit restores natural size, and zoom keeps the scale while pulling the offsets
 * back in bounds.
 */
package com.dangdang.reader.dread.core.epub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.dangdang.reader.dread.data.GallaryData;
import com.dangdang.reader.utils.Utils;
import com.dangdang.reader.view.AnimationCallback;
import com.dangdang.reader.view.FlowIndicator;
import com.dangdang.reader.view.FloatAnimator;

import java.util.LinkedList;

public class GestrueControlGalleryView extends ViewGroup implements AnimationCallback
{
    /** Scale of the child resting at its natural size. */
    private static final float DEFAULT_SCALE = 1.0f;

    /** Offset. */
    private static final float DEFAULT_OFFSET_X = 0.0f;
    private static final float DEFAULT_OFFSET_Y = 0.0f;

    /** Rotation in degrees started with. */
    private static final float DEFAULT_ROTATION = 0.0f;

    /** Alpha values for visible and invisible. */
    private static final int ALPHA_MIN = 0;
    private static final int ALPHA_MAX = 255;

    private static final float DEFAULT_ZOOM = 1.0f;

    /** Supported scale mode. */
    public static final int MODE_SHRINK = 0;
    public static final int MODE_FIT = 1;
    public static final int MODE_ZOOM = 2;

    /**
     * Used as the units argument of computeCurrentVelocity, which gives pixels per second, and as
     * the speed a release must exceed to flip a page.
     */
    private static final int MIN_FLING_VELOCITY = 1000;

    // touch state
    private static final int STATE_IDLE = 0;
    private static final int STATE_SCROLL = 1;
    private static final int STATE_PAN = 2;
    private static final int STATE_SCALE_DRAG = 3;
    private static final int STATE_PINCH = 4;

    private GalleryAdapter adapter;

    private View.OnClickListener clickListener;

    private FlowIndicator flowIndicator;

    private OnGalleryPageChangeListener pageChangeListener;

    private OnScaleModeChangeListener scaleModeListener;

    /** Current page index. */
    private int currentPageIndex = 0;

    /** Scroll offset. */
    private int scrollOffset = 0;

    private Scroller scroller;

    /**
     * Touch position at the down event. During a horizontal scroll downX moves to each new x, so
     * dX becomes the per-event step, while pan and scale drag measure from the original down
     * point.
     */
    private float downX, downY;

    private VelocityTracker velocityTracker;

    /**
     * Platform touch slop in pixels; a move must exceed it on one axis before a gesture state is
     * chosen.
     */
    private int touchSlop = 0;
    /**
     * Holds one of the STATE_* values; reset to STATE_IDLE by a down event and by onAnimationEnd.
     */
    private int touchState = 0;

    private GallaryData galleryData;

    // ---------------------------------
    // Matrix related fields.
    // ---------------------------------

    /** Image scale. */
    private float scale = 1.0f;

    /** Translation along X axis. */
    private float offsetX = 0.0f;

    /**
     * fitOffsetX and fitOffsetY are the translations, computed by resetScale, that center the
     * fitScale-sized page on the image rect; shrink mode animates back to them.
     */
    private float fitOffsetX;

    /** Translation along Y axis. */
    private float offsetY = 0.0f;

    private float fitOffsetY;

    /** Rotation. */
    private float rotation = 0.0f;

    /** Scale at which the image matches its rect on the page. */
    private float fitScale;

    /**
     * Pages sit pageWidth apart and scroll positions are divided by pageWidth, so it must be
     * nonzero before layout or scrolling.
     */
    private int pageWidth;

    private int pageHeight;

    /** View that has recycled. */
    private LinkedList<View> recycledViews;

    /**
     * Overscroll allowance by which a drag may pass the first or last page before scrolling stops.
     */
    private int edgeSlop = 0;

    /** Matrix to apply all transformation for base image. */
    private Matrix drawMatrix = new Matrix();

    /** Anchor point for transforming image. */
    PointF anchorPoint = new PointF();

    /** Focus point for zooming. */
    PointF focusPoint = new PointF();

    private FloatAnimator animator;

    /**
     * True until begin runs the opening animation; begin ignores every later call.
     */
    private boolean initialized = true;

    /**
     * Set when the close animation starts; afterwards every touch is swallowed, and onAnimationEnd
     * finishes the Activity.
     */
    private boolean closing = false;

    /**
     * Alpha of the black backdrop, 0 to 255, derived from scale by updateAlpha.
     */
    private int backgroundAlpha = 0;

    /**
     * Sent with page-change callbacks and broadcasts; a negative id suppresses the broadcast.
     */
    private int galleryId;

    private int scaleMode = MODE_SHRINK;

    /**
     * Finger distance when the pinch began; the current distance divided by it gives the scale
     * ratio.
     */
    private float startPinchDistance = DEFAULT_SCALE;


    /** Values captured when the animation starts. */
    private float endScale;

    private float endRotation;

    private float endOffsetX;

    private float endOffsetY;

    /** Animation target values. */
    private float startScale;

    private float startRotation;

    private float startOffsetX;

    private float startOffsetY;

    private float pinchDistance = DEFAULT_SCALE;

    /**
     * Finger angle when the pinch began; rotation follows the change in angle from it.
     */
    private float startPinchAngle = DEFAULT_ROTATION;

    /**
     * Scale and offsets captured at the start of a gesture; pan and zoom-mode pinch add finger
     * movement to them.
     */
    private float savedScale = DEFAULT_SCALE;

    private float savedOffsetY = DEFAULT_OFFSET_Y;

    private float savedOffsetX = DEFAULT_OFFSET_X;

    public GestrueControlGalleryView(Context context)
    {
        super(context);

        initialize(context);
    }

    public GestrueControlGalleryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initialize(context);
    }

    private void initialize(Context context)
    {
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        recycledViews = new LinkedList<View>();
        // 80dp converted to pixels for this screen's density.
        edgeSlop = Utils.dip2px(getContext(), 80.0f);
    }

    /**
     * Replaces the page size with the image rect's size. resetScale divides the rect width by
     * pageWidth, so any different page size needs a setPageSize call after this one.
     */
    public void setGalleryData(GallaryData galleryData)
    {
        this.galleryData = galleryData;
        Rect rect = this.galleryData.getImageRect();
        setPageSize(rect.right - rect.left, rect.bottom - rect.top);
        if (this.flowIndicator != null)
        {
            this.flowIndicator.setCount(this.galleryData.getCount());
        }
    }

    /**
     * Also moves the anchor and focus points to the page center, which the close animation and the
     * rotation use. Example: 1080 by 1920 puts both at (540, 960).
     */
    public void setPageSize(int width, int height)
    {
        this.pageWidth = width;
        this.pageHeight = height;

        anchorPoint.x = this.pageWidth / 2;
        anchorPoint.y = this.pageHeight / 2;

        focusPoint.x = anchorPoint.x;
        focusPoint.y = anchorPoint.y;
    }

    public void setGalleryId(int id)
    {
        galleryId = id;
    }

    public int getGalleryId()
    {
        return galleryId;
    }

    public GallaryData getGalleryData()
    {
        return this.galleryData;
    }

    /**
     * Releases the previous adapter before replacing it and requests layout so onLayout loads
     * pages from the new one.
     */
    public void setAdapter(GalleryAdapter adapter)
    {
        if (this.adapter != null)
        {
            this.adapter.release();
        }

        this.adapter = adapter;

        requestLayout();
    }

    public GalleryAdapter getAdapter()
    {
        return this.adapter;
    }

    public void setFlowIndicator(FlowIndicator indicator)
    {
        this.flowIndicator = indicator;
    }

    public void setGalleryPageChangeListener(OnGalleryPageChangeListener listener)
    {
        this.pageChangeListener = listener;
    }

    public void setOnScaleModeChangeListener(OnScaleModeChangeListener listener)
    {
        this.scaleModeListener = listener;
    }

    /**
     * Returns recycled page views in the order they were recycled, or null when none remain so the
     * adapter must build a new one.
     */
    private View getCachedView()
    {
        if (this.recycledViews == null || this.recycledViews.size() == 0)
            return null;

        // get the first image view
        View view = recycledViews.removeFirst();
        return view;
    }

    /**
     * Also registers the listener as this view's own click listener, so taps that no gesture
     * claims reach it through super.onTouchEvent.
     */
    public void setOnGalleryClickListener(View.OnClickListener l)
    {
        this.clickListener = l;
        setOnClickListener(clickListener);
    }

    public int getCurrentPageIndex()
    {
        return this.currentPageIndex;
    }

    public boolean isInitialized()
    {
        return initialized;
    }

    /**
     * resetScale places the image over its rect in fit mode with natural-size targets, and the
     * animator then grows it to fill the page.
     */
    public void begin()
    {
        if (!initialized)
        {
            return;
        }

        initialized = false;
        resetScale();
        startAnimator();
    }

    /**
     * If the scroller has stopped on the current page, a zoomed image animates back to fit.
     * Otherwise the close sequence starts once: the image shrinks back to its rect, rotating about
     * the page center.
     */
    public void onScrollFinished()
    {
        if (scroller.isFinished())
        {
            scrollOffset = getScrollX();

            // Integer division picks the page the scroll position falls in; a small negative
            // overscroll such as -200 over 1080 gives 0.
            int index = Math.abs(scrollOffset / pageWidth);

            if (index == currentPageIndex)
            {
                if (scaleMode == MODE_ZOOM)
                {
                    setMode(MODE_FIT);
                    prepareAnimation();
                    startAnimator();
                }
                else
                {
                    if (!closing)
                    {
                        closing = true;
                        setMode(MODE_SHRINK);
                        anchorPoint.x = pageWidth / 2;
                        anchorPoint.y = pageHeight / 2;
                        prepareAnimation();
                        startAnimator();
                    }
                }
            }
        }
    }

    /**
     * Broadcasts the current page and gallery id to this app's package; skipped for a negative
     * galleryId.
     */
    private void broadcastPageIndex()
    {
        if (galleryId < 0)
            return;

        Intent intent = new Intent(GalleryView.ACTION_GALLERY_PAGE_INDEX);
        intent.putExtra("keyGalleryPageIndex", currentPageIndex);
        intent.putExtra("keyGalleryId", galleryId);

        sendBroadcastIntent(intent);
    }

    // ---------------------------------
    // Resets the transform to match the image's rect.
    // ---------------------------------
    private void resetScale()
    {
        // Example: page 1080 by 1920 and rect left 100, right 640, top 200, bottom 500 give
        // fitScale 0.5, fitOffsetX (740-1080)/2 = -170 and fitOffsetY (700-1920)/2 = -610, so
        // scaling about (540, 960) and shifting centers the page on (370, 350), the rect's center.
        Rect rect = galleryData.getImageRect();

        fitScale = (float) rect.width() / pageWidth;
        scale = fitScale;

        fitOffsetX = (rect.left + rect.right - pageWidth) / 2.f;
        offsetX = fitOffsetX;

        fitOffsetY = (rect.top + rect.bottom - pageHeight) / 2.f;
        offsetY = fitOffsetY;

        rotation = DEFAULT_ROTATION;
        // Fit mode makes prepareAnimation target natural size, so the opening animation runs from
        // the rect to the full page.
        setMode(MODE_FIT);

        prepareAnimation();
    }

    /**
     * Fades the backdrop in as scale rises from fitScale to 1: transparent below fitScale, opaque
     * at 1 or more. Example: fitScale 0.5 and scale 0.75 give percent 0.5 and alpha 127.
     */
    private void updateAlpha()
    {
        if (scale < fitScale)
        {
            backgroundAlpha = ALPHA_MIN;
        }
        else if (scale >= DEFAULT_SCALE)
        {
            backgroundAlpha = ALPHA_MAX;
        }
        else
        {
            float percent = (scale - fitScale) / (DEFAULT_SCALE - fitScale);
            backgroundAlpha = (int) (percent * ALPHA_MAX);
        }
    }

    /**
     * Draws the backdrop first, then each child. Only the page matching currentPageIndex is
     * transformed: scaled about the page center, then translated by the offsets, then rotated
     * about focusPoint. Other pages draw with an identity matrix.
     */
    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        int alpha = backgroundAlpha;
        canvas.drawARGB(alpha, 0, 0, 0);

        final int count = getChildCount();
        for (int i = 0; i < count; ++i)
        {
            final View child = getChildAt(i);
            // Children carry their page index as an Integer tag; the cast throws for any other
            // tag.
            int index = (Integer) child.getTag();
            canvas.save();

            drawMatrix.reset();

            if (index == currentPageIndex)
            {
                drawMatrix.postScale(scale, scale, pageWidth / 2, pageHeight / 2);
                drawMatrix.postTranslate(offsetX, offsetY);
                drawMatrix.postRotate(rotation, focusPoint.x, focusPoint.y);
            }

            canvas.setMatrix(drawMatrix);
            drawChild(canvas, child, getDrawingTime());

            canvas.restore();
        }
    }

    /**
     * Claims the gesture from children once a touch state is active, and always while pinching or
     * closing. Otherwise it classifies moves past touchSlop: scroll or vertical scale drag outside
     * zoom mode, pan in zoom mode. No state is chosen while the animator runs.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_MOVE && touchState != STATE_IDLE)
            return true;

        if (touchState == STATE_PINCH || closing)
            return true;

        final float x = event.getX();
        final float y = event.getY();

        int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK)
        {
            // A second finger while idle starts a pinch, saving the transform and the fingers'
            // distance, angle and midpoint.
            case MotionEvent.ACTION_POINTER_DOWN:

                if (touchState == STATE_IDLE)
                {
                    // start pinching
                    touchState = STATE_PINCH;
                    savedScale = scale;
                    savedOffsetY = offsetY;
                    savedOffsetX = offsetX;

                    startPinchDistance = getPinchDistance(event);
                    startPinchAngle = getPinchAngle(event);

                    // calculate mid point
                    computeMidpoint(anchorPoint, event);
                }

                break;
            case MotionEvent.ACTION_DOWN:

                // Requests layout so pages are recycled and neighbours loaded; the saved offsets
                // become the base for a pan.
                requestLayout();

                downX = x;
                downY = y;

                savedOffsetY = offsetY;
                savedOffsetX = offsetX;

                touchState = STATE_IDLE;
                break;

            case MotionEvent.ACTION_MOVE:

                boolean xMoved = (int) Math.abs(x - downX) > touchSlop;
                boolean yMoved = (int) Math.abs(y - downY) > touchSlop;

                if (!isAnimating())
                {
                    // Horizontal movement wins when both axes pass the slop.
                    if (xMoved && scaleMode != MODE_ZOOM)
                    {
                        touchState = STATE_SCROLL;
                    }
                    else if (yMoved && scaleMode != MODE_ZOOM)
                    {
                        touchState = STATE_SCALE_DRAG;
                    }
                    else if ((xMoved || yMoved) && scaleMode == MODE_ZOOM)
                    {
                        touchState = STATE_PAN;
                    }
                }
                break;

            default:
                break;
        }

        if (touchState != STATE_IDLE)
            return true;

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Feeds every event to a lazily obtained VelocityTracker and updates the transform for the
     * current touch state on moves. On release it either settles the page scroll or animates to
     * the target of the resulting scale mode.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (closing)
            return true;

        if (velocityTracker == null)
        {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);

        int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();

        switch (action & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:

                requestLayout();

                downX = x;

                savedOffsetY = offsetY;
                savedOffsetX = offsetX;

                touchState = STATE_IDLE;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:

                // Only a two-finger down outside scroll and pan starts or refreshes a pinch; the
                // start distance is kept while the animator runs.
                if (touchState != STATE_SCROLL && touchState != STATE_PAN && event.getPointerCount() == 2)
                {
                    if (!isAnimating())
                    {
                        startPinchDistance = getPinchDistance(event);
                    }

                    if (touchState != STATE_PINCH)
                    {
                        touchState = STATE_PINCH;
                        savedScale = scale;
                        savedOffsetY = offsetY;
                        savedOffsetX = offsetX;

                        computeMidpoint(anchorPoint, event);
                        startPinchAngle = getPinchAngle(event);
                    }
                }

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                if (touchState == STATE_SCROLL)
                {
                    VelocityTracker tracker = velocityTracker;
                    // A rightward release faster than 1000 pixels per second goes to the previous
                    // page and a leftward one to the next, when that page exists; anything slower
                    // snaps to the nearest page.
                    tracker.computeCurrentVelocity(MIN_FLING_VELOCITY);
                    int xVelocity = (int) tracker.getXVelocity();

                    if (xVelocity > MIN_FLING_VELOCITY && currentPageIndex - 1 >= 0)
                    {
                        // fling right
                        setCurrentPage(currentPageIndex - 1);
                    }
                    else if (xVelocity < -MIN_FLING_VELOCITY && currentPageIndex + 1 < adapter.getCount())
                    {
                        // fling left
                        setCurrentPage(currentPageIndex + 1);
                    }
                    else
                    {
                        snapToPage();
                    }

                    if (velocityTracker != null)
                    {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }

                    scrollOffset = getScrollX();
                    touchState = STATE_IDLE;
                    return true;
                }
                else if (touchState == STATE_PAN)
                {
                    // A pan release keeps the zoom scale and animates the offsets back to the
                    // clamped targets from prepareAnimation.
                    prepareAnimation();
                    startAnimator();
                    return true;
                }
                else if (touchState == STATE_PINCH || touchState == STATE_SCALE_DRAG)
                {
                    // The new scale picks the mode. Example: with fitScale 0.5, a drag leaving
                    // scale 0.6 selects fit and springs back to natural size, while 0.4 selects
                    // shrink, which broadcasts the page and closes the Activity when the animation
                    // ends. An untouched transform just returns to idle.
                    if (isTransformed())
                    {
                        updateScaleMode();
                        prepareAnimation();
                        startAnimator();
                    }
                    else
                    {
                        touchState = STATE_IDLE;
                    }
                    return true;
                }

                break;
            case MotionEvent.ACTION_MOVE:
            {

                // Positive when the finger moves left or up.
                int dX = (int) (downX - x);
                int dY = (int) (downY - y);

                final boolean xMoved = Math.abs(dX) > touchSlop;
                final boolean yMoved = Math.abs(dY) > touchSlop;

                if (touchState == STATE_IDLE && (xMoved || yMoved))
                {
                    // A new gesture stops any page scroll that is still settling.
                    if (!scroller.isFinished())
                    {
                        scroller.abortAnimation();
                    }

                    if (touchState != STATE_PINCH && !isAnimating())
                    {
                        if (scaleMode == MODE_ZOOM)
                        {
                            touchState = STATE_PAN;
                        }
                        else if (xMoved)
                        {
                            touchState = STATE_SCROLL;
                        }
                        else if (yMoved)
                        {
                            touchState = STATE_SCALE_DRAG;
                            // Snaps the scroll onto the current page's position before the page is
                            // scaled.
                            scrollTo(currentPageIndex * pageWidth, 0);
                            requestLayout();
                        }
                    }
                }

                if (touchState == STATE_SCROLL)
                {
                    downX = x;
                    if (dX < 0)
                    {
                        // Dragging right scrolls only until scrollOffset reaches -edgeSlop.
                        // Example: edgeSlop 240, scrollOffset -200 and dX -100 give max(-40, -100)
                        // = -40, stopping at -240.
                        if (scrollOffset > -edgeSlop)
                        {
                            scrollBy(Math.max(-edgeSlop - scrollOffset, dX), 0);
                            requestLayout();
                        }
                    }
                    else if (dX > 0)
                    {
                        // Room left before the last page plus edgeSlop. Example: 3 pages 1080
                        // wide, edgeSlop 240 and scrollOffset 2300 give 2160 - 2300 + 240 = 100,
                        // so a step of 150 is cut to 100.
                        int rightEdge = (adapter.getCount() - 1) * pageWidth - scrollOffset + edgeSlop;

                        if (rightEdge > 0)
                        {
                            scrollBy(Math.min(rightEdge, dX), 0);
                            requestLayout();
                        }
                    }

                    scrollOffset = getScrollX();
                    return true;
                }
                else if (touchState == STATE_SCALE_DRAG)
                {
                    // Scale shrinks linearly with vertical distance, and the page follows the
                    // finger. Example: pageHeight 1920 and dY 480 give 1 - 480/960 = 0.5; the
                    // floor is half of fitScale.
                    scale = 1 - (float) Math.abs(dY) / (pageHeight / 2);
                    scale = Math.max(fitScale * 0.5f, scale);
                    offsetY = -dY;

                    updateAlpha();
                    invalidate();
                    return true;
                }
                else if (touchState == STATE_PAN)
                {
                    // Offsets are the saved offsets plus the total finger movement since the down
                    // event.
                    offsetX = savedOffsetX - dX;
                    offsetY = savedOffsetY - dY;

                    invalidate();
                    return true;
                }
                else if (touchState == STATE_PINCH && event.getPointerCount() == 2)
                {
                    // Stops any running animation so it cannot overwrite the transform set by the
                    // fingers.
                    if (isAnimating())
                    {
                        animator.stop();
                    }

                    float currentAngle = getPinchAngle(event) - startPinchAngle;

                    rotation = currentAngle;

                    pinchDistance = getPinchDistance(event);
                    // Scale is the saved scale times the ratio of the current to the starting
                    // finger distance, 1 when the current distance is 0, and never below 0.1.
                    // Example: saved 1.0 and fingers moving from 200 to 300 apart give 1.5.
                    float ratio = (pinchDistance / startPinchDistance != 0) ? (pinchDistance / startPinchDistance) : DEFAULT_SCALE;

                    scale = (ratio * savedScale);
                    scale = Math.max(scale, 0.1f);

                    updateAlpha();
                    computeMidpoint(focusPoint, event);

                    // In zoom mode the midpoint's shift adds to the saved offsets; in the other
                    // modes it replaces them.
                    if (scaleMode == MODE_ZOOM)
                    {
                        offsetX = savedOffsetX + (focusPoint.x - anchorPoint.x);
                        offsetY = savedOffsetY + (focusPoint.y - anchorPoint.y);
                    }
                    else
                    {
                        offsetX = focusPoint.x - anchorPoint.x;
                        offsetY = focusPoint.y - anchorPoint.y;
                    }

                    invalidate();
                    return true;
                }
            }

            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Exact comparison with natural size; any nonzero offset or rotation counts as transformed.
     */
    private boolean isTransformed()
    {
        return scale != DEFAULT_SCALE || offsetX != DEFAULT_OFFSET_X || offsetY != DEFAULT_OFFSET_Y || rotation != DEFAULT_ROTATION;
    }

    /**
     * Notifies the listener on every call, even when the mode is unchanged.
     */
    private void setMode(int mode)
    {
        scaleMode = mode;

        if (scaleModeListener != null)
        {
            scaleModeListener.onScaleModeChanged(scaleMode);
        }
    }

    /**
     * Picks fit for scales from fitScale to 1 and shrink below fitScale. Above 1 it picks zoom,
     * unless the mode was shrink, in which case it picks fit.
     */
    private void updateScaleMode()
    {
        if (scale >= fitScale && scale <= DEFAULT_SCALE)
        {
            setMode(MODE_FIT);
        }
        else if (scale < fitScale)
        {
            setMode(MODE_SHRINK);
        }
        else
        {
            int newMode;
            if (scaleMode == MODE_SHRINK)
            {
                newMode = MODE_FIT;
            }
            else
            {
                newMode = MODE_ZOOM;
            }

            setMode(newMode);
        }
    }

    /**
     * Fills the start* fields with the target for the current mode; onAnimationStart then captures
     * the current values as the other end.
     */
    private void prepareAnimation()
    {
        switch (scaleMode)
        {
            case MODE_SHRINK:
                // shrink back to the image's rect
                startRotation = DEFAULT_ROTATION;
                startScale = fitScale;

                // save default offset points for currently changed image
                startOffsetX = fitOffsetX;
                startOffsetY = fitOffsetY;

                broadcastPageIndex();
                break;

            case MODE_FIT:
                // restore the natural size
                startRotation = DEFAULT_ROTATION;
                startScale = DEFAULT_SCALE;
                startOffsetX = DEFAULT_OFFSET_X;
                startOffsetY = DEFAULT_OFFSET_Y;
                break;

            case MODE_ZOOM:
                startRotation = DEFAULT_ROTATION;
                startScale = scale;

                clampOffsetX();
                clampOffsetY();
                break;
        }
    }

    /**
     * Keeps the zoomed page's edges from moving inside the view. Example: pageWidth 1080 and scale
     * 2 give max 540, so an offset of 700 targets 540 and -700 targets -540.
     */
    private void clampOffsetX()
    {
        float max = (pageWidth / 2) * (scale - 1);

        if (offsetX > max)
        {
            startOffsetX = max;
        }
        else if (-offsetX > max)
        {
            startOffsetX = -max;
        }
        else
        {
            startOffsetX = offsetX;
        }
    }

    /**
     * Scales the image height to the page width and the current scale. If that fits the page, the
     * target is 0; otherwise it is clamped to half the overflow. Example: rect 540 by 300,
     * pageWidth 1080 and scale 2 give 1200, which fits 1920, so the target is 0.
     */
    private void clampOffsetY()
    {
        float oldWidth = galleryData.getImageRect().width();
        float ratio = (float) pageWidth / oldWidth;

        int oldHeight = galleryData.getImageRect().height();

        float currentHeight = oldHeight * ratio * scale;

        if (currentHeight <= pageHeight)
        {
            startOffsetY = 0;
        }
        else
        {
            float max = (currentHeight - pageHeight) / 2;
            if (offsetY > max)
            {
                startOffsetY = max;
            }
            else if (-offsetY > max)
            {
                startOffsetY = -max;
            }
            else
            {
                startOffsetY = offsetY;
            }
        }
    }

    private boolean isAnimating()
    {
        return animator != null && animator.isRunning();
    }

    /**
     * Rounds to the nearest page. Example: scrollOffset 1700 and pageWidth 1080 give
     * (1700+540)/1080 = 2.
     */
    private void snapToPage()
    {
        int page = (scrollOffset + pageWidth / 2) / pageWidth;
        setCurrentPage(page);
    }

    /**
     * Clamps the index to the adapter range, notifies the listener only on a change, updates the
     * indicator, and scrolls for half the distance in milliseconds. Example: page 2 from
     * scrollOffset 1700 with width 1080 scrolls 460 pixels over 230 ms.
     */
    public void setCurrentPage(int index)
    {
        int count = adapter.getCount();

        if (index < 0)
        {
            index = 0;
        }

        if (index >= count)
        {
            index = Math.max(count - 1, 0);
        }

        boolean modified = currentPageIndex != index;
        currentPageIndex = index;

        if (modified && pageChangeListener != null)
        {
            pageChangeListener.onPageChanged(galleryData, galleryId, currentPageIndex);
        }

        setFlowIndicatorSelection(currentPageIndex);

        int dx = index * pageWidth - scrollOffset;
        scroller.startScroll(scrollOffset, 0, dx, 0, Math.abs(dx) / 2);

        invalidate();
    }

    /**
     * Moves to the page at once without animation; out-of-range and current indexes are ignored.
     */
    public void jumpToPage(int pageIndex)
    {
        if (pageIndex < 0 || pageIndex >= adapter.getCount())
        {
            return;
        }

        if (pageIndex == currentPageIndex)
        {
            return;
        }

        currentPageIndex = pageIndex;
        scrollTo(currentPageIndex * pageWidth, 0);

        if (pageChangeListener != null)
        {
            pageChangeListener.onPageChanged(galleryData, galleryId, currentPageIndex);
        }

        requestLayout();
    }

    private void setFlowIndicatorSelection(int position)
    {
        if (flowIndicator == null)
            return;

        flowIndicator.setSeletion(position);
    }

    /**
     * Recycles pages outside the current-and-neighbours window, loads missing ones, then places
     * each child at index times pageWidth minus scrollOffset. Example: page 2 at scrollOffset 1700
     * and width 1080 gets left 460.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        if (adapter == null || adapter.getCount() <= 0)
            return;

        scrollOffset = getScrollX();
        recycleOffscreenPages();
        ensurePagesLoaded();

        final int count = getChildCount();
        for (int i = 0; i < count; ++i)
        {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            int index = (Integer) child.getTag();

            child.layout(-scrollOffset + pageWidth * index, 0, -scrollOffset + pageWidth * index + pageWidth, pageHeight);
        }
    }

    private void ensurePagesLoaded()
    {
        int index = Math.abs(scrollOffset / pageWidth);

        // load current page
        ensurePage(index);

        // load left adjacent page
        ensurePreviousPage(index - 1);

        // load right adjacent page
        ensureNextPage(index + 1);
    }

    private void ensurePage(int index)
    {
        loadPage(index);
    }

    private void ensurePreviousPage(int index)
    {
        if (index >= 0)
        {
            loadPage(index);
        }
    }

    private void ensureNextPage(int index)
    {
        if (index < adapter.getCount())
        {
            loadPage(index);
        }
    }

    /**
     * Creates a view only when no child carries this index, reusing a recycled one if any. New
     * views go in at child position 0 and are measured here, since addViewInLayout adds them
     * without requesting layout.
     */
    private void loadPage(int index)
    {
        ImageView view = findPageView(index);
        if (view == null)
        {
            view = (ImageView) adapter.getView(index, getCachedView(), this);
            addViewInLayout(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // OR-ing a size with EXACTLY forms an exact measure spec for that size.
            view.measure(pageWidth | MeasureSpec.EXACTLY, MeasureSpec.EXACTLY | pageHeight);
        }
    }

    private ImageView findPageView(int index)
    {
        ImageView view = null;

        for (int i = 0, count = getChildCount(); i < count; ++i)
        {
            view = (ImageView) getChildAt(i);

            if (view != null && ((Integer) view.getTag()) == index)
            {
                return view;
            }
        }

        return null;
    }

    /**
     * Keeps only children tagged with the current index or a neighbour. The rest are removed,
     * recycled and queued for getCachedView; children must be GalleryImageView.
     */
    private void recycleOffscreenPages()
    {
        int index = Math.abs(scrollOffset / pageWidth);
        for (int i = 0, count = getChildCount(); i < count; ++i)
        {
            GalleryImageView view = (GalleryImageView) getChildAt(i);
            if (view == null)
                continue;

            int childIndex = (Integer) view.getTag();

            if (childIndex != index && childIndex != index - 1 && childIndex != index + 1)
            {
                removeViewInLayout(view);
                view.recycle();
                recycledViews.add(view);
            }
        }
    }

    /**
     * Takes the parent's size unless it is unspecified, then falls back to the page size; each
     * child is measured to exactly the page size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final int widthSize = widthMode != MeasureSpec.UNSPECIFIED ? MeasureSpec.getSize(widthMeasureSpec) : pageWidth;
        final int heightSize = heightMode != MeasureSpec.UNSPECIFIED ? MeasureSpec.getSize(heightMeasureSpec) : pageHeight;

        setMeasuredDimension(widthSize, heightSize);

        // measure each child
        for (int i = 0, count = getChildCount(); i < count; ++i)
        {
            final View child = getChildAt(i);
            child.measure(pageWidth | MeasureSpec.EXACTLY, MeasureSpec.EXACTLY | pageHeight);
        }
    }

    /**
     * While the Scroller moves, applies its position and re-lays out so pages load and recycle as
     * the scroll passes, then posts another frame until it finishes.
     */
    @Override
    public void computeScroll()
    {
        if (scroller.computeScrollOffset())
        {
            scrollOffset = scroller.getCurrX();
            scrollTo(scrollOffset, 0);
            requestLayout();

            postInvalidate();
        }
    }

    /**
     * Releases the adapter, drops the recycled views, and removes and recycles each child, always
     * taking the first one remaining.
     */
    public void clearPages()
    {
        adapter.release();

        recycledViews.clear();

        final int count = getChildCount();
        for (int i = 0; i < count; ++i)
        {
            View page = getChildAt(0);
            if (page == null)
                continue;

            removeViewInLayout(page);

            ((GalleryImageView) page).recycle();
        }
    }

    /**
     * Creates the animator once with this view as its callback; stopping before starting restarts
     * it from the current values.
     */
    private void startAnimator()
    {
        if (animator == null)
        {
            animator = new FloatAnimator(300, this);
        }
        animator.stop();
        animator.start();
    }

    /**
     * Distance between the first two pointers, or 0 with fewer than two.
     */
    private float getPinchDistance(MotionEvent event)
    {
        float distance = 0.0f;

        if (event.getPointerCount() < 2)
            return distance;

        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        distance = (float) Math.sqrt(x * x + y * y);

        return distance;
    }

    /**
     * Returns the angle in degrees between the finger tips.
     */
    private float getPinchAngle(MotionEvent event)
    {
        float angle = 0.f;

        if (event.getPointerCount() < 2)
            return angle;

        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        // atan2 gives -180 to 180 degrees; fewer than two pointers give 0.
        angle = (float) Math.toDegrees(Math.atan2(y, x));

        return angle;
    }

    /**
     * Computes the mid point between the fingers
     */
    private void computeMidpoint(PointF out, MotionEvent event)
    {
        // With fewer than two pointers, out keeps its previous value.
        if (event.getPointerCount() < 2)
            return;

        out.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    @Override
    public void onAnimationUpdate(float fraction)
    {
        // k runs opposite to fraction, so at fraction 0 each value equals what onAnimationStart
        // captured, and at fraction 1 it equals the start* target; focusPoint moves with the
        // offset.
        float k = (1 - fraction);
        float offsetX = startOffsetX + (endOffsetX - startOffsetX) * k;
        float offsetY = startOffsetY + (endOffsetY - startOffsetY) * k;

        this.offsetX = offsetX;
        this.offsetY = offsetY;

        this.focusPoint.x = this.offsetX + this.anchorPoint.x;
        this.focusPoint.y = this.offsetY + this.anchorPoint.y;

        rotation = startRotation + (endRotation - startRotation) * k;
        scale = startScale + (endScale - startScale) * k;

        updateAlpha();
        postInvalidate();
    }

    @Override
    public void onAnimationStart()
    {
        endScale = scale;
        // Example: rotation -270 stays -270 after % 360 and is raised to 90; rotation 400 becomes
        // 40.
        endRotation = rotation % 360.0f;
        endOffsetX = offsetX;
        endOffsetY = offsetY;

        // if we need to rotate past 180 degrees, then we actually want to go
        // counterclockwise (to avoid spinning all the way around)
        if (endRotation < -180.0f)
        {
            endRotation += 360.0f;
        }
    }

    /**
     * Resets the targets to natural size and returns to idle. After a close or a shrink it
     * finishes the host, so the context must be an Activity.
     */
    @Override
    public void onAnimationEnd()
    {
        startOffsetX = DEFAULT_OFFSET_X;
        startOffsetY = DEFAULT_OFFSET_Y;

        startRotation = DEFAULT_ROTATION;
        startScale = DEFAULT_SCALE;

        touchState = STATE_IDLE;

        if (closing || scaleMode == MODE_SHRINK)
        {
            ((Activity) getContext()).finish();
        }
    }

    private void sendBroadcastIntent(Intent intent)
    {
        if (intent == null)
            return;

        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }

    /**
     * Called by setCurrentPage and jumpToPage when the current page changes.
     */
    public interface OnGalleryPageChangeListener
    {
        public void onPageChanged(GallaryData gallaryData, int galleryId, int index);
    }

    /**
     * Receives the new MODE_* value on every setMode call.
     */
    public interface OnScaleModeChangeListener
    {
        public void onScaleModeChanged(int mode);
    }
}
