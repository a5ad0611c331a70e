/*
 * Mutable holder for one string, reachable as a public field or through accessors.
 */
package com.calteria.app;

public class ValueHolder {

    public String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
