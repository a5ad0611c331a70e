package com.calteria.app;

import java.io.Serializable;

/**
 * The summary of the user's activity.
 */
public class SummaryResponse implements Serializable {
}
