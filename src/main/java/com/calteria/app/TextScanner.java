package com.calteria.app;

/**
 * Scans a {@link CharSequence} starting at a given offset.
 */
public interface TextScanner {
    /**
     * @param cursor      the {@link TextCursor} to apply
     * @param accumulator the {@link CharSequence} to read input from
     * @param offset      the offset from where to continue
     */
    int scanFrom(TextCursor cursor, CharSequence accumulator, int offset);

    int length();
}
