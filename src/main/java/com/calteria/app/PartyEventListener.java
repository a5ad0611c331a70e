package com.calteria.app;

import androidx.annotation.NonNull;

/**
 * Receives party events; the event argument is never null.
 */
public interface PartyEventListener {

    void onPartyEvent(@NonNull InitCallback event);

}
