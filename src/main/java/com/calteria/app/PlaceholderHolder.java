/*
 * Declares an empty final class with no members.
 */
package com.calteria.app;

public final class PlaceholderHolder {
}
