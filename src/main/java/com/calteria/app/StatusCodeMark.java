package com.calteria.app;

/**
 * Marks an int field whose value is a code or a size in pixels rather than a plain number.
 */
public @interface StatusCodeMark {
}
