package com.calteria.app;

import java.io.Serializable;

/**
 * A page of records.
 */
public class RecordPage implements Serializable {
}
