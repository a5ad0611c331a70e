/*
 * Declares one callback that parses text, from a position and locale, into a Joda-Time parser
 * bucket.
 */
package com.calteria.app;

import java.util.Locale;
import org.joda.time.format.DateTimeParserBucket;

public interface DateParser {
    int parseInto(DateTimeParserBucket context, String text, int position, Locale locale);

}
