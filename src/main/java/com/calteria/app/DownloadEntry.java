package com.calteria.app;

/**
 * A download as it is queued and reported on.
 */
public interface DownloadEntry {
}
