/*
 * Declares corner operations on shape paths: filling a ShapePath with corners for bounds and
 * radius, building one corner from arc and endpoints, and testing containment.
 */
package com.calteria.app;

import android.graphics.RectF;
import com.google.android.material.shape.ShapePath;

public interface ShapeCornerOperations {

  void computeCorners(RectF bounds, float cornerRadius, ShapePath shapePath);

  ShapePath createCorner(float arcAngle, float interpolation, float startX, float startY, float stopX,
      float stopY, float cornerRadius);

  boolean isInside(ShapePath shapePath);
}
