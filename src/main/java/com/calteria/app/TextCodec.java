package com.calteria.app;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the JSON that AppConfig2 and MatchRepository keep in preferences, so that it is not
 * stored as plain text, and decodes it again. Text that does not decode is returned as it is.
 */
public class TextCodec {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        // NO_WRAP keeps the result on one line with no breaks, and decode uses the same flag.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // Text that is not valid Base64, such as plain JSON, comes back unchanged.
            return text;
        }
    }
}
