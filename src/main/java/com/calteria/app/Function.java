package com.calteria.app;

public interface Function<I, O> {
    O apply(I obj);
}
