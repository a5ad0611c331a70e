/*
 * Reports swipe gestures to a listener: the touch-down point comes from onInterceptTouchEvent and
 * move positions come from onTouchEvent. Normal scrolling continues through the superclass calls.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class FeatureTouDIspatchRecyclerView extends RecyclerView {

	public interface SwipeTouchListener{
		void onSwipeStart(float touchDownX, float touchDownY);
		void onSwipeMove(float rawX, float rawY);
	}
	public SwipeTouchListener swipeTouchListener;
	public float touchDownX;
	public float touchDownY;

	public FeatureTouDIspatchRecyclerView(Context context) {
		this(context, null);
	}

	public FeatureTouDIspatchRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FeatureTouDIspatchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// Down coordinates are relative to this view, whereas onSwipeMove later receives raw
			// screen coordinates.
			touchDownX = e.getX();
			touchDownY = e.getY();

			if (swipeTouchListener != null) {
				swipeTouchListener.onSwipeStart(touchDownX, touchDownY);
			}
		}
		return super.onInterceptTouchEvent(e);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int action = e.getAction();
		switch (action) {
			// Move events reach here only while this view itself handles the event stream, not a
			// child.
			case MotionEvent.ACTION_MOVE:
				if (swipeTouchListener != null) {
					swipeTouchListener.onSwipeMove(e.getRawX(), e.getRawY());
				}
				break;
		}
		return super.onTouchEvent(e);
	}


	public void setSwipeTouchListner(SwipeTouchListener swipeTouchListener) {
		this.swipeTouchListener = swipeTouchListener;
	}

}
