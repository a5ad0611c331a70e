/*
 * Setters that write directly to the four value fields and four edge fields inherited from
 * FieldHolder: one field at a time, a group of four in order, or one argument copied into all
 * four.
 */
package com.calteria.app;

/**
 * Specialized {@link FieldHolder} exposing legacy mutable field mutators.
 *
 * This class keeps deprecated setters that allow external code to assign
 * values directly to the underlying fields of {@link FieldHolder}.
 */
@Deprecated
public class LegacyFieldAssigner extends FieldHolder {

    @Deprecated
    public void assignFirstGroup(FieldTypeA f1, FieldTypeA f2, FieldTypeA f3, FieldTypeA f4) {
        this.firstValue = f1;
        this.secondValue = f2;
        this.thirdValue = f3;
        this.fourthValue = f4;
    }

    @Deprecated
    public void setSecondEdge(EdgeTreatment value) {
        this.secondEdge = value;
    }

    @Deprecated
    public void setFourthEdge(EdgeTreatment value) {
        this.fourthEdge = value;
    }

    @Deprecated
    public void setFirstEdge(EdgeTreatment value) {
        this.firstEdge = value;
    }

    @Deprecated
    public void setFirstValue(FieldTypeA fieldTypeA) {
        this.firstValue = fieldTypeA;
    }

    @Deprecated
    public void assignSecondGroup(EdgeTreatment eg1, EdgeTreatment eg2, EdgeTreatment eg3, EdgeTreatment eg4) {
        this.firstEdge = eg1;
        this.secondEdge = eg2;
        this.thirdEdge = eg3;
        this.fourthEdge = eg4;
    }

    @Deprecated
    public void setThirdEdge(EdgeTreatment value) {
        this.thirdEdge = value;
    }

    @Deprecated
    public void setSecondValue(FieldTypeA fieldTypeA) {
        this.secondValue = fieldTypeA;
    }

    @Deprecated
    public void setThirdValue(FieldTypeA fieldTypeA) {
        this.thirdValue = fieldTypeA;
    }

    @Deprecated
    public void setFourthValue(FieldTypeA fieldTypeA) {
        this.fourthValue = fieldTypeA;
    }

    @Deprecated
    public void assignAllFromSecond(EdgeTreatment value) {
        this.firstEdge = value;
        secondEdge = value;
        thirdEdge = value;
        fourthEdge = value;
    }

    @Deprecated
    public void assignAllFromFirst(FieldTypeA value) {
        this.firstValue = value;
        secondValue = value;
        thirdValue = value;
        fourthValue = value;
    }
}
