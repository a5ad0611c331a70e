package com.calteria.app;

import com.google.gson.Gson;

import java.util.List;

/**
 * Stores the cached reports as JSON under "report_records" whenever they change.
 */
public class ReportSaveListener implements ReportCacheManager.Listener {

    @Override
    public void onReportsChanged(List<ReportRecord> records) {
        // Rewrites the whole list on every change, so after clear the stored value is "[]".
        PreferenceStore.setString(AppContext.getContext(), "report_records", new Gson().toJson(records));
    }
}
