package com.calteria.app;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.api.core.InternalApi;

/**
 * Future whose result or failure can be set by its owner.
 *
 * @param <ResponseT> the result type
 */
@InternalApi
public class ResponseSubscriber<ResponseT> extends AbstractFuture<ResponseT> {

    /**
     * Starts incomplete; completion happens only through set or setException.
     */
    public static <T> ResponseSubscriber<T> create() {
        return new ResponseSubscriber<>();
    }

    /**
     * Returns whatever the superclass returns for this completion attempt.
     */
    @Override
    public boolean set(ResponseT response) {
        return super.set(response);
    }

    @Override
    public boolean setException(Throwable e) {
        return super.setException(e);
    }


}
