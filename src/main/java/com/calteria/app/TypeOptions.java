/*
 * Type-level options readable by reflection at runtime: value defaults to an empty array and
 * ignoreUnknown to false.
 */
package com.calteria.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@AnnotationTypeMarker
@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface TypeOptions {
  String[] value() default {};
  boolean ignoreUnknown() default false;
}
