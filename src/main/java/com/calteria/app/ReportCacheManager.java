package com.calteria.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the reports synced from the server in memory and tells its listeners each time the
 * list changes.
 */
public class ReportCacheManager {

    public static ReportCacheManager instance;

    public final List<ReportRecord> records = new ArrayList<>();
    public final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onReportsChanged(List<ReportRecord> records);
    }

    public static synchronized ReportCacheManager getInstance() {
        if (instance == null) {
            instance = new ReportCacheManager();
        }
        return instance;
    }

    /**
     * Registers a listener; a second listener of the same class replaces the first.
     */
    public synchronized ReportCacheManager withListener(Listener listener) {
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i).getClass() == listener.getClass()) {
                listeners.set(i, listener);
                return this;
            }
        }
        listeners.add(listener);
        return this;
    }

    public synchronized void add(ReportRecord record) {
        records.add(record);
        notifyListeners();
    }

    public synchronized void clear() {
        records.clear();
        notifyListeners();
    }

    public synchronized List<ReportRecord> getRecords() {
        return new ArrayList<>(records);
    }

    public void notifyListeners() {
        List<ReportRecord> copy = new ArrayList<>(records);
        for (Listener listener : listeners) {
            listener.onReportsChanged(copy);
        }
    }
}
