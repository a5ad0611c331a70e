package com.calteria.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Keeping it at runtime lets reflection find the marker on fields.
 */
@Retention(RetentionPolicy.RUNTIME) // Annotation is retained at runtime
@Target(ElementType.FIELD) // Annotation can be applied to fields only
public @interface RuntimeFieldAnnotation { // Marker annotation for fields
}
