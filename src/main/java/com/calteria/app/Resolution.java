package com.calteria.app;

import io.grpc.ExperimentalApi;

/** A resolution associated with a particular target and source. */
@ExperimentalApi
public abstract class Resolution {
  /** Get the target that this Resolution defines concretion for. */
  public abstract Instant getTarget();

  /** Get the source that this Resolution defines what the target is. */
  public abstract ResultHandle getSource();

  /**
   * Create a new Resolution builder.
   *
   * @return the newly built builder.
   */
  public static Builder builder() {
    // Each call returns a new, independent builder of the concrete type AutoValueSnapshot.Builder,
    // so builders are never shared between callers.
    return new AutoValueSnapshot.Builder();
  }

  /** A builder for Resolution objects. */
  public abstract static class Builder {

    /**
     * Set the target instant.
     *
     * @param target the target instant.
     * @return this builder.
     */
    public abstract Builder setTarget(Instant target);

    /**
     * Set the source result handle.
     *
     * @param source the source result handle.
     * @return this builder.
     */
    public abstract Builder setSource(ResultHandle source);

    /**
     * Finally, build the Resolution object.
     *
     * @return the object.
     */
    public abstract Resolution build();
  }
}
