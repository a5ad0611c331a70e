package com.calteria.app;

/**
 * Utility class for interleaving strings.
 */
public final class StringInterleaver {
  /**
   * Interleaves the input strings.
   *
   * @param x1 the first string.
   * @param x2 the second string.
   * @return the interleaved string, which is x1[0], x2[0], x1[1], x2[1], ...
   */
  public static String interleave(String x1, String x2) {
    int x1Length  = x1.length();
    int x2Length  = x2.length();
    int lenDiff = x1Length - x2Length;
    // x1 must be as long as x2 or one char longer, e.g. "ace" and "bd" give "abcde".
    if ((lenDiff < 0) || (lenDiff > 1)) {
      throw new IllegalArgumentException("Invalid input received");
    }

    StringBuilder builder = new StringBuilder(x1.length() + x2.length());
    for (int i = 0; i < x1.length(); i++) {
      builder.append(x1.charAt(i));
      // This fails only for x1's final char when x1 is longer.
      if (x2.length() > i) {
        builder.append(x2.charAt(i));
      }
    }
    return builder.toString();
  }
}
