/*
 * Callback interface that receives a non-null RefreshLayout for a party event.
 */
package com.calteria.app;

import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface PartyEventListener {

    void onPartyEvent(@NonNull RefreshLayout event);

}
