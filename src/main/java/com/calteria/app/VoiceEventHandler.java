package com.calteria.app;

/**
 * Combines PartyEventListener and AudioEventHandler into one type with no members of its own.
 */
public interface VoiceEventHandler extends PartyEventListener, AudioEventHandler {

}
