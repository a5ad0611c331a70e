/*
 * Draws white dashed lines from the center of one view to the centers of several others.
 * connectViews adds line segments to a shared path and onDraw strokes that path. The path is never
 * reset in this code, so each call adds to the lines already drawn.
 */
package com.melvalia.common.view.vip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class FloatingLinkView extends View {


    public FloatingLinkView(Context context) {
        this(context, null);
    }

    public Paint linkPaint;
    public Path linkPath;

    public FloatingLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        linkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linkPaint.setStrokeWidth(6);
        linkPaint.setStyle(Paint.Style.STROKE);
        linkPaint.setColor(getResources().getColor(android.R.color.white));
//       设置虚线
        linkPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 5));
        linkPath = new Path();

    }

    public void connectViews(View start, View[] ends) {
//        连线
        int startX = start.getLeft() + start.getWidth() / 2;
        int startY = start.getTop() + start.getHeight() / 2;
        for (View end : ends) {
         // Each segment starts again at the start center, giving a fan of separate lines rather
         // than one connected chain.
         linkPath.moveTo(startX,startY);
            int endX = end.getLeft() + end.getWidth() / 2;
            int endY = end.getTop() + end.getHeight() / 2;
            linkPath.lineTo(endX, endY);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(linkPath, linkPaint);

    }
}
