package com.calteria.app;

import android.os.Bundle;

public abstract class CallbackHandler {
    public LoginCallback listener;

    public CallbackHandler(LoginCallback callback) {
        this.listener = callback;
    }

    public abstract void onHandle(Request3 request, Bundle bundle);

    /**
     * Without a listener the error is dropped; the request argument is unused here.
     */
    public void onResult(Request3 request, BaseException exception) {
        if (listener != null) listener.onError(exception);
    }

    public void onCancelled(Request3 request) {
        if (listener != null) listener.onCancel();
    }
}
