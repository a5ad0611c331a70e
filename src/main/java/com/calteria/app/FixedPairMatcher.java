/*
 * Matches exactly the configured first and second values, given either as two ints or as a
 * two-element sequence. Triples and single slots never match.
 */
package com.calteria.app;

/**
 * A {@link PairMatcherBase} that matches one fixed pair.
 *
 */
public final class FixedPairMatcher extends PairMatcherBase {

  public final int first;
  public final int second;

  public FixedPairMatcher(String name, int java, int first, int second) {
    super(name, java);
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean matchesPair(int p, int c) {
    return p == first && c == second;
  }

  @Override
  public boolean matchesSequence(int[] joinDistance, int joinPrefix) {
    // If joinPrefix is not 2, the array is never read. With first 3 and second 7, the array {3, 7,
    // 9} with prefix 2 matches.
    return joinPrefix == 2 && joinDistance[0] == first && joinDistance[1] == second;
  }

  @Override
  public boolean matchesTriple(int joinDistance, int joinPrefix, int p) {
    return false;
  }

  @Override
  public boolean matchesSingle(int slot) {
    return false;
  }
}
