package com.calteria.app;

import org.apache.http.HttpException;

/**
 * An HTTP protocol fault; toMessage makes a message safe to log.
 */
public class HttpProtocolException extends HttpException {
    /**
     * Replaces each ISO control character of the message with '?'.
     */
    public static String toMessage(final String message) {
        // A null message throws NullPointerException here.
        final char[] chars = message.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Control characters such as newline and tab become '?', which keeps the message on
            // one log line. The length does not change.
            if (Character.isISOControl(chars[i])) {
                chars[i] = '?';
            }
        }
        return new String(chars);
    }
}
