/*
 * Marker annotation that can be placed only on other annotation types and is kept at runtime so
 * reflection can read it.
 */
package com.calteria.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE})
public @interface AnnotationTypeMarker {
}
