package com.calteria.app;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Sink for log events.
 */
public interface LogSink {

  /**
   * Logs an event.
   *
   * @param level the level.
   * @param msg   the message.
   */
  void log(Level level, String msg);

  /**
   * Logs an event with error.
   *
   * @param level the level.
   * @param msg   the message.
   * @param error the error.
   */
  void logWithThrowable(Level level, String msg, Throwable error);

  /** Sink that prints events to System.out. */
  class SystemOutSink implements LogSink {
    @Override
    public void log(Level level, String msg) {
      System.out.println("[" + level + "] " + msg);
    }

    @Override
    public void logWithThrowable(Level level, String msg, Throwable error) {
      System.out.println("[" + level + "] " + msg);
      // Prints the stack trace after the message line. A null error throws NullPointerException.
      error.printStackTrace(System.out);
    }
  }

  /** Sink that delegates events to JUL. */
  class JavaLoggerSink implements LogSink {
    public final Logger logger;

    public JavaLoggerSink(String category) {
      // Logger.getLogger returns the same logger for the same category name, so sinks with equal
      // categories share it.
      logger = Logger.getLogger(category);
    }

    @Override
    public void log(Level level, String msg) {
      logger.log(level, msg);
    }

    @Override
    public void logWithThrowable(Level level, String msg, Throwable error) {
      logger.log(level, msg, error);
    }
  }

  /** Sink that delegates events to android.util.Log. */
  class AndroidLogSink implements LogSink {
    public final String tag;

    /** {@code true} if Android's logging library is available. */
    public static final boolean available;

    /** Initialize the {@link #available} flag by checking Android's logging library presence. */
    static {
      boolean androidAvailable;
      try {
        // Class.forName returns a class or throws, so the flag is false only when
        // ClassNotFoundException is thrown.
        androidAvailable = Class.forName("android.util.Log") != null;
      } catch (ClassNotFoundException e) {
        androidAvailable = false;
      }
      available = androidAvailable;
    }

    public AndroidLogSink(String tag) {
      this.tag = tag;
    }

    /**
     * Whether Android logging is available to the sink.
     *
     * @return {@code true} if Android logging is available otherwise {@code false}.
     */
    public static boolean isAvailable() {
      return available;
    }

    /**
     * Converts our internal log level to number that Android understands.
     *
     * @param level the level to convert.
     * @return the number that Android understands.
     */
    public int toAndroidPriority(Level level) {
      // Uses JUL values: FINEST 300 and FINER 400 map to VERBOSE; FINE 500 and CONFIG 700 map to
      // DEBUG. INFO 800 maps to INFO, WARNING 900 to WARN, and SEVERE 1000 or above to ERROR.
      int androidLevel = level.intValue();
      if (androidLevel < Level.FINE.intValue()) {
        return Log.VERBOSE;
      } else if (androidLevel < Level.INFO.intValue()) {
        return Log.DEBUG;
      } else if (androidLevel < Level.WARNING.intValue()) {
        return Log.INFO;
      } else if (androidLevel < Level.SEVERE.intValue()) {
        return Log.WARN;
      } else {
        return Log.ERROR;
      }
    }

    @Override
    public void log(Level level, String msg) {
      // OFF has the highest int value and would otherwise be printed as ERROR.
      if (level != Level.OFF) {
        int priority = toAndroidPriority(level);
        Log.println(priority, tag, msg);
      }
    }

    @Override
    public void logWithThrowable(Level level, String msg, Throwable error) {
      if (level != Level.OFF) {
        int priority = toAndroidPriority(level);
        // The message and its stack trace go out in one println call, so both share the same
        // priority and tag.
        Log.println(priority, tag, msg + "\n" + Log.getStackTraceString(error));
      }
    }
  }
}
