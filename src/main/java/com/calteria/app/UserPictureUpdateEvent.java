package com.calteria.app;

/**
 * Posted when the user's own picture changed, so the mine page updates the avatar state.
 */
public class UserPictureUpdateEvent {
}
