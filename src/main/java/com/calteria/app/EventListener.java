/*
 * Declares one callback taking a transport context, a config snapshot and a schedule callback.
 */
package com.calteria.app;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportContext;

public interface EventListener
{
    void onEvent(TransportContext context, ConfigSnapshot snapshot, TransportScheduleCallback callback);
}
