/*
 * Draws a countdown centred in the view: the remaining amount, total minus progress, appears as a
 * number above a unit label. Values above 60 appear as whole minutes, and anything else appears as
 * seconds. On the first layout the view records its size and adds the heights of two sample
 * strings into totalTextHeight. onDraw then places the number at the top and the unit at the
 * bottom of that fixed-height block. setProgress triggers a redraw, while setTotal only stores the
 * value.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.calteria.app.R;
import com.calteria.app.DensityUtils;
import androidx.annotation.Nullable;

public class CircleTextView extends View {
	public String logTag = "CircleTextView";
	public boolean drawBounds = false;
	public Paint borderPaint = null;
	public int total = 0;
	public int progress = 0;
	public TextPaint textPaint = null;

	public int viewWidth = 0, viewHeight = 0;

	public float progressTextSize = 0, unitTextSize = 0;
	public Rect progressBounds = null;
	public Rect unitBounds = null;

	/**
	 * Sum of the sample number height and the sample unit height; measureText only ever adds to
	 * it.
	 */
	public float totalTextHeight = 0;

	public CircleTextView(Context context) {
		super(context);
		initPaints(context);
	}

	public CircleTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public CircleTextView(Context context, @Nullable AttributeSet attrs,
						  int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints(context);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setTotal(int total) {
		this.total = total;
	}

	private void initPaints(Context context) {
		// drawBounds is read here during construction, so borderPaint exists only if the flag is
		// already true at this point; onDraw reads the same flag before using it.
		if (drawBounds) {
			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(DensityUtils.dp2px(context, 1.0f));
			borderPaint.setColor(Color.RED);
		}

		textPaint = new TextPaint();
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);

		progressTextSize = DensityUtils.sp2px(context, 16.0f);
		unitTextSize = DensityUtils.sp2px(context, 10.0f);

		progressBounds = new Rect();
		unitBounds = new Rect();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The save/restore pair keeps the centring translation from affecting later drawing on
		// this canvas.
		canvas.save();
		canvas.translate(viewWidth / 2, viewHeight / 2);

		if (drawBounds) {
			canvas.drawRect(-viewWidth / 2, -totalTextHeight / 2, viewWidth / 2,
					totalTextHeight / 2, borderPaint);
		}

		String progressStr = getProgress();
		textPaint.setTextSize(progressTextSize);
		textPaint.getTextBounds(progressStr, 0, progressStr.length(),
				progressBounds);
		float xPos = -progressBounds.width() / 2;
		// The baseline sits one numeral height below the top of the block, so the digits fill its
		// upper part.
		float yPos = progressBounds.height() - totalTextHeight / 2;
		canvas.drawText(progressStr, xPos, yPos, textPaint);

		String unitStr = getUnit();
		textPaint.setTextSize(unitTextSize);
		textPaint
				.getTextBounds(unitStr, 0, unitStr.length(), unitBounds);
		xPos = -unitBounds.width() / 2;
		// The unit's baseline is the bottom edge of the text block, below the number.
		yPos = totalTextHeight / 2;
		canvas.drawText(unitStr, xPos, yPos, textPaint);

		canvas.restore();
	}

	private String getProgress() {
		int timeRest = (total - progress);
		// Integer division truncates: 130 remaining gives "2" minutes, exactly 60 stays "60"
		// seconds, and a progress past total gives a negative seconds value.
		return String.valueOf(timeRest > 60 ? timeRest / 60 : timeRest);
	}

	private String getUnit() {
		int timeRest = (total - progress);
		return timeRest > 60 ? getResources().getString(
				R.string.unit_minutes) : getResources().getString(
				R.string.unit_seconds);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
							int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Runs only while viewWidth is still zero, normally on the first layout, so the size and
		// block height are not measured again afterwards.
		if (viewWidth == 0) {
			viewWidth = getWidth();
			viewHeight = getHeight();
			measureText("123", progressTextSize, progressBounds);
			measureText("seconds", unitTextSize, unitBounds);
		}
	}

	private void measureText(String str, float textSize, Rect bounds) {
		textPaint.setTextSize(textSize);
		textPaint.getTextBounds(str, 0, str.length(), bounds);
		totalTextHeight += bounds.height();
	}

}
