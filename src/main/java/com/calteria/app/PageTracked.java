package com.calteria.app;

/**
 * A screen whose page name and visible time are reported by ActivityStackManager.
 */
public interface PageTracked {

    String getPageName();

    /**
     * The start of the visible time the stack manager reports.
     */
    long getVisibleStartTime();
}
