/*
 * Holds a source object and an event, each passed through ValidationUtils.checkNotNull before
 * being stored in a final field, and prints both through Guava's MoreObjects.toStringHelper.
 */
package com.calteria.app;

import com.google.common.annotations.Beta;
import com.google.common.base.MoreObjects;

@Beta
public class SourceEventPair {

    public final Object source;
    public final Object event;

    public SourceEventPair(Object source, Object event)
    {
        this.source = ValidationUtils.checkNotNull(source);
        this.event = ValidationUtils.checkNotNull(event);
    }

    public Object getSource()
    {
        return source;
    }

    public Object getEvent()
    {
        return event;
    }

    @Override
    public String toString()
    {
        // Prints as SourceEventPair{source=..., event=...}.
        return MoreObjects.toStringHelper(this).add("source", source).add("event", event).toString();
    }
}
