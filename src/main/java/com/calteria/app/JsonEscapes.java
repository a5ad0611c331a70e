/*
 * Builds lookup tables, indexed by character or byte value, for escaping JSON strings, reading hex
 * digits, sizing UTF-8 sequences, skipping whitespace and comments, and accepting unquoted names.
 * The static initializers run in textual order, and later tables copy from utf8SequenceLengths and
 * identifierChars, so those must be filled first. Getters return the shared arrays themselves, so
 * a write through any of them changes it for every caller; only the hex digit copy methods return
 * fresh arrays.
 */
package com.calteria.app;

import java.util.Arrays;

public final class JsonEscapes {
    public static final int[] escapeSequences;
    static {
        escapeSequences = new int[0x80];

        for (int ch = 0; ch < 0x20; ch++) {
            escapeSequences[ch] = -1; // generic unicode escaping
        }
        escapeSequences['"'] = '"';
        escapeSequences['\\'] = '\\';
        escapeSequences['\b'] = 'b';
        escapeSequences['\t'] = 't';
        escapeSequences['\f'] = 'f';
        escapeSequences['\n'] = 'n';
        escapeSequences['\r'] = 'r';
    }

    public static final int[] stringEscapes;

    static {
        stringEscapes = new int[0x100];

        for (int ch = 0; ch < 0x20; ch++) {
            stringEscapes[ch] = -1; // generic unicode escaping
        }
        // Here a non-zero value only flags that the quote or backslash needs escaping, not which
        // letter to write.
        stringEscapes['"'] = 1;
        stringEscapes['\\'] = 1;
    }
    public static final int[] hexDigitValues;

    static {
        hexDigitValues = new int[0x100];
        Arrays.fill(hexDigitValues, -1);
        for (int ch = '0'; ch <= '9'; ch++) {
            hexDigitValues[ch] = ch - '0';
        }
        for (int ch = 0; ch < 6; ch++) {
            // Lower and upper case share values, so 'c' and 'C' both give 12; every other byte
            // keeps the -1 filled above.
            hexDigitValues[ch + 'a'] = hexDigitValues[ch + 'A'] = 10 + ch;
        }
    }

    /**
     * Masking to eight bits keeps any int inside the table: 0x141 and 0x41 both read the entry for
     * 'A' and give 10.
     */
    public static int hexDigitValue(int octet) {
        return hexDigitValues[octet & 0xff];
    }
    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
    public static final byte[] hexDigitBytes;

    static {
        hexDigitBytes = new byte[hexDigits.length];
        for (int i = 0; i < hexDigitBytes.length; ++i) {
            hexDigitBytes[i] = (byte) hexDigits[i];
        }
    }

    public static char[] copyHexDigits() {
        return hexDigits.clone();
    }

    public static byte[] copyHexDigitBytes() {
        return hexDigitBytes.clone();
    }

    public static final int[] utf8SequenceLengths;

    static {
        // The lower half comes from stringEscapes, so control codes stay -1 and the quote and
        // backslash stay 1.
        utf8SequenceLengths = Arrays.copyOf(stringEscapes, stringEscapes.length);
        for (int i = 0x80; i < utf8SequenceLengths.length; ++i) {
            int length;
            // The lead byte decides the length: 0xC3 matches 110xxxxx for 2 bytes, 0xE2 matches
            // 1110xxxx for 3, and 0xF0 matches 11110xxx for 4; continuation bytes 0x80 to 0xBF and
            // bytes from 0xF8 get -1.
            if ((i & 0xe0) == 0xc0) {
                length = 2;
            } else if ((i & 0xf0) == 0xe0) {
                length = 3;
            } else if ((i & 0xf8) == 0xf0) {
                length = 4;
            } else {
                length = -1;
            }
            utf8SequenceLengths[i] = length;
        }
    }

    public static int[] getUtf8SequenceLengths() {
        return utf8SequenceLengths;
    }

    /**
     * Character classes used when skipping whitespace and comments:
     *    -1 = control character
     *     1 = blank (strict table only)
     *    10 = LF
     *    13 = CR
     *    '/', '#', '*' = comment markers
     * The upper half holds the UTF-8 sequence lengths.
     */
    public static final int[] strictTokenTable;
    public static final int[] lenientTokenTable;

    static {
        strictTokenTable = new int[0x100];
        // Only the upper half is copied, so bytes from 0x80 carry their UTF-8 lengths while
        // printable ASCII starts at 0.
        System.arraycopy(utf8SequenceLengths, 0x80, strictTokenTable, 0x80, 0x80);
        // Control codes are marked before tab, LF and CR are set, so those later assignments
        // override the -1 for them.
        Arrays.fill(strictTokenTable, 0, 0x20, -1); // control characters

        strictTokenTable[' '] = 1;
        strictTokenTable['\t'] = 1;
        strictTokenTable[10] = 10;
        strictTokenTable[13] = 13;
        strictTokenTable['/'] = '/';
        strictTokenTable['#'] = '#';

        lenientTokenTable = new int[0x100];
        System.arraycopy(utf8SequenceLengths, 0x80, lenientTokenTable, 0x80, 0x80);
        Arrays.fill(lenientTokenTable, 0, 0x20, -1); // control characters

        // these are ok/ignorable in lenient-whitespace mode:
        lenientTokenTable['\t'] = 0;
        // Space keeps its default 0 in this table, and among the comment markers only '*' is
        // marked.
        lenientTokenTable[10] = 10;
        lenientTokenTable[13] = 13;
        lenientTokenTable['*'] = '*';
    }

    /**
     * A character class array - each index representing a char value in the ASCII set, where:
     *   0 = regular name char
     */
    public static final int[] identifierChars;

    public static int[] getStrictTokenTable() {
        return strictTokenTable;
    }

    public static int[] getLenientTokenTable() {
        return lenientTokenTable;
    }

    /**
     * Accepted name characters: Java identifier parts from code 33 upward,
     * plus '@', '#', '*', '-' and '+'.
     */
    static {
        identifierChars = new int[0x100];
        Arrays.fill(identifierChars, -1);
        // Starting at 33 leaves space and every code below it at -1, whatever
        // Character.isJavaIdentifierPart says for them.
        for (int i = 33; i < 0x100; ++i) {
            if (Character.isJavaIdentifierPart((char) i)) {
                identifierChars[i] = 0;
            }
        }
        identifierChars['@'] = 0;
        identifierChars['#'] = 0;
        identifierChars['*'] = 0;
        identifierChars['-'] = 0;
        identifierChars['+'] = 0;
    }

    public static int[] getIdentifierChars() {
        return identifierChars;
    }

    public static int[] getUnquotedNameChars() {
        return unquotedNameChars;
    }

    /**
     * Copy of the identifier character table used for unquoted names.
     */
    public static final int[] unquotedNameChars;

    static {
        unquotedNameChars = new int[0x100];
        System.arraycopy(getIdentifierChars(), 0, unquotedNameChars, 0, 0x100);
        Arrays.fill(unquotedNameChars, 0x80, 0x80, 0);
    }

    public static int[] getEscapeSequences() {
        return escapeSequences;
    }

    public static int[] getStringEscapes() {
        return stringEscapes;
    }

    public static int[] getEscapeSequenceTable() {
        return escapeSequences;
    }

    /**
     * Only '"' gets the shared table; any other escape character must be below 0x80, the size of
     * the cache array.
     */
    public static int[] getEscapeTable(int escChar) {
        return (escChar == '"') ? escapeSequences
                : EscapeTableCache.INSTANCE.getTable(escChar);
    }

    public static void appendEscaped(StringBuilder result, String escaped) {
        int[] escCodes = escapeSequences;
        int escLen = escCodes.length;
        for (int i = 0, len = escaped.length(); i < len; ++i) {
            char c = escaped.charAt(i);
            // Characters at or above escLen (0x80) fall outside the table and are appended
            // unchanged, so non-ASCII text is not escaped here.
            if ((c >= escLen) || (escCodes[c] == 0)) {
                result.append(c);
                continue;
            }
            result.append('\\');
            int escCode = escCodes[c];
            if (escCode < 0) { // generic quoting (hex value)
                result.append('u');
                result.append('0');
                result.append('0');
                result.append(hexDigits[c >> 4]);
                result.append(hexDigits[c & 0xF]);
            } else { // 'simple' char quoting
                result.append((char) escCode);
            }
        }

    }

    public static class EscapeTableCache {
        public static final EscapeTableCache INSTANCE = new EscapeTableCache();

        public int[][] tables = new int[0x80][];

        public int[] getTable(int escChar) {
            int[] result = tables[escChar];
            if (result == null) {
                // Each table is built once per escape character as a copy of escapeSequences; if
                // that character had no escape it is set to -1, so a single quote gets a unicode
                // escape while a backslash keeps its own.
                result = Arrays.copyOf(escapeSequences, 0x80);
                if (result[escChar] == 0) {
                    result[escChar] = -1;
                }
                tables[escChar] = result;
            }
            return result;
        }
    }
}
