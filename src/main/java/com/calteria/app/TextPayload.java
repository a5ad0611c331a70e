/*
 * Wraps either a byte array with a charset name or a character sequence, depending on which
 * constructor is used; a null argument is rejected with IllegalArgumentException.
 */
package com.calteria.app;

import java.io.IOException;
import java.io.Serializable;

// Holds either a text or a binary payload.
public class TextPayload implements Serializable {
    public static final long SERIAL_VERSION_UID = 1L;

    public String charset;
    public byte[] bytes;
    public CharSequence charSequence;

    public TextPayload(byte[] arr, String charset) {
        if (arr == null) {
            throw new IllegalArgumentException();
        }
        bytes = arr;
        // A null or empty charset name falls back to UTF-8.
        this.charset = (charset == null || charset.isEmpty()) ? "UTF-8" : charset;
    }

    public TextPayload(CharSequence payload) {
        if (payload == null) {
            throw new IllegalArgumentException();
        }
        charSequence = payload;
    }

    /**
     * Bytes take precedence; for a payload built from text this returns the sequence.
     */
    public Object getContent() {
        if (bytes != null) {
            return bytes;
        }
        return charSequence;
    }

    @Override
    public String toString() {
        if (bytes != null) {
            try {
                // An unknown charset name raises UnsupportedEncodingException, which is an
                // IOException and is rethrown unchecked.
                return new String(bytes, this.charset);
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
        }

        return charSequence.toString();
    }
}
