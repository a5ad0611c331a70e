/*
 * Holds flag constants, a bit-test helper and a routine that fixes MATCH_PARENT widgets directly
 * to the chainHead's edges in a constraint solver. applyMatchParent writes equalities into the
 * LinearSystem for each axis where the chainHead is not WRAP_CONTENT, and records the outcome in
 * the widget's resolution fields.
 */
package com.calteria.app;

public class WidgetOptimizer {
    public static boolean[] scratchFlags = new boolean[3];
    public static final int FLAG_0A = 0;
    public static final int FLAG_0B = 0;
    public static final int FLAG_1A = 1;
    public static final int FLAG_1B = 1;
    public static final int FLAG_2A = 2;
    public static final int FLAG_2B = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    public static final int FLAG_128 = 128;
    public static final int FLAG_256 = 256;
    public static final int FLAG_257 = 257;
    public static final int FLAG_512 = 512;
    public static final int FLAG_1024 = 1024;

    /**
     * Both resolutions start at -1 and become 2 only for an axis solved here. Horizontally, the
     * left edge is fixed at its left margin and the right edge at the chainHead width minus the
     * right margin. Width 100 with margins 8 and 12 gives left 8 and right 88, which are passed to
     * setHorizontalDimension.
     */
    public static void applyMatchParent(ChainHead chainHead, LinearSystem linearSystem, ConstraintWidget constraintWidget){
        constraintWidget.horizontalResolution=-1;
        constraintWidget.verticalResolution=-1;
        if(chainHead.dimensionBehaviors[0]!=ConstraintWidget.DimensionBehaviour.WRAP_CONTENT&&constraintWidget.dimensionBehaviors[0]==ConstraintWidget.DimensionBehaviour.MATCH_PARENT){
            int marginLeft=constraintWidget.left.margin;
            int widthWithMargin=chainHead.getWidth()-constraintWidget.right.margin;
            constraintWidget.left.solverVariable=linearSystem.createObjectVariable(constraintWidget.left);
            constraintWidget.right.solverVariable=linearSystem.createObjectVariable(constraintWidget.right);
            linearSystem.addEquality(constraintWidget.left.solverVariable, marginLeft);
            linearSystem.addEquality(constraintWidget.right.solverVariable, widthWithMargin);
            constraintWidget.horizontalResolution=2;
            constraintWidget.setHorizontalDimension(marginLeft, widthWithMargin);
        }
        if(chainHead.dimensionBehaviors[1]!=ConstraintWidget.DimensionBehaviour.WRAP_CONTENT&&constraintWidget.dimensionBehaviors[1]==ConstraintWidget.DimensionBehaviour.MATCH_PARENT){
            int marginTop=constraintWidget.top.margin;
            // The vertical axis works the same way, with top and bottom margins against the
            // chainHead height.
            int heightWithMargin=chainHead.getHeight()-constraintWidget.bottom.margin;
            constraintWidget.top.solverVariable=linearSystem.createObjectVariable(constraintWidget.top);
            constraintWidget.bottom.solverVariable=linearSystem.createObjectVariable(constraintWidget.bottom);
            linearSystem.addEquality(constraintWidget.top.solverVariable, marginTop);
            linearSystem.addEquality(constraintWidget.bottom.solverVariable, heightWithMargin);
            // 8 == GONE
            if(constraintWidget.baselineDistance>0||constraintWidget.getVisibility()==8){
                constraintWidget.baseline.solverVariable=linearSystem.createObjectVariable(constraintWidget.baseline);
                linearSystem.addEquality(constraintWidget.baseline.solverVariable, marginTop+constraintWidget.baselineDistance);
            }
            constraintWidget.verticalResolution=2;
            constraintWidget.setVerticalDimension(marginTop, heightWithMargin);
        }
    }

    /**
     * True when every bit of i2 is set in i: hasFlag(6, 2) is true, hasFlag(4, 6) is false, and an
     * i2 of 0 always gives true.
     */
    public static final boolean hasFlag(int i, int i2){
        return (i&i2)==i2;
    }

}
