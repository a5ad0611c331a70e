package com.calteria.app;

import java.io.Serializable;

/**
 * The answer to a report.
 */
public class ReportResult implements Serializable {
}
