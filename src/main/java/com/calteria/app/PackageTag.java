/*
 * Member-less annotation allowed only on packages, recorded in class files but not kept at
 * runtime.
 */
package com.calteria.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.PACKAGE)

public @interface PackageTag {
}
