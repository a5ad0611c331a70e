/*
 * Declares an empty final class with no fields or methods.
 */
package com.calteria.app;

public final class EmptyHolder2
{
}
