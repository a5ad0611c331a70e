/*
 * Integer level constants in an annotation kept only in source, so it is absent at runtime.
 */
package com.calteria.app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Source-only set of level constants. */
@Retention(RetentionPolicy.SOURCE)
public @interface PriorityLevel {
    int FOUR = 4;
    int ZERO = 0;
    int TWO = 2;
    int ONE = 1;
    int FIVE = 5;
}
