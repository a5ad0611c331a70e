package com.calteria.app;

import java.util.List;

/**
 * Logs how many reports the cache holds whenever they change.
 */
public class ReportLoadListener implements ReportCacheManager.Listener {

    @Override
    public void onReportsChanged(List<ReportRecord> records) {
        // Only the count is logged, never the reports themselves.
        Logger2.d("ReportCacheManager", "reports loaded: " + records.size());
    }
}
