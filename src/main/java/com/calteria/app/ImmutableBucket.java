/*
 * Holds a fixed count and an optional exemplar as a histogram bucket, equal to any
 * Histogram.Bucket with the same count and exemplar.
 */
package com.calteria.app;

import androidx.annotation.Nullable;

public final class ImmutableBucket extends Histogram.Bucket {
  public final long count;
  public final Exemplar exemplar;

  public ImmutableBucket(long count, @Nullable Exemplar exemplar) {
    this.count = count;
    this.exemplar = exemplar;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through the other object's getters, so a different Bucket subclass with
    // matching values also counts as equal.
    if (o instanceof Histogram.Bucket) {
      Histogram.Bucket that = (Histogram.Bucket) o;
      return count == that.getCount()
          && (exemplar == null ? that.getExemplar() == null : exemplar.equals(that.getExemplar()));
    }
    return false;
  }

  @Override
  public long getCount() {
    return count;
  }

  @Override
  public int hashCode() {
    // Folds the high 32 bits of count into the low ones, mixes in 1000003, and XORs in the
    // exemplar hash, which is 0 when there is no exemplar.
    return (exemplar == null ? 0 : exemplar.hashCode())
        ^ (int) (1000003 ^ (count ^ count >>> 32)) * 1000003;
  }

  @Override
  public String toString() {
    return "Bucket{count=" + count + ", exemplar=" + exemplar + "}";
  }

  @Override
  @Nullable
  public Exemplar getExemplar() {
    return exemplar;
  }
}
