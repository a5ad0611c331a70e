/*
 * Member-less marker annotation, kept at runtime and listed in generated Javadoc.
 */
package com.calteria.app;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)

public @interface OptionalArg {}
