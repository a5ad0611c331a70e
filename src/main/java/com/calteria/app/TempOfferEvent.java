package com.calteria.app;

/**
 * Posted when the temporary offer changes, so the screens showing it refresh.
 */
public class TempOfferEvent {
}
