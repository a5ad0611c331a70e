/*
 * Empty final class with no fields, methods or explicit constructors.
 */
package com.calteria.app;

public final class Utils {
}
