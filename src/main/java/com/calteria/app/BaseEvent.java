package com.calteria.app;

/**
 * An event that carries its name, so listeners can tell kinds of event apart.
 */
public class BaseEvent {
    /**
     * Fixed at construction; the constructor takes it as given, null included.
     */
    public final String name;

    public BaseEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
