/*
 * Enumerates three modes: none, square and rectangle.
 */
package com.calteria.app;

public enum ForceMode
{
    FORCE_NONE, FORCE_SQUARE, FORCE_RECTANGLE
}
