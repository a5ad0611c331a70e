package com.calteria.app;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import javax.inject.Qualifier;

/**
 * Documented marker annotation that is retained at runtime.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {}
