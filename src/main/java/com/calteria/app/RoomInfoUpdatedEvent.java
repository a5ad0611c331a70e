package com.calteria.app;

/**
 * Posted when the current room's info has been updated.
 */
public class RoomInfoUpdatedEvent {
}
