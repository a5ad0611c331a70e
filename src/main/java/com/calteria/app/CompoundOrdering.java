/*
 * Combines several comparators into one ordering. It asks each comparator in turn and stops at the
 * first one that tells the two values apart. Equality and hashing follow the comparator array
 * element by element, so order matters.
 */
package com.calteria.app;

import com.google.common.collect.Iterables;
import com.google.common.collect.Ordering;
import com.google.common.annotations.GwtCompatible;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/** An ordering whose operation is the lexicographical aggregation of an iterable of orderings. */
@GwtCompatible(serializable = true)
public final class CompoundOrdering<T> extends Ordering<T> implements Serializable {
  /**
   * Fixed at construction; an empty array makes every pair compare equal.
   */
  public final Comparator<? super T>[] comparators;

  @SuppressWarnings("unchecked")
  public CompoundOrdering(Comparator<? super T> primary, Comparator<? super T> secondary) {
    this.comparators = new Comparator[] {primary, secondary};
  }

  public CompoundOrdering(Iterable<? extends Comparator<? super T>> iterableOfComparators) {
    this.comparators = Iterables.toArray(iterableOfComparators, Comparator.class);
  }

  @Override
  public int compare(T left, T right) {
    int i = 0;
    while (i < comparators.length) {
      // For comparators by length then alphabetically, "ab" vs "cd" ties at 0 on length, so the
      // second comparator decides with a negative result.
      int result = comparators[i].compare(left, right);
      if (result != 0) {
        return result;
      }
      i++;
    }
    return 0;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof CompoundOrdering) {
      CompoundOrdering<?> that = (CompoundOrdering<?>) object;
      // The same comparators in a different order produce unequal orderings.
      return Arrays.equals(this.comparators, that.comparators);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(comparators);
  }

  @Override
  public String toString() {
    return "Ordering.compound(" + Arrays.toString(comparators) + ")";
  }


  public static final long serialVersionUID = 0;
}
