/*
 * Offset-based string scanning helpers and an int parser that clamps its result instead of
 * failing.
 */
package com.calteria.app;

public final class TextParsing {
    /**
     * Returns the first offset whose char is in chars, or value.length() if none is: "a=b" from 0
     * with "=" gives 1.
     */
    public static int scanUntilAny(String value, int start, String chars) {
        int offset = start;
        while (offset < value.length() && chars.indexOf(value.charAt(offset)) == -1) offset++;
        return offset;
    }

    /**
     * Only spaces and tabs are skipped; newlines stop the scan.
     */
    public static int skipWhitespace(String value, int start) {
        int offset = start;
        while (offset < value.length()) {
            char current = value.charAt(offset);
            if (current != ' ' && current != '\t') break;
            offset++;
        }
        return offset;
    }

    // Clamps the parsed number to [0, Integer.MAX_VALUE]; returns the fallback if it is not a number.
    public static int parseClampedInt(String value, int fallback) {
        try {
            // Parsing as long lets "3000000000" clamp to 2147483647 and "-5" become 0; text beyond
            // long range or not numeric falls through to fallback.
            long parsed = Long.parseLong(value);
            if (parsed > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            }
            if (parsed < 0L) {
                return 0;
            }
            return (int) parsed;
        } catch (NumberFormatException ignored) {
        }
        return fallback;
    }
}
