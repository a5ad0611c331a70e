package com.calteria.app;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's reports.
 */
public class ReportRecordList implements Serializable {
    public ArrayList<ReportRecord> records;

    /**
     * Returns the list itself, not a copy. It is null until set.
     */
    public ArrayList<ReportRecord> getRecords() {
        return records;
    }
}
