package com.calteria.app;

/**
 * Single-method callback; each event passes all three arguments together.
 */
public interface EventListener
{
    void onEvent(ResultListener context, ConfigSnapshot snapshot, ScheduleCallback callback);
}
