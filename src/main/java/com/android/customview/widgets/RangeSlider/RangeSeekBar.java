package com.android.customview.widgets.RangeSlider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calteria.app.R;

/**
 * A slider with two thumbs that picks a whole-number range between absoluteMinValue and
 * absoluteMaxValue (layout attributes). The listener hears each change while dragging when
 * notifyWhileDragging is set, else once the finger lifts. A bar that is not scrollable ignores
 * drags and tells the blocked-touch listener instead.
 */
public class RangeSeekBar<T extends Number> extends View {

    public int absoluteMin;
    public int absoluteMax;
    public int selectedMin;
    public int selectedMax;
    public boolean notifyWhileDragging;
    public boolean scrollable = true;
    /** 0 none, 1 the lower thumb, 2 the upper thumb. */
    public int pressedThumb;
    public OnRangeSeekBarChangeListener<T> changeListener;
    public OnBlockedTouchListener blockedTouchListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float thumbRadius;
    public final float lineHeight;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        absoluteMin = a.getInt(R.styleable.RangeSeekBar_absoluteMinValue, 0);
        absoluteMax = Math.max(absoluteMin, a.getInt(R.styleable.RangeSeekBar_absoluteMaxValue, 100));
        a.recycle();
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        lineHeight = 4 * density;
    }

    public void setNotifyWhileDragging(boolean notify) {
        notifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        changeListener = listener;
    }

    public void setOnBlockedTouchListener(OnBlockedTouchListener listener) {
        blockedTouchListener = listener;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        invalidate();
    }

    public int getSelectedMinValue() {
        return selectedMin;
    }

    public int getSelectedMaxValue() {
        return selectedMax;
    }

    /** Values outside the bar's range are clamped; the other thumb is pushed along if passed. */
    public void setSelectedMinValue(int value) {
        selectedMin = clamp(value, absoluteMin, absoluteMax);
        selectedMax = Math.max(selectedMin, selectedMax);
        invalidate();
    }

    public void setSelectedMaxValue(int value) {
        selectedMax = clamp(value, absoluteMin, absoluteMax);
        selectedMin = Math.min(selectedMin, selectedMax);
        invalidate();
    }

    /** The selection as "min,max". */
    public String getRangeString() {
        return selectedMin + "," + selectedMax;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (thumbRadius * 20);
        }
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(left(), cy - lineHeight / 2, right(), cy + lineHeight / 2, paint);
        paint.setColor(scrollable ? getResources().getColor(R.color.colorAccent) : Color.GRAY);
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        canvas.drawRect(minX, cy - lineHeight / 2, maxX, cy + lineHeight / 2, paint);
        canvas.drawCircle(minX, cy, thumbRadius, paint);
        canvas.drawCircle(maxX, cy, thumbRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(minX, cy, thumbRadius / 2, paint);
        canvas.drawCircle(maxX, cy, thumbRadius / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (!scrollable) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && blockedTouchListener != null) {
                blockedTouchListener.onBlockedTouch();
            }
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                pressedThumb = Math.abs(x - valueToX(selectedMin)) <= Math.abs(x - valueToX(selectedMax)) ? 1 : 2;
                // Both thumbs at the upper end: only the lower one can move.
                if (selectedMin == selectedMax && selectedMax == absoluteMax) {
                    pressedThumb = 1;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) {
                    moveThumb(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != 0) {
                    pressedThumb = 0;
                    setPressed(false);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (!notifyWhileDragging) {
                        notifyChange();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        int value = xToValue(x);
        // Thumbs on the same value: the drag direction picks the thumb.
        if (selectedMin == selectedMax && value > selectedMax) {
            pressedThumb = 2;
        } else if (selectedMin == selectedMax && value < selectedMin) {
            pressedThumb = 1;
        }
        if (pressedThumb == 1) {
            value = clamp(value, absoluteMin, selectedMax);
            if (value == selectedMin) return;
            selectedMin = value;
        } else {
            value = clamp(value, selectedMin, absoluteMax);
            if (value == selectedMax) return;
            selectedMax = value;
        }
        invalidate();
        if (notifyWhileDragging) {
            notifyChange();
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyChange() {
        if (changeListener != null) {
            changeListener.onRangeSeekBarValuesChanged(this, (T) Integer.valueOf(selectedMin), (T) Integer.valueOf(selectedMax));
        }
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(int value) {
        if (absoluteMax == absoluteMin) return left();
        return left() + (right() - left()) * (value - absoluteMin) / (float) (absoluteMax - absoluteMin);
    }

    private int xToValue(float x) {
        float width = right() - left();
        if (width <= 0) return absoluteMin;
        float fraction = Math.max(0f, Math.min(1f, (x - left()) / width));
        return Math.round(absoluteMin + fraction * (absoluteMax - absoluteMin));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, T minValue, T maxValue);
    }

    public interface OnBlockedTouchListener {
        void onBlockedTouch();
    }
}
