/*
 * Declares a map from ranges of comparable keys to values. get and getEntry look up a single key
 * and may return null, while span, putAll, clear, remove and subRangeMap work on ranges. The
 * annotation directs tests to ImmutableRangeMap or TreeRangeMap instead of mocks.
 */
package com.calteria.app;

import com.google.common.collect.Range;
import javax.annotation.Nullable;
import com.google.errorprone.annotations.DoNotMock;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.Beta;
import java.util.Map;

@DoNotMock("Use ImmutableRangeMap or TreeRangeMap")
@Beta
@GwtIncompatible
public interface RangeMap<K extends Comparable, V> {

  @Nullable
  V get(K key);


  @Nullable
  Map.Entry<Range<K>, V> getEntry(K key);


  Range<K> span();

  void nj(Range<K> range, V value);


  void sd(Range<K> range, V value);


  void putAll(RangeMap<K, V> rangeMap);

  void clear();

  void remove(Range<K> range);

  Map<Range<K>, V> it();


  Map<Range<K>, V> vg();


  RangeMap<K, V> subRangeMap(Range<K> range);

  @Override
  boolean equals(@Nullable Object o);

  @Override
  int hashCode();

  @Override
  String toString();
}
