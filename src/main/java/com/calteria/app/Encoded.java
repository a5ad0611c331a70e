/*
 * Runtime-retained, documented marker for method parameters. Its single encoded flag defaults to
 * false when omitted.
 */
package com.calteria.app;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.PARAMETER})
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Encoded {
  boolean encoded() default false;
}
