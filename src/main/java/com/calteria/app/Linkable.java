/*
 * Lets an object be linked to another Linkable through link.
 */
package com.calteria.app;

public interface Linkable {
    void link(Linkable other);
}
