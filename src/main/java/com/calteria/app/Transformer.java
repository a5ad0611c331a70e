package com.calteria.app;

/**
 * Transform {@code F} to {@code T}, via {@link #apply(Object)}.
 *
 * @param <F> The type to convert from
 * @param <T> The type to convert to
 */
@GwtEmulated
public interface Transformer<F, T> {
    /**
     * Returns the result of applying this transform to {@code input}.
     */
    @Nullable4
    @IncrementalAnnotation
    T apply(@Nullable4 F input);

    /**
     * Indicates whether some other object is "equal to" this transform.
     *
     * @param obj the object to be tested for "equality"
     */
    @Override
    boolean equals(@Nullable4 Object obj);
}
