/*
 * Holds an immutable segment made of a kind and a string value. The constructor rejects null for
 * either, so equals, hashCode and toString can dereference both fields without checks.
 */
package com.calteria.app;

public final class SegmentImpl extends Segments.Segment {
  public final Segments.SegmentKind kind;
  public final String value;

  public SegmentImpl(Segments.SegmentKind kind, String value) {
    if (kind == null) {
      throw new NullPointerException("Null kind");
    }
    this.kind = kind;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public Segments.SegmentKind kind() {
    return kind;
  }

  @Override
  public String toString() {
    return "Segment{" + "kind=" + kind + ", " + "value=" + value + "}";
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Comparison goes through kind() and value(), so any other Segments.Segment with equal parts
    // counts as equal.
    if (obj instanceof Segments.Segment) {
      Segments.Segment that = (Segments.Segment) obj;
      return (this.kind.equals(that.kind()))
           && (this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 before each XOR mixes both fields, so equal segments always get the
    // same hash.
    int h = 1;
    h *= 1000003;
    h ^= this.kind.hashCode();
    h *= 1000003;
    h ^= this.value.hashCode();
    return h;
  }

}
