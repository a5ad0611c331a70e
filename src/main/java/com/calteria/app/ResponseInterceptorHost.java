package com.calteria.app;

import java.util.List;

/**
 * Interceptors are addressed by position, so insert and get indices refer to one shared ordering.
 */
@Deprecated
public interface ResponseInterceptorHost {

    void addResponseInterceptor(ResponseInterceptor interceptor);

    void addResponseInterceptor(ResponseInterceptor interceptor, int index);

    void clearResponseInterceptors();

    ResponseInterceptor getResponseInterceptor(int index);

    int getResponseInterceptorCount();

    void removeResponseInterceptorByClass(Class<? extends ResponseInterceptor> clazz);

    void setInterceptors(List<?> interceptors);

}
