/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.calteria.app;

public interface Marker4 {
}
