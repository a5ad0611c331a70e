/*
 * Annotation kept at runtime on fields, so reflection can read the single string value it carries.
 */
package com.calteria.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonName {

  String value();
}
