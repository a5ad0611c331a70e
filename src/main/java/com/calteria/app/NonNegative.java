package com.calteria.app;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@TypeQualifierDef(applicableTo = Number.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NonNegative {
  Presence when() default Presence.ALWAYS;

  public static class NonNegativeChecker implements QualifierValidator<NonNegative> {
    @Override
    public Presence check(NonNegative annotation, Object value) {
      // Any non-Number counts as NEVER.
      if (!(value instanceof Number)) {
        return Presence.NEVER;
      }
      boolean negative;
      final Number num = (Number) value;
      // Long is checked on its own because intValue could truncate a large negative into a
      // positive.
      if (num instanceof Long) {
        negative = num.longValue() < 0L;
      } else if (num instanceof Double) {
        // NaN is not below zero, so it yields ALWAYS.
        negative = num.doubleValue() < 0.0d;
      } else if (num instanceof Float) {
        negative = num.floatValue() < 0.0f;
      } else {
        negative = num.intValue() < 0;
      }
      return negative ? Presence.NEVER : Presence.ALWAYS;
    }
  }
}
