package com.calteria.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A bar with two thumbs that select a range between an absolute minimum and maximum, in the
 * caller's unit (milliseconds for the video cut). The range can't shrink below the minimum cut
 * length. The listener hears each touch's down and up, and its moves when notifyWhileDragging is
 * on.
 */
public class RangeSeekBar2 extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface RangeChangeListener {
        void onRangeChanged(RangeSeekBar2 seekBar, long leftValue, long rightValue, int action,
                            boolean isMin, Thumb pressedThumb);
    }

    public final long absoluteMinValue;
    public final long absoluteMaxValue;
    public long selectedMinValue;
    public long selectedMaxValue;
    /**
     * The smallest allowed gap between the thumbs. Only dragging enforces it, and it is 0 until
     * setMin_cut_time is called.
     */
    public long min_cut_time;
    public boolean notifyWhileDragging;
    public RangeChangeListener listener;
    public Thumb pressedThumb;

    public final int thumbWidth;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadePaint = new Paint();

    public RangeSeekBar2(Context context, long absoluteMinValue, long absoluteMaxValue) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        // The whole range starts selected.
        this.selectedMinValue = absoluteMinValue;
        this.selectedMaxValue = absoluteMaxValue;
        // The thumbs sit outside the selected span, so the usable track is the width minus two
        // thumb widths.
        thumbWidth = DensityUtils.dp2px(context, 12);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(DensityUtils.dp2px(context, 2));
        thumbPaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public long getSelectedMinValue() {
        return selectedMinValue;
    }

    public long getSelectedMaxValue() {
        return selectedMaxValue;
    }

    public void setSelectedMinValue(long value) {
        // Clamped between absoluteMinValue and selectedMaxValue. min_cut_time isn't applied here,
        // so the gap can end up below it.
        selectedMinValue = Math.max(absoluteMinValue, Math.min(value, selectedMaxValue));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        // Clamped between selectedMinValue and absoluteMaxValue. Like the min setter, it ignores
        // min_cut_time.
        selectedMaxValue = Math.min(absoluteMaxValue, Math.max(value, selectedMinValue));
        invalidate();
    }

    public void setMin_cut_time(long minCutTime) {
        this.min_cut_time = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    private float valueToX(long value) {
        // Example: a width of 300px with a 36px thumb leaves 228px of track. For a range of
        // 0..60000, the value 30000 maps to 36 + 0.5 * 228 = 150.
        float usable = getWidth() - 2f * thumbWidth;
        long span = absoluteMaxValue - absoluteMinValue;
        // An empty range puts every value at the left end instead of dividing by zero.
        float fraction = span == 0 ? 0 : (value - absoluteMinValue) / (float) span;
        return thumbWidth + fraction * usable;
    }

    private long xToValue(float x) {
        float usable = getWidth() - 2f * thumbWidth;
        // Before layout the width is 0, so every x maps to the minimum.
        if (usable <= 0) {
            return absoluteMinValue;
        }
        // The fraction is clamped to the track, so a touch past either end gives the absolute min
        // or max. The float keeps about 7 significant digits, and the cast truncates.
        float fraction = Math.max(0f, Math.min(1f, (x - thumbWidth) / usable));
        return absoluteMinValue + (long) (fraction * (absoluteMaxValue - absoluteMinValue));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = valueToX(selectedMinValue);
        float right = valueToX(selectedMaxValue);
        int height = getHeight();
        // Shade covers the area outside both thumbs. The frame covers the span between them.
        canvas.drawRect(0, 0, left - thumbWidth, height, shadePaint);
        canvas.drawRect(right + thumbWidth, 0, getWidth(), height, shadePaint);
        canvas.drawRect(left, 0, right, height, framePaint);
        // The min thumb is drawn left of its value's x and the max thumb right of its own, so the
        // thumbs never cover the selected span.
        canvas.drawRect(left - thumbWidth, 0, left, height, thumbPaint);
        canvas.drawRect(right, 0, right + thumbWidth, height, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that is not near a thumb goes to View's default handling, and the drag
                // isn't claimed.
                pressedThumb = findThumb(event.getX());
                if (pressedThumb == null) {
                    return super.onTouchEvent(event);
                }
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                trackTouch(event);
                notifyListener(MotionEvent.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    trackTouch(event);
                    // Moves reach the listener only when notifyWhileDragging is on. Down and up
                    // always do.
                    if (notifyWhileDragging) {
                        notifyListener(MotionEvent.ACTION_MOVE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel is reported as ACTION_UP, so the listener can't tell the two apart.
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    trackTouch(event);
                    notifyListener(MotionEvent.ACTION_UP);
                    // Cleared only after notifying, so the listener still receives the pressed
                    // thumb.
                    pressedThumb = null;
                }
                // Released even when no thumb was pressed.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    private Thumb findThumb(float x) {
        float left = valueToX(selectedMinValue) - thumbWidth / 2f;
        float right = valueToX(selectedMaxValue) + thumbWidth / 2f;
        // A touch counts when it lands within two thumb widths of a thumb's centre. When both
        // thumbs are that close, the nearer one wins, and ties go to MIN.
        boolean nearMin = Math.abs(x - left) <= thumbWidth * 2;
        boolean nearMax = Math.abs(x - right) <= thumbWidth * 2;
        if (nearMin && nearMax) {
            return Math.abs(x - left) <= Math.abs(x - right) ? Thumb.MIN : Thumb.MAX;
        }
        return nearMin ? Thumb.MIN : nearMax ? Thumb.MAX : null;
    }

    private void trackTouch(MotionEvent event) {
        if (pressedThumb == Thumb.MIN) {
            // The finger sits on the thumb's centre, which is half a thumb from the value's edge.
            // The offset makes the value follow that edge.
            long value = xToValue(event.getX() + thumbWidth / 2f);
            // Keeps at least min_cut_time below the max. If that would go under absoluteMinValue,
            // the absolute min wins and the gap shrinks.
            selectedMinValue = Math.max(absoluteMinValue, Math.min(value, selectedMaxValue - min_cut_time));
        } else if (pressedThumb == Thumb.MAX) {
            long value = xToValue(event.getX() - thumbWidth / 2f);
            // The same rule in mirror: at least min_cut_time above the min, but never past
            // absoluteMaxValue.
            selectedMaxValue = Math.min(absoluteMaxValue, Math.max(value, selectedMinValue + min_cut_time));
        }
        invalidate();
    }

    private void notifyListener(int action) {
        if (listener != null) {
            listener.onRangeChanged(this, selectedMinValue, selectedMaxValue, action,
                    pressedThumb == Thumb.MIN, pressedThumb);
        }
    }
}
