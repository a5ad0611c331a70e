/*
 * Picks its orientation from the container type. On the first dimension notification only, it
 * stores the value and calls link on each dependency with itself; later notifications return at
 * once.
 */
package com.calteria.app;

public class NotifyingLayoutHelper extends LayoutHelperBase {
  
  public int spanCount;
  
  public NotifyingLayoutHelper(LayoutContainer container) {
    super(container);
    if (container instanceof HorizontalContainer) {
      orientation = Orientation.HORIZONTAL_DIMENSION;
    }
    else {
      orientation = Orientation.VERTICAL_DIMENSION;
    }
  }
  
  @Override
  public void notifyDimensionChanged(int dimension) {
    if (resolved) {
      return;
    }
    resolved = true;
    value = dimension;
    for (Linkable linkable : dependencies) {
      linkable.link(linkable);
    }
  }
  
}
