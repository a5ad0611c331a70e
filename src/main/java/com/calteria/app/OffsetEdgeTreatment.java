/*
 * Wraps another edge treatment and shifts the center point it receives by offset, so the
 * delegate's edge feature is drawn displaced along the edge. forceIntersection is passed straight
 * through to the delegate.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public final class OffsetEdgeTreatment extends EdgeTreatment {

  public final EdgeTreatment delegate;
  public final float offset;

  public OffsetEdgeTreatment(@NonNull EdgeTreatment delegate, float offset) {
    this.delegate = delegate;
    this.offset = offset;
  }

  @Override
  public void getEdgePath(
    float length, float center, float interpolation, @NonNull ShapePath shapePath) {
    delegate.getEdgePath(length, center - offset, interpolation, shapePath);
  }

  @Override
  public boolean forceIntersection() {
    return delegate.forceIntersection();
  }
}
