/*
 * Describes an action by its action string, integer code and name.
 */
package com.calteria.app;

public interface ActionType {
    String getAction();

    int getCode();

    String name();
}
