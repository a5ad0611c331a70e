/*
 * Draws a dashed border along the left, top and right edges, where white dashes alternate with
 * coloured ones and each coloured dash switches between pink and blue. onDraw works out how many
 * dashes of the nominal length fit on each side and stretches them to fill the side exactly. It
 * then draws the left side bottom to top, the top left to right and the right side top to bottom.
 * Parity checks keep the white/coloured rhythm going across the corners, and the shared alternate
 * flag carries the pink/blue sequence from one pass to the next.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calteria.app.Logger2;
import androidx.annotation.Nullable;

public class ColorfulDashLine extends View {

	/**
	 * These are field initializers in pixels for the current screen: at density 2 a dash is
	 * nominally 34px long and 4px wide.
	 */
	public final float density = getResources().getDisplayMetrics().density;
	public final float dashSize = density * 17;
	public final float strokeWidth = density * 2;
	public Paint whitePaint;
	public Paint pinkPaint;
	public Paint bluePaint;
	/**
	 * Pink/blue toggle shared by all three passes; onDraw does not reset it, so the first colour
	 * depends on earlier draws.
	 */
	public boolean alternate = false;

	public ColorfulDashLine(Context context) {
		this(context, null);
	}

	public ColorfulDashLine(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		whitePaint.setColor(Color.parseColor("#FFFFFF"));
		whitePaint.setStrokeWidth(strokeWidth);

		pinkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pinkPaint.setColor(Color.parseColor("#FFAAC0"));
		pinkPaint.setStrokeWidth(strokeWidth);

		bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bluePaint.setColor(Color.parseColor("#85A2F6"));
		bluePaint.setStrokeWidth(strokeWidth);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		int hortNumber = (int)(w / dashSize);
		int vertNumber = (int)(h / dashSize);
		// Dash lengths are stretched so that a whole number of dashes fills each side: a 300px
		// width at density 2 gives 8 dashes of 37.5px.
		float vertDashSize = h * 1.0f / vertNumber;
		float horizonDashSize = w * 1.0f / hortNumber;

		drawVerticalDashes(canvas, h, vertNumber, vertDashSize);

		drawHorizontalDashes(canvas, hortNumber, vertNumber, horizonDashSize);

		Logger2.d("width = " + w);

		// x is inset by half the stroke so the line stays inside the right edge, just as the left
		// and top passes inset theirs.
		drawOffsetDashes(canvas, hortNumber, vertNumber, vertDashSize, w - strokeWidth / 2);
	}

	private void drawHorizontalDashes(Canvas canvas, int hortNumber, int vertNumber, float horizonDashSize) {
		float startY = strokeWidth / 2;
		float stopY = strokeWidth / 2;
		// Treating the top edge as a continuation of the left one, dash i has overall index
		// vertNumber + i; white falls on even overall indices, and both branches below express
		// that rule.
		int deltaNumber = vertNumber;
		float startX = 0;
		float stopX = horizonDashSize;
		for (int i = 0; i < hortNumber; i++) {
			if (deltaNumber % 2 == 0) {
				if (i % 2 == 0)
					drawWhiteSegment(canvas, startX, startY,
							stopX, stopY);
				else {
					if (alternate)
						drawPinkSegment(canvas, startX, startY,
								stopX, stopY);
					else
						drawBlueSegment(canvas, startX, startY,
								stopX, stopY);
					alternate = !alternate;
				}
			} else {
				if (i % 2 != 0) {
					drawWhiteSegment(canvas, startX, startY,
							stopX, stopY);
				} else {
					if (alternate)
						drawPinkSegment(canvas, startX, startY,
								stopX, stopY);
					else
						drawBlueSegment(canvas, startX, startY,
								stopX, stopY);
					alternate = !alternate;
				}
			}
			startX += horizonDashSize;
			stopX += horizonDashSize;
		}
	}

	private void drawOffsetDashes(Canvas canvas, int offset, int nunmer, float dashSize, float offsetX) {
		float startY = 0;
		float stopY = dashSize;
		// The right edge uses the same rule, since its dashes come after vertNumber left dashes
		// and hortNumber top dashes.
		int deltaNumber = offset + nunmer;
		for (int i = 0; i < nunmer; i++) {
			if (deltaNumber % 2 == 0) {
				if (i % 2 == 0)
					drawWhiteSegment(canvas, offsetX, startY,
							offsetX, stopY);
				else {
					if (alternate)
						drawPinkSegment(canvas, offsetX, startY,
								offsetX, stopY);
					else
						drawBlueSegment(canvas, offsetX, startY,
								offsetX, stopY);
					alternate = !alternate;
				}
			} else {
				if (i % 2 != 0) {
					drawWhiteSegment(canvas, offsetX, startY,
							offsetX, stopY);
				} else {
					if (alternate)
						drawPinkSegment(canvas, offsetX, startY,
								offsetX, stopY);
					else
						drawBlueSegment(canvas, offsetX, startY,
								offsetX, stopY);
					alternate = !alternate;
				}
			}
			startY += dashSize;
			stopY += dashSize;
		}
	}

	private void drawWhiteSegment(Canvas canvas, float startX, float startY,
								  float stopX, float stopY) {
		canvas.drawLine(startX, startY, stopX, stopY,
				whitePaint);
	}

	private void drawBlueSegment(Canvas canvas, float startX, float startY,
								 float stopX, float stopY) {
		canvas.drawLine(startX, startY, stopX, stopY,
				bluePaint);
	}

	private void drawPinkSegment(Canvas canvas, float startX, float startY,
								 float stopX, float stopY) {
		canvas.drawLine(startX, startY, stopX, stopY,
				pinkPaint);
	}

	/**
	 * 左侧纵向线
	 */
	private void drawVerticalDashes(Canvas canvas, int h, int vertNumber, float vertDashSize) {
		// Starts at the bottom edge and steps upward, with white on even i, at an x inset by half
		// the stroke.
		float startY = h;
		float stopY = h - vertDashSize;
		for (int i = 0; i < vertNumber; i++) {
			if (i % 2 == 0)
				drawWhiteSegment(canvas, strokeWidth / 2,
						startY, strokeWidth / 2, stopY);
			else {
				if (alternate)
					drawPinkSegment(canvas, strokeWidth / 2, startY,
							strokeWidth / 2, stopY);
				else
					drawBlueSegment(canvas, strokeWidth / 2, startY,
							strokeWidth / 2, stopY);
				alternate = !alternate;
			}
			startY -= vertDashSize;
			stopY -= vertDashSize;
		}
	}
}
