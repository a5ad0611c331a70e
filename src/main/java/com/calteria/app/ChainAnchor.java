/*
 * Positions a barrier widget from the edges of its children. apply links the barrier's anchor to a
 * start or end anchor of each counted child, and to the widget's own two anchors on that axis.
 * link turns the children's resolved values into the barrier value, and applyToWidget writes that
 * value to X or Y. So apply must come before link, and link before applyToWidget.
 */
package com.calteria.app;

public class ChainAnchor extends LayoutContainer {

  public ChainAnchor(ConstraintWidget widget) {
    super(widget);
  }

  @Override
  public void apply() {
    if (widget instanceof BarrierWidget) {
      anchor.delegated = true;
      BarrierWidget layout = (BarrierWidget) widget;

      int orientation = layout.getOrientation();
      boolean isChainSpreadShape = layout.includesGone();

      // orientation: 0 left, 1 right, 2 top, 3 bottom; children with visibility 8 are skipped unless included
      switch (orientation) {
        case 0:
          anchor.side = LayoutHelperBase.Orientation.LEFT;
          for (int i = 0; i < layout.childCount; i++) {
            ConstraintWidget child = layout.children[i];
            if (!isChainSpreadShape && child.getVisibility() == 8) {
              continue;
            }
            // Left and top barriers track each child's start anchor, while right and bottom ones
            // track its end anchor; each link is stored on both nodes.
            LayoutHelperBase child_target = child.horizontal.anchor;
            child_target.dependents.add(anchor);
            anchor.targets.add(child_target);
          }
          connect(widget.horizontal.anchor);
          connect(widget.horizontal.endAnchor);
          break;
        case 2:
          anchor.side = LayoutHelperBase.Orientation.TOP;
          for (int i = 0; i < layout.childCount; i++) {
            ConstraintWidget child = layout.children[i];
            if (!isChainSpreadShape && child.getVisibility() == 8) {
              continue;
            }
            LayoutHelperBase child_target = child.vertical.anchor;
            child_target.dependents.add(anchor);
            anchor.targets.add(child_target);
          }
          connect(widget.vertical.anchor);
          connect(widget.vertical.endAnchor);
          break;
        case 1:
          anchor.side = LayoutHelperBase.Orientation.RIGHT;
          for (int i = 0; i < layout.childCount; i++) {
            ConstraintWidget child = layout.children[i];
            if (!isChainSpreadShape && child.getVisibility() == 8) {
              continue;
            }
            LayoutHelperBase child_target = child.horizontal.endAnchor;
            child_target.dependents.add(anchor);
            anchor.targets.add(child_target);
          }
          connect(widget.horizontal.anchor);
          connect(widget.horizontal.endAnchor);
          break;
        case 3:
          anchor.side = LayoutHelperBase.Orientation.BOTTOM;
          for (int i = 0; i < layout.childCount; i++) {
            ConstraintWidget child = layout.children[i];
            if (!isChainSpreadShape && child.getVisibility() == 8) {
              continue;
            }
            LayoutHelperBase child_target = child.vertical.endAnchor;
            child_target.dependents.add(anchor);
            anchor.targets.add(child_target);
          }
          connect(widget.vertical.anchor);
          connect(widget.vertical.endAnchor);
          break;
      }
    }
  }

  /**
   * Links in the opposite direction from the children: start depends on the barrier anchor, and
   * start lists the barrier anchor as a target.
   */
  private void connect(LayoutHelperBase start) {
    anchor.dependents.add(start);
    start.targets.add(anchor);
  }

  @Override
  public void reset() {
    anchor.resolved = false;
  }

  @Override
  public void applyToWidget() {
    if (widget instanceof BarrierWidget) {
      ConstraintWidget parent = widget;
      int orientation = ((BarrierWidget) parent).getOrientation();
      // Orientations 0 and 1 are horizontal barriers, so the value is an X coordinate; 2 and 3 set
      // Y.
      if ((orientation == 0) || (orientation == 1)) {
        widget.setX(anchor.value);
      } else {
        widget.setY(anchor.value);
      }
    }
  }

  @Override
  public boolean canWrap() {
    return false;
  }

  @Override
  public void link(Linkable auxiliary) {
    // Casts without the instanceof check that apply uses, so it expects a barrier widget.
    BarrierWidget layout = (BarrierWidget) widget;
    int orientation = layout.getOrientation();
    int value = 0;
    int first = -1;
    int last = 0;
    // Finds the smallest target value (first) and the largest (last); -1 marks first as unset, so
    // the first target always sets it.
    for (LayoutHelperBase target: anchor.targets) {
      int targetValue = target.value;
      if ((first == -1) || (targetValue < first)) {
        first = targetValue;
      }
      if (last < targetValue) {
        last = targetValue;
      }
    }
    // Targets 40, 10 and 25 with margin 8 give 10 + 8 = 18 for orientation 0 or 2, and 40 + 8 = 48
    // for 1 or 3.
    switch (orientation) {
      case 0:
      case 2:
        value = first + layout.getMargin();
        break;
      default:
        value = last + layout.getMargin();
        break;
    }
    anchor.resolve(value);
  }

  @Override
  public void clear() {
    // Unlike reset, which only clears the resolved flag, this also drops the group and calls
    // clearNode on the anchor.
    group = null;
    anchor.clearNode();
  }
}
