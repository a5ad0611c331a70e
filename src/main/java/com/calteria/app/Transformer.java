package com.calteria.app;

import com.google.common.base.Function;
import javax.annotation.Nullable;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.annotations.GwtCompatible;

/**
 * Transform {@code F} to {@code T}, via {@link #apply(Object)}.
 *
 * @param <F> The type to convert from
 * @param <T> The type to convert to
 */
@GwtCompatible
public interface Transformer<F, T> extends Function<F, T> {
    /**
     * Returns the result of applying this transform to {@code input}.
     */
    @Nullable
    @CanIgnoreReturnValue
    T apply(@Nullable F input);

    /**
     * Indicates whether some other object is "equal to" this transform.
     *
     * @param obj the object to be tested for "equality"
     */
    @Override
    boolean equals(@Nullable Object obj);
}
