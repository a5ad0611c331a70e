package com.calteria.app;

import java.util.UUID;

/**
 * Gives each chat message its random key, unique across devices.
 */
public class IdGenerator {

    public static String nextId() {
        // A 36-character UUID without its four dashes gives 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A random key of the given length, in lowercase letters and digits. */
    public static String randomId(int length) {
        // Each position is one of 36 characters from SecureRandom. A length of 0 gives ""; a
        // negative length makes the StringBuilder throw.
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        java.util.Random random = new java.security.SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
