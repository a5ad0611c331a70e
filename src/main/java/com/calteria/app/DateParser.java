package com.calteria.app;

import java.util.Locale;

public interface DateParser {
    /**
     * Parses text starting at position, putting the results into context.
     */
    int parseInto(DateTimeParseContext context, String text, int position, Locale locale);

}
