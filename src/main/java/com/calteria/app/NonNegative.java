/*
 * Declares a runtime type qualifier for numbers, plus a validator that rates constants. The
 * validator returns NEVER for non-numbers and negatives and ALWAYS otherwise.
 */
package com.calteria.app;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import javax.annotation.meta.TypeQualifier;
import javax.annotation.meta.TypeQualifierValidator;
import javax.annotation.meta.When;

@TypeQualifier(applicableTo = Number.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NonNegative {
  When when() default When.ALWAYS;

  public static class NonNegativeChecker implements TypeQualifierValidator<NonNegative> {
    @Override
    public When forConstantValue(NonNegative annotation, Object value) {
      if (!(value instanceof Number)) {
        return When.NEVER;
      }
      // Long, Double and Float compare in their own type. Any other Number goes through intValue,
      // so a Short of -3 is NEVER. A Double of -0.0 is not below 0.0 and rates ALWAYS.
      boolean negative;
      final Number num = (Number) value;
      if (num instanceof Long) {
        negative = num.longValue() < 0L;
      } else if (num instanceof Double) {
        negative = num.doubleValue() < 0.0d;
      } else if (num instanceof Float) {
        negative = num.floatValue() < 0.0f;
      } else {
        negative = num.intValue() < 0;
      }
      return negative ? When.NEVER : When.ALWAYS;
    }
  }
}
