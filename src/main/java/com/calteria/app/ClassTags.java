/*
 * Annotation that attaches an array of string tags to a type; runtime retention makes the tags
 * readable through reflection.
 */
package com.calteria.app;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ClassTags {
    String[] value();
}
