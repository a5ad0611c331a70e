package com.calteria.app;

/**
 * Exception that carries the target it relates to.
 */
public class TargetedException extends ServiceException {
  public static final long VALUE_ONE = 1L;

  public final Target target;

  public TargetedException(ErrorCode error, Target target, String message) {
    super(error, message);
    // Stored as given. The constructor does not check target for null.
    this.target = target;
  }

  public Target getTarget() {
    return target;
  }
}
