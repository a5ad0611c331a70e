/*
 * Passes each result and its payload to the fragment's onLikeResult, and sends status codes and
 * completion to the BaseListener default handlers with this listener as the argument.
 */
package com.calteria.app;

public final class WhoLikeMeListener implements ResultListener {

    public final WhoLikeMeFragment fragment;

    public WhoLikeMeListener(WhoLikeMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean result, ResultPayload payload) {
        this.fragment.onLikeResult(result, payload);
    }

    @Override
    public void onCode(int code) {
        BaseListener.defaultOnCode(this, code);
    }

    @Override
    public void onComplete() {
        BaseListener.defaultOnComplete(this);
    }
}
