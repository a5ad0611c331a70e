/*
 * A RecyclerView that caps its measured width and height at limits read from the limit_maxWidth
 * and limit_maxHeight XML attributes.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.app.R;
import androidx.annotation.Nullable;

public class MaxLimitRecyclerView extends RecyclerView {

	/**
	 * Limits are read as pixel offsets and set only when the attribute is present. An absent
	 * attribute leaves the field at its default of zero. Any exception while reading is printed
	 * and leaves the limits as they were.
	 */
	private void applyAttributes(AttributeSet attributeSet) {
		if (getContext() == null || attributeSet == null)
			return;
		TypedArray limit = null;
		try {
			limit = getContext().obtainStyledAttributes(attributeSet, R.styleable.MaxLimitRecyclerView);
			if (limit.hasValue(R.styleable.MaxLimitRecyclerView_limit_maxHeight))
				maxHeight = limit.getDimensionPixelOffset(R.styleable.MaxLimitRecyclerView_limit_maxHeight, -1);

			if (limit.hasValue(R.styleable.MaxLimitRecyclerView_limit_maxWidth))
				maxWidth = limit.getDimensionPixelOffset(R.styleable.MaxLimitRecyclerView_limit_maxWidth, -1);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (limit != null)
				limit.recycle();
		}
	}

	public int maxHeight;
	public int maxWidth;

	public MaxLimitRecyclerView(Context context) {
		this(context, null);
	}

	public MaxLimitRecyclerView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MaxLimitRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyAttributes(attrs);
	}

	@Override
	public void onMeasure(int widthSpec, int heightSpec) {
		// The superclass measures first and the result is then clamped: with maxHeight 400 and a
		// measured height of 650, the view reports 400 and keeps its measured width.
		super.onMeasure(widthSpec, heightSpec);
		if (maxHeight >= 0 || maxWidth >= 0) {
			int height = getMeasuredHeight();
			int width = getMeasuredWidth();
			// an unset (zero) height limit must not collapse the view
			if (maxHeight > 0 && getMeasuredHeight() > maxHeight) {
				height = maxHeight;
			}
			if (maxWidth > 0 && getMeasuredWidth() > maxWidth) {
				width = maxWidth;
			}
			setMeasuredDimension(width, height);
		}
	}
}
