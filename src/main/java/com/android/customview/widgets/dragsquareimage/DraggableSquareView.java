package com.android.customview.widgets.dragsquareimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Lays its children out as equal squares, three to a row. A long press picks a square up; it then
 * follows the finger and takes the place of the square it is dropped on.
 */
public class DraggableSquareView extends ViewGroup {

    public static final int COLUMNS = 3;

    public final ArrayList<View> order = new ArrayList<>();
    public View dragged;
    public float downX;
    public float downY;
    public final Runnable pickUp = new Runnable() {
        @Override
        public void run() {
            dragged = childAt(downX, downY);
            if (dragged != null) {
                dragged.bringToFront();
                dragged.setScaleX(1.1f);
                dragged.setScaleY(1.1f);
            }
        }
    };

    public DraggableSquareView(Context context) {
        this(context, null);
    }

    public DraggableSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!order.contains(child)) {
            order.add(child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        order.remove(child);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = width / COLUMNS;
        int rows = (order.size() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (View child : order) {
            child.measure(spec, spec);
        }
        setMeasuredDimension(width, rows * cell);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l) / COLUMNS;
        for (int i = 0; i < order.size(); i++) {
            View child = order.get(i);
            if (child == dragged) {
                continue;
            }
            int left = (i % COLUMNS) * cell;
            int top = (i / COLUMNS) * cell;
            child.layout(left, top, left + cell, top + cell);
        }
    }

    private View childAt(float x, float y) {
        int index = indexAt(x, y);
        return index >= 0 && index < order.size() ? order.get(index) : null;
    }

    private int indexAt(float x, float y) {
        int cell = getWidth() / COLUMNS;
        if (cell == 0 || x < 0 || y < 0 || x >= getWidth()) {
            return -1;
        }
        return (int) (y / cell) * COLUMNS + (int) (x / cell);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            postDelayed(pickUp, ViewConfiguration.getLongPressTimeout());
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            removeCallbacks(pickUp);
            if (dragged != null) {
                return onTouchEvent(event);
            }
        }
        return dragged != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragged == null) {
            // Keeps receiving the gesture, so a long press on an empty spot of a child still
            // picks it up.
            return onInterceptTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        int cell = getWidth() / COLUMNS;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int left = (int) event.getX() - cell / 2;
                int top = (int) event.getY() - cell / 2;
                dragged.layout(left, top, left + cell, top + cell);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = indexAt(event.getX(), event.getY());
                if (target >= 0 && target < order.size()) {
                    order.remove(dragged);
                    order.add(target, dragged);
                }
                dragged.setScaleX(1f);
                dragged.setScaleY(1f);
                dragged = null;
                requestLayout();
                break;
            default:
                break;
        }
        return true;
    }
}
