package com.calteria.app;

/**
 * Mutable holder for one CutTask; the public field and the setter both let the value be replaced
 * after construction.
 */
public class ValueHolder4 {
    public CutTask value;

    public ValueHolder4(CutTask value) {
        this.value = value;
    }

    public void setValue(CutTask value) {
        this.value = value;
    }

    public CutTask getValue() {
        return this.value;
    }
}
