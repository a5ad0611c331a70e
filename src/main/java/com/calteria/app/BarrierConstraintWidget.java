/*
 * Builds a constraint-layout barrier helper. The setters store a margin and a direction, and apply
 * turns the direction into a numeric barrier type. It then pushes both values onto a Barrier
 * widget, which getHelperWidget creates on first use.
 */
package com.calteria.app;

import androidx.constraintlayout.solver.state.HelperReference;
import androidx.constraintlayout.solver.state.State;
import androidx.constraintlayout.solver.widgets.Barrier;
import androidx.constraintlayout.solver.widgets.HelperWidget;

public class BarrierConstraintWidget extends HelperReference {

    public Barrier barrier;
    public int margin;
    public State.Direction direction;

    public BarrierConstraintWidget(State container) {
        super(container, State.Helper.BARRIER);
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * The id is resolved through the owning State's convertDimension before it is stored as a
     * pixel margin.
     */
    public void setMargin(Object id) {
        int marginValue = mState.convertDimension(id);
        setMargin(marginValue);
    }

    public void setDirection(State.Direction direction) {
        this.direction = direction;
    }

    @Override
    public void apply() {
        // This call is made only so that barrier is created, so the two setters below never see it
        // null.
        getHelperWidget();
        int start = 0;
        // setDirection must be called before apply. START maps like LEFT and END like RIGHT, so
        // END gives type 1, while TOP and BOTTOM give 2 and 3. A value not listed keeps 0.
        switch (direction) {
            case LEFT: start = 0; break;
            case START: start = 0; break; // LTR ==> Left
            case RIGHT: start = 1; break;
            case END: start = 1; break; // LTR ==> Right
            case TOP: start = 2; break;
            case BOTTOM: start = 3; break;
        }

        barrier.setBarrierType(start);
        barrier.setMargin(margin);
    }

    @Override
    public HelperWidget getHelperWidget() {
        if (barrier == null) {
            barrier = new Barrier();
        }
        return barrier;
    }

}
