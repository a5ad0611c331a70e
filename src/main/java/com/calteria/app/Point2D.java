package com.calteria.app;

import com.google.zxing.common.detector.MathUtils;

/**
 * Point.
 */
public class Point2D {

  public final float x;
  public final float y;

  public Point2D(float x, float y) {
    this.x = x;
    this.y = y;
  }

  /** Returns the distance between a and b. */
  public static float distance(Point2D a, Point2D b) {
    return MathUtils.distance(a.x, a.y, b.x, b.y);
  }

  /**
   * Z component of the cross product of (point2 - point1) and (point0 - point1).
   */
  public static float cross(Point2D point0, Point2D point1, Point2D point2) {
    return (point2.x - point1.x) * (point0.y - point1.y)
        - (point2.y - point1.y) * (point0.x - point1.x);
  }

  /**
   * Puts the vertex opposite the longest edge in the middle and orders the other two by the sign
   * of the cross product.
   */
  public static void orderTriangle(Point2D[] vertex) {
    Point2D left, top, right;
    float a = distance(vertex[0], vertex[1]);
    float b = distance(vertex[1], vertex[2]);
    float c = distance(vertex[0], vertex[2]);
    if (b >= a && b >= c) {
      // b is longest edge
      top = vertex[0];
      left = vertex[1];
      right = vertex[2];
    } else if (c >= a && c >= b) {
      // c is longest edge
      top = vertex[1];
      left = vertex[0];
      right = vertex[2];
    } else {
      // a is longest edge
      top = vertex[2];
      left = vertex[0];
      right = vertex[1];
    }

    // swap the outer vertices when the cross product is negative
    if (cross(left, top, right) < 0) {
      Point2D tmp = right;
      right = left;
      left = tmp;
    }
    vertex[0] = left;
    vertex[1] = top;
    vertex[2] = right;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof Point2D)) {
      return false;
    }
    Point2D other = (Point2D) o;
    return x == other.x && y == other.y;
  }

  @Override
  public final int hashCode() {
    // Matches equals through the float bit patterns of x and y.
    return Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
  }

  @Override
  public final String toString() {
    return "(" + x + "," + y + ")";
  }

  public final float getY() {
    return y;
  }

  public final float getX() {
    return x;
  }
}
