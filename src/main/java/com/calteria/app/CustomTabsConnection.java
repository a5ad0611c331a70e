package com.calteria.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.IPostMessageService;

import androidx.browser.customtabs.CustomTabsSessionToken;
import androidx.browser.customtabs.PostMessageService;

/**
 * Sends messages to the remote service over a binder; the channel is usable only between
 * onServiceConnected and onServiceDisconnected.
 */
public abstract class CustomTabsConnection implements ServiceConnection {
    public final Object lock = new Object();
    public final ICustomTabsCallback callback;
    public IPostMessageService postMessageService;

    public CustomTabsConnection(CustomTabsSessionToken session) {
        // The session's callback binder is wrapped once here and passed with every call to the
        // service.
        callback = ICustomTabsCallback.Stub.asInterface(session.getCallbackBinder());
    }

    /*
     * Notifies the bound service that the message channel is ready.
     */
    public final boolean notifyMessageChannelReady(Bundle extras) {
        // Returns false before the service connects and after it disconnects, so nothing queues
        // while unbound.
        if (postMessageService == null) {
            return false;
        }
        // Serialises calls to the service so messages from different threads reach it one at a
        // time.
        synchronized (lock) {
            try {
                postMessageService.onMessageChannelReady(callback, extras);
            } catch (RemoteException ex) {
                // A RemoteException (for example, the remote process died) is reported as false,
                // not thrown.
                return false;
            }
        }
        return true;
    }

    /**
     * Sends a message to the bound service.
     */
    public final boolean postMessage(String message, Bundle extras) {
        if (postMessageService == null) {
            return false;
        }
        synchronized (lock) {
            try {
                postMessageService.onPostMessage(callback, message, extras);
            } catch (RemoteException ex) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called when the service is connected.
     */
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The field is set before the hook runs, so the hook can already post messages.
        postMessageService = IPostMessageService.Stub.asInterface(iBinder);
        onPostMessageServiceConnected();
    }

    /**
     * Called when the service is disconnected.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Cleared before the hook, so posting from inside the hook returns false.
        postMessageService = null;
        onPostMessageServiceDisconnected();
    }

    /**
     * Binds to PostMessageService in the redirectPackageName.
     */
    public boolean bindPostMessageService(Context context, String redirectPackageName) {
        Intent intent = new Intent();
        intent.setClassName(redirectPackageName, PostMessageService.class.getName());
        // BIND_AUTO_CREATE starts the service if needed; false means the bind was refused.
        return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds the PostMessageService.
     *
     * @param context The context used to bind the service.
     */
    public void unbindPostMessageService(Context context) {
        // Android throws IllegalArgumentException if this connection is not bound.
        context.unbindService(this);
    }

    /**
     * Called when PostMessageService is connected.
     */
    public void onPostMessageServiceConnected() {
    }

    /**
     * Called when the PostMessageService is disconnected.
     */
    public void onPostMessageServiceDisconnected() {
    }
}
