/*
 * Declares an empty public class with no fields or methods.
 */
package com.calteria.app;

public class EmptyHolder {
}
