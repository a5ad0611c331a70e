/*
 * Event under a fixed connect-changed name that carries a connection state and the class it
 * concerns, and lets receivers test whether it targets a given class.
 */
package com.calteria.app;

public class ServiceConnectEvent extends BaseEvent {
    public static final String EVENT_CONNECT_CHANGED = "event.service.connect.changed";
    public final ConnectState state;
    public final Class<?> targetClass;

    public ServiceConnectEvent(ConnectState state, Class<?> targetClass) {
        super(EVENT_CONNECT_CHANGED);
        this.state = state;
        this.targetClass = targetClass;
    }

    public ConnectState getState() {
        return state;
    }

    // Compares by class name rather than by identity.
    public boolean isTargetClass(Class<?> clazz) {
        Class<?> target = this.targetClass;
        // A null target never matches; if the target is set, a null argument throws
        // NullPointerException.
        return target != null && target.getName().equals(clazz.getName());
    }

    public static enum ConnectState {
        connected,
        disconnected,
        lost;
    }
}
