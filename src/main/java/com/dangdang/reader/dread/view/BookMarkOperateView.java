/*
 * Pull-down bookmark panel driven by ReaderLayout's drag callbacks. show resets it. onDrag moves
 * its scroll offset between 0, fully revealed, and markHeight, hidden. onRelease decides through
 * the MarkController whether to toggle the bookmark, then the Scroller animates the panel back to
 * hidden, which triggers onOperateEnd. state records whether the drag last opened the panel (left
 * 0) or closed it (reached 0), and each change flips the mark icon's selected flag.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.dangdang.reader.R;
import com.dangdang.zframework.view.DDImageView;

public class BookMarkOperateView extends RelativeLayout implements ReaderLayout.BookMarkListener{
    private static final int ANIMATION_DURATION = 300;
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_OPEN = 1;
    private static final int STATE_CLOSE = 2;
    /**View 布局*/
    private RelativeLayout contentLayout;
    private DDImageView markImage;
    /**View 高度*/
    private int markHeight;
    /**锁*/
    private boolean isLocked;

    private Scroller mScroller;
    private MarkController markController;

    private boolean isMarked;
    private int state = STATE_DEFAULT;

    public BookMarkOperateView(Context context) {
        super(context);
        initView(context);
    }

    public BookMarkOperateView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        initView(context);
    }

    public BookMarkOperateView(Context context, AttributeSet attributeSet, int defaultStyle){
        super(context, attributeSet, defaultStyle);
        initView(context);
    }

    private void initView(Context context){
        mScroller = new Scroller(context);
        contentLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.book_mark_operate_layout, this);
        markImage = (DDImageView) contentLayout.findViewById(R.id.book_mark_operate_mark_iv);
        // The image height is known only after layout. Scrolling by that height hides the panel
        // from the start, and the listener removes itself so this runs once.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                markHeight = markImage.getHeight();
                contentLayout.scrollTo(0, markHeight);
                contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void computeScroll() {
        // Advances the release animation one frame at a time until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Ends the operation only when the offset arrives at markHeight, not while it stays there,
        // and only after onRelease has cleared the lock.
        if (oldt != markHeight && t == markHeight && !isLocked && markController != null)
            markController.onOperateEnd();
    }

    @Override
    public void show(boolean isMarked, MarkController markController){
        state = STATE_DEFAULT;
        // Locked until onRelease, so drag scrolls that touch markHeight do not end the operation
        // early.
        isLocked = true;
        this.markController = markController;
        this.isMarked = isMarked;
        updateMarkIcon();
    }

    @Override
    public void onDrag(int dy, int yVel) {
        // Speeds up to markHeight are treated as dragging, clamped to [0, markHeight]. With
        // markHeight 60, scrollY 50 and dy -20, newY is 30. A faster movement closes the panel and
        // jumps it to 0.
        if(Math.abs(yVel) <= markHeight) {
            int scrollY = getScrollY();
            int newY = scrollY + dy;
            if (newY <= 0)
                newY = 0;
            if (newY >= markHeight)
                newY = markHeight;
            // open fires only when leaving the closed state, and close only when first reaching 0,
            // so neither repeats on every move.
            if (state == STATE_CLOSE && newY > 0 && newY <= markHeight)
                open();
            else if (state != STATE_CLOSE && newY == 0)
                close();
            scrollTo(0, newY);
        }else{
            int scrollY = getScrollY();
            if(scrollY != 0){
                close();
                scrollTo(0, 0);
            }
        }
    }

    private void updateMarkIcon(){
        // While open, the icon shows the opposite of the current mark state.
        markImage.setSelected(!isMarked);
    }

    public void open(){
        state = STATE_OPEN;
        updateMarkIcon();
    }

    public void close(){
        state = STATE_CLOSE;
        markController.setMarkVisiable(false);
        if(isMarked){
            markImage.setSelected(true);
        }else{
            markImage.setSelected(false);
        }
    }

    @Override
    public void onRelease(boolean isFling) {
        isLocked = false;
        if(markController != null){
            if(getScrollY() == 0){
                // At full reveal, the mark toggles only if the icon still shows what close() set,
                // that is, selected equal to isMarked.
                if((isMarked && markImage.isSelected()) || (!isMarked && !markImage.isSelected())) {
                    markController.toggleMark();
                }
            }else{
                if(isFling){
                    markController.toggleMark();
                }else{
                    // A partial, non-fling release toggles nothing and only shows the mark when
                    // the page is unmarked.
                    if(!isMarked)
                        markController.setMarkVisiable(true);
                    else
                        markController.setMarkVisiable(false);
                }
            }
        }
        // Animates back to hidden over 300 ms, and onScrollChanged then reports the end. Already
        // at markHeight, the end is reported at once.
        if(getScrollY() != markHeight) {
            mScroller.startScroll(0, getScrollY(), 0, markHeight - getScrollY(), ANIMATION_DURATION);
        }else
            markController.onOperateEnd();
        invalidate();
    }
}
