package com.calteria.app;

/**
 * Where a download's message snapshots are sent.
 */
public interface MessageSnapshotStream {
}
