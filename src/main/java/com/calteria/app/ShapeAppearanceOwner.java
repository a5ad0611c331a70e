package com.calteria.app;

import androidx.annotation.NonNull;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * An interface that can set some {@link ShapeAppearanceModel}.
 */
public interface ShapeAppearanceOwner {

  /**
   * Both the argument and the return value are annotated as never null.
   */
  void setShapeAppearanceModel(@NonNull ShapeAppearanceModel ShapeAppearanceModel);

  @NonNull
  ShapeAppearanceModel getShapeAppearanceModel();
}
