/*
 * Annotations kept in class files but not visible to runtime reflection. Retained and Marker apply
 * to types; Exclude also fits methods and lists annotation classes, none by default.
 */
package com.calteria.app;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Retained {
  @Retention(RetentionPolicy.CLASS)
  @Target({ElementType.TYPE, ElementType.METHOD})
  @interface Exclude {
    Class<? extends Annotation>[] exclude() default {};
  }

  @Retention(RetentionPolicy.CLASS)
  @Target(ElementType.TYPE)
  @interface Marker {}
}
