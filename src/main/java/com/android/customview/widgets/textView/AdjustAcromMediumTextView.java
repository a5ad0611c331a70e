/*
 * a medium Acrom text view whose measured width is replaced after normal measuring by the width of
 * its longest laid-out line plus start and end padding, while the height from the normal measure
 * is kept.
 */
package com.android.customview.widgets.textView;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

public class AdjustAcromMediumTextView extends AcromMediumTextView {

    public AdjustAcromMediumTextView(Context context) {
        this(context, null);
    }

    public AdjustAcromMediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustAcromMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the layout here is the one super.onMeasure just built for the incoming width spec, so
        // its line breaks decide the longest line.
        Layout layout = getLayout();
        float maxWeight = this.getMaxLineWidth(layout);
        int paddingLR = getPaddingStart() + getPaddingEnd();
        // e.g. a longest line of 120.3 px with 16 px padding on each side gives ceil(152.3) = 153
        // px; rounding up keeps the last glyph from being clipped.
        int width = (int) Math.ceil(maxWeight + paddingLR);
        int height = getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    private float getMaxLineWidth(Layout layout) {
        // stays 0 when the layout has no lines, leaving only the padding as width.
        float maxWidth = 0.0f;
        int lines = layout.getLineCount();
        for (int i = 0; i < lines; ++i) {
            maxWidth = Math.max(layout.getLineWidth(i), maxWidth);
        }
        return maxWidth;
    }
}
