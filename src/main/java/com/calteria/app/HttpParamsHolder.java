package com.calteria.app;

import org.apache.http.params.HttpParams;
import org.apache.http.util.Args;

@Deprecated
public abstract class HttpParamsHolder {

    /**
     * It is final, so it keeps the value checked by Args.notNull.
     */
    public final HttpParams params;

    public HttpParamsHolder(final HttpParams params) {
        this.params = Args.notNull(params, "HTTP parameters");
    }

}
