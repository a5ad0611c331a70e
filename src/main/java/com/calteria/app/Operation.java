/*
 * A read-only view of a long-running operation: its name, completion, error status, and untyped
 * response and metadata.
 */
package com.calteria.app;

import com.google.rpc.Status;
import com.google.api.core.BetaApi;

@BetaApi("The surface for long-running operations is not stable yet and may change in the future.")
public interface Operation {

    String getName();

    boolean isDone();

    Status getError();

    Object getResponse();

    Object getMetadata();

}
