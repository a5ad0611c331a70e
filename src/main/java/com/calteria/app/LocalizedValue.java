/*
 * Field contract pairing an int value with locale-aware text produced through a FormatContext.
 */
package com.calteria.app;

import java.util.Locale;

public interface LocalizedValue extends BaseField, NamedField {
    int getValue();
    public abstract java.lang.String format(FormatContext messages, Locale locale);
}
