package com.calteria.app;

@Deprecated
public abstract class HttpParamsHolder {

    /**
     * It is final, so it keeps the value checked by ArgUtils.requireArgument.
     */
    public final HttpParams params;

    public HttpParamsHolder(final HttpParams params) {
        this.params = ArgUtils.requireArgument(params, "HTTP parameters");
    }

}
