/*
 * Abstract base that holds an optional FacebookCallback and forwards errors to onError and
 * cancellations to onCancel, doing nothing when the listener is null; subclasses must supply
 * onHandle for the Bundle-carrying case.
 */
package com.calteria.app;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.AppCall;

public abstract class CallbackHandler {
    public FacebookCallback listener;

    public CallbackHandler(FacebookCallback callback) {
        this.listener = callback;
    }

    public abstract void onHandle(AppCall request, Bundle bundle);

    public void onResult(AppCall request, FacebookException exception) {
        if (listener != null) listener.onError(exception);
    }

    public void onCancelled(AppCall request) {
        if (listener != null) listener.onCancel();
    }
}
