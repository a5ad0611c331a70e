/*
 * Source-only meta-annotation placed on other annotation types; it carries an int array and two
 * flags, which default to empty and false.
 */
package com.calteria.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 布局提示
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.ANNOTATION_TYPE)
public @interface LayoutHint {
    int[] value() default {};
    boolean flag() default false;
    boolean open() default false;
}
