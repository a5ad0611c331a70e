package com.calteria.app;

/**
 * Posted when the user's switch state (the picture's audit state) has been saved. It is the
 * picture update the mine page listens for to show the avatar's audit state.
 */
public class SwitchStateEvent extends UserPictureUpdateEvent {
}
