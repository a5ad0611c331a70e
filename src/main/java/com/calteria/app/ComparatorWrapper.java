/*
 * Guava Ordering that hands comparison, equality, hash code and string form to one wrapped
 * Comparator.
 */
package com.calteria.app;

import com.google.common.collect.Ordering;
import com.google.common.base.Preconditions;
import javax.annotation.Nullable;
import com.google.common.annotations.GwtCompatible;
import java.io.Serializable;
import java.util.Comparator;

/** An ordering backed by a comparator. */
@GwtCompatible(serializable = true)
public final class ComparatorWrapper<T> extends Ordering<T> implements Serializable {

  public static final long serialVersionUID = 0L;

  public final Comparator<T> comparator;

  public ComparatorWrapper(Comparator<T> comparator) {
    // Rejects null here with NullPointerException, so every delegating method can rely on a
    // comparator being present.
    this.comparator = Preconditions.checkNotNull(comparator);
  }

  @Override
  public int compare(T o1, T o2) {
    return comparator.compare(o1, o2);
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (obj == this) {
      return true;
    }
    // Two wrappers are equal when their comparators are equal, which keeps equals consistent with
    // hashCode below.
    if (obj instanceof ComparatorWrapper) {
      ComparatorWrapper<?> that = (ComparatorWrapper<?>) obj;
      return this.comparator.equals(that.comparator);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return comparator.hashCode();
  }

  @Override
  public String toString() {
    return comparator.toString();
  }
}
