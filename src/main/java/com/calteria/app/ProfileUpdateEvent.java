package com.calteria.app;

/**
 * Posted when the user's own profile has changed, so the pages showing it reload it.
 */
public class ProfileUpdateEvent {
}
