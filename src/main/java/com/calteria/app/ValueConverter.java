package com.calteria.app;

import java.lang.reflect.Type;
import okhttp3.RequestBody;

public interface ValueConverter { // Interface for converting values to request bodies

    RequestBody convertRequestBody(Object value); // Convert the Java object to a RequestBody

    /**
     * The explicit Type carries generic arguments that the value's runtime class has lost.
     */
    RequestBody convertRequestBodyWithType(Object value, Type type); // Convert the Java object to a RequestBody with explicit type
}
