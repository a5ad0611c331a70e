package com.calteria.app;

/**
 * General-purpose unchecked exception.
 */
@Marker
public class AppException extends RuntimeException {

  /**
   * A fixed serialVersionUID keeps serialized instances readable after recompiling; changing it
   * breaks deserializing older ones.
   */
  public static final long serialVersionUID = 0L;

  /** Creates a {@code AppException} with {@code null} as its error message. */
  public AppException() {}

  /**
   * Constructs an {@code AppException} with the specified detail message.
   *
   * @param message the detail message (which is saved for later retrieval by the {@link
   *     #getMessage()} method)
   */
  public AppException(@OptionalArg String message) {
    super(message);
  }

  /**
   * Constructs an {@code AppException} with the specified detail message and cause.
   *
   * @param message the detail message (which is saved for later retrieval by the {@link
   *     #getMessage()} method)
   * @param cause the cause (which is saved for later retrieval by the {@link #getCause()} method).
   *     (A <tt>null</tt> value is permitted, and indicates that the cause is nonexistent or
   *     unknown.)
   */
  public AppException(@OptionalArg String message, @OptionalArg Throwable cause) {
    super(message, cause);
  }

  /**
   * Constructs an {@code AppException} with the specified cause.
   *
   * @param cause the cause (which is saved for later retrieval by the {@link #getCause()} method).
   *     (A <tt>null</tt> value is permitted, and indicates that the cause is nonexistent or
   *     unknown.)
   */
  public AppException(@OptionalArg Throwable cause) {
    // Throwable sets the message to cause.toString() when cause is non-null, otherwise null.
    super(cause);
  }
}
