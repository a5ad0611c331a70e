package com.calteria.app;

@BetaApi
public class SourceEventPair {

    public final Object source;
    public final Object event;

    public SourceEventPair(Object source, Object event)
    {
        // Both values are checked for null when the pair is built.
        this.source = Checks.checkNotNull(source);
        this.event = Checks.checkNotNull(event);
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
        return ObjectsHelper.toStringHelper(this).add("source", source).add("event", event).toString();
    }
}
