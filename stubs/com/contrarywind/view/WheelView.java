// Stand-in for the WheelView picker: a view showing a range of numbers around the selected one; a drag, or a tap above or below, moves the selection.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min, max, current;
    private boolean cyclic;
    private String label = "";
    private float downY, lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    /** The numbers from min to max; item 0 is min. */
    public void setRange(int min, int max) {
        this.min = min;
        this.max = Math.max(min, max);
        setCurrentItem(current);
    }

    public void setCurrentItem(int index) {
        current = Math.max(0, Math.min(index, max - min));
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    /** Past the last number comes the first again, and the other way round. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Shown after the selected number. */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    private float itemHeight() {
        return paint.getFontSpacing() * 1.6f;
    }

    /** The item that lies offset places from the selected one, or -1 past an end of a wheel that is not cyclic. */
    private int item(int offset) {
        int count = max - min + 1, index = current + offset;
        return cyclic ? ((index % count) + count) % count : index < 0 || index >= count ? -1 : index;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize((int) (itemHeight() * 5), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int offset = -2; offset <= 2; offset++) {
            int index = item(offset);
            if (index >= 0) {
                paint.setAlpha(offset == 0 ? 255 : 96);
                canvas.drawText((min + index) + (offset == 0 ? label : ""), getWidth() / 2f, centerY + offset * itemHeight(), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY(), itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((lastY - y) / itemHeight);
                if (steps != 0 && item(steps) >= 0) {
                    setCurrentItem(item(steps));
                    lastY -= steps * itemHeight;
                }
                return true;
            case MotionEvent.ACTION_UP:
                int tapped = Math.round((y - getHeight() / 2f) / itemHeight);
                if (Math.abs(y - downY) < itemHeight / 2 && tapped != 0 && item(tapped) >= 0) {
                    setCurrentItem(item(tapped));
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
