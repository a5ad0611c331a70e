/*
 * Converts between the two event representations and returns the input unchanged when it already
 * has the target type. Otherwise it rebuilds the event with the direction mapped and the name,
 * timestamp and data copied.
 */
package com.calteria.app;

/** Convertors between {@link SimpleEvent} and {@link DetailedEvent}. */
public final class EventConverter {

    /** Converts a {@link DetailedEvent} to a {@link SimpleEvent}. */
    public static SimpleEvent toSimpleEvent(final Event event) {
        Preconditions.checkNotNull(event, "event");
        if (event instanceof SimpleEvent) {
            return (SimpleEvent) event;
        }
        // Any event that is not a SimpleEvent is assumed to be a DetailedEvent; another Event type
        // fails this cast.
        final DetailedEvent detailedEvent = (DetailedEvent) event;
        // RECEIVED becomes RECV, and every other direction becomes SENT.
        return SimpleEvent.builder(
                (detailedEvent.getDirection() == DetailedEvent.Direction.RECEIVED
                        ? SimpleEvent.Direction.RECV
                        : SimpleEvent.Direction.SENT),
                detailedEvent.getName())
                .withTimestamp(detailedEvent.getTimestamp())
                .withData(detailedEvent.getData())
                .build();
    }

    /** Converts a {@link SimpleEvent} to a {@link DetailedEvent}. */
    public static DetailedEvent toDetailedEvent(final Event event) {
        Preconditions.checkNotNull(event, "event");
        if (event instanceof DetailedEvent) {
            return (DetailedEvent) event;
        }
        // As above, any other Event subtype fails this cast.
        final SimpleEvent simpleEvent = (SimpleEvent) event;
        // RECV becomes RECEIVED, and every other direction becomes SENT.
        return DetailedEvent.builder(
                (simpleEvent.getDirection() == SimpleEvent.Direction.RECV
                        ? DetailedEvent.Direction.RECEIVED
                        : DetailedEvent.Direction.SENT),
                simpleEvent.getName())
                .withTimestamp(simpleEvent.getTimestamp())
                .withData(simpleEvent.getData())
                .build();
    }
}
