package com.calteria.app;

/**
 * Marks a class that holds extension functions as static methods.
 */
public @interface ExtensionFunctions {
}
