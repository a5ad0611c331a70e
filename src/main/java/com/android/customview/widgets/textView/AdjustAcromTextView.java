/*
 * a regular Acrom text view that, once the base measure has wrapped the text, sets its measured
 * width to its widest line plus horizontal padding and keeps the measured height unchanged.
 */
package com.android.customview.widgets.textView;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

public class AdjustAcromTextView extends AcromTextView {

    public AdjustAcromTextView(Context context) {
        this(context, null);
    }

    public AdjustAcromTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustAcromTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // read after super.onMeasure, since that call builds the layout whose lines are scanned
        // below.
        Layout layout = getLayout();
        float maxWeight = this.getMaxLineWidth(layout);
        int paddingLR = getPaddingStart() + getPaddingEnd();
        int width = (int) Math.ceil(maxWeight + paddingLR);
        int height = getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    private float getMaxLineWidth(Layout layout) {
        float maxWidth = 0.0f;
        int lines = layout.getLineCount();
        // keeps the largest line width seen so far.
        for (int i = 0; i < lines; ++i) {
            maxWidth = Math.max(layout.getLineWidth(i), maxWidth);
        }
        return maxWidth;
    }
}
