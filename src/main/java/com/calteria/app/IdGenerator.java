package com.calteria.app;

import java.util.UUID;

/**
 * Gives each chat message its random key, unique across devices.
 */
public class IdGenerator {

    public static String nextId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
