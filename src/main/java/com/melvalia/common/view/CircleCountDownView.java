/*
 * Draws a circular countdown: a filled purple disc, a translucent ring, and a white arc for the
 * share of total still remaining. onLayout derives the radius and arc bounds from the view size,
 * setProgress stores a value and redraws, and onDraw works in coordinates centred on the view.
 */
package com.melvalia.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.calteria.app.DensityUtil;
import androidx.annotation.Nullable;

public class CircleCountDownView extends View {

    public String tag = CircleCountDownView.class.getSimpleName();
    public int total = 100;
    public int progress = 0;

    public Paint paint = null;
    public int backgroundColor = Color.parseColor("#29000000");
    public int progressColor = Color.WHITE;

    public int viewWidth = 0;
    public int viewHeight = 0;

    public int radius = 0;

    public RectF arcRect = null;

    public float strokeWidth = 0f;

    public CircleCountDownView(Context context) {
        super(context);
        initPaint(context, null);
    }


    private void initPaint(Context context, AttributeSet attrs) {
        arcRect = new RectF();
        paint = new Paint();


        strokeWidth = DensityUtil.dpToPx(context, 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
    }

    private float getProgress() {
        return (float) progress / (float) total;
    }

    private float getSweepAngle() {
        return getProgress() * 360;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.translate(viewWidth / 2, viewHeight / 2);

        paint.setColor(Color.parseColor("#8B3DFF"));
        paint.setStyle(Paint.Style.FILL);
        // The disc radius stops half a stroke inside the ring's centre line, so the fill meets the
        // ring's inner edge.
        canvas.drawCircle(0, 0, radius - strokeWidth / 2, paint);

        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(0, 0, radius, paint);

        paint.setColor(progressColor);
        // The sweep is 360 minus the elapsed angle, drawn clockwise from the top; e.g. progress 15
        // of 60 gives 90 degrees elapsed and a 270 degree arc left.
        canvas.drawArc(arcRect, -90, -(getSweepAngle() - 360), false, paint);
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // The radius is the shorter half-side less half the stroke, so the ring fits; e.g. 100 by
        // 120 px with a 6 px stroke gives 47. The arc rect spans the full width and height, so on
        // a non-square view the arc follows an oval.
        radius = (int) ((viewWidth < viewHeight ? viewWidth / 2 : viewHeight / 2) - strokeWidth / 2);
        int inset = (int) (strokeWidth / 2);
        arcRect.set(-viewWidth / 2 + inset, -viewHeight / 2 + inset, viewWidth / 2 - inset, viewHeight / 2 - inset);
    }

    public void setProgress(int seconds) {
        this.progress = seconds;
        Log.e(this.tag,"progress = " + this.progress);
        invalidate();
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public CircleCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    public CircleCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }
}
