package com.calteria.app;

/** Marks a coin record type string, such as "giving" or "earning". */
public @interface RecordType {
}
