/*
 * Widget that keeps its children in a growable array with a separate count. addChild skips null
 * and the group itself, copyFrom rebuilds the children through a widget mapping, and collectInto
 * adds every child to a group before walking each child's dependents.
 */
package com.calteria.app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class NodeGroup extends ConstraintWidget implements ChildContainer {
    public ConstraintWidget[] children = new ConstraintWidget[4];
    /**
     * Number of used slots; entries at or past this index are not read.
     */
    public int size = 0;

    @Override
    public void clear() {
        this.size = 0;
        Arrays.fill(this.children, null);
    }

    @Override
    public void addChild(ConstraintWidget widget) {
        if (widget != this && widget != null) {
            int newSize = this.size + 1;
            ConstraintWidget[] current = this.children;
            // Capacity doubles when full: adding a fifth child grows the array from 4 to 8.
            if (newSize > current.length) {
                this.children = Arrays.copyOf(current, current.length * 2);
            }
            ConstraintWidget[] target = this.children;
            int index = this.size;
            target[index] = widget;
            this.size = index + 1;
        }
    }

    @Override
    public void copyFrom(ConstraintWidget constraintWidget, HashMap<ConstraintWidget, ConstraintWidget> hashMap) {
        super.copyFrom(constraintWidget, hashMap);
        NodeGroup helperWidget = (NodeGroup) constraintWidget;
        this.size = 0;
        for (int i = 0; i < helperWidget.size; i++) {
            // Children are looked up in the mapping; one missing from the map yields null, which
            // addChild skips.
            addChild(hashMap.get(helperWidget.children[i]));
        }
    }

    public int getChildIndex(int axis) {
        for (int index = 0; index < this.size; index++) {
            ConstraintWidget child = this.children[index];
            // Returns the first child whose bc (axis 0) or ag (axis 1) is not -1; any other axis,
            // or no such child, gives -1.
            if (axis == 0 && child.bc != -1) {
                return child.bc;
            }
            if (axis == 1 && child.ag != -1) {
                return child.ag;
            }
        }
        return -1;
    }

    @Override
    public void accept(ChainHead chainHead) {
    }

    public void collectInto(ArrayList<WidgetGroup> groups, int axis, WidgetGroup group) {
        // All children join the group first, so the dependent walk below already sees the whole
        // group.
        for (int i = 0; i < this.size; i++) {
            group.addWidget(this.children[i]);
        }
        for (int i = 0; i < this.size; i++) {
            NodeWalker.collectDependents(this.children[i], axis, groups, group);
        }
    }
}
