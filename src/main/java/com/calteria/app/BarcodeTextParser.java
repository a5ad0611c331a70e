package com.calteria.app;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the parsers that read a barcode's text into a structured result.
 */
public abstract class BarcodeTextParser extends ResultParser {

    /** The barcode's text, with any byte-order mark removed. */
    public static String getRawText(Result result) {
        return getMassagedText(result);
    }

    public static boolean isSubstringOfDigits(CharSequence value, int offset, int length) {
        return ResultParser.isSubstringOfDigits(value, offset, length);
    }

    /**
     * The first value tagged with prefix in rawText: the text after the prefix up to the next
     * endChar that no backslash escapes, unescaped, and trimmed when trim is set. Null when the
     * prefix doesn't occur or all its values are empty.
     */
    public static String matchPrefixedField(String prefix, String rawText, char endChar, boolean trim) {
        // Every non-empty value is collected, but only the first is returned; an empty value moves
        // on to the next occurrence of the prefix.
        List<String> matches = new ArrayList<>();
        int i = 0;
        int max = rawText.length();
        while (i < max) {
            i = rawText.indexOf(prefix, i);
            if (i < 0) {
                break;
            }
            // The search resumes after the end character of the previous value.
            i += prefix.length();
            int start = i;
            boolean more = true;
            while (more) {
                i = rawText.indexOf(endChar, i);
                if (i < 0) {
                    // A value with no closing end character is dropped, and the search stops
                    // there.
                    i = rawText.length();
                    more = false;
                } else if (countPrecedingBackslashes(rawText, i) % 2 != 0) {
                    i++;
                } else {
                    String element = unescapeBackslash(rawText.substring(start, i));
                    if (trim) {
                        element = element.trim();
                    }
                    if (!element.isEmpty()) {
                        matches.add(element);
                    }
                    i++;
                    more = false;
                }
            }
        }
        return matches.isEmpty() ? null : matches.get(0);
    }

    private static int countPrecedingBackslashes(CharSequence s, int pos) {
        int count = 0;
        // Counts backwards from just before pos, stopping at the first character that is not a
        // backslash.
        for (int i = pos - 1; i >= 0 && s.charAt(i) == '\\'; i--) {
            count++;
        }
        return count;
    }
}
