package com.calteria.app;

import java.io.Serializable;

/**
 * The answer to a report; its message is shown to the user.
 */
public class ReportResult implements Serializable {
    public String message;

    public String getMessage() {
        // Null until set, so anything that shows it has to handle null.
        return message;
    }
}
