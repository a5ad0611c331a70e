package com.calteria.app;

/**
 * An interface that can set some {@link FieldHolder}.
 */
public interface ShapeAppearanceOwner {

  /**
   * Both the argument and the return value are annotated as never null.
   */
  void setShapeAppearanceModel(@NonNull FieldHolder FieldHolder);

  @NonNull
  FieldHolder getShapeAppearanceModel();
}
