/*
 * Declares a deprecated contract for keeping an ordered list of Apache HttpResponseInterceptor
 * objects. Interceptors are inserted and read by index, removed by class, and replaced in bulk.
 */
package com.calteria.app;

import java.util.List;
import org.apache.http.HttpResponseInterceptor;

@Deprecated
public interface ResponseInterceptorHost {

    void addResponseInterceptor(HttpResponseInterceptor interceptor);

    /**
     * Inserts at the given position rather than at the end.
     */
    void addResponseInterceptor(HttpResponseInterceptor interceptor, int index);

    void clearResponseInterceptors();

    HttpResponseInterceptor getResponseInterceptor(int index);

    int getResponseInterceptorCount();

    void removeResponseInterceptorByClass(Class<? extends HttpResponseInterceptor> clazz);

    /**
     * Takes an untyped list, so element types are not checked at compile time.
     */
    void setInterceptors(List<?> interceptors);

}
