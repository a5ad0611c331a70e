package com.calteria.app;

public class BarrierConstraintWidget extends HelperConstraint {

    public BarrierHelper barrier;
    public int margin;
    public ConstraintState.Direction direction;

    public BarrierConstraintWidget(ConstraintState container) {
        super(container, ConstraintState.HelperType.BARRIER);
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setMargin(Object id) {
        int marginValue = DimensionConverter.convert(id);
        setMargin(marginValue);
    }

    public void setDirection(ConstraintState.Direction direction) {
        this.direction = direction;
    }

    @Override
    public void apply() {
        // Creates barrier on first use; without this the calls below would hit a null field.
        getWidget();
        // Codes passed to setType: 0 for left or start, 1 for right or end, 2 for top, 3 for
        // bottom.
        int start = 0;
        // A null direction throws NullPointerException, and unlisted values keep 0.
        switch (direction) {
            case LEFT: start = 0; break;
            case START: start = 0; break; // LTR ==> Left
            case RIGHT: start = 1; break;
            case END: start = 1; break; // LTR ==> Right
            case TOP: start = 2; break;
            case BOTTOM: start = 3; break;
        }

        barrier.setType(start);
        barrier.setMargin(margin);
    }

    @Override
    public ConstraintHelperWidget getWidget() {
        if (barrier == null) {
            barrier = new BarrierHelper();
        }
        return barrier;
    }

}
