/*
 * Collects layout widgets into a numbered group, measures the group by solving a SolverSystem over
 * the widgets and their container, and keeps each widget's solved bounds for later. measure builds
 * and solves the system, snapshots bounds into measures and returns the container's extent.
 * applyMeasures pushes those bounds back to the widgets only after setValid(true). A group
 * pointing at another through anchorGroupId is folded into it by mergeInto, which copies its
 * widgets across and retags them.
 */
package com.calteria.app;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LayoutGroup {

    /**
     * Static counter that every constructor reads and increments to assign groupId.
     */
    public static int nextId = 0;
    public ArrayList<LayoutWidget> widgets = new ArrayList<>();
    public int groupId = -1;
    public boolean valid = false;
    // 0 = horizontal, 1 = vertical, 2 = both
    public int orientation = 0;
    public ArrayList<WidgetBounds> measures = null;
    public int anchorGroupId = -1;

    public static final boolean DEBUG = false;

    public class WidgetBounds {
        /**
         * Held weakly so stored bounds do not keep a widget alive; apply skips widgets already
         * collected.
         */
        public WeakReference<LayoutWidget> widget;
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int baseline;
        public int orientation;
        public WidgetBounds(LayoutWidget w, SolverSystem system, int o) {
            widget = new WeakReference<LayoutWidget>(w);
            left = system.getValue(w.leftAnchor);
            top = system.getValue(w.topAnchor);
            right = system.getValue(w.rightAnchor);
            bottom = system.getValue(w.bottomAnchor);
            baseline = system.getValue(w.baselineAnchor);
            orientation = o;
        }

        public void apply() {
            final LayoutWidget widget = this.widget.get();
            if (widget != null) {
                widget.setFinalFrame(left, top, right, bottom, baseline, orientation);
            }
        }
    }

    public LayoutGroup(int orientation) {
        this.groupId = nextId++;
        this.orientation = orientation;
    }

    private int getMatchDimension(int orientation, LayoutWidget widget) {
        LayoutWidget.DimensionBehaviour dimensionBehaviour = widget.getDimensionBehaviour(orientation);
        if (dimensionBehaviour == LayoutWidget.DimensionBehaviour.WRAP_CONTENT
                || dimensionBehaviour == LayoutWidget.DimensionBehaviour.MATCH_PARENT
                || dimensionBehaviour == LayoutWidget.DimensionBehaviour.FIXED) {
            return orientation == 0 ? widget.getWidth() : widget.getHeight();
        }
        return -1;
    }

    private boolean containsWidget(LayoutWidget widget) {
        return widgets.contains(widget);
    }

    public int measure(SolverSystem system, int orientation) {
        // An empty group measures 0 without touching the system.
        if (widgets.size() == 0) {
            return 0;
        }
        return computeChainSize(system, widgets, orientation);
    }

    // adds the widgets to the system, applies the chains, solves, stores each widget's bounds
    // and returns the solved extent along the given orientation
    private int computeChainSize(SolverSystem system, ArrayList<LayoutWidget> list, int orientation) {
        int position;

        LayoutWidget first = list.get(0);
        // The container is taken from the first widget and must be a LayoutContainer, or the cast
        // throws.
        LayoutContainer helper = (LayoutContainer) first.getContainer();
        // Reset first so nothing from an earlier solve leaks in; the container is added ahead of
        // its widgets.
        system.reset();
        helper.addToSystem(system, false);
        for (int k = 0; k < list.size(); k++) {
            LayoutWidget w = list.get(k);
            w.addToSystem(system, false);
        }

        // Chains are applied only for the measured direction and only when the container reports
        // chains in it.
        if (orientation == 0 && helper.horizontalChainCount > 0) {
            ChainSolver.applyChains(helper, system, list, 0);
        }

        if (orientation == 1 && helper.verticalChainCount > 0) {
            ChainSolver.applyChains(helper, system, list, 1);
        }

        // A failing solve is only printed; the values read below are whatever the system then
        // holds.
        try {
            system.solve();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Bounds are captured before the reset below wipes the solution; each call replaces the
        // previous list.
        measures = new ArrayList<WidgetBounds>();
        for (int i = 0; i < list.size(); i++) {
            LayoutWidget w = list.get(i);
            WidgetBounds bounds = new WidgetBounds(w, system, orientation);
            measures.add(bounds);
        }

        int result = 0;
        // Any orientation other than 0, including 2, measures top to bottom. E.g. a container
        // solved at left 0 and right 720 returns 720.
        if (orientation == 0) {
            result = system.getValue(helper.leftAnchor);
            position = system.getValue(helper.rightAnchor);
            system.reset();
        } else {
            result = system.getValue(helper.topAnchor);
            position = system.getValue(helper.bottomAnchor);
            system.reset();
        }
        return position - result;
    }

    private String orientationName() {
        if (orientation == 0) {
            return "Horizontal";
        }
        if (orientation == 1) {
            return "Vertical";
        }
        if (orientation == 2) {
            return "Both";
        }
        return "Unknown";
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void applyMeasures() {
        if (measures == null) {
            return;
        }
        // Bounds are applied only after a measure and an explicit setValid(true).
        if (!valid) {
            return;
        }
        for (int i = 0; i < measures.size(); i++) {
            WidgetBounds bounds = measures.get(i);
            bounds.apply();
        }
    }

    public void mergeInto(ArrayList<LayoutGroup> mGroups) {
        int size = widgets.size();
        // Widgets are copied into every listed group whose id equals anchorGroupId, using this
        // group's own orientation. This group keeps its widgets and is removed from the list only
        // when it was empty to begin with.
        if (anchorGroupId != -1 && size > 0) {
            for (int i = 0; i < mGroups.size(); i++) {
                LayoutGroup group = mGroups.get(i);
                if (anchorGroupId == group.groupId) {
                    absorbInto(orientation, group);
                }
            }
        }
        if (size == 0) {
            mGroups.remove(this);
        }
    }

    public void absorbInto(int orientation, LayoutGroup group) {
        for (LayoutWidget widget : widgets) {
            group.addWidget(widget);

            // Orientation 0 retags the horizontal group; 1, 2 or any other value retags the
            // vertical one.
            if (orientation == 0) {
                widget.horizontalGroup = group.getGroupId();
            } else {
                widget.verticalGroup = group.getGroupId();
            }
        }
        anchorGroupId = group.groupId;
    }

    public boolean addWidget(LayoutWidget widget) {
        // Duplicates are ignored and reported with false.
        if (!widgets.contains(widget)) {
            widgets.add(widget);
            return true;
        }
        return false;
    }

    public boolean intersects(LayoutGroup group) {
        for (int i = 0; i < widgets.size(); i++) {
            LayoutWidget widget = widgets.get(i);
            if (group.containsWidget(widget)) {
                return true;
            }
        }
        return false;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    public int getGroupId() {
        return groupId;
    }

    @Override
    public String toString() {
        // E.g. a vertical group 3 holding widgets a and b prints "Vertical [3] < a b >".
        String result = orientationName() + " [" + groupId + "] <";
        for (LayoutWidget widget : widgets) {
            result += " " + widget.getDebugName();
        }
        result += " >";

        return result;
    }

    public void clear() {
        widgets.clear();
    }

    public int getWidgetCount() {
        return widgets.size();
    }
}
