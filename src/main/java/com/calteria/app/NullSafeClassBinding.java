/*
 * Runtime-visible annotation for types and fields that names a Class and carries a nullSafe flag,
 * which is true unless set.
 */
package com.calteria.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface NullSafeClassBinding {
  Class<?> value();
  boolean nullSafe() default true;
}
