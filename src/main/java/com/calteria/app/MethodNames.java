/*
 * Tags a method with name strings; CLASS retention keeps them in bytecode but hides them from
 * runtime reflection.
 */
package com.calteria.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.CLASS )
@Target( ElementType.METHOD )
public @interface MethodNames {
  String[] value();
}
