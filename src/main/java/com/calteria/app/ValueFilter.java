package com.calteria.app;

@Marker
public interface ValueFilter<T>
{
    /**
     * Decides whether the given input passes this filter.
     */
    @IncrementalAnnotation
    boolean apply(@OptionalArg T input);

    @Override
    boolean equals(@OptionalArg Object object);
}
