/*
 * Declares a predicate over possibly absent inputs and also redeclares equals.
 */
package com.calteria.app;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

@Marker
public interface ValueFilter<T>
{
    @CanIgnoreReturnValue
    boolean apply(@OptionalArg T input);

    @Override
    boolean equals(@OptionalArg Object object);
}
