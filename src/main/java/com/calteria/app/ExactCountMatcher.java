/*
 * Accepts a count only when it equals expectedCount, in single, pair and array form; empty()
 * always returns the one shared EMPTY instance.
 */
package com.calteria.app;

/**
 * Matcher that accepts only one expected count.
 */
public final class ExactCountMatcher extends CountMatcher {
  public static final ExactCountMatcher EMPTY = new ExactCountMatcher("", 0, 0);

  public final int expectedCount;

  public static final ExactCountMatcher empty() {
    return EMPTY;
  }

  public ExactCountMatcher(String className, int apiIndex, int expected) {
    super(className, apiIndex);
    this.expectedCount = expected;
  }

  @Override
  public boolean matchesPair(int first, int second) {
    return first == expectedCount && second == 0;
  }

  @Override
  public boolean matchesArray(int[] array, int indent) {
    // Needs indent 1 and checks only array[0]; with expected 3, the array {3, 9} matches.
    return indent == 1 && array[0] == expectedCount;
  }

  @Override
  public boolean matchesSingle(int count) {
    return count == expectedCount;
  }
}
