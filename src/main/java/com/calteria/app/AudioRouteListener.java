package com.calteria.app;

/**
 * Told when an audio route (or the network) connects and disconnects; the same callbacks as
 * NetworkMonitor's listener.
 */
public interface AudioRouteListener extends NetworkMonitor.NetworkListener {
}
