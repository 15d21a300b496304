/*
 * A vertical scroll container that stays out of two-finger pinches and centres a shorter child
 * vertically. touchState follows the pointer events seen during interception. While two fingers
 * are down, moves are not intercepted, so the child image receives them. The horizontal child is
 * looked up by id in the constructor, and again at layout if that lookup returned null.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.dangdang.reader.R;

public class InteractiveBlockScrollView extends ScrollView {

	InteractiveBlockHScrollView hScrollView;
	static final int MODE_NONE = 0;
	static final int MODE_DRAG = 1;
	static final int MODE_ZOOM = 2;
	int touchState = MODE_NONE;

	public InteractiveBlockScrollView(Context context) {
		super(context);
		initHScrollView();
	}

	public InteractiveBlockScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHScrollView();
	}

	public void initHScrollView(){
		// May return null when called from the constructor before children are added; onLayout
		// retries the lookup.
		hScrollView = (InteractiveBlockHScrollView)findViewById(R.id.interactiveBlockHScrollView);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()){
			case MotionEvent.ACTION_DOWN:
				touchState = MODE_DRAG;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				touchState = MODE_ZOOM;
				break;
			case MotionEvent.ACTION_MOVE:
				if(touchState == MODE_ZOOM){
					// The superclass still sees the move, but returning false leaves the event
					// with the child.
					super.onInterceptTouchEvent(event);
					return false;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting an extra finger ends zoom state, so later one-finger moves can be
				// intercepted for scrolling again.
				touchState = MODE_NONE;
				break;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if(hScrollView == null) {
			hScrollView = (InteractiveBlockHScrollView) findViewById(R.id.interactiveBlockHScrollView);
		}
		int scrollHeight = hScrollView.getMeasuredHeight();
		int viewHeight = b - t;
		// Example: a child 600 tall in a view 1000 tall gives offset 200 and spans 200 to 800. A
		// height of 0, as before measuring, falls through to normal layout.
		if(scrollHeight < viewHeight && scrollHeight > 0){
			// center the content vertically when it is shorter than this view
			int offset = (viewHeight - scrollHeight) / 2;
			hScrollView.layout(0,offset,r - l,viewHeight - offset);
		}else {
			super.onLayout(changed, l, t, r, b);
		}
	}

}
