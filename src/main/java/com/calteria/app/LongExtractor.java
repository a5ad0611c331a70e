package com.calteria.app;

public interface LongExtractor extends ValueConverter
{
    long toLong(Object value);
}
