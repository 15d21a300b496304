/*
 * Horizontal scroll container that stops intercepting moves while a second finger is down, so
 * multi-finger gestures pass to its children; touchState records this from pointer down and up
 * events.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class InteractiveBlockHScrollView extends HorizontalScrollView {
	
	final static int STATE_IDLE = 0;
	final static int STATE_DOWN = 1;
	final static int STATE_MULTI_TOUCH = 2;
	
	int touchState = STATE_IDLE;

	public InteractiveBlockHScrollView(Context context) {
		super(context);
	}

	public InteractiveBlockHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE: {
			// let multi-touch moves reach the children
			if(touchState == STATE_MULTI_TOUCH){
				// The super call keeps its drag tracking current, although its decision is
				// ignored.
				super.onInterceptTouchEvent(ev);
				return false;
			}
		}
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			touchState = STATE_MULTI_TOUCH;
			break;

		case MotionEvent.ACTION_POINTER_UP:
			// Any pointer-up returns to idle, even with two fingers still down.
			touchState = STATE_IDLE;
			break;

		case MotionEvent.ACTION_DOWN:
			// Each new gesture starts in the down state.
			touchState = STATE_DOWN;
			break;

		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		@SuppressWarnings("unused")
		int imageHeight = MeasureSpec.getSize(heightMeasureSpec);
		@SuppressWarnings("unused")
		int imageWidth = MeasureSpec.getSize(widthMeasureSpec);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

}
