package com.calteria.app;

/**
 * What ReportExporter.export gives back for one export.
 */
public interface Result {
}
