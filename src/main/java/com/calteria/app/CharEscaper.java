/*
 * Escapes a string one char at a time using the per-char mapping from escape(char), where null
 * means keep the char as is. escape(String) scans for the first char that needs a change and, if
 * none does, returns the input itself. Otherwise escapeSlow builds the result from that index on.
 * It copies each unchanged run and each replacement into a char array, and growBuffer enlarges the
 * array whenever the next write would not fit.
 */
package com.calteria.app;

import com.google.common.base.Preconditions;
import com.google.common.escape.Escaper;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.Beta;

@Beta
@GwtCompatible
public abstract class CharEscaper extends Escaper {

    public static final int GROWTH_FACTOR = 2;

    @Override
    public String escape(String string) {
        Preconditions.checkNotNull(string);
        for (int index = 0, size = string.length(); index < size; index++) {
            char[] replacement = escape(string.charAt(index));
            if (replacement != null) {
                return escapeSlow(string, index);
            }
        }
        return string;
    }

    /**
     * Unchanged runs are copied in bulk: charsSkipped marks where the current run began.
     * Replacements are copied as they are found. An empty replacement array drops the char.
     */
    public final String escapeSlow(String string, int index) {
        int size = string.length();
        char[] dest = CharBuffers.acquire();
        int destIndex = 0;
        int charsSkipped = 0;
        int destLength = dest.length;
        while (index < size) {
            char[] replacement = escape(string.charAt(index));
            if (replacement != null) {
                int charsSplit = index - charsSkipped;
                int replacementLength = replacement.length;
                int total = destIndex + charsSplit + replacementLength;
                if (destLength < total) {
                    int sizeLength = size - index;
                    // Extra room is twice the chars still unread. Example: destIndex 10, a 3-char
                    // run and a 4-char replacement give total 17; with 5 chars left, the new
                    // length is 17 + 2*5 = 27.
                    destLength = total + GROWTH_FACTOR * sizeLength;
                    dest = growBuffer(dest, destIndex, destLength);
                }
                if (charsSplit > 0) {
                    string.getChars(charsSkipped, index, dest, destIndex);
                    destIndex += charsSplit;
                }
                if (replacementLength > 0) {
                    System.arraycopy(replacement, 0, dest, destIndex, replacementLength);
                    destIndex += replacementLength;
                }
                // The next unchanged run starts just after the char that was replaced.
                charsSkipped = index + 1;
            }
            index++;
        }
        int charsSplit = size - charsSkipped;
        if (charsSplit > 0) {
            int total = destIndex + charsSplit;
            if (destLength < total) {
                dest = growBuffer(dest, destIndex, total);
            }
            string.getChars(charsSkipped, size, dest, destIndex);
            destIndex = total;
        }
        return new String(dest, 0, destIndex);
    }

    public abstract char[] escape(char c);

    public static char[] growBuffer(char[] dest, int index, int size) {
        // These length sums turn negative only when int arithmetic overflows, so that is reported
        // as an error.
        if (size < 0) {
            throw new AssertionError("Cannot increase internal buffer any further");
        }
        char[] copy = new char[size];
        // Only the first index chars are carried over, because those are all the chars written so
        // far.
        if (index > 0) {
            System.arraycopy(dest, 0, copy, 0, index);
        }
        return copy;
    }
}
