package com.calteria.app;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Documented marker annotation that is retained at runtime.
 */
@MetaAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {}
