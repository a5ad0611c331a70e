/*
 * Declares abstract hooks for resolving a request string and reporting readiness, enabled state,
 * level, count and level support.
 */
package com.calteria.app;

@Marker
public abstract class AbstractHandler {

    abstract public String resolve(String request);

    abstract public boolean isReady();

    abstract public int getLevel();

    abstract public boolean isEnabled();

    abstract public int getCount();

    abstract public boolean supports(int defaultLevel);


}
